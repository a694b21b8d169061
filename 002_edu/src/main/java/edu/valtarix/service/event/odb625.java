package edu.valtarix.service.event;

/**
 * The event that objects, object managers and trees pass to their listeners ({@link odb626}).
 * It is an {@link Event}; every {@link BaseEvent} is one.
 */
public interface odb625 extends Event {
}
