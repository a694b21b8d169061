package edu.valtarix.java;

/**
 * 接口注册表。
 */
public interface InterfaceRegistry extends InterfaceQuery
{
    /**
     * 注册一个接口的实现。
     */
    void addInterface(Class iclass, Object implementation);
}
