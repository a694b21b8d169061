/*
 * Reads, writes and iterates over arbitrary objects by checking their runtime type in turn: the
 * data interfaces first, then maps, map entries, arrays, lists and tree nodes, and finally bean
 * properties through reflection. Lookup by index and lookup by name follow separate chains. The
 * name chain calls small helpers that return the shared NOT_FOUND marker when they do not handle
 * an object, so a real null result still ends the search. Each unhandled case reads
 * el_config.strict_mode on every call: when it is true the call throws a coded exception,
 * otherwise it traces and returns null or false.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.BeanProperties;
import edu.valtarix.java.util.Numbers;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.PropertySettable;
import edu.valtarix.model.data.IndexedAccess;
import edu.valtarix.model.data.IndexedSettable;
import edu.valtarix.model.data.IterableData;
import edu.valtarix.model.data.DataAccess;
import edu.valtarix.model.data.FunctionProvider;
import edu.valtarix.model.data.spi.Functions;
import edu.valtarix.model.data.spi.PropertyFunctions;
import edu.valtarix.model.tree.ITreeNode;
import edu.valtarix.set.iterator.EnumerationIterator;
import edu.valtarix.set.iterator.ArrayIterator;
import edu.valtarix.set.iterator.PairIterator;
import edu.valtarix.set.iterator.SingleIterator;
import edu.valtarix.util.StringUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataAccessor implements DataAccess {

 /**
  * Returns null for null input; otherwise the first matching case wins, so an IterableData that is
  * also a Collection uses its own iterator(args, updater). Maps iterate over their entries, a
  * String is split on commas ("a,b" gives two items), a Map.Entry is handed with its key and value
  * to PairIterator, and any other object becomes a SingleIterator.
  */
 public static Iterator iteratorOf(Object obj, Map args, Object updater) {
  if (obj == null)
   return null;
  if (obj instanceof IterableData) {
   return ((IterableData) obj).iterator(args, updater);
  }
  if (obj instanceof Iterator) {
   return (Iterator) obj;
  }
  if (obj instanceof Collection) {
   return ((Collection) obj).iterator();
  }
  if (obj instanceof Map) {
   return ((Map) obj).entrySet().iterator();
  }
  if (obj.getClass().isArray()) {
   if (obj instanceof Object[])
    return (new ArrayIterator((Object[]) obj));
   // Primitive arrays cannot be cast to Object[], so each element is boxed into a new array
   // through reflection; an int[] {1,2} becomes Integer 1 and Integer 2.
   Object[] items = new Object[Array.getLength(obj)];
   for (int i = 0; i < items.length; i++)
    items[i] = Array.get(obj, i);
   return (new ArrayIterator(items));
  }
  if (obj instanceof Enumeration) {
   return new EnumerationIterator((Enumeration) obj);
  }
  if (obj instanceof String)
   return (new ArrayIterator(StringUtils.split((String) obj, ',')));
  if (obj instanceof Map.Entry) {
   Map.Entry entry = (Map.Entry) obj;
   return new PairIterator(entry.getKey(), entry.getValue());
  }
  return new SingleIterator(obj);
 }

 /**
  * Builds one iterator per value in the same order; a null value leaves a null slot.
  */
 public static Iterator[] iteratorsOf(Object[] values, Map args, Object updater) {
  int n = values.length;
  Iterator iterators[] = new Iterator[n];
  for (int i = 0; i < n; i++) {
   iterators[i] = iteratorOf(values[i], args, updater);
  }
  return iterators;
 }

 /**
  * Numeric indexes are tried by position first, and an out-of-range position on an array or list
  * gives null rather than an exception. A Number index that no positional case handles falls
  * through to the getter and map lookups below, so a Number key still works against a Map.
  */
 public static Object getIndexed(Object set, Object index) {
  Debug.check(set);
  Debug.check(index);
  if (index instanceof Number) {
   // intValue narrows the number, so an index of 2.7 reads position 2.
   int i = ((Number) index).intValue();
   if (set instanceof IndexedAccess) {
    return ((IndexedAccess) set).getByIndex(i);
   }
   if (set.getClass().isArray()) {
    if (i < 0 || i >= Array.getLength(set))
     return null;
    return Array.get(set, i);
   } else
   if (set instanceof List) {
    List list = (List) set;
    if (i < 0 || i >= list.size())
     return null;
    return list.get(i);
   }
  }
  if (set instanceof IGetter) {
   return ((IGetter) set).get(index);
  }
  if (set instanceof Map) {
   return ((Map) set).get(index);
  }
  // For a String index, tree nodes return an attribute, and an all-digit string such as "3" is
  // used as position 3 in the same way as a Number. Anything else, including a digit string on an
  // object with no positional access, is read as a bean property.
  if (index instanceof String) {
   if (set instanceof ITreeNode)
    return ((ITreeNode) set).getAttribute(index.toString());
   if (StringUtils.isDigits(index.toString())) { //int exp
    int i = Coercions.toInt(index, 0);
    if (set instanceof IndexedAccess) {
     return ((IndexedAccess) set).getByIndex(i);
    }
    if (set.getClass().isArray()) {
     if (i < 0 || i >= Array.getLength(set))
      return null;
     return Array.get(set, i);
    } else
    if (set instanceof List) {
     List list = (List) set;
     if (i < 0 || i >= list.size())
      return null;
     return list.get(i);
    }
   }
   return readProperty(set, index.toString());
  }
  // Reached only for a non-String index that no earlier branch handled, for example a Boolean
  // index on a List or a Number on a plain bean.
  boolean strictMode = Coercions.toBoolean(BaseConfig.getVar("el_config.strict_mode"), false);
  if (strictMode) {
   throw(Exceptions.code("java.CAN_err_not_support_array_suffix").param(set).param(index));
  }
  else {
   Debug.trace("data.CAN_err_not_support_array_suffix::" + set);
   return null;
  }
 }

 /**
  * Does for writes what getIndexed does for reads, returning true when the value was stored;
  * out-of-range positions return false and do not grow the array or list. A String index is not
  * parsed as digits or written as a bean property here; only PropertySettable and Map accept it.
  */
 public static boolean setIndexed(Object set, Object index, Object value) {
  Debug.check(set);
  Debug.check(index);
  if (index instanceof Number) {
   int i = ((Number) index).intValue();
   if (set instanceof IndexedSettable) {
    ((IndexedSettable) set).setByIndex(i, value);
    return true;
   }
   if (set.getClass().isArray()) {
    if (i < 0 || i >= Array.getLength(set))
     return false;
    // Array.set throws IllegalArgumentException when the value does not fit the component type,
    // such as a String stored into an int[].
    Array.set(set, i, value);
    return true;
   } else if (set instanceof List) {
    List list = (List) set;
    if (i < 0 || i >= list.size())
     return false;
    list.set(i, value);
    return true;
   }
  }
  if (set instanceof PropertySettable) {
   ((PropertySettable) set).set(index, value);
   return true;
  }
  if (set instanceof Map) {
   ((Map) set).put(index, value);
   return true;
  }
  boolean strictMode = Coercions.toBoolean(BaseConfig.getVar("el_config.strict_mode"), false);
  if (strictMode) {
   throw(Exceptions.code("java.CAN_err_not_support_array_suffix").param(set).param(index));
  }
  else {
   Debug.trace("data.CAN_err_not_support_array_suffix::" + set);
   return false;
  }
 }

 /**
  * Missing properties are not ignored in this form, so the strict-mode handling applies.
  */
 static Object readProperty(Object set, String name) {
  return readProperty(set, name, false);
 }

 /**
  * A missing property yields null when ignoreUnknown is set; otherwise it throws in strict mode,
  * or traces and returns null. Any other failure from BeanProperties is rethrown through
  * Exceptions.source.
  */
 static Object readProperty(Object set, String name, boolean ignoreUnknown) {
  try {
   return BeanProperties.getProperty(set, name);
  }
  catch (MissingPropertyException e) {
   if (ignoreUnknown)
    return null;
   boolean strictMode = Coercions.toBoolean(BaseConfig.getVar("el_config.strict_mode"), false);
   if (strictMode) {
    throw(Exceptions.code("java.CAN_err_missing_property").cause(e).param(set).param(name));
   }
   else {
    Debug.trace(e);
    return null;
   }
  }
  catch (Exception e) {
   throw(Exceptions.source(e));
  }
 }

 /**
  * Handles a missing property the same way readProperty does, but reports false instead of null
  * and has no option to ignore it.
  */
 static boolean writeProperty(Object set, String name, Object value) {
  try {
   BeanProperties.setProperty(set, name, value);
   return true;
  }
  catch (MissingPropertyException e) {
   boolean strictMode = Coercions.toBoolean(BaseConfig.getVar("el_config.strict_mode"), false);
   if (strictMode) {
    throw(Exceptions.code("java.CAN_err_missing_property").cause(e).param(set).param(name));
   }
   else {
    Debug.trace(e);
    return false;
   }
  }
  catch (Exception e) {
   throw(Exceptions.source(e));
  }
 }

 /**
  * A Map answers any name, even with null, which ends the caller's search. An entry answers "key"
  * or "value", or a name that coerces to 0 or 1; any other name, and any other object type,
  * returns NOT_FOUND so the caller keeps searching.
  */
 static Object getFromMapOrEntry(Object set, Object name) {
  if (set instanceof Map) {
   Map map = (Map) set;
   return map.get(name);
  }
  if (set instanceof Map.Entry) {
   Map.Entry entry = (Map.Entry) set;
   if ("key".equals(name))
    return entry.getKey();
   if ("value".equals(name))
    return entry.getValue();
   int i = Coercions.toInt(name, -1);
   if (i == 0)
    return entry.getKey();
   if (i == 1)
    return entry.getValue();
  }
  return NOT_FOUND;
 }

 /**
  * A Map accepts any name, but an entry accepts only "value" because Map.Entry offers no way to
  * replace its key. Returning false lets setProperty try the next writer.
  */
 static boolean setInMapOrEntry(Object set, Object name, Object value) {
  if (set instanceof Map) {
   Map map = (Map) set;
   map.put(name, value);
   return true;
  }
  if (set instanceof Map.Entry) {
   if ("value".equals(name))  {
    Map.Entry entry = (Map.Entry) set;
    entry.setValue(value);
    return true;
   }
  }
  return false;
 }

 // marker returned by the lookup helpers when they do not handle the given object
 static final Object NOT_FOUND = new Object();

 /**
  * Compares by identity, so only the marker itself counts as not found; null or any other object
  * is a real value.
  */
 static boolean isNotFound(Object obj) {
  if (obj == NOT_FOUND)
   return true;
  return false;
 }

 /**
  * Treats a list as a pair: "key" writes slot 0 and "value" writes slot 1. Both return true even
  * when the list is too short for anything to be written, which keeps setProperty from going on to
  * bean writing.
  */
 static boolean setInList(Object set, Object index, Object value) {
  if (set instanceof List) {
   List list = (List) set;
   if ("key".equals(index)) {
    if (list.size() >= 1)
     list.set(0, value);
    return true;
   }
   if ("value".equals(index)) {
    if (list.size() >= 2)
     list.set(1, value);
    return true;
   }
  }
  return false;
 }

 /**
  * Exposes "length" and "size" as the element count, and "key" and "value" as the first and second
  * elements, with null when the list is shorter; a one-element list gives null for "value". Any
  * other name returns NOT_FOUND.
  */
 static Object getFromList(Object set, Object index) {
  if (set instanceof List) {
   List list = (List) set;
   if ("length".equals(index)  || "size".equals(index))
    return Numbers.get(list.size());
   if ("key".equals(index)) {
    if (list.size() >= 1)
     return list.get(0);
    return null;
   }
   if ("value".equals(index)) {
    if (list.size() >= 2)
     return list.get(1);
    return null;
   }
  }
  return NOT_FOUND;
 }

 /**
  * Offers the same length and pair view as getFromList for arrays of any component type, read
  * through reflection; numeric names are not handled here and fall through to bean reading.
  */
 static Object getFromArray(Object set, Object index) {
  if (set.getClass().isArray()) {
   if ("length".equals(index) || "size".equals(index))
    return Numbers.get(Array.getLength(set));
   if ("key".equals(index)) {
    if (Array.getLength(set) >= 1)
     return Array.get(set, 0);
    return null;
   }
   if ("value".equals(index)) {
    if (Array.getLength(set) >= 2)
     return Array.get(set, 1);
    return null;
   }
  }
  return NOT_FOUND;
 }

 /**
  * Unlike setInList, this also accepts a name that coerces to an in-range position: "1" on a
  * three-element array writes slot 1. A name that is out of range or not numeric returns false.
  */
 static boolean setInArray(Object set, Object index, Object value) {
  if (set.getClass().isArray()) {
   if ("key".equals(index)) {
    if (Array.getLength(set) >= 1)
     Array.set(set, 0, value);
    return true;
   }
   if ("value".equals(index)) {
    if (Array.getLength(set) >= 2)
     Array.set(set, 1, value);
    return true;
   }
   int i = Coercions.toInt(index, -1);
   if (i >= 0 && i < Array.getLength(set)) {
    Array.set(set, i, value);
    return true;
   }
   return false;
  }
  return false;
 }

 /**
  * A null name returns null. After that the order is IGetter, then map or entry, array, list, tree
  * node attribute, and last the bean property. Because of this order, a Map that is not an IGetter
  * is always answered by map.get even if it has bean getters, and a list's "size" comes from
  * getFromList rather than from a method.
  */
 public static Object getProperty(Object set, String name, boolean ignoreUnknown) {
  Debug.check(set);
  if (name == null)
   return null;
  if (set instanceof IGetter) {
   return ((IGetter) set).get(name);
  }
  Object value = getFromMapOrEntry(set, name);
  if (! isNotFound(value))
   return value;
  value = getFromArray(set, name);
  if (! isNotFound(value))
   return value;
  value = getFromList(set, name);
  if (! isNotFound(value))
   return value;
  if (set instanceof ITreeNode) {
   return ((ITreeNode) set).getAttribute(name);
  }
  value = readProperty(set, name, ignoreUnknown);
  return value;
 }

 /**
  * Tries the writers in order: PropertySettable, map or entry, list pair slots, array slots, then
  * the bean property. It returns false only when every writer declines.
  */
 public static boolean setProperty(Object set, String name, Object value) {
  if (name == null)
   return false;
  if (set instanceof PropertySettable) {
   ((PropertySettable) set).set(name, value);
   return true;
  }
  if (setInMapOrEntry(set, name, value))
   return true;
  if (setInList(set, name, value))
   return true;
  if (setInArray(set, name, value))
   return true;
  if (writeProperty(set, name, value))
   return true;
  return false;
 }

 /**
  * A FunctionProvider resolves the name itself with kind -1. Arrays have no size method, so for
  * them "size" maps to the shared Functions.SIZE; every other case builds a property-based
  * function through PropertyFunctions.
  */
 public static edu.valtarix.model.data.Function getFunction(Object set, String functionName) {
  Debug.check(set);
  if (functionName == null)
   return null;
  if (set instanceof FunctionProvider) {
   return ((FunctionProvider) set).getFunction(functionName, null, -1);
  }
  if (functionName.equals("size") && set.getClass().isArray())
   return (Functions.SIZE);
  return PropertyFunctions.make(set, functionName);
 }

 /**
  * Resolves the function the same way as the two-argument form, but passes the caller's kind on to
  * the provider or to PropertyFunctions instead of -1.
  */
 public static edu.valtarix.model.data.Function getFunction(Object set, String functionName, int kind) {
  Debug.check(set);
  if (functionName == null)
   return null;
  if (set instanceof FunctionProvider) {
   return ((FunctionProvider) set).getFunction(functionName, null, kind);
  }
  if (functionName.equals("size") && set.getClass().isArray())
   return (Functions.SIZE);
  return PropertyFunctions.make(set, functionName, kind);
 }
}
