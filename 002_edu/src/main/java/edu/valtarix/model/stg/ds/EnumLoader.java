/*
 * Loads enum definitions by name through one static IProducer, which setEnumLoader must install
 * before any loadEnum call. registerForExpr puts EnumFunction under "$enum" in FunctionResolver,
 * so expressions reach loadEnum through that name.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.FunctionResolver;

public class EnumLoader {
	public static final String ENUM_FUNCTION_NAME="$enum";
	
	static IProducer loader;
	public static IProducer getInstance() {
		return loader;
	}

	public static void setEnumLoader(IProducer loader) {
		Debug.check(loader);
		EnumLoader.loader = loader;
	}
	
	public static void registerForExpr(){
		FunctionResolver.register(EnumLoader.ENUM_FUNCTION_NAME, EnumFunction.INSTANCE);
	}
	
	/**
	 * Never returns null: an unset producer throws "ds.CAN_err_enum_loader_not_inited", and a null
	 * result throws "ds.CAN_err_missing_enum" with refName as its parameter.
	 */
	public static IEnumInfo loadEnum(String refName,Object context) {
		if (loader == null) {
			throw Exceptions.code("ds.CAN_err_enum_loader_not_inited");
		}
		IEnumInfo	enumInfo = (IEnumInfo) loader.getInstance(refName, context);
		if(enumInfo==null)throw Exceptions.code("ds.CAN_err_missing_enum").param(refName);
		return enumInfo;
	}

}
