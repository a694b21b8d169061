/*
 * Maps an input value to the value of the matching item in a named enum. It returns a default
 * value for null input, for an enum that fails to load, or for an unmatched item. The enum
 * definition is loaded lazily on the first non-null transform. Until it is loaded, contextualize
 * returns a copy bound to the given service context; after that it returns this same instance.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.ds.EnumLoader;
import edu.valtarix.model.stg.ds.IEnumInfo;
import edu.valtarix.service.IContextualizable;
import edu.valtarix.service.IServiceContext;

/**
 * 将输入值按枚举定义转换为对应的枚举项值，找不到时返回缺省值。
 */

public class EnumTransformer implements ITransformer, IContextualizable{
	String enumName;

	IServiceContext context;
	IEnumInfo enumInfo;
	Object defaultValue;

	public EnumTransformer(String enumName, Object defaultValue) {
		super();
		Debug.check(enumName);
		this.enumName = enumName;
		this.defaultValue = defaultValue;
	}
	
	protected EnumTransformer(EnumTransformer trans, IServiceContext context) {
		super();
		this.enumName = trans.enumName;
		this.context = context;
		this.enumInfo = trans.enumInfo;
		this.defaultValue = trans.defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Object transform(Object o) {
		if(o == null)
			return defaultValue;

		if(enumInfo ==null){ 
			// Loads with this.context, which stays null for instances built by the public
			// constructor; a failed load leaves enumInfo null, so the next call tries loading
			// again.
			enumInfo = EnumLoader.loadEnum(this.enumName,this.context);
			if(enumInfo == null) return defaultValue;
		}
			
		// Items are matched by the input's string form, so Integer 3 is looked up as "3".
		o = enumInfo.getItemValue(o.toString());
		if(o==null) o = defaultValue;

		return o;
	}

	/**
	 * 枚举尚未加载时，返回绑定到指定服务环境的新转换器
	 */
	public Object contextualize(IServiceContext context){
		if(enumInfo ==null)
		  return new EnumTransformer(this,context);
		else
			return this;
	}

	public IServiceContext getContext() {
		return context;
	}

	public boolean isContextualizable() {

		return true;
	}

}
