/*
 * Lookup contract for named beans: fetch a bean, test whether it exists, or ask whether it is a
 * singleton, each call given a service context that BeanLoader passes as null.
 */
package edu.valtarix.service;

import edu.valtarix.global.IProducer;

public interface IBeanLoader extends IProducer{
    Object getBean(String name, IServiceContext context);
    boolean containsBean(String name, IServiceContext context);
    boolean isSingleton(String name, IServiceContext context);
}
