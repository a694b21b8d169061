package edu.valtarix.service.spi;

/**
 * Base of the service contexts whose root and current paths come from elsewhere (such as the web
 * environment); subclasses supply getRealRootPath, getCurrentPath and setCurrentPath.
 */
public abstract class BaseServiceContext extends AbstractServiceContext
{
}
