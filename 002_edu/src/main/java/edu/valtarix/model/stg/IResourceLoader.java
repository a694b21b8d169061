/*
 * Declares a service-context loader that checks whether it can handle a location and whether a
 * resource exists there. It then gives that resource as a binary stream, a reader, a storage
 * moniker or a File.
 */
package edu.valtarix.model.stg;

import edu.valtarix.service.IServiceContext;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

public interface IResourceLoader extends IServiceContext {
	/**
	 * DataSourceLoader declares a field with the same "classpath:" value.
	 */
	public static final String CLASS_PATH_PREFIX = "classpath:";
	
	public boolean canHandle(String location);
	public boolean existsResource(String location);
	public InputStream loadBinaryResource(String location);
	public Reader loadTextResource(String location);
	public IStorageMoniker getResourceMoniker(String location);
	public File getFile(String location);
}
