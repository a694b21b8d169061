package edu.valtarix.model.stg.spi;

/**
 * The store of serialized resources, as ResourceRecordStore.
 */
class odb7473 extends ResourceRecordStore {
	private odb7473() {
	}
}
