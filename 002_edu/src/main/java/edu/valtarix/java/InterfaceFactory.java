package edu.valtarix.java;

/**
 * 接口工厂。<br>
 * 能够根据指定的类型或接口引用，返回一个接口或实现该接口类型的子类的对象的对
 * 象类型称为接口工厂。
 */
public interface InterfaceFactory
{
    /**
     * 根据指定的类型或接口、 指定的查询参数，返回一个接口或实现该接口类型的
     * 子类的对象。
     * @param param 用于查询指定接口对象的参数。
     * @param iclass 接口或类的类型。
     * @return 实现指定接口或子类型的对象。
     */
    Object create(InterfaceRegistry param, Class iclass);
}
