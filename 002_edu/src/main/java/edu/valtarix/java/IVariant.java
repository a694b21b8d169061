package edu.valtarix.java;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 定义变量的公共原型, 每个变量都是一个对象, 该对象能动态改变所
 * 包含的值并且能将该值转换成各种类型的对象
 */
public interface IVariant
{
    /**
     * 测试变量内部是否包含有效的值
     *
     * @return true表示不包含即空值, false表示包含有效的值
     */
    boolean isNull();

    /**
     * 给当前变量对象值属性赋指定的值
     */
    void setValue(Object obj);

    /**
     * 把当前variant对象的内容以JAVA对象的方式返回, 用户能够用任何
     * 方式使用, 该方法是以下各种转换方法的基础
     *
     * @return 对象方式的变量内容, 为空返回null
     */
    Object objectValue();

    /**
     * 把当前variant对象的内容以JAVA对象的方式返回, 用户能够用任何
     * 方式使用, 该方法是以下各种转换方法的基础
     *
     * @param defval 如果为空时返回的默认值
     * @return 对象方式的变量内容, 为空返回缺省值
     */
    Object objectValue(Object defval);

    /**
     * 把当前variant对象的内容以Java集合的方式返回, 用户能够用任何
     * 方式使用
     *
     * @return 集合库方式的变量内容, 为空返回null
     */
    Collection collectionValue();

    /**
     * 把当前variant对象的内容以Java集合的方式返回, 用户能够用任何
     * 方式使用
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 集合库方式的变量内容, 不能转换返回缺省值
     */
    Collection collectionValue(Collection defval);

    /**
     * 把当前variant对象的内容以Java列表的方式返回, 用户能够用任何
     * 方式使用
     *
     * @return 列表库方式的变量内容, 为空返回null
     */
    List listValue();

    /**
     * 把当前variant对象的内容以Java列表的方式返回, 用户能够用任何
     * 方式使用
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 列表库方式的变量内容, 不能转换返回缺省值
     */
    List listValue(List defval);

    /**
     * 把当前variant对象的内容以Java映射的方式返回, 用户能够用任何
     * 方式使用
     *
     * @return 映射库方式的变量内容, 为空返回null
     */
    Map mapValue();

    /**
     * 把当前variant对象的内容以Java映射的方式返回, 用户能够用任何
     * 方式使用
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 映射库方式的变量内容, 不能转换返回缺省值
     */
    Map mapValue(Map defval);

    /**
     * 把当前variant对象的内容以一般对象数组方式返回, 用户能够
     * 按照下标方式访问其中的每个元素
     *
     * @return 对象数组方式的变量内容, 为空返回null
     */
    Object[] arrayValue();

    /**
     * 把当前variant对象的内容以一般对象数组方式返回, 用户能够
     * 按照下标方式访问其中的每个元素
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 对象数组方式的变量内容, 不能转换返回缺省值
     */
    Object[] arrayValue(Object[] defval);

    /**
     * 把传递过来的对象强制转换成JAVA的String, 如果不是String则返回
     * 对象toString()返回的结果
     *
     * @return 转换以后的String字符串, 为空返回null
     */
    String stringValue();

    /**
     * 把传递过来的对象强制转换成JAVA的String, 如果不是String则返回
     * 对象toString()返回的结果
     *
     * @param defval 如果为空时返回的默认值
     * @return 转换以后的String字符串, 为空返回缺省值
     */
    String stringValue(String defval);

    /**
     * 把传递过来的对象强制转换成JAVA的string, 然后把头尾空格字符
     * 去掉
     *
     * @return 转换以后的字符串, 为空返回null
     */
    String stripedStringValue();

    /**
     * 把传递过来的对象强制转换成JAVA的string, 然后把头尾空格字符
     * 去掉
     *
     * @param defval 如果结果为空时返回的默认值
     * @return 转换以后的字符串, 为空返回缺省值
     */
    String stripedStringValue(String defval);

    /**
     * 把传递过来的对象强制转换成JAVA的Number
     *
     * @return 转换以后的number对象, 不能转换时抛出异常
     */
    Number numberValue();

    /**
     * 把传递过来的对象强制转换成JAVA的Number, 如果不能转
     * 换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的Number对象, 不能转换返回缺省值
     */
    Number numberValue(Number defval);

    /**
     * 把传递过来的对象强制转换成JAVA的Int
     *
     * @return 转换以后的int, 不能转换时抛出异常
     */
    int intValue();

    /**
     * 把传递过来的对象强制转换成JAVA的Int, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的int, 不能转换返回缺省值
     */
    int intValue(int defval);

    /**
     * 把传递过来的对象强制转换成JAVA的double
     *
     * @return 转换以后的double, 不能转换时抛出异常
     */
    double doubleValue();

    /**
     * 把传递过来的对象强制转换成JAVA的double, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的double, 不能转换返回缺省值
     */
    double doubleValue(double defval);

    /**
     * 把传递过来的对象强制转换成JAVA的long
     *
     * @return 转换以后的long, 不能转换时抛出异常
     */
    long longValue();

    /**
     * 把传递过来的对象强制转换成JAVA的long, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的long, 不能转换返回缺省值
     */
    long longValue(long defval);

    /**
     * 把传递过来的对象强制转换成JAVA的char
     *
     * @return 转换以后的char
     */
    char charValue();

    /**
     * 把传递过来的对象强制转换成JAVA的char, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的char, 不能转换返回缺省值
     */
    char charValue(char defval);

    /**
     * 把传递过来的对象强制转换成JAVA的byte
     *
     * @return 转换以后的byte
     */
    byte byteValue();

    /**
     * 把传递过来的对象强制转换成JAVA的byte, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的byte, 不能转换返回缺省值
     */
    byte byteValue(byte defval);

    /**
     * 把传递过来的对象强制转换成JAVA的boolean
     *
     * @return 转换以后的boolean
     */
    boolean booleanValue();

    /**
     * 把传递过来的对象强制转换成JAVA的boolean, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的boolean, 不能转换返回缺省值
     */
    boolean booleanValue(boolean defval);

    /**
     * 把传递过来的对象强制转换成JAVA的Int, 并确保数值在[minval, maxval]
     * 的范围内, 小于minval返回minval, 大于maxval返回maxval, 其他情况返回
     * 原数值
     *
     * @param defval 如果不能转换时使用的默认值
     * @return 最终的int值
     */
    int rangeValue(int defval, int minval, int maxval);

    /**
     * 把传递过来的对象强制转换成JAVA的Double, 并确保数值在[minval, maxval]
     * 的范围内, 小于minval返回minval, 大于maxval返回maxval, 其他情况返回
     * 原数值
     *
     * @param defval 如果不能转换时使用的默认值
     * @return 最终的double值
     */
    double rangeValue(double defval, double minval, double maxval);

    /**
     * 把传递过来的对象强制转换成字节数组
     *
     * @return 转换以后的字节数组
     */
    byte[] bytesValue();

    /**
     * 把传递过来的对象强制转换成字节数组, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的字节数组
     */
    byte[] bytesValue(byte[] defval);

    /**
     * 把传递过来的对象强制转换成日期对象
     *
     * @return 转换以后的日期对象
     */
    Date dateValue();

    /**
     * 把传递过来的对象强制转换成日期对象, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的日期对象, 不能转换返回缺省值
     */
    Date dateValue(Date defval);
}
