package edu.valtarix.java;

/**
 * 支持隐藏变量表的对象类型。
 */
public interface odb6849 extends HiddenVariables
{
}
