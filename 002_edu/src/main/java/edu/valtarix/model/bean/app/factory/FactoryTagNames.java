/*
 * "factory" and "factoryInfo" are keys into the processing map; the others name tags and
 * attributes in factory trees, such as the url attribute read by UrlListenerProcessor.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.model.bean.proc.odb8027;

public interface FactoryTagNames extends odb8027 {
	String FACTORY_INFO = "factoryInfo";
	String FACTORY = "factory";
	String PACKAGE = "package";
	String TYPE_NAME = "type";
	String LISTENER = "listener";
	String CHAIN = "chain";
	String EVENT = "event";
	String URL_LISTENER = "url-listener";
	String BEAN_LISTENER = "bean-listener";
	String URL = "url";
	String LISTENER_FILTER = "listener-filter";
	String PRE_LISTENER = "pre-listener";
	String POST_LISTENER = "post-listener";
}
