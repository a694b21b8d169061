package edu.valtarix.service.event;

/**
 * An object's event listener as the web object types build it.
 */
public interface IEventListener extends odb626 {
}
