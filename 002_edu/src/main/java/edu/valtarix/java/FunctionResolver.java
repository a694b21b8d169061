package edu.valtarix.java;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.spi.odb9623;
import edu.valtarix.model.data.StaticFunction;
import edu.valtarix.model.data.spi.odb7996;

import java.lang.reflect.Method;

/**
 * 静态函数解析器类，以静态注册的方式全局管理静态函数
 * <p>
 * 编程示例：
 * <p>
 * Step1: 写一个静态函数
 * <pre>
 * public class PlayLoader
 * {
 *     public static Object load(IVariant play)
 *     {
 *         ...
 *     }
 * }
 * </pre>
 * <p>
 * Step2: 将静态函数静态注册到 FunctionResolver
 * <pre>
 * public static void static_register()
 * {
 *      FunctionResolver.register("playLoader", PlayLoader.class, "load");
 * }
 * </pre>
 * <p>
 * Step3: 在表达式的语法树中只要写函数名称, 那么这个函数就会被解析成静态函数调用
 * <pre>
 * playLoader(viewer.currentPlay())
 * </pre>
 */
public class FunctionResolver
{
    /**
     * register and unregister cast this producer to odb9623, so they need a producer of that type;
     * the resolve methods only need IProducer.
     */
    static IProducer producer = new odb9623();

    /**
     * 设置指定的函数解析器生产器。
     */
    public static void setProducer(IProducer producer)
    {
        // Replaces the producer for every caller in the process. With null, both resolve methods
        // return null instead of throwing.
        FunctionResolver.producer = producer;
    }

    /**
     * 以指定名称注册静态函数。
     */
    public static void register(String module, StaticFunction o)
    {
        Debug.check(module);
        Debug.check(o);
        ((odb9623) producer).odb9626(module, o);
    }

    /**
     * 使用指定类的静态方法注册到函数解析器，以便后续查找。
     *
     * @param module    注册的函数名称
     * @param type      静态方法所在的类
     * @param declareFn 静态方法名称
     */
    public static void register(String module, Class type, String declareFn)
    {
        // Both register overloads end in register(String, StaticFunction), so the same checks and
        // the same producer apply to them.
        register(module, new odb7996(type, declareFn));
    }

    /**
     * 以反射方式注册到函数解析器，以便后续查找。
     *
     * @param module 注册的函数名称
     * @param method 反射方法定义
     */
    public static void register(String module, Method method)
    {
        register(module, new odb7996(method));
    }

    /**
     * 从解析器列表中移除已注册的静态函数。
     */
    public static void unregister(String module)
    {
        ((odb9623) producer).removeItem(module);
    }

    /**
     * 返回当前使用的函数对象生产器。
     */
    public static IProducer getProducer()
    {
        return producer;
    }

    /**
     * 根据指定的函数名称解析得到函数的内部表示。
     *
     * @param module 函数名称
     * @return 解析到的函数内部表示，null表示函数无法解析
     */
    public static StaticFunction resolve(String module)
    {
        // With no producer set, no name resolves, and the caller gets null.
        if (producer == null)
            return null;
        // Same lookup as resolve(module, null).
        return (StaticFunction) producer.getInstance(module, null);
    }

    /**
     * 使用函数名称和额外参数解析得到函数的内部表示。
     *
     * @param module 函数名称
     * @param block  传给生产器的额外参数
     * @return 解析到的函数内部表示, null表示函数无法解析
     */
    public static StaticFunction resolve(String module, Object block)
    {
        if (producer == null)
            return null;
        return (StaticFunction) producer.getInstance(module, block);
    }
}
