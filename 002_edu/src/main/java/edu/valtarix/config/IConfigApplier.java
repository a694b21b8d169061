/*
 * Contract for pushing configuration onto a target object, given a service.
 */
package edu.valtarix.config;

import java.io.Serializable;

public interface IConfigApplier extends Serializable {
    
    void apply(Object target, Object service);
}
