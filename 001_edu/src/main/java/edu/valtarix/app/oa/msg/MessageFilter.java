/*
 * Holds a static unviewed method that is typed to return an IQuery; as written it returns null.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.search.IQuery;

public class MessageFilter {
	public static IQuery unviewed(){
		return null;
	}
}
