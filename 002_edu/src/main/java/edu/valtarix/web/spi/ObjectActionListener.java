/*
 * Handles an object event by loading a WebContext bean by its configured name through an
 * IBeanLoader. It copies the event's object, event name, object manager, environment and user
 * context onto a clone of that bean, then runs the clone. A handled result is stored on the event;
 * an unhandled one raises web.CAN_err_unknown_event unless ignoreUnknown is set.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;

/**
 * handles the object event using following procedure
 *   1. load webEvent object by name.
 *   2. create new web context by this web app event.
 *   3  execute this webContextInstance.
 */
public class ObjectActionListener implements odb626 {
    String beanName;
    IBeanLoader loader;
    /**
     * When true, an event the context did not handle is dropped instead of raising an error.
     */
    boolean ignoreUnknown = false;
    public ObjectActionListener(String beanName,IBeanLoader loader) {
        this.beanName = beanName;
        this.loader = loader;
    }
    public ObjectActionListener(String beanName) {
        this(beanName,BeanLoader.postfix("WebAction"));
    }
    public String getObjectName(Object thisObj) {
        // The event's object must implement IHaveName; any other object fails here with
        // ClassCastException.
        return ((IHaveName)thisObj).getName();
    }
    public void setIgnoreUnknown(boolean ignoreUnknown) {
        this.ignoreUnknown = ignoreUnknown;
    }
    public void onEvent(odb625 evt) {
        HttpServletContext hcx = (HttpServletContext)evt.getContext();
        // load the default object event
        WebContext wcx  = (WebContext)loader.getBean(beanName,hcx);
        // The setters below act on the instance cloneInstance returns, not on the bean the loader
        // handed out.
        wcx = wcx.cloneInstance();

        wcx.setThisObj(evt.getThisObj());
        wcx.setObjectEvent(evt.getEventName());
        wcx.setObjectManager(WebEngine.getObjectManager(hcx.getServletRequest(),hcx.getServletResponse()));
        wcx.setObjectName(getObjectName(evt.getThisObj()));
        wcx.setEnvironment(hcx.getEnvironment());
        wcx.setUserContext(hcx.getUserContext());

        Object result = wcx.execute();
        if(wcx.isEventHandled()) {
            evt.markEventHandled(true);
            evt.setResult(result);
        } else {
            if(!ignoreUnknown) {
                throw Exceptions.code("web.CAN_err_unknown_event").param(getObjectName(evt.getThisObj())).param(evt.getEventName());
            }
        }
    }

}
