package edu.valtarix.java;

/**
 * 能够根据接口类型查找提供它的实现的对象类型。
 */
public interface odb6877 extends InterfaceQuery
{
}
