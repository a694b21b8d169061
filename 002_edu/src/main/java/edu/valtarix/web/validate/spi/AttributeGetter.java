/*
 * Reads a request attribute by name for CONTEXT_ATTRIBUTE; by the time lookup runs,
 * RequestGetter.get has already turned the key into a non-null String.
 */
package edu.valtarix.web.validate.spi;

import javax.servlet.http.HttpServletRequest;

/**
 * Request属性getter
 */
class AttributeGetter extends RequestGetter {
    public AttributeGetter() {
    }

    public AttributeGetter(HttpServletRequest request) {
        super(request);
    }

    @Override
    Object lookup(String key) {
        return request.getAttribute(key);

    }
}
