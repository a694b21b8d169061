/*
 * Offers shortcuts that each build a Query holding a single comparison. Every method starts a
 * fresh condition spec through begin(), forwards its arguments to the spec method of the same name
 * and closes it with end(). No state carries over between calls. Each operator comes in two
 * overloads: one with just a field name, and one that also takes a category name to qualify the
 * field. The tree-style methods further down are declared without static, so they are called on a
 * Condition instance. Even so, their result comes only from the fresh spec, as with the static
 * ones.
 */
package edu.valtarix.search;

import edu.valtarix.db.tree.LayerCode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Condition {
	Query query;
	
	/**
	 * Returns the open spec itself, so a caller can invoke its methods and then call end() on
	 * their own, instead of using the one-step shortcuts below.
	 */
	public static Query.ConditionSpec begin() {
		return Query.begin().condition();
	}
	
	/**
	 * The array and Collection overloads differ only in how the candidate values are passed. Both
	 * go to the spec's in method unchanged.
	 */
	public static Query in( String fldName, Object[] values ){
		return begin().in( fldName, values ).end();
	}
	
	public static Query in( String categoryName, String fldName, Object[] values ){
		return begin().in( categoryName, fldName, values ).end();
	}
	
	public static Query in( String fldName, Collection values ){
		return begin().in( fldName, values ).end();
	}
	
	public static Query in( String categoryName, String fldName, Collection values ){
		return begin().in( categoryName, fldName, values ).end();
	}
	
	/**
	 * Takes a whole Map and forwards it in one call to the spec's eq method. How the entries turn
	 * into conditions is decided there.
	 */
	public static Query eq( Map values ){
		return begin().eq( values ).end();
	}
	
	public static Query eq( String fldName, Object value ){
		return begin().eq( fldName, value ).end();
	}
	
	/**
	 * The category name is passed ahead of the field name. Every three-argument overload in this
	 * class follows this order.
	 */
	public static Query eq( String categoryName, String fldName, Object value ){
		return begin().eq( categoryName, fldName, value ).end();
	}
	
	/**
	 * The ne, lt, gt, le and ge pairs below repeat the eq shape exactly: one comparison, built and
	 * closed at once.
	 */
	public static Query ne( String fldName, Object value ){
		return begin().ne( fldName, value ).end();
	}
	
	public static Query ne( String categoryName, String fldName, Object value ){
		return begin().ne( categoryName, fldName, value ).end();
	}
	
	public static Query lt( String fldName, Object value ){
		return begin().lt( fldName, value ).end();
	}
	
	public static Query lt( String categoryName, String fldName, Object value ){
		return begin().lt( categoryName, fldName, value ).end();
	}
	
	public static Query gt( String fldName, Object value ){
		return begin().gt( fldName, value ).end();
	}
	
	public static Query gt( String categoryName, String fldName, Object value ){
		return begin().gt( categoryName, fldName, value ).end();
	}
	
	public static Query le( String fldName, Object value ){
		return begin().le( fldName, value ).end();
	}
	
	public static Query le( String categoryName, String fldName, Object value ){
		return begin().le( categoryName, fldName, value ).end();
	}
	
	public static Query ge( String fldName, Object value ){
		return begin().ge( fldName, value ).end();
	}
	
	public static Query ge( String categoryName, String fldName, Object value ){
		return begin().ge( categoryName, fldName, value ).end();
	}
	
	/**
	 * Unlike the comparisons above, like takes its value as a String rather than an Object.
	 */
	public static Query like( String fldName, String value ){
		return begin().like( fldName, value ).end();
	}
	
	public static Query like( String categoryName, String fldName, String value ){
		return begin().like( categoryName, fldName, value ).end();
	}
	
	/**
	 * The cascade methods take a LayerCode instead of a plain value and hand it to the spec
	 * unchanged.
	 */
	public static Query cascade_include( String fldName, LayerCode lc ){
		return begin().cascade_include( fldName, lc ).end();
	}
	
	public static Query cascade_include( String categoryName, String fldName, LayerCode lc ){
		return begin().cascade_include( categoryName, fldName, lc ).end();
	}
	
	public static Query cascade_include_child( String fldName, LayerCode lc ){
		return begin().cascade_include_child( fldName, lc ).end();
	}
	
	public static Query cascade_include_child( String categoryName, String fldName, LayerCode lc ){
		return begin().cascade_include_child( categoryName, fldName, lc ).end();
	}
	
	/**
	 * From here on the methods are instance methods. They still read no instance state and return
	 * a Query built from a new spec.
	 */
	public Query include_direct_sub( String categoryName, String fldName, LayerCode value, String levelName ) {
		return begin().include_direct_sub( categoryName, fldName, value, levelName ).end();
	}
	
	public Query include_direct_sub( String fldName, LayerCode value, String levelName ){
		return begin().include_direct_sub( fldName, value, levelName ).end();
	}
	
	public Query include_self_and_direct_sub( String categoryName, String fldName, LayerCode value, String levelName ){
		return begin().include_self_and_direct_sub( categoryName, fldName, value, levelName ).end();
	}
	
	public Query include_self_and_direct_sub( String fldName, LayerCode value, String levelName ){
		return begin().include_self_and_direct_sub( fldName, value, levelName ).end();
	}
	
	/**
	 * The rootLevel int is passed through unchanged, together with the level name, to the spec
	 * method.
	 */
	public Query include_self_and_parent( String categoryName, String fldName, LayerCode value, String levelName, int rootLevel ){
		return begin().include_self_and_parent( categoryName, fldName, value, levelName, rootLevel ).end();
	}
	
	public Query include_self_and_parent( String fldName, LayerCode value, String levelName, int rootLevel ){
		return begin().include_self_and_parent( fldName, value, levelName, rootLevel ).end();
	}
	
	public Query include_parent_and_sub( String categoryName, String fldName, LayerCode value, String levelName, int rootLevel ){
		return begin().include_parent_and_sub( categoryName, fldName, value, levelName, rootLevel ).end();
	}
	
	public Query include_parent_and_sub( String fldName, LayerCode value, String levelName, int rootLevel ){
		return begin().include_parent_and_sub( fldName, value, levelName, rootLevel ).end();
	}
	
	/**
	 * The plural forms take a List of codes instead of a single LayerCode. The list goes to the
	 * spec without being checked.
	 */
	public Query includes_parent_and_sub( String categoryName, String fldName, List codes, String levelName, int rootLevel ){
		return begin().includes_parent_and_sub( categoryName, fldName, codes, levelName, rootLevel ).end();
	}
	
	public Query includes_parent_and_sub( String fldName, List codes, String levelName, int rootLevel ){
		return begin().includes_parent_and_sub( fldName, codes, levelName, rootLevel ).end();
	}
	
	/**
	 * Forwards a single LayerCode, level name and root level to the spec's expand method.
	 */
	public Query expand( String categoryName, String fldName, LayerCode lc, String levelName, int rootLevel ){
		return begin().expand( categoryName, fldName, lc, levelName, rootLevel ).end();
	}
	
	public Query expand( String fldName, LayerCode lc, String levelName, int rootLevel ){
		return begin().expand( fldName, lc, levelName, rootLevel ).end();
	}
	
	/**
	 * The List-based counterpart of expand: the whole list of codes goes to the spec's expands
	 * method.
	 */
	public Query expands( String categoryName, String fldName, List codes, String levelName, int rootLevel ){
		return begin().expands( categoryName, fldName, codes, levelName, rootLevel ).end();
	}

	public Query expands( String fldName, List codes, String levelName, int rootLevel ){
		return begin().expands( fldName, codes, levelName, rootLevel ).end();
	}
	
	/**
	 * Always uses the fixed field name "id", so pk(5) builds the same Query as eq("id", 5).
	 */
	public static Query pk( Object value ){
		return eq( "id", value );
	}
	
	/**
	 * Does the same as eq(fldName, value); it lets the caller name the key field.
	 */
	public static Query pk( String fldName, Object value ){
		return eq( fldName, value );
	}
}
