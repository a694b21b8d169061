package edu.valtarix.model.stg.spi;

/**
 * A blob moniker kept under its id: one field of one table row on a data source.
 */
class odb7472 extends TableBlobResource {
	private static final long serialVersionUID = 1L;

	public odb7472(String id, String dataSource, TableFieldLocator locator) {
		super(id, dataSource, locator);
	}
}
