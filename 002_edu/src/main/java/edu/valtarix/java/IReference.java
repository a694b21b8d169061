package edu.valtarix.java;

/**
 * 参照器类定义的公共规范, 参照器就是指能返回值的对象, 它专门用于
 * 函数参数是引用参数的情形, 即调用者期望被调用的方法会把值保存
 * 到参数中
 */
public interface IReference
{
    /**
     * 得到参照的值, 在调用函数过程中, 有可能函数通过参照改变该参
     * 照参数的值
     *
     * @return 引用参数的值
     */
    Object getValue();

    /**
     * 在函数内部如果值有可能被改变, 调用本方法存储该改变后的新值
     *
     * @param content 参数的新值
     */
    void setValue(Object content);
}
