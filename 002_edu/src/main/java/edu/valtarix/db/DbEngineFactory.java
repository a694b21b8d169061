/*
 * Static access point to one shared IProducer that creates IDbEngine instances by name.
 * getInstance rebuilds the producer through BeanLoader only when the field is null, and
 * registerInstance swaps it for every later call. The register methods add engine types to
 * whatever producer is current. getEngine and getConnection ask that producer for an engine and
 * turn a timeout or a missing engine into exceptions.
 */
package edu.valtarix.db;

import edu.valtarix.db.jdbc.ISupportConnection;
import edu.valtarix.db.spi.PoolDbEngineType;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.IType;
import edu.valtarix.global.TypeRegistry;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.PoolGetTimeoutException;
import edu.valtarix.global.spi.SimpleFactory;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.global.util.Types;
import edu.valtarix.service.BeanLoader;

import java.sql.Connection;

/**
 * DB引擎对象工厂类
 */
public class DbEngineFactory {
    
    /**
     * Set to a SimpleFactory at class load, so the lazy branch in getInstance runs only if this
     * field is null.
     */
    static IProducer factory = new SimpleFactory();
    
    /**
     * Caches the class passed to BeanLoader, so the name lookup below happens at most once per
     * successful resolution.
     */
    static Class factoryClass;
    
    /**
     * 返回IProducer实例
     * @return 返回IProducer实例
     */
    public static IProducer getInstance(){
        if (DbEngineFactory.factory == null) {
            Class clazz = factoryClass;
            if (clazz == null) {
                try {
                    clazz = Class.forName("edu.valtarix.db.DbEngineFactory");
                } catch (ClassNotFoundException exception) {
                    // Turns the checked lookup failure into an Error, so callers need no throws
                    // clause.
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                factoryClass = clazz;
            }

            // The loaded bean is stored in the shared field, so later calls return it without
            // reloading.
            DbEngineFactory.factory = (IProducer) BeanLoader.getBean(clazz);
        }

        return DbEngineFactory.factory;
    }
    
    /**
     * 动态注册一IProducer实例(IProducer实例子必须支持IDbEngine实例的创建)
     * @param producer 动态注册一IProducer实例
     */
    public static void registerInstance(IProducer producer) {
        Debug.check(producer);
        // Replaces the producer for all later static calls; types registered earlier live in the
        // old producer and are not carried over.
        DbEngineFactory.factory = producer;
    }
    
    /**
     * 清除(不做任何处理)
     */
    public static void clear(){
        return;
    }
    
    /**
     * 关闭IProducer实例
     */
    public static void close(){
        // Closes the current producer but leaves the field set, so getInstance still returns the
        // same closed object afterwards.
        CloseUtils.close(DbEngineFactory.factory);
    }

    /**
     * 动态注册一DB引擎
     * @param engineName DB引擎名称
     * @param engineType DB引擎类型
     * @see edu.valtarix.global.TypeRegistry#registerType(java.lang.String, edu.valtarix.global.IType)
     */
    public static void registerEngine(String engineName, IType engineType) {
        // The current producer must also be a TypeRegistry, or this cast throws
        // ClassCastException.
        TypeRegistry registry = (TypeRegistry) DbEngineFactory.getInstance();
        registry.registerType(engineName, engineType);
    }

    /**
     * 动态注册一DB引擎
     * @param engineName DB引擎类名称
     * @param engineClass DB引擎类(该类必须实现IDbEngine接口)
     */
    public static void registerSimple(String engineName, Class engineClass) {
        DbEngineFactory.registerEngine(engineName, Types.classType(engineClass));
    }

    /**
     * 动态注册一连接池类型DB引擎
     * @param engineName DB引擎对象名称
     * @param engineClass DB引擎类(该类必须实现IDbEngine接口)
     * @param minSize 连接池最小值
     * @param maxSize 连接池最大值
     * @param maxWait 获取连接的最大等待时间
     */
    public static void registerPool(String engineName, Class engineClass,
            int minSize, int maxSize, int maxWait) {
        // Wraps the class type together with the pool limits, so engineName resolves to this
        // pooled type rather than a plain class type.
        PoolDbEngineType dbType = new PoolDbEngineType(
                Types.classType(engineClass), minSize, maxSize, maxWait);
        DbEngineFactory.registerEngine(engineName, dbType);
    }

    /**
     * 动态注册一连接池类型DB引擎
     * @param engineName DB引擎对象名称
     * @param engineType 指定的类型(该类型注册的类必须实现IDbEngine接口)
     * @param minSize 连接池最小值
     * @param maxSize 连接池最大值
     * @param maxWait 获取连接的最大等待时间
     */
    public static void registerPool(String engineName, IType engineType,
            int minSize, int maxSize, int maxWait) {
        PoolDbEngineType dbType = new PoolDbEngineType(engineType, minSize,
                maxSize, maxWait);
        DbEngineFactory.registerEngine(engineName, dbType);
    }

    /**
     * 获取一个DB引擎实例
     * @param engineName DB引擎名称
     * @param activeFlag 是否设置事务环境
     * @return 返回一个DB引擎实例
     */
    public static IDbEngine getEngine(String engineName, Object activeFlag) {
        Debug.assure(engineName, "db.CAN_err_null_engine_name");

        IDbEngine engine = null;
        try {
            // activeFlag is passed through to the producer unchanged as an Object.
            engine = (IDbEngine) DbEngineFactory.getInstance().getInstance(engineName,
                    activeFlag);
        } catch (PoolGetTimeoutException exp) {
            // The pool timeout becomes a DbPoolTimeoutException whose parameter is this message
            // code; the original exception is not attached.
            throw new DbPoolTimeoutException("db.CAN_err_pool_get_instance_timeout");
        }

        // A null result means nothing is registered under engineName, so getEngine never returns
        // null.
        if (engine == null) {
            throw Exceptions.code("db.CAN_err_unknown_engine").param(engineName);
        }

        return engine;
    }

    /**
     * 获取一个DB引擎实例并设置事务环境
     * 
     * @param engineName DB引擎名称
     * @return 返回一个DB引擎实例
     */
    public static IDbEngine getEngine(String engineName) {
        return DbEngineFactory.getEngine(engineName, Boolean.TRUE);
    }

    /**
     * 获取一个DB引擎实例
     * 
     * @param engineName DB引擎名称
     * @param activeFlag 是否设置事务环境
     * @return 返回一个DB引擎实例
     */
    public static IDbEngine getEngine(String engineName, boolean activeFlag) {
        // Maps the primitive flag to the shared Boolean constants before delegating.
        return DbEngineFactory.getEngine(engineName, activeFlag ? Boolean.TRUE
                : Boolean.FALSE);
    }

    /**
     * 获取一个Connection实例
     * 
     * @param engineName 引擎名称
     * @param activeFlag 是否设置事务环境
     * @return 返回一个Connection实例
     */
    public static Connection getConnection(String engineName, Object activeFlag) {
        IDbEngine engine = DbEngineFactory.getEngine(engineName, activeFlag);
        // Only engines that implement ISupportConnection can hand out a JDBC Connection; any other
        // engine leads to an error naming both the engine name and the engine.
        if (engine instanceof ISupportConnection) {
            return ((ISupportConnection) engine).getConnection();
        } else {
            throw Exceptions.code(
                    "db.CAN_err_dbengine_not_support_jdbc_connection")
                    .param(engineName).param(engine);
        }
    }

    /**
     * 获取一个Connection实例并设置事务环境
     * 
     * @param engineName 引擎名称
     * @return 返回一个Connection实例
     */
    public static Connection getConnection(String engineName) {
        return DbEngineFactory.getConnection(engineName, Boolean.TRUE);
    }
}
