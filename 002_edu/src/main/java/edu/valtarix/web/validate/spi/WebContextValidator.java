/*
 * Validates one named value from a web source. getValidateException takes the name and a
 * WebContext, gets a getter for contextType from WebGetters.wrap, reads the value with it, and
 * hands both the value and the getter to the inner validator. A failure is tagged with the scope
 * from getScope and with the name. When allowNull is set, a missing value skips the inner check.
 */
package edu.valtarix.web.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.util.validate.IValidator;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.util.validate.Validator;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.validate.WebValidatorContext;

/**
 * 校验在请求参数、请求属性、请求头、用户自定义变量等出现的对象数据值。
 */
public class WebContextValidator extends Validator implements WebValidatorContext {
    private static final long serialVersionUID = 6560824721053269695L;
    protected int contextType;
    protected IValidator validator;         //校验的具体方式
    /**
     * False by default, so a null value still goes to the inner validator.
     */
    protected boolean allowNull = false;    //值为null时，是否跳过校验

    /**
     * 一个webContext子验证器由一个解析校验对象值的getter(由contextType生成)和一个普通的校验器构成
     * @param contextType 对象值所在的上下文ID
     * @param validator 普通校验器，用于校验对象值
     */
    public WebContextValidator(int contextType, IValidator validator) {
        // An ID the getters do not support, such as CONTEXT_COOKIE, is accepted here and throws
        // only when validation runs and WebGetters.wrap hits its default case.
        Debug.check(contextType >= 0);
        this.contextType = contextType;
        this.validator = validator;
    }

    /**
     * 构造一个WebContextValidator，不设置校验器
     * @param contextType 对象值所在的上下文ID
     */
    public WebContextValidator(int contextType) {
        Debug.check(contextType >= 0);
        this.contextType = contextType;
    }

    /**
     * 校验方法和contextType同时构造一个WebContextValidator
     * @param contextType 上下文ID
     * @param validator 校验方法
     * @param allowNull 是否允许对象值为null
     */
    public WebContextValidator(int contextType, IValidator validator, boolean allowNull) {
        this(contextType, validator);
        this.allowNull = allowNull;
    }

    /**
     * 返回该验证器校验的类型ID，取值为WebValidatorContext中申明的常量
     * @return 验证器类型
     */
    public int getContextType() {
        return contextType;
    }

    /**
     * 取当前contextType所指向的作用域
     * @return scope 该验证器校验的对象所在的作用域
     */
    public String getScope() {
        // Both parameter IDs map to the same scope; IDs 4, 8, 9 and 10 reach the default and
        // throw.
        switch (contextType) {
            case CONTEXT_PARAMETER_VALUES:
                return REQUEST_PARAMS_SCOPE;
            case CONTEXT_PARAMETER:
                return REQUEST_PARAMS_SCOPE;
            case CONTEXT_ATTRIBUTE:
                return REQUEST_ATTRIBUTES_SCOPE;
            case CONTEXT_VARS:
                return VARS_SCOPE;
            case CONTEXT_HEADER:
                return HEADERS_SCOPE;
            case CONTEXT_APPLICATION:
                return SCOPE_APPLICATION;
            default:
                throw Exceptions.code("web.CAN_err_unknown_context_type").param(contextType);
        }
    }

    IGetter getGetter(WebContext context) {
        if (context == null) {
            return null;
        }
        return WebGetters.wrap(context, this.contextType);
    }

    public ValidateException getValidateException(Object object, Object context) {
        Debug.check(object);
        WebContext webContext = (WebContext) context;
        IGetter getter = getGetter(webContext);
        // The name passed as object is the lookup key, e.g. with CONTEXT_PARAMETER and "age" the
        // value is request.getParameter("age").
        Object value = getter.get(object);
        if (value == null && this.allowNull) {
            return null;
        }
        // The getter becomes the inner validator's context, so that validator can read further
        // values from the same source.
        ValidateException err = this.validator.getValidateException(value, getter);
        if (err == null) return null;
        // The error records where the value came from, e.g. scope "web.request.params" and name
        // "age".
        err.scope(this.getScope()).objectName(object == null ? null : object.toString());
        return err;
    }
}
