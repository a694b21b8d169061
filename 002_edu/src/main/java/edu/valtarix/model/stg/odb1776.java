package edu.valtarix.model.stg;

/**
 * A resource loader: it tells which locations it handles and loads them as text, bytes, files or
 * monikers.
 */
public interface odb1776 extends IResourceLoader, ResourceContext, StgContext, TemplateContext {
	public odb6318 getResourceMoniker(String location);
}
