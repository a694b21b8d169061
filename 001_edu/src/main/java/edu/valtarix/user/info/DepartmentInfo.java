/*
 * Wraps one department record as a map and loads all department rows through a data source whose
 * name sits in a static field. Because getter reads that field on each call, setDataSourceName
 * must run before getter to change which source is read. getter returns a QueryGetter already
 * filled with every row, each built as a DepartmentInfo.
 */
package edu.valtarix.user.info;

import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.util.QueryGetter;
import edu.valtarix.search.Query;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.set.map.DynamicMap;
import edu.valtarix.user.UserRoleConstants;

import java.util.Map;

/**
 * 根据部门代码、名称等查找部门信息
 *
 */
public class DepartmentInfo extends DynamicMap implements UserRoleConstants {
	private static final long serialVersionUID = -6835765478801938608L;
	/**
	 * 和用户相关的字典都返回id，不直接返回内容
	 */
	public String getId(){
		return Coercions.toString(get("id"),null);
	}
	
	public DepartmentInfo(Map info){
		super(info);
	}
	static String _dsName = "com/DEPARTMENT_INFO.xml"; 
	public static void setDataSourceName(String dsName){
		_dsName = dsName;
	}
	static Class selfClass;
	public static QueryGetter getter(){
		IDataSource ds = DataSourceLoader.loadDataSource(_dsName,SystemServiceContext.getInstance());
		DataSourceMeta dsMeta = DataSourceMeta.make(ds);
		Query query = Query.begin().fields(dsMeta.getViewableFieldNames()).end();
		// The class object is looked up by name once and cached in selfClass, and later calls
		// reuse it.
		Class c = selfClass;
        if (c == null) {
            try {
				c = Class.forName("edu.valtarix.user.info.DepartmentInfo");
			} catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
			}
            selfClass = c;
        }
		query = query.resultType(Query.getBeanBuilder(c));
		QueryGetter getter = new QueryGetter(ds,query);
		// Every row is loaded now, so each call to getter reads the whole data source again.
		getter.loadAll();
		return getter;
	}
}
