/*
 * Serves data sources, their metadata and their locators by name from one static IProducer.
 * setDataSourceLoader must be called before loadDataSource, getMeta or getLocator, or each of them
 * throws the error code "ds.CAN_err_data_source_loader_not_inited". The overloads that take a
 * Class first turn type and name into one name through odb1822.buildName and then delegate to the
 * string form. Each result from the producer is cast to the requested interface, so a producer
 * object of the wrong type raises ClassCastException.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.util.odb1822;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.SystemServiceContext;

public class DataSourceLoader {
	public final static String CLASS_PATH_PREFIX="classpath:";
	
	public static String buildName(Class type,String name){
		return odb1822.buildName(type, name);
	}

	/**
	 * Package-visible static state that all lookups share; it stays null until setDataSourceLoader
	 * assigns it.
	 */
	static IProducer loader;
	public static IProducer getInstance() {
		return loader;
	}

	/**
	 * This assignment replaces the producer for every later lookup in the process.
	 */
	public static void setDataSourceLoader(IProducer loader) {
		Debug.check(loader);
		DataSourceLoader.loader = loader;
	}

	
	public static IDataSource loadDataSource(String name,Object context) {
		if (loader == null) {
			throw Exceptions.code("ds.CAN_err_data_source_loader_not_inited");
		}
		return (IDataSource) loader.getInstance(name, context);
	}
	
	public static IDataSource loadDataSource(Class type, String name,Object context) {
		return loadDataSource(buildName(type,name),context);
	}

	/**
	 * Unlike loadDataSource, this always passes SystemServiceContext.getInstance() as the context,
	 * then returns the data source's getMeta() result.
	 */
	public static TreeNode getMeta(String name) {
		if (loader == null) {
			throw Exceptions.code("ds.CAN_err_data_source_loader_not_inited");
		}
		IDataSource ds = (IDataSource) loader.getInstance(name, SystemServiceContext.getInstance());
		return ds.getMeta();
	}
	
	/**
	 * The same producer serves both data sources and locators, so only the cast tells the two
	 * kinds of result apart.
	 */
	public static IDataSourceLocator getLocator(String refName,Object context) {
		if (loader == null) {
			throw Exceptions.code("ds.CAN_err_data_source_loader_not_inited");
		}
		return (IDataSourceLocator) loader.getInstance(refName, context);
	}

	public static IDataSourceLocator getLocator(Class type, String refName,Object context) {
		return getLocator(buildName(type,refName),context);
	}
}
