package edu.valtarix.db.util;

import edu.valtarix.db.tree.LayerCode;

import java.util.List;

public interface LayerFilter {

	public abstract boolean isEnabled(String type);

	public abstract boolean isEmpty(String type);

	/**
	 * Restricts the given layer codes to the bounds configured for the type.
	 */
	public abstract List filter(String type, List codes);

	public abstract List filter(String type, LayerCode lc);
	
	public abstract List getBound(String type);
}
