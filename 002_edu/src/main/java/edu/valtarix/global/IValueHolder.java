package edu.valtarix.global;

/**Object that can set any kind of object as it's value. */
public interface IValueHolder{
	/**
	 * The value is untyped, so callers cast the result of getValue.
	 */
	public void setValue(Object value);
	public Object getValue();
}
