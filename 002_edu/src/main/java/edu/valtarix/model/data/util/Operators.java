/*
 * Maps operator names to shared odb6850 objects and offers direct accessors for them. String
 * constants name each operator. getValueOperator resolves the conversion names, and getOperator
 * resolves the general expression names; each branch returns an existing static field and never
 * creates an object. Most operators also have an accessor pair: the no-argument form returns the
 * object, and the one-argument form calls invoke with a null target, passing its argument through
 * as args. A name that matches no branch comes back as null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.model.data.odb6850;

public class Operators {

	/**
	 * Names are compared case-sensitively with String.equals, so "AND" or "Iif" resolve to
	 * nothing.
	 */
	public static final String AND = "and";

	public static final String OR = "or";

	public static final String NOT = "not";

	public static final String ADD = "add";

	public static final String MINUS = "minus";

	public static final String MULTIPLY = "multiply";

	public static final String DIVIDE = "divide";

	public static final String MOD = "mod";

	public static final String CHUNK = "chunk";

	public static final String LT = "lt";

	public static final String GT = "gt";

	public static final String LE = "le";

	public static final String GE = "ge";

	public static final String EQ = "eq";

	public static final String NE = "ne";

	/**
	 * This name and the other camel-case names, such as intEquals and newList, must be looked up
	 * with exactly this spelling.
	 */
	public static final String TREE_MODEL = "treeModel";

	public static final String MODEL_OF = "modelof";

	public static final String OBJECT_OF = "objectof";

	public static final String CLASS_OF = "classof";

	public static final String INSTANCE_OF = "instanceof";

	public static final String IS_NULL = "isnull";

	public static final String NOT_NULL = "notnull";

	public static final String NULL = "null";

	public static final String ITERATOR = "iterator";

	public static final String XML = "xml";

	public static final String SNVL = "snvl";

	public static final String NVL = "nvl";

	public static final String IIF = "iif";

	public static final String STRIP = "strip";

	public static final String INT_EQUALS = "intEquals";

	public static final String DOUBLE_EQUALS = "doubleEquals";

	public static final String STRING_EQUALS = "stringEquals";

	public static final String NOW = "now";

	public static final String CALENDAR = "calendar";

	public static final String SEQUENCE = "sequence";

	public static final String RAND = "rand";

	public static final String URLENCODE = "urlencode";

	public static final String URLDECODE = "urldecode";

	public static final String XMLENCODE = "xmlencode";

	public static final String XMLDECODE = "xmldecode";

	public static final String ESCAPE = "escape";

	public static final String UNESCAPE = "unescape";

	public static final String MAX = "max";

	public static final String MIN = "min";

	public static final String CONCAT = "concat";

	public static final String I18N = "i18n";

	public static final String I18N_ARRAY = "i18n_array";

	public static final String NEW_LIST = "newList";

	public static final String NEW_SET = "newSet";

	public static final String NEW_MAP = "newMap";

	public static final String NEW_TREE = "newTree";

	public static final String TO_LIST = "toList";

	public static final String TO_MAP = "toMap";

	public static final String AS_LIST = "asList";

	/**
	 * The names from equals through stripedStringValue are the keys of getValueOperator;
	 * getOperator has no branch for any of them.
	 */
	public static final String EQUALS = "equals";

	public static final String TO_STRING = "toString";

	public static final String STRING_VALUE = "stringValue";

	public static final String INT_VALUE = "intValue";

	public static final String DOUBLE_VALUE = "doubleValue";

	public static final String LONG_VALUE = "longValue";

	public static final String BOOLEAN_VALUE = "booleanValue";

	public static final String DATE_VALUE = "dateValue";

	public static final String RANGE_VALUE = "rangeValue";

	public static final String STRIPED_STRING_VALUE = "stripedStringValue";

	/**
	 * Resolves one of the ten value-operator names. The constant is the receiver of equals, so a
	 * null name matches no branch and returns null instead of throwing.
	 */
	public static final odb6850 getValueOperator(String name) {
		if (EQUALS.equals(name)) {
			return equalsValue();
		} else if (TO_STRING.equals(name)) {
			return toStringValue();
		} else if (STRING_VALUE.equals(name)) {
			return stringValue();
		} else if (INT_VALUE.equals(name)) {
			return intValue();
		} else if (DOUBLE_VALUE.equals(name)) {
			return doubleValue();
		} else if (LONG_VALUE.equals(name)) {
			return longValue();
		} else if (BOOLEAN_VALUE.equals(name)) {
			return booleanValue();
		} else if (DATE_VALUE.equals(name)) {
			return dateValue();
		} else if (RANGE_VALUE.equals(name)) {
			return rangeValue();
		} else if (STRIPED_STRING_VALUE.equals(name)) {
			return stripedStringValue();
		} else {
			// Any other name, including general operator names such as "and", yields null here.
			return null;
		}
	}

	/**
	 * Each value accessor returns its class's final static INSTANCE, so repeated calls hand out
	 * the same object.
	 */
	public static odb6850 equalsValue() {
		return EqualsOperator.INSTANCE;
	}

	public static odb6850 toStringValue() {
		return ToStringOperator.INSTANCE;
	}

	public static odb6850 stringValue() {
		return StringValueOperator.INSTANCE;
	}

	public static odb6850 intValue() {
		return IntValueOperator.INSTANCE;
	}

	public static odb6850 doubleValue() {
		return DoubleValueOperator.INSTANCE;
	}

	public static odb6850 longValue() {
		return LongValueOperator.INSTANCE;
	}

	public static odb6850 dateValue() {
		return DateValueOperator.INSTANCE;
	}

	/**
	 * Unlike the other value operators, this one needs args to be a three-element Object[],
	 * otherwise invoke throws.
	 */
	public static odb6850 rangeValue() {
		return RangeValueOperator.INSTANCE;
	}

	public static odb6850 stripedStringValue() {
		return StripedStringValueOperator.INSTANCE;
	}
	
	public static odb6850 booleanValue() {
		return BooleanValueOperator.INSTANCE;
	}

	/**
	 * Resolves a general operator name by walking this chain in order. Every constant is distinct,
	 * so the order never changes which branch matches, and a null name falls through to null.
	 */
	public static odb6850 getOperator(String name) {
		if (AND.equals(name)) {
			// The three logical operators come from classes in this package; AND and OR need an
			// Object[], while NOT also takes a bare value.
			return AndOperator.INSTANCE;
		} else if (OR.equals(name)) {
			return OrOperator.INSTANCE;
		} else if (NOT.equals(name)) {
			return NotOperator.INSTANCE;
		} else if (ADD.equals(name)) {
			// Most branches return the static odb1215 field of a different class each, so no two
			// names share an object.
			return odb7860.odb1215;
		} else if (MINUS.equals(name)) {
			return odb7861.odb1215;
		} else if (MULTIPLY.equals(name)) {
			return odb7862.odb1215;
		} else if (DIVIDE.equals(name)) {
			return odb7863.odb1215;
		} else if (MOD.equals(name)) {
			return odb7864.odb1215;
		} else if (CHUNK.equals(name)) {
			return odb7865.odb1215;
		} else if (LT.equals(name)) {
			return odb7866.odb1215;
		} else if (GT.equals(name)) {
			return odb7867.odb1215;
		} else if (LE.equals(name)) {
			return odb7868.odb1215;
		} else if (GE.equals(name)) {
			return odb7869.odb1215;
		} else if (EQ.equals(name)) {
			return odb7870.odb1215;
		} else if (NE.equals(name)) {
			return odb7871.odb1215;
		} else if (TREE_MODEL.equals(name)) {
			// This is the only branch that goes through an accessor method; it leads to
			// odb7908.odb1215.
			return treeModel();
		} else if (MODEL_OF.equals(name)) {
			return odb7872.odb1215;
		} else if (OBJECT_OF.equals(name)) {
			return odb7873.odb1215;
		} else if (CLASS_OF.equals(name)) {
			return odb7874.odb1215;
		} else if (INSTANCE_OF.equals(name)) {
			return odb7875.odb1215;
		} else if (NULL.equals(name)) {
			// The names "null", "notnull" and "isnull" resolve to three separate classes: odb7876,
			// odb7877 and odb7878.
			return odb7876.odb1215;
		} else if (NOT_NULL.equals(name)) {
			return odb7877.odb1215;
		} else if (IS_NULL.equals(name)) {
			return odb7878.odb1215;
		} else if (ITERATOR.equals(name)) {
			return odb7879.odb1215;
		} else if (XML.equals(name)) {
			return odb7880.odb1215;
		} else if (STRIP.equals(name)) {
			return odb7881.odb1215;
		} else if (SNVL.equals(name)) {
			return odb7882.odb1215;
		} else if (NVL.equals(name)) {
			return odb7883.odb1215;
		} else if (IIF.equals(name)) {
			return odb7884.odb1215;
		} else if (NOW.equals(name)) {
			return odb7885.odb1215;
		} else if (CALENDAR.equals(name)) {
			return odb7886.odb1215;
		} else if(SEQUENCE.equals(name)){
			return odb7887.odb1215;
		}else if(RAND.equals(name)){
			return odb7888.odb1215;
		} else if (URLENCODE.equals(name)) {
			return odb7889.odb1215;
		} else if (URLDECODE.equals(name)) {
			return odb7890.odb1215;
		} else if (XMLENCODE.equals(name)) {
			return odb7891.odb1215;
		} else if (XMLDECODE.equals(name)) {
			// Like the logical operators, xmldecode returns an INSTANCE field rather than an
			// odb1215 field.
			return XmlDecodeFunction.INSTANCE;
		} else if (ESCAPE.equals(name)) {
			return odb7893.odb1215;
		} else if (UNESCAPE.equals(name)) {
			return odb7894.odb1215;
		} else if (CONCAT.equals(name)) {
			return odb7895.odb1215;
		} else if (I18N.equals(name)) {
			return odb7896.odb1215;
		} else if (I18N_ARRAY.equals(name)) {
			return odb7897.odb1215;
		} else if (NEW_LIST.equals(name)) {
			return odb7898.odb1215;
		} else if (NEW_SET.equals(name)) {
			return odb7899.odb1215;
		} else if (NEW_MAP.equals(name)) {
			return odb7900.odb1215;
		} else if (NEW_TREE.equals(name)) {
			return odb7901.odb1215;
		} else if (TO_LIST.equals(name)) {
			return odb7902.odb1215;
		} else if (TO_MAP.equals(name)) {
			return odb7903.odb1215;
		} else if (AS_LIST.equals(name)) {
			return odb7904.odb1215;
		} else if (INT_EQUALS.equals(name)) {
			return odb7905.odb1215;
		} else if (DOUBLE_EQUALS.equals(name)) {
			return odb7906.odb1215;
		} else if (STRING_EQUALS.equals(name)) {
			return odb7907.odb1215;
		} else {
			return null;
		}
	}

	/**
	 * and() returns the operator, and and(args) evaluates it at once; AndOperator ignores the
	 * target, so only args matters.
	 */
	public static odb6850 and() {
		return AndOperator.INSTANCE;
	}

	/**
	 * A null args yields FALSE; any non-null args that is not an Object[] fails the cast in
	 * AndOperator.invoke.
	 */
	public static Object and(Object args) {
		return and().invoke(null, args);
	}

	public static odb6850 or() {
		return OrOperator.INSTANCE;
	}

	/**
	 * Same rule as and(args): null or empty gives FALSE, otherwise TRUE at the first element that
	 * coerces to true.
	 */
	public static Object or(Object args) {
		return or().invoke(null, args);
	}

	public static odb6850 not() {
		return NotOperator.INSTANCE;
	}

	/**
	 * Takes a bare value or a one-element array; a bare null goes straight to Coercions.toBoolean.
	 */
	public static Object not(Object args) {
		return not().invoke(null, args);
	}

	public static odb6850 add() {
		return odb7860.odb1215;
	}

	/**
	 * The arithmetic pairs and every later one-argument form pass null as the target, so whatever
	 * those operators read from the target is null.
	 */
	public static Object add(Object args) {
		return add().invoke(null, args);
	}

	public static odb6850 minus() {
		return odb7861.odb1215;
	}

	public static Object minus(Object args) {
		return minus().invoke(null, args);
	}

	public static odb6850 multiply() {
		return odb7862.odb1215;
	}

	public static Object multiply(Object args) {
		return multiply().invoke(null, args);
	}

	public static odb6850 divide() {
		return odb7863.odb1215;
	}

	public static Object divide(Object args) {
		return divide().invoke(null, args);
	}

	public static odb6850 mod() {
		return odb7864.odb1215;
	}

	public static Object mod(Object args) {
		return mod().invoke(null, args);
	}

	public static odb6850 intEquals() {
		return odb7905.odb1215;
	}

	public static Object intEquals(Object args) {
		return intEquals().invoke(null, args);
	}

	public static odb6850 doubleEquals() {
		return odb7906.odb1215;
	}

	public static Object doubleEquals(Object args) {
		return doubleEquals().invoke(null, args);
	}

	public static odb6850 stringEquals() {
		return odb7907.odb1215;
	}

	public static Object stringEquals(Object args) {
		return stringEquals().invoke(null, args);
	}

	public static odb6850 modelof() {
		return odb7872.odb1215;
	}

	public static Object modelof(Object args) {
		return modelof().invoke(null, args);
	}

	/**
	 * The object returned here is the same one getOperator gives for "treeModel", since that
	 * branch calls this method.
	 */
	public static odb6850 treeModel() {
		return odb7908.odb1215;
	}

	public static Object treeModel(Object args) {
		return treeModel().invoke(null, args);
	}

	public static odb6850 objectof() {
		return odb7873.odb1215;
	}

	public static Object objectof(Object args) {
		return objectof().invoke(null, args);
	}

	public static odb6850 classof() {
		return odb7874.odb1215;
	}

	public static Object classof(Object args) {
		return classof().invoke(null, args);
	}

	public static odb6850 instanceOf() {
		return odb7875.odb1215;
	}

	public static Object instanceOf(Object args) {
		return instanceOf().invoke(null, args);
	}

	public static odb6850 iterator() {
		return odb7879.odb1215;
	}

	public static Object iterator(Object args) {
		return iterator().invoke(null, args);
	}

	/**
	 * Returns the operator that getOperator resolves for the name "null".
	 */
	public static odb6850 nullValue() {
		return odb7876.odb1215;
	}

	/**
	 * isnull and notnull resolve to different classes, odb7878 and odb7877, matching their
	 * branches in getOperator.
	 */
	public static odb6850 isnull() {
		return odb7878.odb1215;
	}

	public static Object isnull(Object args) {
		return isnull().invoke(null, args);
	}

	public static odb6850 notnull() {
		return odb7877.odb1215;
	}

	public static Object notnull(Object args) {
		return notnull().invoke(null, args);
	}

	public static odb6850 strip() {
		return odb7881.odb1215;
	}

	public static Object strip(Object args) {
		return strip().invoke(null, args);
	}

	/**
	 * now, sequence and rand are only exposed as operator objects here; call invoke on the
	 * returned object to evaluate them.
	 */
	public static odb6850 now() {
		return odb7885.odb1215;
	}

	public static odb6850 sequence() {
		return odb7887.odb1215;
	}

	public static odb6850 rand() {
		return odb7888.odb1215;
	}

	/**
	 * The encode and decode accessors return the same objects as their names in getOperator.
	 */
	public static odb6850 urlencode() {
		return odb7889.odb1215;
	}

	public static Object urlencode(Object args) {
		return urlencode().invoke(null, args);
	}

	public static odb6850 urldecode() {
		return odb7890.odb1215;
	}

	public static Object urldecode(Object args) {
		return urldecode().invoke(null, args);
	}

	public static odb6850 escape() {
		return odb7893.odb1215;
	}

	public static Object escape(Object args) {
		return escape().invoke(null, args);
	}

	public static odb6850 newList() {
		return odb7898.odb1215;
	}

	public static Object newList(Object args) {
		return newList().invoke(null, args);
	}

	public static odb6850 newSet() {
		return odb7899.odb1215;
	}

	public static Object newSet(Object args) {
		return newSet().invoke(null, args);
	}

	public static odb6850 toList() {
		return odb7902.odb1215;
	}

	public static Object toList(Object args) {
		return toList().invoke(null, args);
	}

	public static odb6850 lt() {
		return odb7866.odb1215;
	}

	public static odb6850 newMap() {
		return odb7900.odb1215;
	}

	public static Object newMap(Object args) {
		return newMap().invoke(null, args);
	}

	/**
	 * The comparison pairs lt, gt, le, ge, eq and ne pass args unchanged to invoke, so the operand
	 * layout is whatever those operators expect.
	 */
	public static Object lt(Object args) {
		return lt().invoke(null, args);
	}

	public static odb6850 gt() {
		return odb7867.odb1215;
	}

	public static Object gt(Object args) {
		return gt().invoke(null, args);
	}

	public static odb6850 le() {
		return odb7868.odb1215;
	}

	public static Object le(Object args) {
		return le().invoke(null, args);
	}

	public static odb6850 ge() {
		return odb7869.odb1215;
	}

	public static Object ge(Object args) {
		return ge().invoke(null, args);
	}

	public static odb6850 eq() {
		return odb7870.odb1215;
	}

	public static Object eq(Object args) {
		return eq().invoke(null, args);
	}

	public static odb6850 ne() {
		return odb7871.odb1215;
	}

	public static Object ne(Object args) {
		return ne().invoke(null, args);
	}

	public static odb6850 snvl() {
		return odb7882.odb1215;
	}

	/**
	 * snvl and nvl receive args that are already fully built, so any fallback value is computed
	 * before invoke runs.
	 */
	public static Object snvl(Object args) {
		return snvl().invoke(null, args);
	}

	public static odb6850 nvl() {
		return odb7883.odb1215;
	}

	public static Object nvl(Object args) {
		return nvl().invoke(null, args);
	}

	public static odb6850 iif() {
		return odb7884.odb1215;
	}

	/**
	 * All of the args object is built before this call, so each value it holds for iif is computed
	 * before odb7884's invoke runs.
	 */
	public static Object iif(Object args) {
		return iif().invoke(null, args);
	}
}
