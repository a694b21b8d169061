package edu.valtarix.java;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.StringUtils;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 变量抽象类的公共基类
 */
public abstract class Variant implements IVariant
{
    /**
     * Shared instance that valueOf returns for every null. It inherits the throwing setValue, so
     * it cannot be given a value.
     */
    public static final Variant NULL = new ContentVariant(null);
    /**
     * Failure sentinel for numberValue(), compared by identity. An equal NaN value from the
     * content is a different object and does not count as failure.
     */
    public static final Number NaN = new Double(Double.NaN);

    static class ContentVariant extends Variant
    {
        protected Object content;

        public ContentVariant(Object content)
        {
            this.content = content;
        }

        public Object objectValue()
        {
            return content == null ? null : content;
        }
    }

    /**
     * Never returns null: null maps to NULL, an IVariant comes back as it is without a second
     * wrapper, and anything else is wrapped.
     */
    public static IVariant valueOf(Object content)
    {
        if (content == null)
            return NULL;
        if (content instanceof IVariant)
            return (IVariant) content;
        return new ContentVariant(content);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        // Every Variant with null content equals null and equals any Variant whose isNull() is
        // true. Otherwise contents are compared, so valueOf("a").equals("a") is true.
        Object content = objectValue();
        if (content == null)
        {
            if (o == null)
                return true;
            if (o instanceof Variant)
                return ((Variant) o).isNull();
            else
                return false;
        }

        if (o == null)
            return false;
        if (o instanceof Variant)
            return content.equals(((Variant) o).objectValue());
        else
            return content.equals(o);
    }

    @Override
    public int hashCode()
    {
        Object content = objectValue();
        // Hashes like its content, and 0 for null, which keeps equal variants with equal hashes.
        return content == null ? 0 : content.hashCode();
    }

    @Override
    public String toString()
    {
        Object content = objectValue();
        // Prints "null" for null content, while stringValue() returns null.
        return String.valueOf(content);
    }

    /**
     * 测试变量内部是否包含有效的值
     *
     * @return true表示不包含即空值, false表示包含有效的值
     */
    public boolean isNull()
    {
        Object content = objectValue();
        return content == null;
    }

    /**
     * 给当前变量对象值属性赋指定的值, 基类不允许赋值
     */
    public void setValue(Object obj)
    {
        // Read-only by default; a subclass that holds a changeable value has to override this.
        throw Exceptions.notAllowed();
    }

    /**
     * 把当前variant对象的内容以JAVA对象的方式返回, 用户能够用任何
     * 方式使用, 该方法是以下各种转换方法的基础
     *
     * @return 对象方式的变量内容, 为空返回null
     */
    public abstract Object objectValue();

    /**
     * 把当前variant对象的内容以JAVA对象的方式返回, 用户能够用任何
     * 方式使用, 该方法是以下各种转换方法的基础
     *
     * @param defval 如果为空时返回的默认值
     * @return 对象方式的变量内容, 为空返回缺省值
     */
    public Object objectValue(Object defval)
    {
        Object o = objectValue();
        return o == null ? defval : o;
    }

    /**
     * 把传递过来的对象强制转换成JAVA的String, 如果不是String则返回
     * 对象toString()返回的结果
     *
     * @return 转换以后的String字符串, 为空返回null
     */
    public String stringValue()
    {
        return stringValue(null);
    }

    /**
     * 把传递过来的对象强制转换成JAVA的String, 如果不是String则返回
     * 对象toString()返回的结果
     *
     * @param defval 如果为空时返回的默认值
     * @return 转换以后的String字符串, 为空返回缺省值
     */
    public String stringValue(String defval)
    {
        Object obj = objectValue();
        if (obj == null)
            return defval;
        else
            if (obj instanceof String)
                return (String) obj;
            else
                return obj.toString();
    }

    /**
     * 把传递过来的对象强制转换成JAVA的string, 然后把头尾空格字符
     * 去掉
     *
     * @return 转换以后的字符串, 为空返回null
     */
    public String stripedStringValue()
    {
        return StringUtils.strip(stringValue());
    }

    /**
     * 把传递过来的对象强制转换成JAVA的string, 然后把头尾空格字符
     * 去掉
     *
     * @param defval 如果结果为空时返回的默认值
     * @return 转换以后的字符串, 为空返回缺省值
     */
    public String stripedStringValue(String defval)
    {
        String val = stripedStringValue();
        return val == null ? defval : val;
    }

    /**
     * 把变量内容直接强制转换成Boolean
     */
    public boolean booleanValue()
    {
        // Plain cast with no coercion: null content throws NullPointerException on unboxing, and a
        // non-Boolean throws ClassCastException.
        return (Boolean) objectValue();
    }

    /**
     * 把传递过来的对象强制转换成JAVA的boolean, 如果不能转换则返回
     * 缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的boolean, 不能转换返回缺省值
     */
    public boolean booleanValue(boolean defval)
    {
        Object obj = objectValue();
        return Coercions.toBoolean(obj, defval);
    }

    /**
     * 把当前variant对象的内容以Java集合的方式返回, 用户能够用任何
     * 方式使用
     *
     * @return 集合库方式的变量内容, 为空返回null
     */
    public Collection collectionValue()
    {
        // Null content gives null; any other non-Collection throws ClassCastException.
        return (Collection) objectValue();
    }

    /**
     * 把当前variant对象的内容以Java集合的方式返回, 用户能够用任何
     * 方式使用
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 集合库方式的变量内容, 不能转换返回缺省值
     */
    public Collection collectionValue(Collection defval)
    {
        Object o = objectValue();
        // Never throws: null or non-Collection content gives defval.
        return o instanceof Collection
                ? (Collection) o : defval;
    }

    /**
     * 把当前variant对象的内容以Java列表的方式返回, 字符串按逗号拆分,
     * 对象数组转为列表
     *
     * @return 列表库方式的变量内容, 为空返回null
     */
    public List listValue()
    {
        Object obj = objectValue();
        // Arrays.asList gives a fixed-size view backed by the array, so set writes through to the
        // content and add or remove throw. Other non-List content throws ClassCastException here.
        if (obj instanceof String)
            return StringUtils.stripedSplit(obj.toString(), ',');
        if (obj instanceof Object[])
            return Arrays.asList((Object[]) obj);
        return (List) obj;
    }

    /**
     * 把当前variant对象的内容以Java列表的方式返回, 字符串按逗号拆分,
     * 对象数组转为列表
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 列表库方式的变量内容, 不能转换返回缺省值
     */
    public List listValue(List defval)
    {
        // String and array content are still converted, so defval only covers null or other
        // non-List content.
        Object obj = objectValue();
        if (obj instanceof String)
            return StringUtils.stripedSplit(obj.toString(), ',');
        if (obj instanceof Object[])
            return Arrays.asList((Object[]) obj);
        return obj instanceof List ? (List) obj : defval;
    }

    /**
     * 把当前variant对象的内容以Java映射的方式返回, 用户能够用任何
     * 方式使用
     *
     * @return 映射库方式的变量内容, 为空返回null
     */
    public Map mapValue()
    {
        Object obj = objectValue();
        return (Map) obj;
    }

    /**
     * 把当前variant对象的内容以Java映射的方式返回, 用户能够用任何
     * 方式使用
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 映射库方式的变量内容, 不能转换返回缺省值
     */
    public Map mapValue(Map defval)
    {
        Object obj = objectValue();
        return obj instanceof Map ? (Map) obj : defval;
    }

    /**
     * 把变量内容转换成Number, 不能转换时抛出异常
     */
    public Number numberValue()
    {
        // Passing the sentinel as the default lets a failed conversion be told apart from any real
        // number by identity.
        Number n = numberValue(NaN);
        if (n == NaN)
            throw Exceptions.code("java.CAN_err_not_valid_number").param(objectValue());
        return n;
    }

    /**
     * 把传递过来的对象强制转换成JAVA的Number, 如果不能转
     * 换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的Number对象, 不能转换返回缺省值
     */
    public Number numberValue(Number defval)
    {
        Object obj = objectValue();
        return Coercions.toNumber(obj, defval);
    }

    /**
     * 把传递过来的对象强制转换成JAVA的Int
     *
     * @return 转换以后的int, 不能转换时抛出异常
     */
    public int intValue()
    {
        // Number.intValue narrows, so 3.9 becomes 3.
        return numberValue().intValue();
    }

    /**
     * 把传递过来的对象强制转换成JAVA的Int, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的int, 不能转换返回缺省值
     */
    public int intValue(int defval)
    {
        Object obj = objectValue();
        return Coercions.toInt(obj, defval);
    }

    /**
     * 把传递过来的对象强制转换成JAVA的double
     *
     * @return 转换以后的double, 不能转换时抛出异常
     */
    public double doubleValue()
    {
        return numberValue().doubleValue();
    }

    /**
     * 把传递过来的对象强制转换成JAVA的double, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的double, 不能转换返回缺省值
     */
    public double doubleValue(double defval)
    {
        Object obj = objectValue();
        return Coercions.toDouble(obj, defval);
    }

    /**
     * 把传递过来的对象强制转换成JAVA的long
     *
     * @return 转换以后的long, 不能转换时抛出异常
     */
    public long longValue()
    {
        return numberValue().longValue();
    }

    /**
     * 把传递过来的对象强制转换成JAVA的long, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的long, 不能转换返回缺省值
     */
    public long longValue(long defval)
    {
        Object obj = objectValue();
        return Coercions.toLong(obj, defval);
    }

    /**
     * 把传递过来的对象强制转换成JAVA的char, 字符串取第一个字符
     *
     * @return 转换以后的char
     */
    public char charValue()
    {
        // An empty string throws StringIndexOutOfBoundsException. Null or non-Character content
        // throws on the cast.
        Object obj = objectValue();
        if (obj instanceof String)
            return ((String) obj).charAt(0);
        else
            return (Character) obj;
    }

    /**
     * 把传递过来的对象强制转换成JAVA的char, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的char, 不能转换返回缺省值
     */
    public char charValue(char defval)
    {
        Object obj = objectValue();
        return Coercions.toChar(obj, defval);
    }

    /**
     * 把传递过来的对象强制转换成JAVA的byte
     *
     * @return 转换以后的byte
     */
    public byte byteValue()
    {
        Object obj = objectValue();
        // Only a Byte is accepted; an Integer 1 throws ClassCastException.
        return (Byte) obj;
    }

    /**
     * 把传递过来的对象强制转换成JAVA的byte, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的byte, 不能转换返回缺省值
     */
    public byte byteValue(byte defval)
    {
        Object obj = objectValue();
        // Narrowing keeps the low 8 bits, so an int 300 becomes 44.
        return (byte) Coercions.toInt(obj, defval);
    }

    /**
     * 把当前variant对象的内容以一般对象数组方式返回, 用户能够
     * 按照下标方式访问其中的每个元素
     *
     * @return 对象数组方式的变量内容, 为空返回null
     */
    public Object[] arrayValue()
    {
        Object obj = objectValue();
        return (Object[]) obj;
    }

    /**
     * 把当前variant对象的内容以一般对象数组方式返回, 用户能够
     * 按照下标方式访问其中的每个元素
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 对象数组方式的变量内容, 不能转换返回缺省值
     */
    public Object[] arrayValue(Object[] defval)
    {
        Object obj = objectValue();
        if (obj == null)
            return defval;

        // A List is copied into a new array, so writes to the result do not reach the list. Array
        // content is returned itself.
        if (obj instanceof List)
            return ((List) obj).toArray();

        return obj instanceof Object[] ? ((Object[]) obj) : defval;
    }

    /**
     * 把当前variant对象的内容以字符串数组方式返回
     *
     * @return 字符串数组方式的变量内容, 为空返回null
     */
    public String[] stringArrayValue()
    {
        Object obj = objectValue();
        return (String[]) obj;
    }

    /**
     * 把当前variant对象的内容以字符串数组方式返回
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 字符串数组方式的变量内容, 不能转换返回缺省值
     */
    public String[] stringArrayValue(String[] defval)
    {
        Object obj = objectValue();
        if (obj == null)
            return defval;

        Class cls = obj.getClass();
        if (!cls.isArray())
            return defval;

        cls = cls.getComponentType();
        // Exact component type only. A String[] is returned itself, not copied.
        Class stringClass = stringClass();
        if (cls == stringClass)
            return (String[]) obj;

        //不是字符串数组则转换为字符串数组
        // Each element becomes its toString() and nulls are kept, so {1, null} gives {"1", null}.
        int len = Array.getLength(obj);
        String[] strs = new String[len];
        for (int i = 0; i < len; i++)
        {
            Object o = Array.get(obj, i);
            strs[i] = (o == null ? null : o.toString());
        }
        return strs;
    }

    //当变量内容为List或数组时, 可以用下标方式访问其元素;
    //当变量内容为Map时, 可以用键名方式访问其元素

    /**
     * 如果变量内容是List或数组, 则可以用下标的方式访问其中的每个元素
     *
     * @param idx 指定的数据下标值
     * @return 指定下标的变量, 变量为空返回null
     */
    public IVariant get(int idx)
    {
        // Returns null, not NULL, for null content. A bad index throws from List.get or Array.get;
        // Array.get boxes the elements of primitive arrays.
        Object arr = objectValue();
        if (arr == null)
            return null;
        if (arr instanceof List)
            return valueOf(listValue().get(idx));
        else
            if (arr.getClass().isArray())
                return valueOf(Array.get(arr, idx));
            else
                throw Exceptions.code("java.CAN_err_unknown_array_type");
    }

    /**
     * 如果变量内容是List或数组, 则可以用下标的方式访问其中的每个元素
     *
     * @param idx 指定的数据下标值
     * @param defval 缺省的返回值
     * @return 指定下标的变量, 访问失败返回缺省值
     */
    public IVariant get(int idx, IVariant defval)
    {
        Object arr = objectValue();
        if (arr == null)
            return defval;

        // Any exception from get(idx), whether a bad index or an unsupported content type, goes to
        // Debug.trace and defval is returned.
        try
        {
            return get(idx);
        }
        catch (Exception e)
        {
            //只记录错误, 返回缺省值
            Debug.trace(e);
        }

        return defval;
    }

    /**
     * 如果变量内容是List或数组, 则可以用下标的方式设定其中的每个元素
     *
     * @param idx 指定的数据下标值
     * @param val 要设定的变量值
     */
    public void set(int idx, Object val)
    {
        Object arr = objectValue();
        Debug.assure(arr, "java.CAN_err_null_array");

        if (arr instanceof List)
        {
            List list = (List) arr;
            // Fails for unmodifiable or fixed-size lists. Array.set unboxes for primitive arrays
            // and throws IllegalArgumentException on a type mismatch.
            list.set(idx, val);
        }
        else
            if (arr.getClass().isArray())
                Array.set(arr, idx, val);
            else
                throw Exceptions.code("java.CAN_err_unknown_array_type");
    }

    /**
     * 如果变量内容是Map, 则可以用键名值的方式访问Map中的每个元素
     *
     * @param key 访问Map中对应key的元素
     * @return 指定属性的变量对象, 变量为空返回null
     */
    public IVariant get(Object key)
    {
        Object m = objectValue();
        if (m == null)
            return null;

        // Non-Map content throws ClassCastException. A missing key gives NULL, not null.
        Map map = mapValue();
        return valueOf(map.get(key));
    }

    /**
     * 如果变量内容是Map, 则可以用键名值的方式访问Map中的每个元素
     *
     * @param key 访问Map中对应key的元素
     * @param defval 缺省的返回值
     * @return 指定属性的变量对象
     */
    public IVariant get(Object key, IVariant defval)
    {
        Object m = objectValue();
        if (m == null)
            return defval;

        // A stored null, a missing key and non-Map content all give defval. A null defval comes
        // back as NULL through valueOf.
        Object value = defval;
        if (m instanceof Map)
        {
            Map map = (Map) m;
            value = map.get(key);
            if (value == null)
                value = defval;
        }
        return valueOf(value);
    }

    /**
     * 如果变量内容是Map, 则可以用键名值的方式设定Map中元素的值
     *
     * @param key 更改Map中对应key的元素值
     * @param val 要设定的值
     * @return Map中该key原来的值, 变量为空返回null
     */
    public Object put(Object key, Object val)
    {
        Object m = objectValue();
        if (m == null)
            return null;

        // Null content makes this a no-op that returns null. Other non-Map content throws
        // ClassCastException.
        Map map = (Map) m;
        return map.put(key, val);
    }

    public int rangeValue(int defval, int minval, int maxval)
    {
        // Both bounds are inclusive, and defval is clamped too. With 0..10, 15 gives 10, -3 gives
        // 0, and unconvertible content with defval 20 gives 10.
        int val = intValue(defval);
        if (val <= minval)
            return minval;
        if (val >= maxval)
            return maxval;
        return val;
    }

    public double rangeValue(double defval, double minval, double maxval)
    {
        // NaN fails both comparisons, so it is returned unchanged.
        double val = doubleValue(defval);
        if (val <= minval)
            return minval;
        if (val >= maxval)
            return maxval;
        return val;
    }

    /**
     * 把传递过来的对象强制转换成日期对象
     *
     * @return 转换以后的日期对象
     */
    public Date dateValue()
    {
        Object obj = objectValue();
        return Coercions.toDate(obj);
    }

    /**
     * 把传递过来的对象强制转换成日期对象, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的日期对象, 不能转换返回缺省值
     */
    public Date dateValue(Date defval)
    {
        Object obj = objectValue();
        return Coercions.toDate(obj, defval);
    }

    /**
     * 把传递过来的对象强制转换成字节数组
     *
     * @return 转换以后的字节数组
     */
    public byte[] bytesValue()
    {
        Object obj = objectValue();
        return Coercions.toBytes(obj);
    }

    /**
     * 把传递过来的对象强制转换成字节数组, 如果不能转换则返回缺省值
     *
     * @param defval 如果不能转换时返回的默认值
     * @return 转换以后的字节数组
     */
    public byte[] bytesValue(byte[] defval)
    {
        Object obj = objectValue();
        return Coercions.toBytes(obj, defval);
    }

    //===================== static helper functions ======================

    static Class stringClass;
    static Class stringClass()
    {
        // Lazily cached without locking. Threads that race on the first call all get the same
        // Class object.
        if (stringClass == null)
        {
            try
            {
                stringClass = Class.forName("java.lang.String");
            }
            catch (ClassNotFoundException e)
            {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
        }
        return stringClass;
    }
}
