/*
 * Reads one request header by name, or null if it is absent; the servlet API matches header names
 * case-insensitively and returns the first of repeated headers.
 */
package edu.valtarix.web.validate.spi;

import javax.servlet.http.HttpServletRequest;

/**
 * Request中的HeaderGetter
 */
class HeaderGetter extends RequestGetter {
    public HeaderGetter() {
    }

    public HeaderGetter(HttpServletRequest request) {
        super(request);
    }

    /**
     *
     * @param key 请求头名称
     * @return 只返回第一个用key命名的请求头
     */
    @Override
    Object lookup(String key) {
         return request.getHeader(key);
    }
}
