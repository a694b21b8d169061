/*
 * Reads one request parameter as a String for CONTEXT_PARAMETER; for ?id=1&id=2, getParameter
 * gives "1", and a missing name gives null.
 */
package edu.valtarix.web.validate.spi;

import javax.servlet.http.HttpServletRequest;

/**
 * Url参数getter，当Request中有同名参数时，仅取第一个参数
 */
class ParameterGetter extends RequestGetter {
    ParameterGetter(HttpServletRequest request) {
        super(request);
    }

    ParameterGetter() {
    }

    @Override
    Object lookup(String key) {
        return request.getParameter(key);
    }
}
