package edu.valtarix.model.stg.spi;

/**
 * A resource source read from the file or URL at the given path.
 */
public class SourceFile extends ResourceSource {
	public SourceFile(String path) {
		super(path);
	}
}
