package edu.valtarix.web.spi;

import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.event.IEventListener;

/**
 * Event listener that runs the web action of the web context bean of the given name.
 */
public class odb3501 extends ObjectActionListener implements IEventListener {
    public odb3501(String beanName, IBeanLoader loader) {
        super(beanName, loader);
    }

    public odb3501(String beanName) {
        super(beanName);
    }
}
