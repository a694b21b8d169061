package edu.valtarix.java;

/**
 * 根据接口类型来查找提供它的实现的接口。
 */
public interface InterfaceQuery
{
    /**
     * 根据指定的类型或接口关键字， 查找一个实现指定类型或接口的对象。
     *
     * @param type 要查找的接口的类型关键字。
     * @param state 查找状态参数。
     * @return 找到的提供指定接口的对象，如果没有找到则返回null。
     */
    Object queryInterface(Class type, Object state);
}
