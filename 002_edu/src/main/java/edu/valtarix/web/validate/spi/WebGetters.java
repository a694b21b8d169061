package edu.valtarix.web.validate.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.web.WebContext;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_APPLICATION;
import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_ATTRIBUTE;
import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_HEADER;
import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_PARAMETER;
import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_PARAMETER_VALUES;
import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_VARS;

/**
 * 针对Web环境，各种Getter的SPI工厂
 */
public final class WebGetters {

    /**
     * 将javaEE中各种存值的可能性wrap成getter
     * @param context web环境
     * @param contextType_ int类型的getter种类ID
     * @return 返回getter，及可以根据属性名返回属性值的函数
     */
    public static IGetter wrap(WebContext context, int contextType_) {
        // Builds a new getter over the request for each call. CONTEXT_APPLICATION reads the
        // attributes of the request's ServletContext. CONTEXT_VARS returns context.thisObj as it
        // is. Cookie, user-variable, object-manager and web types throw.
        switch (contextType_) {
            case CONTEXT_PARAMETER:
                return parameterGetter(context.getServletRequest());
            case CONTEXT_PARAMETER_VALUES:
                return parameterValuesGetter(context.getServletRequest());
            case CONTEXT_HEADER:
                return headerGetter(context.getServletRequest());
            case CONTEXT_ATTRIBUTE:
                return attributeGetter(context.getServletRequest());
            case CONTEXT_APPLICATION:
                return applicationGetter(context.getApplication());
            case CONTEXT_VARS:
                return context.thisObj;
            default:
                throw Exceptions.code("web.CAN_err_unknown_context_type").param(contextType_);
        }
    }

    public static IGetter parameterGetter(HttpServletRequest request) {
        return new ParameterGetter(request);
    }

    public static IGetter parameterValuesGetter(HttpServletRequest request) {
        return new ParameterValuesGetter(request);
    }

    public static IGetter attributeGetter(HttpServletRequest request) {
        return new AttributeGetter(request);
    }

    public static IGetter headerGetter(HttpServletRequest request) {
        return new HeaderGetter(request);
    }

    /**
     * wrap never returns session getters and returns application getters only for CONTEXT_APPLICATION.
     * Callers may also build them directly through these methods.
     */
    public static IGetter sessionGetter(HttpSession session) {
        return new SessionGetter(session);
    }

    public static IGetter applicationGetter(ServletContext application) {
        return new ApplicationGetter(application);
    }
}
