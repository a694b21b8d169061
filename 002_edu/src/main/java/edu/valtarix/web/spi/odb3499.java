package edu.valtarix.web.spi;

import edu.valtarix.global.IType;
import edu.valtarix.service.event.IEventListener;

/**
 * Event listener that runs the web action of a web context class made by the given type.
 */
public class odb3499 extends WebActionListener implements IEventListener {
    public odb3499(IType type) {
        super(type);
    }
}
