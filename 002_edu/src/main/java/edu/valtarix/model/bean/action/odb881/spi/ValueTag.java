/*
 * Compiles an output tag into an odb8564 holding a value expression, an escapeXml flag and a
 * default expression. When there is no default attribute, the default is built from the tag's
 * body, either as an EL expression or as literal text, as useEL decides. A tag with neither a
 * value nor any default is rejected. INSTANCE and NO_EL_INSTANCE differ only in the useEL default.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb5236;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8564;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class ValueTag implements odb3273, odb3364 {
	public static final ValueTag INSTANCE = new ValueTag();
	/**
	 * Shares this code, but treats the body as literal text unless the tag sets useEL.
	 */
	public static final ValueTag NO_EL_INSTANCE = new ValueTag().setDefaultUseEL(false);
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"value","escapeXml","default","useEL"};
	
	/**
	 * Used when the tag has no useEL attribute.
	 */
	boolean defaultUseEL = true;
	/**
	 * Used when the tag has no escapeXml attribute, so output is not escaped unless the tag asks
	 * for it.
	 */
	boolean defaultEscapeXml = false;

	/**
	 * Returns this so the setting can be chained onto the constructor, as NO_EL_INSTANCE does.
	 */
	public ValueTag setDefaultUseEL(boolean b) {
		this.defaultUseEL = b;
		return this;
	}

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		odb841 value = 
				odb883.odb6749(info, "value");
		
		boolean escapeXml = 
				info.attribute("escapeXml").booleanValue(defaultEscapeXml);
		
		odb841 defaultValue = 
				odb883.odb6749(info, "default");
		// The body is looked at only when there is no default attribute, so an explicit default
		// always wins over the body.
		if(defaultValue == null){
			boolean useEL = 
					info.attribute("useEL").booleanValue(defaultUseEL);
			// A text-only body is parsed with odb3295.odb3361 when useEL is on, or kept as a
			// constant odb6720; a null text leaves the default null.
			if(!info.hasChild()){
				String text =
						info.stringValue();
				if(text != null)
					defaultValue = 
							useEL
							?odb3295.odb3361(text)
							:new odb6720(text);
			}else{
				// A body with child elements goes to odb5236.odb8946 when useEL is on; otherwise
				// its inner XML is kept as a literal string.
				if(useEL){
					defaultValue =
							odb5236.odb8946(info);
				}else{
					String text =
							info.innerXml();
					if(text == null){
						defaultValue = null;
					}else{
						defaultValue = new odb6720(text);
					}
				}
			}
		}
		
		// Only when both are null does compilation stop.
		if(value == null && defaultValue == null){
			throw Exceptions.code("odb881.CAN_err_no_value_arg")
					.param(info);
		}
		return new odb8564(value, escapeXml, defaultValue);
	}
	
}
