/*
 * Decides whether a permission is granted by a list of entries, each with an object name pattern
 * and lists of method and property patterns; any one matching entry grants it. Matching dispatches
 * on the permission's class: the permission's object name is matched against the entry's name as
 * pattern, and then the method or property name against the entry's matching list.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.security.IPermission;
import edu.valtarix.text.regex.odb1196;

import java.util.Iterator;
import java.util.List;

public class PermissionMatcher {
	
	/**
	 * A null or empty list returns false, so an entry with no method or property patterns grants
	 * nothing of that kind; otherwise the first matching pattern returns true.
	 */
	static boolean matchesAny(List patterns, String item) {
		if ( patterns == null || patterns.size() <= 0)
			return false;
		
		int n = patterns.size();		
		for(int i=0 ; i<n ; ++i) {
			String pattern = (String) patterns.get(i);
			if( odb1196.odb1215.match(item, pattern))
				return true;
		}
		return false;
	}
	
	static boolean match(String text, String pattern) {
		return odb1196.odb1215.match(text, pattern);
	}
	
	static boolean match(odb10957 object, IPermission permission) {
		Debug.check(object);
		Debug.check(permission);
		
		if( permission instanceof odb10970) {
			odb10970 createObject = (odb10970) permission;
			
			return match(createObject.getObjectName(), object.getObjectName());			
		} else if ( permission instanceof odb10972) {
			odb10972 methodObject = (odb10972) permission;
			
			return match(methodObject.getObjectName(), object.getObjectName()) &&
				   matchesAny(object.getMethods(), methodObject.getMethodName());		
				
		} else if( permission instanceof odb10974 ) {
			odb10974 propertyObject = (odb10974) permission;
			
			String access = propertyObject.getAction();
			
			if( !match(propertyObject.getObjectName(), object.getObjectName()) )
				return false;
			
			// Read and write are checked against two separate property lists of the entry; any
			// other action string throws.
			if( access.equals("read") )
				return matchesAny(object.odb10968(), propertyObject.getPropertyName());
			else if( access.equals("write"))
				return matchesAny(object.odb10969(), propertyObject.getPropertyName());
			else
				throw Exceptions.code("om.CAN_err_unknown_property_permission").param(permission);
		} else
			throw Exceptions.code("om.CAN_err_unknown_permission").param(permission);			
	}
	
	/**
	 * Stops at the first entry that grants the permission; an empty list yields false.
	 */
	public static boolean match(List objects, IPermission permission) {
		Debug.check(objects);
		Debug.check(permission);
		
		for(Iterator iter = objects.iterator(); iter.hasNext();) {
			odb10957 object = (odb10957) iter.next();
			
			if( match(object, permission))
				return true;			
		}		
		return false;
	}	
}
