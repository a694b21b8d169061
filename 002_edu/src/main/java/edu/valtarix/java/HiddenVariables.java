package edu.valtarix.java;

/**
 * 允许对象支持隐藏变量表。
 */
public interface HiddenVariables
{
    /**
     * 检查当前对象中的隐藏变量表是否存在符合指定名称的变量。
     * @param name 要检查的变量名。
     * @return 如果存在则返回true；否则为false。
     */
    boolean _hasHiddenVar(String name);

    /**
     * 当根据名称在对象的隐藏变量表中取得变量时被调用。
     *
     * @param name 要获取的变量的名称。
     * @return 对象在隐藏变量表中的该名称关联的变量的值。
     */
    Object _getHiddenVar(String name);

    /**
     * 当对象隐藏的变量表中的一个变量被赋值时被调用。
     *
     * @param name 被赋值的变量的名称。
     * @param value 要给变量赋的值。
     * @return 实际被设置的值。
     */
    Object _setHiddenVar(String name, Object value);

    /**
     * 清除隐藏变量表。
     */
    void _clearHiddenVar();
}
