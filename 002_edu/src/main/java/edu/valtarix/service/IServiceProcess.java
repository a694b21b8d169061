/*
 * Combines process lifecycle, metadata access and service invocation in one type.
 */
package edu.valtarix.service;

import edu.valtarix.model.data.IHaveMeta;

public interface IServiceProcess extends IProcess, IHaveMeta, IServiceCall{
    
}
