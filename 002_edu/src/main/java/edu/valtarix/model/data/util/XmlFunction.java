/*
 * Converts the first argument to XmlText. Existing XmlText passes through, IXObject values are
 * serialised with toNode().toXml(), and strings are wrapped directly. Anything else is returned
 * unchanged.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.xml.XmlText;

/**
 * represents an xml structure.
 * 
 */
/* package */class XmlFunction implements Function, Evaluable {
	private static final long serialVersionUID = 4154000251254624407L;
	public static final XmlFunction INSTANCE = new XmlFunction();

	public Object invoke(Object context, Object args) {
		Object[] array = (Object[]) args;
		// A null or empty argument array yields null, as does a null first element.
		if (array == null || array.length <= 0)
			return null;

		Object o = array[0];
		if (o == null)
			return null;
		else if (o instanceof XmlText)
			return o;
		else if (o instanceof IXObject)
			return new XmlText(((IXObject) o).toNode().toXml());
		else if (o instanceof String)
			return new XmlText((String) o);

		else
			return o;
	}
}
