/*
 * Wraps a ServletContext as an IGetter so validators can read application attributes by name;
 * WebGetters.wrap builds one for CONTEXT_APPLICATION.
 */
package edu.valtarix.web.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;

import javax.servlet.ServletContext;

/**
 * 根据Application来获取对象属性的getter
 */
class ApplicationGetter implements IGetter {
    ServletContext application;
    /**
     * 将application表示的全局变量另包装为一个getter
     */
    public ApplicationGetter(ServletContext application) {
        Debug.check(application);
        this.application = application;
    }

    public ServletContext getApplication() {
        return application;
    }

    public void setApplication(ServletContext application) {
        this.application = application;
    }

    /**
     * 从application属性中以key去值
     * @param key 对象属性的名称
     * @return 返回属性值，根据application，以key为属性名称，所对应的application关联的属性值
     */
    public Object get(Object key) {
        Debug.check(key);
        // A null key returns null instead of reaching getAttribute.
        if (key == null) {
            return null;
        }
        // The key's toString is the attribute name, so a non-String key matches the attribute
        // named by its string form.
        return application.getAttribute(key.toString());

    }
}
