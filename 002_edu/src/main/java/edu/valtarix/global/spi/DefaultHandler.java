package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IHandler;

/**
 * Handler used when no other is given: it only traces the data it is handed.
 */
public class DefaultHandler implements IHandler {
    public void handle(Object data) {
        Debug.trace("global.CAN_handle::" + data);
    }
}
