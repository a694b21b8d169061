/*
 * Wraps an HttpSession as an IGetter that reads session attributes by the key's string form;
 * WebGetters exposes it only through sessionGetter, and wrap maps no context ID to it.
 */
package edu.valtarix.web.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;

import javax.servlet.http.HttpSession;

/**
 * 根据Session来获取对象属性的getter
 */
class SessionGetter implements IGetter {
    HttpSession session;

    /**
     * 将session表示的全局变量另包装为一个getter
     * @param session 被包装的session
     */
    public SessionGetter(HttpSession session) {
        this.session = session;
    }

    public HttpSession getSession() {
        return session;
    }

    public void setSession(HttpSession session) {
        this.session = session;
    }

    /**
     * 从session属性中以key去值
     * @param key 对象属性的名称
     * @return 根据session，以key为属性名称，所对应的session关联的属性值
     */
    public Object get(Object key) {
        Debug.check(key);
        // A null key returns null without touching the session.
        if (key == null) {
            return null;
        }
        // The key's toString is the attribute name, so a key of 42 reads attribute "42".
        return session.getAttribute(key.toString());

    }
}
