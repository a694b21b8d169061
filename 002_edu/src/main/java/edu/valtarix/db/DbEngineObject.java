/*
 * Base for objects that reach the database either through a bound IDbEngine or only through an
 * engine name, plus an active-flag setting. SQL's execute, query, list, count and columnNames
 * overloads use getDbEngine when it is non-null and fall back to a lookup by getDbEngineName
 * otherwise. Package-private setters let same-package code rebind these fields.
 */
package edu.valtarix.db;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.IRepository;

/**
 * 对象到数据库的模型映射关系(ORM)
 */
public abstract class DbEngineObject implements IRepository {
    /**
     * Leaves the engine name and engine null and the flag false.
     */
    protected DbEngineObject() {}
    /**
     * 对象到数据库的模型映射关系(ORM)
     * @param engineName DB引擎对象名称
     */
    public DbEngineObject(String engineName) {
        Debug.check(engineName);
        this.odb773 = engineName;
    }
    /**
     * 对象到数据库的模型映射关系(ORM)
     * @param engineName DB引擎对象名称
     * @param hasActiveFlag 是否带激活标志
     */
    public DbEngineObject(String engineName,boolean hasActiveFlag){
        this(engineName);
        this.hasActiveFlag = hasActiveFlag;
    }
    /**
     * 对象到数据库的模型映射关系(ORM)
     * @param dbEngine DB引擎对象
     * @param hasActiveFlag 是否带激活标志
     */
    public DbEngineObject(IDbEngine dbEngine,boolean hasActiveFlag){
        // The name comes from the engine itself, so dbEngine must not be null here.
        this.odb773 = dbEngine.getName();
        this.odb6309 = dbEngine;
        this.hasActiveFlag = hasActiveFlag;
    }
    
    protected String odb773;

    /**
     * 获取DB引擎对象
     * @return DB引擎对象
     */
    public IDbEngine getDbEngine() {
        return this.odb6309;
    }
    
    /**
     * While this is null, SQL resolves the engine by odb773 on every call.
     */
    protected IDbEngine odb6309;
    
    void odb11169(IDbEngine dbEngine){
        this.odb6309=dbEngine;
    }
    
    /**
     * 获取DB引擎对象名称
     * @return 返回DB引擎对象名称
     */
    public String getDbEngineName() {
        return this.odb773;
    }
    
    void odb11170(String engineName){
        this.odb773=engineName;
    }
    
    protected boolean hasActiveFlag = false;
    /**
     * 获取是否带激活标志
     * @return 返回是否带激活标志
     */
    public boolean getHasActiveFlag() {
        return this.hasActiveFlag;
    }
    
    void odb11171(boolean hasActiveFlag){
        this.hasActiveFlag=hasActiveFlag;
    }
    
}
