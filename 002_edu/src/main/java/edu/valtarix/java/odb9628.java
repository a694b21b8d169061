package edu.valtarix.java;

/**
 * 接口注册表类型。
 */
public interface odb9628 extends InterfaceRegistry
{
}
