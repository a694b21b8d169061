package edu.valtarix.service.spi;

/**
 * Service context with a settable root path (the configured root by default) and its own current
 * path; the base of the system-wide contexts.
 */
public class odb6302 extends DefaultServiceContext
{
}
