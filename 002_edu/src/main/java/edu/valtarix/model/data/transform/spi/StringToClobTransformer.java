/*
 * Turns a String into an odb1282 built from a StringReader and the string's length; null gives
 * null, a Clob passes through, and other types throw a coded error.
 */
package edu.valtarix.model.data.transform.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.util.odb1282;
import edu.valtarix.model.data.transform.ITransformer;

import java.io.StringReader;
import java.sql.Clob;

public class StringToClobTransformer implements ITransformer {

	public StringToClobTransformer()  {
	}

	public Object transform(Object source)  {
		if (source ==null) return null;
		if (source instanceof Clob){
			return source;
		}
		if (source instanceof String){
			String str = source.toString();
			return new odb1282(new StringReader(str),str.length());
		}
		throw Exceptions.code("data.CAN_err_invalid_clob_object").param(source);
	}
}
