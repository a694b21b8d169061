package edu.valtarix.global;

/**
 * Context aware interface.
 */
public interface IContextAware{
	/**
	 * The context is untyped; implementations cast it to what they need.
	 */
	public void setContext(Object context);
}
