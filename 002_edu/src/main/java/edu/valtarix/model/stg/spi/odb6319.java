package edu.valtarix.model.stg.spi;

/**
 * The moniker of a resource stored as a file at the given path.
 */
public class odb6319 extends FileMoniker {
	public odb6319(String fileName) {
		super(fileName);
	}
}
