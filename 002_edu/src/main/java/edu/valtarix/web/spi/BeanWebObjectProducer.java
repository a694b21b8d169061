/*
 * Produces a web object for a key by looking up beans whose names are the key plus a suffix, tried
 * in a fixed order. A key+"WebObject" bean is returned as is. A key+"WebListener" bean, or a
 * key+"WebAction" bean through odb3501, becomes the event listener of a new BaseObject. A key
 * matching none of these is rejected with an exception. When attr is a Map, it is passed with the
 * object to odb1149.odb2402.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.java.util.odb1149;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.spi.odb3502;

import java.util.Map;

public class BeanWebObjectProducer implements IProducer {

    IBeanLoader loader;

    public BeanWebObjectProducer(IBeanLoader loader) {
        this.loader = loader;
    }

    public BeanWebObjectProducer() {
    }

    public IBeanLoader getBeanLoader() {
        return this.loader;
    }

    public Object getInstance(String key, Object attr) {
        // Without an injected loader, BeanLoader.getInstance() is resolved on each call rather
        // than stored.
        IBeanLoader loader = this.loader == null ? BeanLoader
                .getInstance()
                : this.loader;
        Object object = null;
        if (loader.containsBean(key + "WebObject", null)) {
            object = loader.getBean(key + "WebObject", null);
        } else if (loader.containsBean(key + "WebListener", null)) {
            BaseObject objectA = new BaseObject();
            object = objectA;
            objectA.setEventListener((odb626) loader.getBean(
                    key + "WebListener", null));
        } else if (loader.containsBean(key + "WebAction", null)) {
            BaseObject objectA = new BaseObject();
            object = objectA;
            objectA.setEventListener(new odb3501(key,
                    new odb3502("WebAction", loader)));
        }else{
            throw Exceptions
            .code("web.CAN_err_unknown_object_type").param(key);
        }

        if (attr instanceof Map) {
            odb1149.odb2402(object, (Map) attr, true,
                    true);
        }
        return object;
    }

}
