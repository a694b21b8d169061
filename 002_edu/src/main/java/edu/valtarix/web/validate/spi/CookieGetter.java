/*
 * Finds a request cookie by name and returns the Cookie object itself, not its value; lookup gets
 * a non-null key from RequestGetter.get.
 */
package edu.valtarix.web.validate.spi;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Cookie getter
 */
class CookieGetter extends RequestGetter {
    public CookieGetter() {
    }

    public CookieGetter(HttpServletRequest request) {
        super(request);
    }
    /**
     * 从Cookies数组中去寻找以key为名的cookie
     * @param key cookie的名称
     * @return 若与key同名的cookie存在，返回匹配的第一个cookie。否则返回null
     */
    @Override
    Object lookup(String key) {
        // The servlet API returns null when the request has no cookies, so that case and an empty
        // array both give null.
        Cookie[] cookies = request.getCookies();
        if (cookies != null && cookies.length > 0) {
            int n = cookies.length;
            for (int i = 0; i < n; i++) {
                Cookie cookie = cookies[i];
                // The case-sensitive match stops at the first hit, so when names are duplicated
                // the earliest cookie in the array wins.
                if (key.equals(cookie.getName())) {
                    return cookie;
                }
            }
            return null;
        }  else {
            return null;
        }
    }

}
