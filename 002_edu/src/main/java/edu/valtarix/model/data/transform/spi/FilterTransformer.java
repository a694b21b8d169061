/*
 * Applies the delegate only to values the filter accepts; rejected values are returned unchanged
 * rather than dropped.
 */
package edu.valtarix.model.data.transform.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.model.data.transform.ITransformer;

public class FilterTransformer implements ITransformer {
	IFilter filter;
	ITransformer delegate;

	public FilterTransformer(ITransformer delegate, IFilter filter) {
		Debug.check(delegate);
		Debug.check(filter);

		this.delegate = delegate;
		this.filter = filter;
	}

	public Object transform(Object source) {
		if (!filter.accept(source)) {
			return source;
		}
		return delegate.transform(source);
	}
}
