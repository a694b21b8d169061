/*
 * Holds the ordered values of a multi-field key in a list. The constructors seed it with one to
 * three values, and addKey appends more.
 */
package edu.valtarix.model.stg.ds;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存多字段组成的综合键的值.
 */
public class CompositeKey {
	List keys=new ArrayList(2);
	public CompositeKey(){
	}
	public CompositeKey(Object key){
		keys.add(key);
	}
	public CompositeKey(Object key1,Object key2,Object key3){
		keys.add(key1);
		keys.add(key2);
		keys.add(key3);
	}
	public CompositeKey(Object key1,Object key2){
		keys.add(key1);
		keys.add(key2);
	}

	
	public List getKeys() {
		// The live list is returned, so a caller's changes alter this key.
		return keys;
	}
	
	public void addKey(Object o){
		keys.add(o);
	}
}
