/*
 * Reads all values of a request parameter as a String array for CONTEXT_PARAMETER_VALUES;
 * ?id=1&id=2 gives {"1","2"} and a missing name gives null.
 */
package edu.valtarix.web.validate.spi;

import javax.servlet.http.HttpServletRequest;

/**
 * Url数组参数getter，将Request中的同名参数以字符串数组返回
 */
class ParameterValuesGetter extends RequestGetter {
    ParameterValuesGetter(HttpServletRequest request) {
        super(request);
    }

    ParameterValuesGetter() {
    }

    @Override
    Object lookup(String key) {
        return request.getParameterValues(key);
    }
}
