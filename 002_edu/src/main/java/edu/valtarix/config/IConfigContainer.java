/*
 * Contract for objects that collect configuration appliers added to them.
 */
package edu.valtarix.config;

public interface IConfigContainer {
    
    void addConfig(IConfigApplier applier);
}
