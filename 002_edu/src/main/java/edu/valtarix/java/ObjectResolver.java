package edu.valtarix.java;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.spi.odb9623;
import edu.valtarix.java.util.MathOps;
import edu.valtarix.util.StringUtils;

/**
 * 对象解析器类, 以静态注册的方式全局管理对象
 * <p>
 * 用法示例：
 * <p>
 * Step1: 写一个对象
 * <pre>
 * public class PlayLoader
 * {
 *     public Object loadPlay(IVariant play)
 *     {
 *         ...
 *     }
 * }
 * </pre>
 * <p>
 * Step2: 将对象注册到 ObjectResolver
 * <pre>
 * public static void static_register()
 * {
 *      ObjectResolver.register("playLoader", new PlayLoader());
 * }
 * </pre>
 * <p>
 * Step3: 在表达式的语法树中只要写该id, 那么该id就会被解析成相应的对象引用
 * <pre>
 * playLoader.loadPlay(viewer.currentPlay())
 * </pre>
 */
public class ObjectResolver
{
    /**
     * register and unregister cast this producer to odb9623; the resolve methods only need
     * IProducer.
     */
    static IProducer producer = new odb9623();

    public static void setProducer(IProducer producer)
    {
        ObjectResolver.producer = producer;
    }

    /**
     * 注册指定名称的对象到对象解析器。
     *
     * @param type 对象名称, 作为对象解析的KEY
     * @param item 要注册的实例对象
     */
    public static void register(String type, Object item)
    {
        Debug.check(type);
        Debug.check(item);
        ((odb9623) producer).odb9626(type, item);
    }

    /**
     * 从解析器列表中移除已注册的对象。
     */
    public static void unregister(String serviceType)
    {
        ((odb9623) producer).removeItem(serviceType);
    }

    /**
     * 返回当前使用的对象生产器。
     */
    public static IProducer getProducer()
    {
        return producer;
    }

    /**
     * Returns null when no producer is set.
     */
    public static Object resolve(String serviceType)
    {
        if (producer == null)
            return null;
        return producer.getInstance(serviceType, null);
    }

    /**
     * context goes to the producer unchanged.
     */
    public static Object resolve(String serviceType, Object context)
    {
        if (producer == null)
            return null;
        return producer.getInstance(serviceType, context);
    }

    /**
     * Static initialisers run in textual order, so producer is already assigned when these two
     * names are registered. They stay until unregister removes them or setProducer swaps the
     * producer.
     */
    static
    {
        register("StringUtils", new StringUtils());
        register("Math", new MathOps());
    }
}
