/*
 * Gives callers a table-level API over SQL: reads, inserts, updates, soft or hard deletes, counts
 * and paged listings, each built with the SQL fluent builder and run through this object.
 * beginTransaction returns a new TransactionMode that either opens and owns a fresh engine, when
 * this object holds none, or shares the engine this object already holds. endTransaction then
 * commits or rolls back through the owner, or rolls back at once from a sharer. The
 * multi-statement helpers (insertMappings, modifyMappings, deleteFrom*, deleteManyFrom* and
 * deactivate*From*) wrap their steps in that begin/end pair inside try/finally. When hasActiveFlag
 * is set, remove* methods become deactivate* updates that write N to active_flag, and
 * initStdFields and insertMapping write Y. Ids come from odb11191 using odb773 and a map-table
 * name (idMapType by default); audit columns share one getTimestamp value per call.
 */
package edu.valtarix.db;

import edu.valtarix.db.spi.odb11191;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.set.list.odb6074;
import edu.valtarix.set.odb4529.odb6208;
import edu.valtarix.set.odb71.odb6057;
import edu.valtarix.util.StampUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 访问数据库实体的方法集.
 */
public class TransactionMode extends DbEngineObject implements ITransactionMode, SqlConstants { //{{{

    ////////////////////////////////////////////////////////////////////////
    //变量本类的初始化与变量相关的函数
    ////////////////////////////////////////////////////////////////////////

    public static final int MODE_AUTO_COMMIT=0;//事务处理的模式:是否自动提交 
    /**
     * In endTransaction, MODE_AUTO_COMMIT marks the object that opened the engine and therefore
     * ends it through odb11191, while MODE_MANUAL_COMMIT marks a nested object that shares an
     * engine and leaves commit to the opener.
     */
    public static final int MODE_MANUAL_COMMIT=1;//事务处理的模式:是否自动提交 
    /**
     * Assigned only by the protected engine constructor, so objects built by cooperate start with
     * it; getCurrentMode never returns it because that method reads the engine field, not mode.
     */
    public static final int MODE_UNKNOWN=2;//模式不确定
    
    ////////////////////////////////////////////////////////////////////////
    //变量: 管理id用的变量
    ////////////////////////////////////////////////////////////////////////
    ///id的名字映射表
    String idMapType="id_map";
    
    ///事务模式
    int mode;

    ////////////////////////////////////////////////////////////////////////
    //函数: 构造和初始化函数
    ////////////////////////////////////////////////////////////////////////

    public TransactionMode(String dbEngineName){ //{{{
        // Delegates with hasActiveFlag false, so on such an object remove* methods take their
        // hard-delete branch and every deactivate* method returns false after a trace.
        this(dbEngineName, false);
    } //}}}
    /**
     * Starts in MODE_AUTO_COMMIT; beginTransaction on it yields a child that opens its own engine
     * whenever this object's odb6309 is still null.
     */
    public TransactionMode(String dbEngineName, boolean hasActiveFlag){ //{{{
        super(dbEngineName, hasActiveFlag);
        Debug.check(dbEngineName);
        mode=MODE_AUTO_COMMIT;
    } //}}}
    /**
     * Bare constructor used by duplicate and createTransactionMode, which fill in the fields
     * themselves afterwards; mode is not assigned here, so it keeps the int default 0, which
     * equals MODE_AUTO_COMMIT.
     */
    TransactionMode(){}

    /**
     * Wraps an engine handed in by the caller instead of opening one; mode is set to MODE_UNKNOWN,
     * and cooperate is the caller of this constructor in this class.
     */
    protected TransactionMode(IDbEngine dbEngine, boolean hasActiveFlag){ //{{{
        super(dbEngine, hasActiveFlag);
        Debug.check(dbEngine);
        mode=MODE_UNKNOWN;
    } //}}}

    ////////////////////////////////////////////////////////////////////////
    //函数: 事务支持
    ////////////////////////////////////////////////////////////////////////
    
    public TransactionMode duplicate(){ //{{{
        // Hands this object's engine name, engine and active-flag setting to the copy through
        // odb11170, odb11169 and odb11171, then copies idMapType and mode field by field. The copy
        // is built with the bare constructor, so no engine is opened for it.
        TransactionMode mgr=new TransactionMode();
        mgr.odb11170(getDbEngineName());
        mgr.odb11169(getDbEngine());
        mgr.odb11171(getHasActiveFlag());
        mgr.setIdMapType(idMapType);
        mgr.mode=mode;
        return mgr;
    } //}}}
    /**
     * Only a non-null result from getDbEngine counts, whatever the mode field says, so the nested
     * and the opening children of beginTransaction are judged the same way.
     */
    public boolean isInTransaction(){ //{{{
        if(getDbEngine()!=null) return true;//在事务模式中
        return false;
    } //}}}

    /**
     * Engines are compared by identity, so two objects count as being in one transaction only when
     * they hold the very same engine instance; two separately opened engines on the same database
     * compare false.
     */
    public boolean inSameTransaction(ITransactionMode transMode){ //{{{
        // Any other ITransactionMode implementation is never considered to share a transaction,
        // even if it happens to hold the same engine.
        if(!(transMode instanceof TransactionMode)) return false;
                
        //检查是不是在同一个事务中
        IDbEngine engine=getDbEngine();
        // An object without an engine is never in the same transaction as anything, including
        // another object without one.
        if(engine==null) return false;
        if(engine==((TransactionMode)transMode).getDbEngine())
	    return true;
        return false;
    } //}}}

    /**
     * 与另一个事务模式合作: 如果任一方处在事务中, 返回一个共用对方数据库连接的新对象,
     * 否则返回自身
     */
    public TransactionMode cooperate(TransactionMode transMode){ //{{{
        // Three cases: the other side holds an engine, this side holds one, or neither does. In
        // the first two a new object is built around the engine; only when neither holds one is
        // this object returned unchanged.
        if(transMode.isInTransaction() ||
	   isInTransaction()){
	    // Passes when this side has no engine, the other side has none, or both hold the same one.
	    // Two objects that each opened their own engine fail with db.CAN_err_transaction_conflict,
	    // since the result can carry only one engine.
	    Debug.assure((getDbEngine()==null) || !transMode.isInTransaction() ||
	        inSameTransaction(transMode),
	        "db.CAN_err_transaction_conflict");

	    // The other side's engine wins when it has one; when both hold one, the assertion above
	    // has already shown they are the same instance, so the choice makes no difference.
	    IDbEngine engine=transMode.isInTransaction()?transMode.getDbEngine():getDbEngine();
	    Debug.assure(engine, "db.CAN_err_null_engine");

	    // The result has this object's active-flag setting and id map table but the connection of
	    // whichever side is in a transaction, and it starts in MODE_UNKNOWN through the protected
	    // constructor.
	    TransactionMode mgr=new TransactionMode(engine, getHasActiveFlag());
	    mgr.setIdMapType(idMapType);
	    return mgr;
        }

	// Neither side holds an engine here; a differing engine name is only traced as
	// db.CAN_err_db_engine_name_mismatch_for_cooperate, and this object, with its own engine name,
	// is returned anyway.
	if(!transMode.getDbEngineName().equals(getDbEngineName())){
	    Debug.traceErr("db.CAN_err_db_engine_name_mismatch_for_cooperate::"+
		getDbEngineName()+","+
		transMode.getDbEngineName());
	}
	return this;
    } //}}}

    /////////////////////////////////////////////////////////////////////////
    //事务处理: 打开一个数据库连接, 从现在开始的数据处理在一个会话期间
    //要么全部提交, 要么全部取消
    /////////////////////////////////////////////////////////////////////////

    public TransactionMode beginTransaction(){ //{{{
        // The child comes from createTransactionMode, so an override there decides the class of
        // the returned object; it then receives the active-flag setting, odb773, the current
        // engine and idMapType before the ownership decision below.
        TransactionMode mgr=createTransactionMode();
        mgr.hasActiveFlag=hasActiveFlag;
        mgr.odb773=odb773;
	mgr.odb6309=odb6309;
	mgr.idMapType=idMapType;//设置映射id应该用的名字

	// Nested case, for example outer = plain.beginTransaction() followed by inner =
	// outer.beginTransaction(): inner shares outer's engine, inner.endTransaction(true) sends
	// nothing to the engine, and only outer.endTransaction(true) passes it to odb11191.odb11361.
	if(odb6309!=null){ //已经在一个事务处理当中
	    mgr.mode=MODE_MANUAL_COMMIT;
	}
	else{ //第一次执行事务, 需要连接数据库
	    // This object's own odb6309 is not touched, so it stays outside the transaction and each
	    // further beginTransaction on it opens another engine.
	    mgr.mode=MODE_AUTO_COMMIT;
	    // openEngine either returns a configured engine or throws, so a child is never returned in
	    // MODE_AUTO_COMMIT with a null engine.
	    mgr.odb6309=openEngine();
	}
        return mgr;
    } //}}}

    public void endTransaction(boolean bCommit){ //{{{
        // A second endTransaction on the same object fails here, because odb6309 is cleared at the
        // end of the first; so does calling it on an object that never received an engine.
        Debug.assure(odb6309!=null,"db.CAN_err_begin_end_transaction_mismatch");

	// The opener passes its engine to odb11191: odb11361 when bCommit is true, odb11213 when it is
	// false.
	if(mode==MODE_AUTO_COMMIT){ //数据库连接是这个事务建立的, 事务也由这里提交
            if(bCommit)
		    odb11191.odb11361(odb6309);
            else
		    odb11191.odb11213(odb6309);
	}
	else{ //是事务由开启者提交
	    // A nested child sends nothing on success; on failure it calls rollback on the shared
	    // engine immediately instead of waiting for the opener to end.
	    Debug.check(mode==MODE_MANUAL_COMMIT);
	    if(!bCommit)
		odb6309.rollback();
	}
	// After this the object is detached: mode is MODE_MANUAL_COMMIT and odb6309 is null, so
	// getCurrentMode reports MODE_AUTO_COMMIT again and a later beginTransaction on this object
	// opens a fresh engine.
	mode=MODE_MANUAL_COMMIT;
	odb6309=null;
    } //}}}

    protected IDbEngine openEngine(){ //{{{
	// Takes a new engine for odb773 from DbEngineFactory and turns auto-commit off before handing
	// it out. If getEngine itself throws, nothing has been acquired and the error passes straight
	// out.
	IDbEngine dbEngine=DbEngineFactory.getEngine(odb773);
	try{
	    dbEngine.setAutoCommit(false);
	    return dbEngine;
	}
        catch(Throwable e){
	    // Any Throwable from setAutoCommit, errors included, closes the engine through
	    // CloseUtils.safeClose first, so a half-configured engine is not left open, and the cause
	    // is rethrown through Exceptions.source.
	    CloseUtils.safeClose(dbEngine);
	    throw Exceptions.source(e);
	}
    } //}}}

    public int getCurrentMode(){ //{{{
        // Derived from odb6309, not from mode: a child that opened its own engine has mode
        // MODE_AUTO_COMMIT yet reports MODE_MANUAL_COMMIT here, and MODE_UNKNOWN is never
        // returned.
        return (odb6309==null)
	    ? MODE_AUTO_COMMIT:MODE_MANUAL_COMMIT;
    } //}}}

    protected TransactionMode createTransactionMode(){ //{{{
        // Overriding this changes the class of object that beginTransaction returns; every field
        // it needs is copied in by beginTransaction afterwards.
        return new TransactionMode();
    } //}}}


    ////////////////////////////////////////////////////////////////////////
    //函数: 数据库访问
    ////////////////////////////////////////////////////////////////////////
    public void initStdFields(Map info, Object operator_id){ //{{{
        // One timestamp fills both create_time and update_time, so a new row starts with equal
        // values. The caller's map is changed in place and any existing values under these keys
        // are overwritten.
        Timestamp current=getTimestamp();
        info.put("creater_id",operator_id);
        info.put("updater_id",operator_id);
        info.put("update_time",current);
        info.put("create_time",current);

        // active_flag is added only under the flag, so maps for tables used without it get no
        // active_flag key.
        if(hasActiveFlag){
            info.put("active_flag","Y");
        }
    } //}}}

    public boolean activate(String tableName,
        String idField,Object id_value){ //{{{

	// Without the flag no SQL is run and false is returned.
	if(!hasActiveFlag) return false;
	// The WHERE clause carries no active condition, so rows whose flag is already Y are not
	// excluded; true means execute reported at least one affected row for keyField equal to
	// id_value.
	if(SQL
            .begin().update().table(tableName)
	    .set().assign("active_flag","Y")
	    .where().eq(idField,id_value)
	    .end().execute(this)>0)
	    return true;
	return false;
    } //}}}

    /////////////////////////////////////////////////////////////////////////
    //函数: id映射
    /////////////////////////////////////////////////////////////////////////
    public void setIdMapType(String name){ //{{{
        // The name is passed to Debug.check before it replaces the current map table, which
        // generateId(String) and initIdBase read.
        Debug.check(name);
        idMapType=name;
    } //}}}
    
    /**
       为一个类型的对象生成id号, 使用idMapType指定的映射表
    */
    public String generateId(String obj_name){ //{{{
        // Reads the idMapType field, which starts as id_map and is changed only through
        // setIdMapType, duplicate, cooperate and beginTransaction.
        return generateId(idMapType,obj_name);
    } //}}}
    
    public String generateId(String idMapType, String obj_name){ //{{{
        // Requests a single id by passing n = 1 to the three-argument form.
        return generateId(idMapType,obj_name,1);
    } //}}}

    /**
       设置某个类型对象的id的初值
     */
    public void initIdBase(String obj_name, int id_base){ //{{{
        // A negative base fails Debug.check. Both the lookup and the insert use the idMapType
        // field, never a table passed in.
        Debug.check(id_base>=0);
        // Looks up max_id for obj_name; a null result is taken to mean that no row exists yet.
        String max_id=SQL
            .begin().select().field("max_id")
            .from().table(idMapType)
            .where().eq("obj_name",obj_name)
            .end().query(this).stringValue();
        // An existing row is left untouched, so a later call cannot reset it: after
        // initIdBase("order", 100), a call with 500 only traces db.CAN_id_map_item_exists with the
        // stored max_id.
        if(max_id!=null){ //已经设置了
            Debug.trace("db.CAN_id_map_item_exists::"+max_id);
            return;
        }

        // The lookup and this insert are two separate statements, each run through this object.
        SQL
            .begin().insert()
            .into(idMapType,"obj_name","max_id")
            .values(obj_name,new Integer(id_base))
            .end().execute(this);
    } //}}}

    public String generateId(String idMapType, String obj_name, int n){ //{{{
        // Generation is delegated to odb11191 with odb773, the value openEngine also hands to
        // DbEngineFactory, rather than with the engine held in odb6309.
        return odb11191.generateId(odb773, idMapType, obj_name, n);
    } //}}}

    ////////////////////////////////////////////////////////////////////////
    //函数: 简化的数据库访问方法
    ////////////////////////////////////////////////////////////////////////
    public Timestamp getTimestamp(){ //{{{
	// Every timestamp this class writes (initStdFields, insertMapping, updateStd*, deactivate*) is
	// taken from this method, so overriding it changes all of them.
	return StampUtils.getTimestamp();
    } //}}}

    public int execute(String string){ //{{{
	// Raw SQL text with no parameters and no active condition; the count that execute reports is
	// returned unchanged.
	return SQL.begin().sql(string).end().execute(this);
    } //}}}

    public int execute(String sqlstr, List params){ //{{{
	// The text and the parameter list are handed together to sqlp; like the form above, no active
	// condition is added.
	return SQL.begin().sqlp(sqlstr,params).end().execute(this);
    } //}}}

    public void truncate(String table){ //{{{
	// Not routed through the active flag: truncation applies to the whole table whether or not
	// hasActiveFlag is set.
	SQL
	    .begin().truncate(table).end().execute(this);
    } //}}}

    public List selectAll(String table, String condField, Object condValue){ //{{{
	// Returns all columns of every row matching one equality, with the active condition, built
	// from hasActiveFlag, placed first; rows come back through matrixValue.
	return SQL.begin().select().star()
	    .from().table(table)
	    .where().active(hasActiveFlag).and()
	    .eq(condField,condValue)
	    .end().query(this).matrixValue();
    } //}}}

    public List selectAll2(String table, String condField1, Object condValue1,
            String condField2, Object condValue2){ //{{{
	// Same as selectAll, with two equalities joined by and.
	return SQL.begin().select().star()
	    .from().table(table)
	    .where().active(hasActiveFlag).and()
	    .eq(condField1,condValue1).and()
            .eq(condField2,condValue2)
	    .end().query(this).matrixValue();
    } //}}}

    public List selectAll3(String table, String condField1, Object condValue1,
            String condField2, Object condValue2,
            String condField3, Object condValue3){ //{{{
	// Same as selectAll, with three equalities joined by and.
	return SQL.begin().select().star()
	    .from().table(table)
	    .where().active(hasActiveFlag).and()
	    .eq(condField1,condValue1).and()
            .eq(condField2,condValue2).and()
            .eq(condField3,condValue3)
	    .end().query(this).matrixValue();
    } //}}}
    //==find a field alue==//
    public String selectString(String table,
        String returnField, String condField, Object condValue){ //{{{
	// The statement is built first and run separately; here the equality comes before the active
	// condition.
	SQL sql = SQL.begin().select().field(returnField)
	    .from().table(table)
	    .where().eq(condField, condValue).and()
		.active(hasActiveFlag)
	    .end();
	SqlQueryResult srm =sql.query(this);
    
        // stringValue is held as an Object and cast below, so it must yield a String or null or
        // the cast throws ClassCastException.
        Object str=srm.stringValue();

    	return (String)str;

    } //}}}

    public String selectString2(String table, String field, String cName1,
	 Object cValue1, String cName2, Object cValue2){ //{{{

        // Two-condition form of selectString, built and run the same way.
        SQL sql=SQL
            .begin().select().field(field)
            .from().table(table)
            .where().eq(cName1,cValue1).and()
            .eq(cName2,cValue2).and()
            .active(hasActiveFlag)
            .end();

        SqlQueryResult srm=sql.query(this);
        Object str=srm.stringValue();
        return (String)str;
    } //}}}

    public String selectString3(String table, String field, String cName1,
	 Object cValue1, String cName2, Object cValue2,
	 String cName3, Object cValue3){ //{{{

        // Three-condition form of selectString, built and run the same way.
        SQL sql=SQL
            .begin().select().field(field)
            .from().table(table)
            .where().eq(cName1,cValue1).and()
            .eq(cName2,cValue2).and()
            .eq(cName3,cValue3).and()
            .active(hasActiveFlag)
            .end();

        SqlQueryResult srm=sql.query(this);
        Object str=srm.stringValue();
        return (String)str;
    } //}}}

    
    public int selectInt(String table, 
	 String returnField, String condField, Object condValue){ //{{{

        // No default is supplied, so the outcome when nothing matches is whatever the no-argument
        // intValue() gives; the overload below passes an explicit default_val instead.
        SQL sql=SQL
            .begin().select().field(returnField)
            .from().table(table)
            .where().eq(condField, condValue).and()
            .active(hasActiveFlag)
            .end();
	SqlQueryResult srm=sql.query(this);
	
         
        return srm.intValue();
    } //}}}

    public int selectInt(String table,  String field,
	String keyField, Object keyValue, int default_val){ //{{{
       // Same query shape as selectInt above, but default_val is passed to intValue, which is the
       // only difference between the two overloads.
       return SQL.begin().select().field(field)
            .from().table(table)
            .where().eq(keyField,keyValue).and()
            .active(hasActiveFlag)
            .end().query(this).intValue(default_val);
    } //}}}
    
    public Map selectRow(String table, String condField, Object condValue){ //{{{
       // All columns of the matching row, returned through rowMapValue.
       return SQL.begin().select().star()
            .from().table(table)
            .where().eq(condField,condValue).and()
            .active(hasActiveFlag)
            .end().query(this).rowMapValue();
    } //}}}
    //条件比较丰富的selectRow
    public Map selectRow2(String table, String condField1, Object condValue1,
	String condField2, Object condValue2){ //{{{
       // Two-equality form of selectRow.
       return SQL.begin().select().star()
	    .from().table(table)
	    .where().eq(condField1,condValue1).and()
	    .eq(condField2,condValue2).and()
	    .active(hasActiveFlag)
	    .end().query(this).rowMapValue();
    } //}}}
    
    public Map selectMap(String table,
        String keyField, Collection ids, String valueField){ //{{{
        // A null or empty id set returns null without running a query, so callers must handle null
        // rather than an empty map. The Collection form goes through in(null, keyField, ids); the
        // array form uses in(keyField, ids).
        if (ids != null && ids.size() > 0) {
            return SQL.begin().select().field(null,keyField,valueField)
                .from().table(table).where().in(null,keyField, ids).and()
                .active(hasActiveFlag)
                .end().query(this).mapValue();
        }
        return null;
    } //}}}
    
    public Map selectMap(String table, 
        String keyField, Object[] ids, String valueField){ //{{{
        // Array form; an empty array gives null exactly as an empty collection does.
        if(ids!=null && ids.length>0){
        return SQL.begin().select().field(null,keyField,valueField)
            .from().table(table).where().in(keyField,ids).and()
            .active(hasActiveFlag)
            .end().query(this).mapValue();
        }
        return null;
    } //}}}

    public Map selectStringMap(String table,
	  String keyField, Collection ids, String valueField){ //{{{
	if (ids != null && ids.size() > 0) {
	    // Same guard and query as selectMap, but the result is built by stringMapValue.
	    return SQL.begin().select().field(null,keyField,valueField)
		.from().table(table).where().in(null,keyField, ids).and()
		.active(hasActiveFlag)
		.end().query(this).stringMapValue();
	}
	return null;
    } //}}}

    public Map selectStringMap(String table, 
	String keyField, Object[] ids, String valueField){ //{{{
	if(ids!=null && ids.length>0){
	// Array form of selectStringMap, with the same null return for a missing or empty array.
	return SQL.begin().select().field(null,keyField,valueField)
	    .from().table(table).where().in(keyField,ids).and()
	    .active(hasActiveFlag)
	    .end().query(this).stringMapValue();
	}
	return null;
    } //}}}

    public List selectMatrix(String table, String keyField, Object keyValue){ //{{{

        // All columns of the rows where keyField equals keyValue, as a matrix.
        return SQL.begin().select().star()
            .from().table(table)
            .where().eq(keyField,keyValue).and()
            .active(hasActiveFlag)
            .end().query(this).matrixValue();
    } //}}}
    public List selectMatrix(String table,
        String[] returnFields, String keyField, Object keyValue){ //{{{
        // The same query as above, limited to returnFields.
        return SQL.begin().select().fields(returnFields)
            .from().table(table)
            .where().eq(keyField,keyValue).and()
            .active(hasActiveFlag)
            .end().query(this).matrixValue();
    } //}}}

    public List selectList(String table,
         String returnField, String keyField, Object keyValue){ //{{{

        // One column per matching row as a flat list; modifyMappings relies on this to read the
        // values currently stored for a mapping and treats a null result as nothing stored yet.
        return SQL.begin().select().field(returnField)
            .from().table(table)
            .where().eq(keyField,keyValue).and()
            .active(hasActiveFlag)
            .end().query(this).listValue();
    } //}}}
    
    public List selectRowList(String table,
         String[] fields, String keyField, Object keyValue){ //{{{

        // The same filter as selectList, but each row carries the listed fields, built by
        // rowListValue.
        return SQL.begin().select().fields(fields)
            .from().table(table)
            .where().eq(keyField,keyValue).and()
            .active(hasActiveFlag)
            .end().query(this).rowListValue();
    } //}}}

    public List selectFields(String table,
        String[] fields){ //{{{
        // The active condition is the only filter, so all rows that pass it are returned with the
        // listed fields.
        return SQL.begin().select().fields(fields)
            .from().table(table)
            .where().active(hasActiveFlag)
            .end().query(this).matrixValue();
    } //}}}

    public List selectFields(String table, 
        String[] fields, String cName, Object cValue){ //{{{
        // Adds one equality after the active condition.
        return SQL.begin().select().fields(fields)
            .from().table(table)
            .where().active(hasActiveFlag).and()
            .eq(cName,cValue)
            .end().query(this).matrixValue();
    } //}}}
    public List selectFields2(String table, 
        String[] fields, String cName, Object cValue,
	String cName2, Object cValue2){ //{{{
        // Adds two equalities after the active condition.
        return SQL.begin().select().fields(fields)
            .from().table(table)
            .where().active(hasActiveFlag).and()
            .eq(cName,cValue).and()
            .eq(cName2,cValue2)
            .end().query(this).matrixValue();
    } //}}}
    public List selectFields3(String table, 
        String[] fields, String cName, Object cValue,
	String cName2, Object cValue2, String cName3, Object cValue3){ //{{{
        // Adds three equalities after the active condition.
        return SQL.begin().select().fields(fields)
            .from().table(table)
            .where().active(hasActiveFlag).and()
            .eq(cName,cValue).and()
            .eq(cName2,cValue2).and()
            .eq(cName3,cValue3)
            .end().query(this).matrixValue();
    } //}}}
    ///////////////////////////////////////////////////////////
    // Database body
    ///////////////////////////////////////////////////////////
    //数据库的更新 返回是否成功
    public boolean updateRow(String table, String keyField, Object keyValue,Map updateMap){ //{{{
	// create_time, creater_id and id are taken out of the caller's map, so an update can never
	// overwrite creation audit data or the key; the map stays without them afterwards, and a null
	// map throws NullPointerException here.
	updateMap.remove("create_time");
	updateMap.remove("creater_id");
	updateMap.remove("id");
	// True when execute reports at least one affected row; no match gives false rather than an
	// exception.
	if(SQL.begin().update().table(table).set(updateMap)
	        .where().eq(keyField, keyValue).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	    return true;
	 return false;
    } //}}}

    public boolean updateRow2(String table,
	String keyField1, Object keyValue1,
	String keyField2, Object keyValue2,
	Map updateMap){ //{{{
	updateMap.remove("create_time");
	updateMap.remove("creater_id");
	updateMap.remove("id");
	// Unlike updateRow, the active condition here is built with active(this) instead of
	// active(hasActiveFlag) and is placed before the two equalities.
	if(SQL.begin().update().table(table).set(updateMap)
	        .where().active(this)
		.and().eq(keyField1, keyValue1)
		.and().eq(keyField2, keyValue2)
		.end().execute(this)>0)
	    return true;
	 return false;
    } //}}}

    public boolean updateStdRow(String tableName, String keyName,
        Object keyValue, Map values, Object op_id){ //{{{

        // update_time and updater_id are put into the caller's map before updateRow strips the
        // creation fields and id, so the map comes back changed.
        Timestamp time=getTimestamp();
        values.put("update_time",time);
	values.put("updater_id",op_id);
        return updateRow(tableName, keyName, keyValue, values);
    } //}}}
    public boolean updateStdRow2(String tableName, String keyName1,
        Object keyValue1, String keyName2, Object keyValue2,
	Map values, Object op_id){ //{{{

        // Two-key form of updateStdRow, with the same changes to the caller's map.
        Timestamp time=getTimestamp();
        values.put("update_time",time);
	values.put("updater_id",op_id);
        return updateRow2(tableName, keyName1, keyValue1, keyName2, keyValue2, values);
    } //}}}


    public boolean updateField(String tableName,
         String updateField, Object updateValue,
         String keyField, Object keyValue){ //{{{
        // Sets a single column on the rows matching keyField plus the active condition; audit
        // columns are left as they were.
        if(SQL.begin().update().table(tableName)
	        .set().assign(updateField,updateValue)
	        .where().eq(keyField, keyValue).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	    return true;
	 return false;
     } //}}}

    public boolean updateField2(String tableName,
	 String updateField, Object updateValue,
	 String keyField, Object keyValue,
	 String keyField2, Object keyValue2){ //{{{
        // Two-key form of updateField.
        if(SQL.begin().update().table(tableName)
	        .set().assign(updateField,updateValue)
	        .where().eq(keyField, keyValue).and()
		.eq(keyField2, keyValue2).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	    return true;
	 return false;
     } //}}}

    public boolean updateStdField(String tableName,
                String fieldName, Object value, Object created_by,
                String keyField, Object keyValue){ //{{{
        Timestamp time=getTimestamp();
         // The created_by argument is written to updater_id, together with a fresh update_time and
         // the one requested field.
         if(SQL.begin().update().table(tableName)
	        .set().assign("update_time",time)
		.comma().assign("updater_id",created_by)
		.comma().assign(fieldName,value)
	        .where().eq(keyField, keyValue).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	      return true;
         return false;
    }

    public boolean updateStdField2(String tableName,
	String fieldName, Object value, Object created_by,
	String keyField, Object keyValue,
	String keyField2, Object keyValue2){ //{{{
        Timestamp time=getTimestamp();
         // Two-key form of updateStdField, with the same created_by-to-updater_id assignment.
         if(SQL.begin().update().table(tableName)
	        .set().assign("update_time",time)
		.comma().assign("updater_id",created_by)
		.comma().assign(fieldName,value)
	        .where().eq(keyField, keyValue).and()
		.eq(keyField2, keyValue2).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	      return true;
         return false;
    } //}}}

    public boolean updateManyStdField(String tableName, String fieldName, Object value,
        Object operator_id, String keyField, Object[] ids){ //{{{
	// A null or empty array gives false before any SQL, so no statement with an empty IN list is
	// built.
	if(ids==null ||ids.length<=0) return false;
        
	Timestamp time=getTimestamp();
        // One statement updates every row whose keyField is among ids; true means execute reported
        // at least one affected row, not that every id matched.
        if(SQL.begin().update().table(tableName).set()
	    .assign("update_time",time).comma().assign("updater_id",operator_id)
	    .comma().assign(fieldName,value)
	    .where().in(keyField,ids).and().active(hasActiveFlag)
	    .end().execute(this)>0)
	    return true;
	return false;
    } //}}}

    public boolean updateManyStdField(String tableName, String fieldName,
        Object value, Object operator_id, String keyField, Collection ids){ //{{{
	// Collection form with the same empty guard and the same audit columns.
	if(ids==null ||ids.size()<=0) return false;
        
	Timestamp time=getTimestamp();
        if(SQL.begin().update().table(tableName).set()
	    .assign("update_time",time)
	    .comma().assign("updater_id",operator_id)
	    .comma().assign(fieldName,value)
	    .where().in(keyField,ids).and()
	    .active(hasActiveFlag)
	    .end().execute(this)>0)
	    return true;
	return false;
    } //}}}
    ///////////////////////////////////////////////////////////
    // insert body
    ///////////////////////////////////////////////////////////
    public String insertStdRow(String table, Map values, Object operator_id){ //{{{
        // The table name doubles as the id type, so ids for table t come from the row of the map
        // table whose obj_name is t.
        return insertStdRow(table, table, values, operator_id);
    } //}}}
    
    public String insertStdRow(
        String idType, String table, Map values, Object operator_id){ //{{{
        // The id is generated before the insert and is not reused, even when the insert then
        // affects no row and null is returned.
        String obj_id=generateId(idType);
        values.put("id",obj_id);
        initStdFields(values, operator_id);
        // On success the caller receives the new id, which is also left in the caller's map under
        // id.
        return insertRow(table,values)?obj_id:null;
    } //}}}

    public boolean insertRow(String table, Map values){ //{{{
        // Inserts the map as given; no id or audit columns are added here, unlike insertStdRow.
        if(SQL.begin().insert().into(table,values)
		.end().execute(this)>0) return true;
	return false;
    } //}}}

    public boolean insertMapping(String table, 
        String field1, Object value1, String field2, Object value2, 
        Object operator_id){ //{{{

        // A pair that already exists makes the call a no-op that still returns true, so inserting
        // (user 7, role 3) twice leaves one row.
        if(countRows2(table, field1, value1, field2, value2)>0) return true;
        
        // Capacity 6 matches the most keys put below: creater_id, create_time, active_flag, id and
        // the two fields; update_time and updater_id are not set for mapping rows.
        Map values=new HashMap(6);
        Timestamp time=getTimestamp();
        
        values.put("creater_id",operator_id);
        values.put("create_time",time);
        if(hasActiveFlag) values.put("active_flag","Y");

        // The table name serves as the id type, as in insertStdRow.
        String obj_id=generateId(table);
        values.put("id",obj_id);
        
        values.put(field1,value1);
        values.put(field2,value2);
        // The insert is wrapped so that a failure can be checked against the current contents of
        // the table before it is reported.
        try{
            return insertRow(table, values);
        }
        catch(Exception e){
	    // If the insert threw, the pair is counted again; when it now exists, for example because
	    // another caller inserted it between the first count and this insert, true is returned
	    // instead of the error.
	    try{
		if(countRows2(table, field1, value1, field2, value2)>0)
		    return true;
	    }catch(Exception e1){}
            // A failure of the recount is swallowed, and the original insert exception is rethrown
            // through Exceptions.source.
            throw Exceptions.source(e);
        }
    } //}}}

    public boolean insertMappings(String table,
        String idField, Object idValue,
        String field, Object[] values, Object created_by){ //{{{
        // All values are inserted under one transaction; an exception from any insertMapping
        // reaches the finally with success still false, so the transaction is ended with false and
        // the exception propagates.
        if (values != null && values.length > 0) {
            // Called on an object that already holds an engine, mgr shares it, so nothing is
            // committed until the outer transaction ends.
            TransactionMode mgr=beginTransaction();
	    boolean success=false;
	    try{
            	for (int i = 0, n = values.length; i < n; i++) {
                    mgr.insertMapping(table, idField, idValue, 
	            field, values[i], created_by);
            	}
		// Set only after the whole loop completes; false results of individual insertMapping calls
		// are not checked, so true is returned whenever the array was non-empty and nothing threw.
		success=true;
	    }
	    finally{
		mgr.endTransaction(success);
	    }
            // A true result only says the loop completed without an exception.
            return true;
        }
        return false;
    } //}}}

    public boolean insertMappings(String table,
        String idField, Object idValue,
        String field, Collection values, Object created_by){ //{{{
        if (values != null && values.size() > 0) {
	    // Collection form; success is declared before the transaction starts, which changes
	    // nothing because it is only read in the finally.
	    boolean success=false;
	    // Same nesting rule as the array form: on an object that already holds an engine, mgr
	    // shares it.
	    TransactionMode mgr=beginTransaction();
	    try{
		for (Iterator it = values.iterator();it.hasNext();) {
		    mgr.insertMapping(table, idField, idValue,
		    field, it.next(), created_by);
		}
		success=true;
	    }
	    finally{
		mgr.endTransaction(success);
	    }
	    return true;
        }
        return false;
    } //}}}

    public boolean modifyMappings(String table,
        String idField, Object idValue,
        String field, Object[] values, Object operator_id, boolean forDelete){ //{{{
        // A null or empty request returns false without reading or changing anything, so this
        // method cannot be used to empty a mapping.
        if (values != null && values.length > 0) {
            // Current values of field for idValue, filtered by the active condition through
            // selectList.
            List old = selectList(table, field, idField, idValue);
            // A null stored list is handled as nothing stored yet, so every requested value goes
            // through insertMappings.
            if (old == null) {
                return insertMappings(
                    table, idField, idValue,
                    field, values, operator_id);
            }
            odb6074.odb6075(old);
            odb6057.odb6075(values);
            
            List add_ids = new ArrayList();
            List del_ids = new ArrayList();
            // odb6208.odb4821 receives the stored list, the requested values as a list, and the
            // two empty lists, which are read afterwards to pick the branch.
            odb6208.odb4821(old, Arrays.asList(values), del_ids, add_ids);
            // Only del_ids has entries: forDelete picks deleteMany2, a hard delete; otherwise
            // removeMany2 deactivates under the flag and deletes without it.
            if (del_ids.size() > 0 && add_ids.size() <= 0) {
		if(forDelete)
		    return deleteMany2(table,idField, idValue, field, del_ids);
                else    
		    return removeMany2(table, idField, idValue, field, del_ids, operator_id);
            } 
            else if (del_ids.size() <= 0 && add_ids.size() > 0) {
                // Only add_ids has entries: insertMappings runs them in its own transaction.
                return insertMappings(
                    table, idField, idValue, field,
                    add_ids, operator_id);
            } 
            else {
                // Reached when both lists have entries, and also when both are empty; in the empty
                // case insertMappings and the delete or remove call each meet their own empty-list
                // guard, so no row changes and true is still returned.
                boolean ok=false;
                TransactionMode mgr=beginTransaction();
		try{
                    // The insertMappings call on mgr begins a child of mgr that shares mgr's
                    // engine, so the insertions and the deletions are ended together when mgr
                    // ends.
                    mgr.insertMappings(table, idField, idValue,
                        field, add_ids, operator_id);
		    // The deletion runs after the insertions, inside the same transaction, so a failure
		    // here also ends the insertions with false.
		    if(forDelete)
			mgr.deleteMany2(table, idField, idValue, field, del_ids);
		    else
			mgr.removeMany2(table, idField, idValue, field, del_ids, operator_id);
		    ok=true;
		}
		finally{
		    mgr.endTransaction(ok);
		}
                // True means both steps ran without an exception; their own boolean results are
                // not inspected.
                return true;
            }
        } else {
            // Reached only for a null or empty request.
            return false;
        }
        
    } //}}}

    public boolean modifyMappings(String table,
        String idField, Object idValue,
        String field, Collection values, Object operator_id, boolean forDelete){ //{{{
        if (values != null && values.size() > 0) {
            // Collection form; reads the stored values exactly as the array form does.
            List old = selectList(table, field, idField, idValue);
            if (old == null) {
                return insertMappings(
                    table, idField, idValue,
                    field, values, operator_id);
            }
            odb6074.odb6075(old);
            // Unlike the array form, the requested collection is replaced by the result of
            // odb6208.odb6170 before the comparison.
            values = odb6208.odb6170(values);

            List add_ids = new ArrayList();
            List del_ids = new ArrayList();
            // Here the collection itself, not an Arrays.asList view, is handed to odb6208.odb4821.
            odb6208.odb4821(old, values, del_ids, add_ids);
            // Same three-way branching as the array form, including the both-empty case falling
            // through to the combined branch.
            if (del_ids.size() > 0 && add_ids.size() <= 0) {
		if(forDelete)
		    return deleteMany2(table, idField, idValue, field, del_ids);
                else
		    return removeMany2(table, idField, idValue, field, del_ids, operator_id);
            } 
            else if (del_ids.size() <= 0 && add_ids.size() > 0) {
                // Only additions: they are inserted in their own transaction.
                return insertMappings(
                    table, idField, idValue,
                    field, add_ids, operator_id);
            } 
            else {
		// Combined branch: insertions and deletions share mgr's transaction, as in the array form.
		boolean ok=false;
                TransactionMode mgr=beginTransaction();
		try{
		    mgr.insertMappings(table, idField, idValue,
			field, add_ids, operator_id);
		    if(forDelete)
			mgr.deleteMany2(table,idField, idValue,field, del_ids);
		    else
			mgr.removeMany2(table, idField, idValue, field, del_ids, operator_id);
		    ok=true;
		}
		finally{
		    mgr.endTransaction(ok);
		}
                return true;
            }
        } else {
            return false;
        }
    } //}}}
    
    ///////////////////////////////////////////////////////////
    // delete body
    ///////////////////////////////////////////////////////////
    
    public boolean deleteRow(String table, String keyField, Object keyValue){ //{{{
        // A hard DELETE even when hasActiveFlag is set; removeRow is the entry point that chooses
        // between this and deactivate by the flag.
        if(SQL.begin().delete().table(table)
	        .where().eq(keyField,keyValue).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	    return true;
        return false;
    } //}}}

    public boolean deleteRow2(String table,
        String keyField, Object keyValue,
	String keyField2, Object keyValue2){ //{{{
         // Two-key form of deleteRow.
         if(SQL.begin().delete().table(table)
	        .where().eq(keyField,keyValue).and()
		.eq(keyField2, keyValue2).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	        return true;
         return false;
     } //}}}

    public boolean deleteRow3(String table,
    String keyField, Object keyValue,
    String keyField2, Object keyValue2,
	String keyField3, Object keyValue3){ //{{{
         // Three-key form of deleteRow.
         if(SQL.begin().delete().table(table)
	        .where().eq(keyField,keyValue).and()
		.eq(keyField2, keyValue2).and()
		.eq(keyField3, keyValue3).and()
		.active(hasActiveFlag)
		.end().execute(this)>0)
	        return true;
         return false;
     } //}}}
    
    public boolean deleteRange(String tableName,
        String keyField, Object firstKeyValue, Object lastKeyValue){ //{{{
        // Deletes the rows whose keyField lies between the two given values, with the active
        // condition placed first; the ends are passed unchanged to between.
        if(SQL.begin().delete().table(tableName)
	        .where().active(hasActiveFlag).and()
		.between(keyField, firstKeyValue, lastKeyValue)
		.end().execute(this)>0)
	    return true;
	return false;
    } //}}}

    public boolean deleteRange2(String tableName,
        String keyField, Object firstKeyValue, Object lastKeyValue,
	String keyField2, Object keyValue2){ //{{{
        // Range delete narrowed by one further equality.
        if(SQL.begin().delete().table(tableName)
	        .where().active(hasActiveFlag).and()
		.between(keyField, firstKeyValue, lastKeyValue)
		.and().eq(keyField2, keyValue2)
		.end().execute(this)>0)
	    return true;
	return false;
    } //}}}
    
    public boolean deleteMany(String table, String keyField, Object[] keyValues){ //{{{
        // A null or empty array gives false with no statement built.
        if(keyValues!=null && keyValues.length>0){   
            if(SQL.begin().delete().table(table)
	            .where().in(keyField, keyValues).and()
		    .active(hasActiveFlag)
		    .end().execute(this)>0)
	        return true;
	    return false;
        }
        return false;
    } //}}}

    public boolean deleteMany(String table, String keyField, Collection keyValues){ //{{{
        if(keyValues!=null && keyValues.size()>0){   
            // Collection form with the same guard.
            if(SQL.begin().delete().table(table)
	            .where().in(keyField, keyValues).and()
		    .active(hasActiveFlag)
		    .end().execute(this)>0)
	        return true;
	    return false;
        }
        return false;
    } //}}}

    public boolean deleteMany2(String table,
            String keyField, Object constrainingKey,
            String sourceKey, Object[] keyValues){ //{{{
        if(keyValues!=null && keyValues.length>0){   
            // Deletes the rows for one constrainingKey whose sourceKey is among keyValues, using
            // active(this) for the active condition; modifyMappings uses it to drop the entries it
            // has listed for deletion.
            if(SQL.begin().delete().table(table)
	        .where().active(this)
		.and().eq(keyField, constrainingKey)
		.and().in(sourceKey, keyValues).end()
		.execute(this)>0)
	        return true;
	    return false;
        }
        return false;
    } //}}}
    //delete many的rich版
    public boolean deleteMany(String table,
        String keyField,  SQL sql){ //{{{
            // The SQL argument is used as the IN subquery; there is no emptiness check, so the
            // statement always runs.
            if(SQL.begin().delete().table(table)
	            .where().active(this)
		    .and().in(keyField, sql)
		    .end().execute(this)>0)
	        return true;
	    return false;
    } //}}}
    public boolean deleteMany2(String table,
        String keyField,Object value2,
	String keyField2,  SQL sql){ //{{{

            // Subquery form of deleteMany2; like deleteMany with SQL, it has no emptiness check.
            if(SQL.begin().delete().table(table)
	            .where().active(this).and()
		    .eq(keyField, value2).and()
		    .in(keyField2, sql)
		    .end().execute(this)>0)
	        return true;
	    return false;
    } //}}}


    public boolean deleteMany2(String table,
            String keyField, Object constrainingKey,
            String sourceKey, Collection keyValues){ //{{{
        if(keyValues!=null && keyValues.size()>0){   
            // Collection form of deleteMany2, guarded against null or empty input.
            if(SQL.begin().delete().table(table)
	            .where().active(this)
		    .and().eq(keyField, constrainingKey)
		    .and().in(sourceKey, keyValues).end()
		    .execute(this)>0)
	        return true;
	    return false;
        }
        return false;
    } //}}}
    
    public boolean deleteFromTwoTable(String tableA, String keyA,
            String tableB, String keyB, Object value){ //{{{
        //事务处理
        boolean succeeded=false;
        // Both deletes share one transaction; an exception from either ends it with false and
        // propagates, and otherwise both are ended together.
        TransactionMode trans=beginTransaction();
	try{
            // Tables are handled in argument order, A before B.
            trans.deleteRow(tableA, keyA, value);
            trans.deleteRow(tableB, keyB, value);
	    succeeded=true;
        }
        finally{
            trans.endTransaction(succeeded);
        }
        // deleteRow results are ignored, so true is returned even when neither table had a
        // matching row.
        return true;
    } //}}}
    
    public boolean deleteManyFromTwoTable(String tableA, String keyA,
            String tableB, String keyB, Object[] values){ //{{{
        // An empty array returns false before any transaction is opened.
        if(values!=null && values.length>0){
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                // Each deleteMany call keeps its own empty guard, but the check above already
                // rules that case out.
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    public boolean deleteManyFromTwoTable(String tableA, String keyA,
		    String tableB, String keyB, Collection values){ //{{{
        // Collection form: same guard, same ordering of the two tables.
        if(values!=null && values.size()>0){
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    public boolean deleteManyFromTwoTable(String tableA, String keyA,
		    String tableB, String keyB,  SQL values){ //{{{
            // No emptiness check in the SQL form; the same subquery object is passed for both
            // tables.
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
    } //}}}

    public boolean deleteFromThreeTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            Object value){ //{{{
        //事务处理
        boolean succeeded=false;
        // Three tables in argument order under one transaction; per-row results are ignored and
        // true is returned unless something throws.
        TransactionMode trans=beginTransaction();
	try{
            trans.deleteRow(tableA, keyA, value);
            trans.deleteRow(tableB, keyB, value);
            trans.deleteRow(tableC, keyC, value);
	    succeeded=true;
        }
        finally{
            trans.endTransaction(succeeded);
        }
        return true;
    } //}}}

    public boolean deleteFromFourTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            String tableD, String keyD,Object value){ //{{{
        //事务处理
        boolean succeeded=false;
        // Four-table form with the same ordering and the same return rule.
        TransactionMode trans=beginTransaction();
	try{
            trans.deleteRow(tableA, keyA, value);
            trans.deleteRow(tableB, keyB, value);
            trans.deleteRow(tableC, keyC, value);
            trans.deleteRow(tableD, keyD, value);
	    succeeded=true;
        }
        finally{
            trans.endTransaction(succeeded);
        }
        return true;
    } //}}}

    public boolean deleteManyFromThreeTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            Object[] values){ //{{{
        if(values!=null && values.length>0){
            boolean succeeded=false;
            // Three-table batch delete under one transaction, skipped entirely for an empty array.
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
                trans.deleteMany(tableC, keyC, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    public boolean deleteManyFromThreeTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            Collection values){ //{{{
        if(values!=null && values.size()>0){
            boolean succeeded=false;
            // Collection form of the three-table batch delete.
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
                trans.deleteMany(tableC, keyC, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}

    public boolean deleteManyFromThreeTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            SQL values){ //{{{
            // SQL form: always opens the transaction, since there is nothing to check for
            // emptiness.
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
		trans.deleteMany(tableA, keyA, values);
		trans.deleteMany(tableB, keyB, values);
		trans.deleteMany(tableC, keyC, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
    } //}}}

    public boolean deleteManyFromFourTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            String tableD, String keyD,
            Object[] values){ //{{{
        if(values!=null && values.length>0){
            boolean succeeded=false;
            // Four-table batch delete; the finally ends the transaction with false if any
            // deleteMany throws.
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
                trans.deleteMany(tableC, keyC, values);
                trans.deleteMany(tableD, keyD, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    public boolean deleteManyFromFourTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            String tableD, String keyD,
            Collection values){ //{{{
        if(values!=null && values.size()>0){
            boolean succeeded=false;
            // Collection form of the four-table batch delete.
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
                trans.deleteMany(tableC, keyC, values);
                trans.deleteMany(tableD, keyD, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}

    public boolean deleteManyFromFourTable(String tableA, String keyA,
            String tableB, String keyB, String tableC, String keyC,
            String tableD, String keyD,
            SQL values){ //{{{
            // SQL form of the four-table batch delete, with the same subquery reused for each
            // table.
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deleteMany(tableA, keyA, values);
                trans.deleteMany(tableB, keyB, values);
                trans.deleteMany(tableC, keyC, values);
                trans.deleteMany(tableD, keyD, values);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
    } //}}}

    ///////////////////////////////////////////////////////////
    // remove row body 
    /////////////////////////////////////////////////////////
    public boolean removeRow(String table,String keyField,Object keyValue,Object operator_id){ //{{{
	// Without the flag a remove is a real DELETE; with it, deactivate sets active_flag to N and,
	// when operator_id is not null, also stamps update_time and updater_id.
	if(!hasActiveFlag){
	    return deleteRow(table,keyField,keyValue);
	}
        // The flag is known to be set here, so deactivate never takes its no-flag branch when
        // called from this method.
        return deactivate(table,keyField, keyValue,  operator_id);
    } //}}}

    public boolean removeRow2(String table,
        String keyField,Object keyValue,
	String keyField2,Object keyValue2,
	Object operator_id){ //{{{
	// Same flag switch as removeRow, with two keys.
	if(!hasActiveFlag){
	    return deleteRow2(table,keyField,keyValue,keyField2,keyValue2);
	}
        return deactivate2(table,keyField, keyValue,  keyField2, keyValue2,operator_id);
    } //}}}

    public boolean removeRow3(String table,
	String keyField,Object keyValue,
	String keyField2,Object keyValue2,
	String keyField3, Object keyValue3, Object operator_id){ //{{{
	// Same flag switch as removeRow, with three keys.
	if(!hasActiveFlag){
	    return deleteRow3(table,keyField,keyValue,keyField2,keyValue2,keyField3,keyValue3);
	}
        return deactivate3(table,keyField, keyValue,  keyField2, keyValue2,keyField3,keyValue3, operator_id);
    } //}}}
    
    public boolean removeRange(String tableName,
        String keyField, Object firstKeyValue, Object lastKeyValue,
        Object operator_id){ //{{{
		// Range form: a hard range delete without the flag, deactivateRange with it.
		if(!hasActiveFlag)
			return deleteRange(tableName,keyField,firstKeyValue, lastKeyValue);
        return deactivateRange(tableName, keyField, firstKeyValue, lastKeyValue,  operator_id);
    } //}}}

    public boolean removeRange2(String tableName,
        String keyField, Object firstKeyValue, Object lastKeyValue,
	String keyField2, Object keyValue2,
        Object operator_id){ //{{{
		// Range form narrowed by one further equality.
		if(!hasActiveFlag)
			return deleteRange2(tableName,keyField,firstKeyValue, lastKeyValue, keyField2, keyValue2);
        return deactivateRange2(tableName, keyField, firstKeyValue, lastKeyValue,  keyField2, keyValue2, operator_id);
    } //}}}
    
    public boolean removeMany(String tableName,
         String keyField, Object[] ids, Object operator_id){ //{{{
	// Array form; the empty-array guard lives in deleteMany or deactivateMany, so an empty array
	// returns false through either path.
	if(!hasActiveFlag){
	    return deleteMany(tableName, keyField, ids);
	}
        return deactivateMany(tableName,keyField, ids, operator_id);
    } //}}}

    public boolean removeMany(String tableName,
         String keyField, Collection ids, Object operator_id){ //{{{
	// Collection form of removeMany.
	if(!hasActiveFlag){
	    return deleteMany(tableName, keyField, ids);
	}
        return deactivateMany(tableName,keyField, ids, operator_id);
        
    } //}}}

    public boolean removeMany(String tableName,
         String keyField, SQL sql, Object operator_id){ //{{{
	// Subquery form; neither target has an emptiness check, so the statement always runs.
	if(!hasActiveFlag){
	    return deleteMany(tableName, keyField, sql);
	}
        return deactivateMany(tableName,keyField, sql, operator_id);
        
    } //}}}
    
    public boolean removeMany2(String tableName,
        String keyField, Object keyValue, 
        String sourceField, Object[] ids, Object operator_id){ //{{{
	// Constrained batch form; removeMany2 is what modifyMappings calls when forDelete is false.
	if(!hasActiveFlag){
	    return deleteMany2(tableName, keyField, keyValue, sourceField, ids);
	}
        return deactivateMany2(tableName, keyField, keyValue, sourceField, ids,operator_id);
    } //}}}

    public boolean removeMany2(String tableName,
        String keyField, Object keyValue, 
        String sourceField, Collection ids, Object operator_id){ //{{{
	// Collection form of removeMany2; an empty collection returns false through either path.
	if(!hasActiveFlag){
	    return deleteMany2(tableName, keyField, keyValue, sourceField, ids);
	}
        return deactivateMany2(tableName, keyField, keyValue, sourceField, ids,operator_id);
    } //}}}

    public boolean removeMany2(String tableName,
        String keyField, Object keyValue, 
        String sourceField, SQL sql, Object operator_id){ //{{{
	// Subquery form of removeMany2.
	if(!hasActiveFlag){
	    return deleteMany2(tableName, keyField, keyValue, sourceField, sql);
	}
        return deactivateMany2(tableName, keyField, keyValue, sourceField, sql,operator_id);
    } //}}}
    
    public boolean removeFromTwoTable(String tableA, String keyA,
            String tableB, String keyB, Object value, Object operator_id){ //{{{
	// Two-table form: both paths open their own transaction over the two tables.
	if(!hasActiveFlag){
	    return deleteFromTwoTable(tableA, keyA,tableB, keyB, value);
	}
        return deactivateFromTwoTable(tableA,keyA,tableB,keyB,value,operator_id);
    } //}}}

    public boolean removeFromThreeTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            Object value, Object operator_id){ //{{{
	// Three-table form of the same switch.
	if(!hasActiveFlag){
	    return deleteFromThreeTable(tableA, keyA,tableB, keyB, tableC, keyC,value);
	}
        return deactivateFromThreeTable(tableA,keyA,tableB,keyB,tableC,keyC,value,operator_id);
    } //}}}

    public boolean removeFromFourTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            String tableD, String keyD,
            Object value, Object operator_id){ //{{{
	// Four-table form of the same switch.
	if(!hasActiveFlag){
	    return deleteFromFourTable(tableA, keyA,tableB, keyB, tableC, keyC,tableD, keyD,value);
	}
        return deactivateFromFourTable(tableA,keyA,tableB,keyB,tableC,keyC,tableD,keyD,value,operator_id);
    } //}}}
    
    public boolean removeManyFromTwoTable(String tableA, String keyA,
            String tableB, String keyB, Object[] values,Object operator_id){ //{{{
	// Two-table batch form; the empty guard sits in the chosen target.
	if(!hasActiveFlag){
	    return deleteManyFromTwoTable(tableA, keyA,tableB, keyB, values);
	}
        return deactivateManyFromTwoTable(tableA,keyA,tableB,keyB,values,operator_id);
    } //}}}
    public boolean removeManyFromTwoTable(String tableA, String keyA,
            String tableB, String keyB, Collection values,Object operator_id){ //{{{
	// Collection form of the two-table batch switch.
	if(!hasActiveFlag){
	    return deleteManyFromTwoTable(tableA, keyA,tableB, keyB, values);
	}
        return deactivateManyFromTwoTable(tableA,keyA,tableB,keyB,values,operator_id);
    } //}}}
    public boolean removeManyFromTwoTable(String tableA, String keyA,
            String tableB, String keyB, SQL values,Object operator_id){ //{{{
	// Subquery form of the two-table batch switch.
	if(!hasActiveFlag){
	    return deleteManyFromTwoTable(tableA, keyA,tableB, keyB, values);
	}
        return deactivateManyFromTwoTable(tableA,keyA,tableB,keyB,values,operator_id);
    } //}}}

    public boolean removeManyFromThreeTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            Object[] values,Object operator_id){ //{{{
	// Three-table batch switch, array form.
	if(!hasActiveFlag){
	    return deleteManyFromThreeTable(tableA, keyA,tableB, keyB,tableC,keyC,values);
	}
        return deactivateManyFromThreeTable(tableA,keyA,tableB,keyB,tableC,keyC,values,operator_id);
    } //}}}

    public boolean removeManyFromThreeTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            Collection values,Object operator_id){ //{{{
	// Three-table batch switch, Collection form.
	if(!hasActiveFlag){
	    return deleteManyFromThreeTable(tableA, keyA,tableB, keyB,tableC,keyC,values);
	}
        return deactivateManyFromThreeTable(tableA,keyA,tableB,keyB,tableC,keyC,values,operator_id);
    } //}}}

    public boolean removeManyFromThreeTable(
	    String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            SQL values,Object operator_id){ //{{{
	// Three-table batch switch, subquery form.
	if(!hasActiveFlag){
	    return deleteManyFromThreeTable(tableA, keyA,tableB, keyB,tableC,keyC,values);
	}
        return deactivateManyFromThreeTable(tableA,keyA,tableB,keyB,tableC,keyC,values,operator_id);
    } //}}}

    public boolean removeManyFromFourTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            String tableD, String keyD,
            Object[] values,Object operator_id){ //{{{
	// Four-table batch switch, array form.
	if(!hasActiveFlag){
	    return deleteManyFromFourTable(tableA, keyA,tableB, keyB,tableC,keyC,tableD,keyD,values);
	}
        return deactivateManyFromFourTable(tableA,keyA,tableB,keyB,tableC,keyC,tableD,keyD,values,operator_id);
    } //}}}
    public boolean removeManyFromFourTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            String tableD, String keyD,
            Collection values,Object operator_id){ //{{{
	// Four-table batch switch, Collection form.
	if(!hasActiveFlag){
	    return deleteManyFromFourTable(tableA, keyA,tableB, keyB,tableC,keyC,tableD,keyD,values);
	}
        return deactivateManyFromFourTable(tableA,keyA,tableB,keyB,tableC,keyC,tableD,keyD,values,operator_id);
    } //}}}

    public boolean removeManyFromFourTable(String tableA, String keyA,
            String tableB, String keyB,
            String tableC, String keyC,
            String tableD, String keyD,
            SQL values,Object operator_id){ //{{{
	// Four-table batch switch, subquery form.
	if(!hasActiveFlag){
	    return deleteManyFromFourTable(tableA, keyA,tableB, keyB,tableC,keyC,tableD,keyD,values);
	}
        return deactivateManyFromFourTable(tableA,keyA,tableB,keyB,tableC,keyC,tableD,keyD,values,operator_id);
    } //}}}
    
    ////////////////////////////////////////////////////////////
    //deactivate: 把一个记录的激活状态置为N
    ////////////////////////////////////////////////////////////
    public boolean deactivate(String table,String keyField,Object keyValue,Object operator_id){ //{{{
        // Called without the flag, this only traces db.CAN_err_no_active_flag and returns false;
        // the remove* methods never reach it in that state because they check the flag first.
        if(!hasActiveFlag){
	        Debug.trace("db.CAN_err_no_active_flag");
	        return false;
        }
	// A null operator_id flips active_flag alone; otherwise update_time and updater_id are written
	// too, so calls without an operator leave the audit columns as they were.
	if(operator_id==null){
	    // The WHERE uses active(true) rather than active(hasActiveFlag); the two agree here
	    // because the flag was checked above.
	    if(SQL.begin().update().table(table)
		.set().assign("active_flag","N")
		.where().active(true).and()
		.eq(keyField,keyValue)
		.end().execute(this)>0)
		return true;
	    return false;
        }
	else{
	    // Same filter as the branch above, with the two audit columns added to the SET list.
	    if(SQL.begin().update().table(table)
		.set().assign("active_flag","N")
		.comma().assign("update_time",getTimestamp())
		.comma().assign("updater_id",operator_id)
		.where().active(true).and()
		.eq(keyField,keyValue)
		.end().execute(this)>0)
		return true;
	    return false;
        }

    } //}}}

    public boolean deactivate2(String table,
        String keyField,Object keyValue,
	String keyField2, Object keyValue2,
	Object operator_id){ //{{{
        // Two-key form of deactivate, with the same flag check and operator_id split.
        if(!hasActiveFlag){
	        Debug.trace("db.CAN_err_no_active_flag");
	        return false;
        }
	if(operator_id==null){
	    // Without an operator only active_flag changes, as in deactivate.
	    if(SQL.begin().update().table(table)
		.set().assign("active_flag","N")
		.where().active(true).and()
		.eq(keyField,keyValue).and()
		.eq(keyField2,keyValue2)
		.end().execute(this)>0)
		return true;
	    return false;
        }
	else{
	    if(SQL.begin().update().table(table)
		.set().assign("active_flag","N")
		.comma().assign("update_time",getTimestamp())
		.comma().assign("updater_id",operator_id)
		.where().active(true).and()
		.eq(keyField,keyValue).and()
		.eq(keyField2,keyValue2)
		.end().execute(this)>0)
		return true;
	    return false;
        }

    } //}}}

    public boolean deactivate3(String table,
        String keyField1,Object keyValue1,
	String keyField2, Object keyValue2,
	String keyField3, Object keyValue3,
	Object operator_id){ //{{{
        // Three-key form of deactivate, with the same flag check and operator_id split.
        if(!hasActiveFlag){
	        Debug.trace("db.CAN_err_no_active_flag");
	        return false;
        }
	if(operator_id==null){
	    if(SQL.begin().update().table(table)
		.set().assign("active_flag","N")
		.where().active(true).and()
		.eq(keyField1,keyValue1).and()
		.eq(keyField2,keyValue2).and()
		.eq(keyField3,keyValue3)
		.end().execute(this)>0)
		return true;
	    return false;
        }
	else{
	    if(SQL.begin().update().table(table)
		.set().assign("active_flag","N")
		.comma().assign("update_time",getTimestamp())
		.comma().assign("updater_id",operator_id)
		.where().active(true).and()
		.eq(keyField1,keyValue1).and()
		.eq(keyField2,keyValue2).and()
		.eq(keyField3,keyValue3)
		.end().execute(this)>0)
		return true;
	    return false;
        }

    } //}}}
    
    public boolean deactivateRange(String tableName,
        String keyField, Object firstKeyValue, Object lastKeyValue,
        Object operator_id){ //{{{
        if(!hasActiveFlag){
	    Debug.trace("db.CAN_err_no_active_flag");
	    return false;
        }
	// Range form: the operator_id split works as in deactivate, with between replacing the
	// equality.
	if(operator_id==null){
	    if(SQL.begin().update().table(tableName)
		.set().assign("active_flag","N")
		.where().active(true).and()
		.between(keyField, firstKeyValue, lastKeyValue)
		.end().execute(this)>0)
		return true;
	    return false;
        }
	else{
	    if(SQL.begin().update().table(tableName)
		.set().assign("active_flag","N")
		.comma().assign("update_time",getTimestamp())
		.comma().assign("updater_id",operator_id)
		.where().active(true).and()
		.between(keyField, firstKeyValue,lastKeyValue)
		.end().execute(this)>0)
		return true;
	    return false;
        } 
    } //}}}

    public boolean deactivateRange2(String tableName,
	    String keyField, Object firstKeyValue, Object lastKeyValue,
	    String keyName2, Object keyValue2,
	    Object operator_id){ //{{{
	// Range form narrowed by one further equality; the flag is checked first.
	if(!hasActiveFlag){
	    Debug.trace("db.CAN_err_no_active_flag");
	    return false;
	}
	if(operator_id==null){
	    if(SQL.begin().update().table(tableName)
		    .set().assign("active_flag","N")
		    .where().active(true).and()
		    .between(keyField, firstKeyValue, lastKeyValue)
		    .and().eq(keyName2, keyValue2)
		    .end().execute(this)>0)
		return true;
	    return false;
	}
	else{
	    if(SQL.begin().update().table(tableName)
		    .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .between(keyField, firstKeyValue,lastKeyValue)
		    .and().eq(keyName2, keyValue2)
		    .end().execute(this)>0)
		return true;
	    return false;
	} 
    } //}}}
    
    public boolean deactivateMany(String table,String keyField,Object[] values,
        Object operator_id){ //{{{
        // The empty check runs before the flag check, so an empty array returns false without a
        // trace even when the flag is unset.
        if(values!=null && values.length>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
	    // A null operator_id again leaves update_time and updater_id untouched.
	    if(operator_id==null){
		if(SQL.begin().update().table(table)
		    .set().assign("active_flag","N")
		    .where().active(true).and()
		    .in(keyField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
	    else{
		if(SQL.begin().update().table(table)
		    .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .in(keyField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
        }
        return false;
    } //}}}

    
    public boolean deactivateMany(String table,String keyField,Collection values,
        Object operator_id){ //{{{
        // Collection form with the same order of checks: emptiness first, then the flag.
        if(values!=null && values.size()>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
	    if(operator_id==null){
		if(SQL.begin().update().table(table)
		    .set().assign("active_flag","N")
		    .where().active(true).and()
		    .in(keyField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
	    else{
		if(SQL.begin().update().table(table)
		    .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .in(keyField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
        }
        return false;
    } //}}}
    
    public boolean deactivateMany(String table,String keyField,SQL values,
        Object operator_id){ //{{{
	    // Subquery form: there is no emptiness check, so the flag check comes first and the update
	    // always runs when the flag is set.
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
	    if(operator_id==null){
		if(SQL.begin().update().table(table)
		    .set().assign("active_flag","N")
		    .where().active(true).and()
		    .in(keyField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
	    else{
		if(SQL.begin().update().table(table)
		    .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .in(keyField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
        
    } //}}}

    
    
    public boolean deactivateMany2(String table,
        String keyField, Object keyValue, 
        String sourceField, Object[] ids, Object operator_id){ //{{{
        // Constrained batch form: rows for one keyValue whose sourceField is among ids; emptiness
        // is checked before the flag.
        if(ids!=null && ids.length>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
	    if(operator_id==null){
		if(SQL.begin().update().table(table)
	            .set().assign("active_flag","N")
		    .where().active(true).and()
		    .eq(keyField,keyValue).and()
	            .in(sourceField,ids)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
	    else{
		if(SQL.begin().update().table(table)
	            .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .eq(keyField,keyValue).and()
	            .in(sourceField,ids)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
        }
        return false;
    } //}}}
    
    public boolean deactivateMany2(String table,
        String keyField, Object keyValue,
        String sourceField,Collection ids, Object operator_id){ //{{{
        // Collection form of deactivateMany2, used by removeMany2 under the flag.
        if (ids != null && ids.size() > 0) {
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
	    if(operator_id==null){
		if(SQL.begin().update().table(table)
	            .set().assign("active_flag","N")
		    .where().active(true).and()
		    .eq(keyField,keyValue).and()
	            .in(sourceField,ids)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
	    else{
		if(SQL.begin().update().table(table)
	            .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .eq(keyField,keyValue).and()
	            .in(sourceField,ids)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
        }
        return false;
    } //}}}

    public boolean deactivateMany2(String table,
        String keyField, Object keyValue,
        String sourceField,SQL values,
        Object operator_id){ //{{{
	    // Subquery form of deactivateMany2; only the flag is checked.
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
	    if(operator_id==null){
		if(SQL.begin().update().table(table)
	            .set().assign("active_flag","N")
		    .where().active(true).and()
		    .eq(keyField,keyValue).and()
	            .in(sourceField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
	    else{
		if(SQL.begin().update().table(table)
	            .set().assign("active_flag","N")
		    .comma().assign("update_time",getTimestamp())
		    .comma().assign("updater_id",operator_id)
		    .where().active(true).and()
		    .eq(keyField,keyValue).and()
	            .in(sourceField,values)
		    .end().execute(this)>0)
		    return true;
		return false;
	    }
    } //}}}

    public boolean deactivateFromTwoTable(
            String tableA, String keyA,
            String tableB, String keyB, Object value, Object operator_id){ //{{{
        // The flag is checked once, before the transaction opens, so the inner deactivate calls on
        // trans always find it set because beginTransaction copied it.
        if(!hasActiveFlag){
	    Debug.trace("db.CAN_err_no_active_flag");
	    return false;
        }
        //事务处理
        boolean succeeded=false;
        // Both updates share one transaction; their boolean results are ignored, so true only
        // means nothing threw.
        TransactionMode trans=beginTransaction();
	try{
            trans.deactivate(tableA, keyA, value, operator_id);
            trans.deactivate(tableB, keyB, value, operator_id);
	    succeeded=true;
        }
        finally{
            trans.endTransaction(succeeded);
        }
        return true;
    } //}}}

    public boolean deactivateManyFromTwoTable(
            String tableA, String keyA,
            String tableB, String keyB, Object[] values, Object operator_id){ //{{{
        // Emptiness is checked before the flag, then both tables are updated in one transaction.
        if(values!=null && values.length>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            // An exception from either deactivateMany leaves succeeded false, so the finally ends
            // the transaction with false.
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA, values, operator_id);
                trans.deactivateMany(tableB, keyB, values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    
    public boolean deactivateManyFromTwoTable(
            String tableA, String keyA,
            String tableB, String keyB, Collection values, Object operator_id){ //{{{
        // Collection form of the two-table batch deactivation.
        if(values!=null && values.size()>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA,  values, operator_id);
                trans.deactivateMany(tableB, keyB,  values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}

    public boolean deactivateManyFromTwoTable(
            String tableA, String keyA,
            String tableB, String keyB, SQL values, Object operator_id){ //{{{
	    // Subquery form: only the flag guards it, and the same subquery object is used for both
	    // tables.
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA,  values, operator_id);
                trans.deactivateMany(tableB, keyB,  values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
    } //}}}

    public boolean deactivateFromThreeTable(
            String tableA, String keyA,String tableB, String keyB,
            String tableC, String keyC,Object value,
            Object operator_id){ //{{{
        // Three-table form: flag check first, then three deactivate calls in argument order inside
        // one transaction.
        if(!hasActiveFlag){
	    Debug.trace("db.CAN_err_no_active_flag");
	    return false;
        }
        //事务处理
        boolean succeeded=false;
        // Transaction start; on an object already inside one, trans shares the engine and leaves
        // the commit to the opener.
        TransactionMode trans=beginTransaction();
	try{
            trans.deactivate(tableA, keyA, value, operator_id);
            trans.deactivate(tableB, keyB, value, operator_id);
            trans.deactivate(tableC, keyC, value, operator_id);
	    succeeded=true;
        }
        finally{
            trans.endTransaction(succeeded);
        }
        return true;
    } //}}}

    public boolean deactivateManyFromThreeTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    Object[] values, Object operator_id){ //{{{
        // Three-table batch form, guarded against an empty array before the flag check.
        if(values!=null && values.length>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA, values, operator_id);
                trans.deactivateMany(tableB, keyB, values, operator_id);
                trans.deactivateMany(tableC, keyC, values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    
    public boolean deactivateManyFromThreeTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    Collection values, Object operator_id){ //{{{
        // Collection form of the three-table batch deactivation.
        if(values!=null && values.size()>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA,  values,operator_id);
                trans.deactivateMany(tableB, keyB,  values,operator_id);
                trans.deactivateMany(tableC, keyC,  values,operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}

    public boolean deactivateManyFromThreeTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    SQL values,    Object operator_id){ //{{{
	    // Subquery form of the three-table batch deactivation.
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA,  values, operator_id);
                trans.deactivateMany(tableB, keyB,  values, operator_id);
                trans.deactivateMany(tableC, keyC,  values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
    } //}}}

    public boolean deactivateFromFourTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    String tableD, String keyD,
	    Object value,  Object operator_id){ //{{{
        // Four-table form: same pattern as the two- and three-table versions, tables in argument
        // order.
        if(!hasActiveFlag){
	    Debug.trace("db.CAN_err_no_active_flag");
	    return false;
        }
        boolean succeeded=false;
        TransactionMode trans=beginTransaction();
	try{
            trans.deactivate(tableA, keyA, value, operator_id);
            trans.deactivate(tableB, keyB, value, operator_id);
            trans.deactivate(tableC, keyC, value, operator_id);
            trans.deactivate(tableD, keyD, value, operator_id);
	    succeeded=true;
        }
        finally{
            trans.endTransaction(succeeded);
        }
        return true;
    } //}}}

    public boolean deactivateManyFromFourTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    String tableD, String keyD,
	    Object[] values, Object operator_id){ //{{{
        // Four-table batch form, array version.
        if(values!=null && values.length>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA, values, operator_id);
                trans.deactivateMany(tableB, keyB, values, operator_id);
                trans.deactivateMany(tableC, keyC, values, operator_id);
                trans.deactivateMany(tableD, keyD, values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}

    public boolean deactivateManyFromFourTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    String tableD, String keyD,
	    Collection values, Object operator_id){ //{{{
        // Four-table batch form, Collection version.
        if(values!=null && values.size()>0){
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA,  values, operator_id);
                trans.deactivateMany(tableB, keyB,  values, operator_id);
                trans.deactivateMany(tableC, keyC,  values, operator_id);
                trans.deactivateMany(tableD, keyD,  values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
        }
        return false;
    } //}}}
    public boolean deactivateManyFromFourTable(
            String tableA, String keyA,
            String tableB, String keyB,
	    String tableC, String keyC,
	    String tableD, String keyD,
	    SQL values, Object operator_id){ //{{{
	    // Four-table batch form, subquery version, guarded only by the flag.
	    if(!hasActiveFlag){
		Debug.trace("db.CAN_err_no_active_flag");
		return false;
	    }
            boolean succeeded=false;
            TransactionMode trans=beginTransaction();
	    try{
                trans.deactivateMany(tableA, keyA, values, operator_id);
                trans.deactivateMany(tableB, keyB, values, operator_id);
                trans.deactivateMany(tableC, keyC, values, operator_id);
                trans.deactivateMany(tableD, keyD, values, operator_id);
		succeeded=true;
            }
            finally{
                trans.endTransaction(succeeded);
            }
            return true;
    } //}}}

    ////////////////////////////////////////////////////////////
    //count: 计算某个条件的数据
    ////////////////////////////////////////////////////////////
    public int countRows(String table, String keyField, Object keyValue){ //{{{
        // COUNT(*) over the rows matching one equality plus the active condition, read through
        // intValue.
        return SQL.begin().select().count("*")
                .from().table(table)
                .where().active(hasActiveFlag).and()
                .eq(keyField,keyValue).end()
		.query(this).intValue();
    } //}}}
    public int countRows(String table){ //{{{
        // COUNT(*) over the rows that pass the active condition alone.
        return SQL.begin().select().count("*")
                .from().table(table)
                .where().active(hasActiveFlag).end()
		.query(this).intValue();
    } //}}}

    public int countRows2(String table, String keyField1, Object keyValue1, String keyField2, Object keyValue2){ //{{{
        // Two-equality count; insertMapping uses it to test whether a pair already exists, before
        // and after a failed insert.
        return SQL.begin().select().count( "*")
                .from().table(table)
                .where().eq(keyField1, keyValue1).and()
                .eq(keyField2, keyValue2).and()
                .active(hasActiveFlag)
                .end().query(this).intValue();
    } //}}}

    public int countSameMapping(String table, String sameField,
            String keyField1, Object keyValue1, Object keyValue2){ //{{{
        // Self-join of the table as t1 and t2, both given the active condition, counting row pairs
        // that agree on sameField where t1 has keyValue1 and t2 has keyValue2 in keyField1. With
        // rows (u1,r1), (u1,r2), (u2,r2), sameField role, keyField1 user, values u1 and u2 give 1.
        return SQL.begin().select().count( "*")
	        .from().table(table,"t1").comma().table(table,"t2")
		.where().active("t1",hasActiveFlag).and().active("t2",hasActiveFlag).and()
		.eq("t1",sameField,"t2",sameField).and()
		.eq("t1",keyField1,keyValue1).and()
		.eq("t2",keyField1,keyValue2).end()
                .query(this).intValue();
    } //}}}
   
    public int countRange(String table, String keyField, Object firstKeyValue, Object lastKeyValue){ //{{{
        // COUNT(*) over a between range on keyField plus the active condition.
        return SQL
            .begin().select().count("*")
            .from().table(table)
            .where().between(keyField, firstKeyValue,lastKeyValue).and()
            .active(hasActiveFlag)
            .end().query(this).intValue();
    } //}}}
    
    //////////////////////////////////////////
    //list: 列出表中的记录
    //////////////////////////////////////////
    public List listAll(String table, int index, int max){ //{{{
        // index and max are passed unchanged to list(this, index, max) together with the active
        // condition.
        return SQL.begin().select().star().from().table(table)
                .where().active(hasActiveFlag).end().list(this, index, max);
    } //}}}
    public List listAll(String table,String sourceField, Object keyValue,int index,int max){ //{{{
        // Same listing, narrowed by one equality placed after the active condition.
        return SQL.begin().select().star().from().table(table)
            .where().active(hasActiveFlag).and()
            .eq(sourceField,keyValue).end().list(this, index, max);
    } //}}}

    public List listFields(String table, String[] fieldList,int start, int max){ //{{{
        // Listing limited to fieldList; start and max go unchanged to list.
        return SQL
            .begin().select().fields(fieldList).from().table(table)
            .where().active(hasActiveFlag).end()
            .list(this, start,max);
    } //}}}

    public List listFields(String table, String[] fieldList, String cName1, Object cValue1, int start, int max){ //{{{
        // Field listing with one equality placed before the active condition.
        return SQL
            .begin().select().fields(fieldList).from().table(table)
            .where().eq(cName1,cValue1).and().active(hasActiveFlag).end()
            .list(this, start,max);
    } //}}}

    public List listFields2(String table, String[] fieldList, String cName1, Object cValue1, String cName2, Object cValue2, int start, int max){ //{{{
        // Field listing with two equalities.
        return SQL
            .begin().select().fields(fieldList).from().table(table)
            .where().eq(cName1,cValue1).and().eq(cName2,cValue2).and().active(hasActiveFlag).end()
            .list(this, start,max);
    } //}}}
    public List listFields3(String table, String[] fieldList, String cName1, Object cValue1, String cName2, Object cValue2, String cName3, Object cValue3,int start, int max){ //{{{
        // Field listing with three equalities.
        return SQL
            .begin().select().fields(fieldList).from().table(table)
            .where().eq(cName1,cValue1).and().eq(cName2,cValue2).and().eq(cName3,cValue3).and().active(hasActiveFlag).end()
            .list(this, start,max);
    } //}}}

    //////////////////////////////////////////
    //测试表是否存在
    //////////////////////////////////////////
    public boolean exists(String table){ //{{{
	// Decides existence only by whether the query runs; the result is closed at once and none of
	// its rows are read.
	try{
	    // The WHERE is built with nonsense(), and only the absence of an exception matters here.
	    SqlQueryResult srm =SQL.begin().select().star().from().table(table)
		    .where().nonsense().end().query(this);
	    srm.close();
	    return true;
	}catch(Exception e){
	    // Any exception, including a connection failure rather than a missing table, is reported
	    // as false.
	    return false;
	}
    } //}}}

    public static void main(String args[]){ //{{{
	// Self-check against the engine named default; two independent objects are made so that one
	// can later join the other's transaction.
	TransactionMode mgr=new TransactionMode("default");				 
	TransactionMode other=new TransactionMode("default");				 
	// Truncates odb1290 before the test, so running this clears whatever that table holds.
	mgr.execute("truncate table odb1290");
        TransactionMode mgr2;				 
	boolean exp=false;
	
	// mgr has no engine, so mgr2 opens one and owns it in MODE_AUTO_COMMIT.
	mgr2=mgr.beginTransaction();
	mgr2.execute("insert into odb1290(name, value,ext) values(1,2,3)");
	// other has no engine and mgr2 has one, so cooperate must return an object built around mgr2's
	// engine.
	TransactionMode mgr3=other.cooperate(mgr2);
	// The identity check confirms that both objects run on one engine instance.
	Debug.check(mgr3.getDbEngine()==mgr2.getDbEngine());
	try{
	    // The statement names no table after into, and exp must be set by the exception it raises.
	    mgr3.execute("insert into (name,value,ext) values(2,2,3)");
	}catch(Exception e){
	    exp=true;
	}
	// Fails the check when the statement above did not throw.
	Debug.check(exp);
	IDbEngine engine=mgr2.getDbEngine();
	// Ending the opener passes the engine to odb11191.odb11361 because mgr2 is in
	// MODE_AUTO_COMMIT.
	mgr2.endTransaction(true);
	// The engine captured before endTransaction must report closed afterwards.
	Debug.check(engine.isClosed());
    } //}}}
} //}}}
