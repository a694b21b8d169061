package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * Builds the listeners that run the web action bean (name + "WebAction") of the given name.
 */
public class NameBeanBuilder implements IBeanBuilder {

    String beanName;

    public NameBeanBuilder(String beanName) {
        Debug.check(beanName);
        this.beanName = beanName;
    }

    public Object buildBean(Map args, IServiceContext context) {
        return new odb3501(beanName);
    }
}
