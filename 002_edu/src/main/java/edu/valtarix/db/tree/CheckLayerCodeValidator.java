/*
 * Checks that values are well-formed layer codes for a fixed separator and wraps such checks for
 * web use. getValidateException accepts whatever LayerCode.isValid accepts. Otherwise it returns
 * an exception that carries the message key and the rejected value. The forWeb factories pass a
 * type number and a validator to odb2670.
 */
package edu.valtarix.db.tree;

import edu.valtarix.util.validate.IValidator;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.util.validate.Validator;
import edu.valtarix.web.validate.spi.odb2670;

public class CheckLayerCodeValidator extends Validator {
	public final static CheckLayerCodeValidator DEFAULT = new CheckLayerCodeValidator(
														LayerCode.DEFAULT_SEPARATOR);
	char separator;
	public CheckLayerCodeValidator(char separator){
		this.separator = separator;
	}
	public ValidateException getValidateException(Object value,
												  Object onBehalf) {
		// A null result means the value is valid. DEFAULT uses the '.' separator.
		if( LayerCode.isValid( value, separator) )
			return null;
		else 
			return new ValidateException( "validate.CAN_err_check_layer_code" ).errorObject( value );
	}
	
	public static IValidator forWeb( int layerCodeType ){
		return new odb2670( layerCodeType,DEFAULT );
	}
	public static IValidator forWeb( int layerCodeType, char separator ){
		return new odb2670( layerCodeType, new CheckLayerCodeValidator( separator ));
	}
	public static IValidator forWebRequest(){
		return forWeb( 1 );
	}
	public static IValidator forWebRequest( char separator ){
		return forWeb( 1, separator );
	}
	public static IValidator forWebVar(){
		return forWeb( 7 );
	}
	public static IValidator forWebVar( char separator ){
		return forWeb( 7, separator );
	}
}
