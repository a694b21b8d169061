package edu.valtarix.model.stg.view;

import java.util.Collection;

/**
 * A store whose entries can be listed and viewed page by page.
 */
public interface odb4711 {
	public Collection getKeys();

	/**
	 * Views the entries, with or without their large object fields.
	 */
	public IPageViewer odb4737(boolean includesLobFields);

	/**
	 * Views the entries in ascending or descending order.
	 */
	public IPageViewer odb4738(boolean ascendingOrdered);
}
