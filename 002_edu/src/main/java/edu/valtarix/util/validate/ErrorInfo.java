/*
 * Holds one validation error as a required error code plus optional scope, object name, cause
 * object and parameter list, filled in through chained setters that each return this. For example
 * new ErrorInfo(code).scope("save").param(5) leaves params holding one Integer 5. toString prints
 * every field, showing unset ones as null.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.exceptions.odb1164;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验错误信息。
 *
 * <p>ErrorInfo具有的属性有：
 *
 * <ul>
 * <li>errorCode - 错误代码。
 * <li>objectName - 被校验对象的名字。
 * <li>scope - 错误发生的范围描述，例如"create", "save"等。
 * <li>errorObject - 该错误的原因对象。
 * <li>parameters - 错误的参数。
 * </ul>
 *
 */
public class ErrorInfo {

    String errorCode;
    String scope;
    String objectName;
    Object errorObject;
    List params; // 错误参数

    /**
     * The code goes through odb1164.odb4472 before being stored; every other field starts as null.
     */
    public ErrorInfo(String errorCode) {
        odb1164.odb4472(errorCode);
        this.errorCode = errorCode;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("error[");
        buffer.append("errorCode=").append(errorCode).append(",");
        buffer.append("scope=").append(scope).append(",");
        buffer.append("objectName=").append(objectName).append(",");
        buffer.append("errorObject=").append(errorObject).append(",");
        buffer.append("params=").append(params).append("]");

        return buffer.toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getScope() {
        return scope;
    }

    public String getObjectName() {
        return objectName;
    }

    public Object getErrorObject() {
        return errorObject;
    }

    /**
     * Returns null until the first param call creates the list.
     */
    public List getParameters() {
        return params;
    }

    public Object getParameter(int index) {
        return odb1164.getParameter(params, index);
    }

    public ErrorInfo scope(String scope) {
        this.scope = scope;
        return this;
    }

    public ErrorInfo objectName(String objectName) {
        this.objectName = objectName;
        return this;
    }

    public ErrorInfo errorObject(Object errorObject) {
        this.errorObject = errorObject;
        return this;
    }

    /**
     * The list is created on first use with room for three entries and keeps insertion order, so
     * parameter index 0 is the first value added; param(int) and param(double) box their value and
     * land here.
     */
    public ErrorInfo param(Object value) {
        if (params == null)
            params = new ArrayList(3);
        params.add(value);

        return this;
    }

    public ErrorInfo param(int value) {
        return param(new Integer(value));
    }

    public ErrorInfo param(double value) {
        return param(new Double(value));
    }
}
