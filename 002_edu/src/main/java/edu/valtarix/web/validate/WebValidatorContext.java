/*
 * Declares the numeric IDs that choose which web source a validated value is read from, the scope
 * names reported with validation errors, and getContextType, which WebContextValidator implements
 * to expose its ID.
 */
package edu.valtarix.web.validate;

import edu.valtarix.util.validate.IValidator;

/**
 * 可以处理的Javaweb环境中所有的校验种类。
 */
public interface WebValidatorContext extends IValidator {
    /**
     * IDs run from 1 to 10, but WebGetters.wrap and WebContextValidator.getScope handle only 1, 2,
     * 3, 5, 6 and 7 and throw for the rest.
     */
    int CONTEXT_PARAMETER = 1;              //所有参数，以字符串类型出现
    int CONTEXT_PARAMETER_VALUES = 2;       //所有参数，以字符串数组类型出现
    int CONTEXT_HEADER = 3;                 //所有请求报文头
    int CONTEXT_COOKIE = 4;                 //所有Cookie
    int CONTEXT_ATTRIBUTE = 5;              //所有请求属性
    int CONTEXT_APPLICATION = 6;            //所有Application属性
    int CONTEXT_VARS = 7;                   //所有用户自定义参数
    int CONTEXT_USER_VARS = 8;              //所有用户自定义参数(用户级)
    int CONTEXT_OBJECT_MANAGER = 9;         //从ObjectManager中取值
    int CONTEXT_WEB = 10;
    /**
     * 所有的作用域名字的前缀。
     */
    String WEB_PREFIX = "web";
    /**
     * Each scope name is WEB_PREFIX plus a dotted suffix, e.g. VARS_SCOPE is "web.vars".
     */
    String VARS_SCOPE = WEB_PREFIX + ".vars";
    String USER_VARS_SCOPE = WEB_PREFIX + ".user.vars";
    String OBJECT_MANAGER_SCOPE = WEB_PREFIX + ".objectManager";
    String SCOPE_APPLICATION = WEB_PREFIX + ".application";
    String REQUEST_PARAMS_SCOPE = WEB_PREFIX + ".request.params";
    String REQUEST_ATTRIBUTES_SCOPE = WEB_PREFIX + ".request.attributes";
    String COOKIES_SCOPE = WEB_PREFIX + ".odb430";
    String HEADERS_SCOPE = WEB_PREFIX + ".odb431";

    /**
     * 该验证器校验的类型ID，取值为上面申明的常量
     * @return 验证器类型
     */
    int getContextType();
}
