/*
 * Forwards every IVarValue call to a delegate given at construction, so subclasses override only
 * the calls they change; NamedVarValue does this for getName, and its factories unwrap one
 * NamedVarValue layer via getDelegate before wrapping again.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.IVarValue;

public class VarValueWrapper implements IVarValue {

	/**
	 * Must be non-null before any forwarding call, since each method dereferences it directly.
	 */
	IVarValue delegate;
	
	public VarValueWrapper(IVarValue delegate) {
		this.delegate = delegate;
	}

	/**
	 * Exposes the wrapped value so callers can unwrap; NamedVarValue.subOf and strippedOf use it
	 * to avoid stacking wrappers.
	 */
	public IVarValue getDelegate() {
		return this.delegate;
	}
	
	/**
	 * Each typed getter and its default-value overload forward one-to-one, so null and conversion
	 * handling are whatever the delegate does.
	 */
	public Object[] arrayValue() {
		return this.delegate.arrayValue();
	}

	public Object[] arrayValue(Object[] defaultValue) {
		return this.delegate.arrayValue(defaultValue);
	}

	public boolean booleanValue() {
		return this.delegate.booleanValue();
	}

	public boolean booleanValue(boolean defaultValue) {
		return this.delegate.booleanValue(defaultValue);
	}

	public byte[] bytesValue() {
		return this.delegate.bytesValue();
	}

	public byte[] bytesValue(byte[] defaultValue) {
		return this.delegate.bytesValue(defaultValue);
	}

	public byte byteValue() {
		return this.delegate.byteValue();
	}

	public byte byteValue(byte defaultValue) {
		return this.delegate.byteValue(defaultValue);
	}

	public char charValue() {
		return this.delegate.charValue();
	}

	public char charValue(char defaultValue) {
		return this.delegate.charValue(defaultValue);
	}

	public java.util.Collection collectionValue() {
		return this.delegate.collectionValue();
	}

	public java.util.Collection collectionValue(java.util.Collection defaultValue) {
		return this.delegate.collectionValue(defaultValue);
	}

	public java.util.Date dateValue() {
		return this.delegate.dateValue();
	}

	public java.util.Date dateValue(java.util.Date defaultValue) {
		return this.delegate.dateValue(defaultValue);
	}

	public double doubleValue() {
		return this.delegate.doubleValue();
	}

	public double doubleValue(double defaultValue) {
		return this.delegate.doubleValue(defaultValue);
	}

	/**
	 * Forwarded by default; NamedVarValue overrides it, so the name a caller sees can differ from
	 * the delegate's while the other calls still use the delegate.
	 */
	public String getName() {
		return this.delegate.getName();
	}

	public IVarType getType() {
		return this.delegate.getType();
	}

	public int intValue() {
		return this.delegate.intValue();
	}

	public int intValue(int defaultValue) {
		return this.delegate.intValue(defaultValue);
	}

	public boolean isNull() {
		return this.delegate.isNull();
	}

	public java.util.List listValue() {
		return this.delegate.listValue();
	}

	public java.util.List listValue(java.util.List defaultValue) {
		return this.delegate.listValue(defaultValue);
	}

	public long longValue() {
		return this.delegate.longValue();
	}

	public long longValue(long defaultValue) {
		return this.delegate.longValue(defaultValue);
	}

	public java.util.Map mapValue() {
		return this.delegate.mapValue();
	}

	public java.util.Map mapValue(java.util.Map map) {
		return this.delegate.mapValue(map);
	}

	public edu.valtarix.model.tree.TreeNode nodeValue() {
		return this.delegate.nodeValue();
	}

	public java.lang.Number numberValue() {
		return this.delegate.numberValue();
	}

	public java.lang.Number numberValue(java.lang.Number defaultValue) {
		return this.delegate.numberValue(defaultValue);
	}

	public java.lang.Object objectValue() {
		return this.delegate.objectValue();
	}

	public java.lang.Object objectValue(java.lang.Object defaultValue) {
		return this.delegate.objectValue(defaultValue);
	}

	/**
	 * Both range overloads pass defaultValue, min and max through unchanged; any clamping is the
	 * delegate's.
	 */
	public double rangeValue(double defaultValue, double min, double max) {
		return this.delegate.rangeValue(defaultValue, min, max);
	}

	public int rangeValue(int defaultValue, int min, int max) {
		return this.delegate.rangeValue(defaultValue, min, max);
	}

	/**
	 * Writes through: setting a value here changes the shared delegate, so every wrapper around
	 * the same delegate sees the new value.
	 */
	public void setValue(java.lang.Object value) {
		this.delegate.setValue(value);
	}

	public String stringValue() {
		return this.delegate.stringValue();
	}

	public String stringValue(String defaultValue) {
		return this.delegate.stringValue(defaultValue);
	}

	public String stripedStringValue() {
		return this.delegate.stripedStringValue();
	}

	public String stripedStringValue(String defaultValue) {
		return this.delegate.stripedStringValue(defaultValue);
	}

	/**
	 * Also forwarded, so the text comes from the delegate and does not reflect a name a subclass
	 * overrides.
	 */
	public String toString() {
		return this.delegate.toString();
	}

	/**
	 * Validation is entirely the delegate's; the wrapper adds no checks of its own.
	 */
	public void validate() {
		this.delegate.validate();
	}
	
}
