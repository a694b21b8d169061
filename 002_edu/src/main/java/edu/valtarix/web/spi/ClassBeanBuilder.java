/*
 * Builds beans of one fixed kind: the constructor turns the bean class into a one-argument class
 * type once, and every buildBean call ignores its arguments and context and wraps that type in a
 * new object.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.util.Types;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class ClassBeanBuilder implements IBeanBuilder {

    IType type;

    public ClassBeanBuilder(Class beanClass) {
        type = Types.oneArgClassType(beanClass);
    }

    public Object buildBean(Map args, IServiceContext context) {
        return new odb3499(type);
    }

    /**
     * Returns this same instance rather than a copy, so every clone shares the single type.
     */
    public Object clone() {
        return this;
    }

}
