package edu.valtarix.util.validate;

import java.io.Serializable;

/**
 * Extends Serializable, so every field of an implementation must also be serializable for the
 * validator to be serialized.
 */
public interface IValidator extends Serializable
{
    /**
     * 校验对象是否合法。
     *
     *@param collector 错误收集器。本参数可以为null。
             如果有错误则加入到当中，不返回具体的错误对象。
     */
    public boolean isValid(Object object, Object obj1 ,ValidationCollector collector);

    /**
     * 检查对象是否合法。
     *
     *@exception ValidateException
             如果对象不合法，会抛出对应的异常。
     */
    public void checkValid(Object object, Object errorObject)
        throws ValidateException;

    /**
     * 返回校验错误。
     *
     * <p>本方法与checkValid()的不同在于：本方法不会抛出异常，而只是返回对应的异常对象。
             如果校验通过则返回null。因此checkValid()的实现应该是：
     * <pre>
     * void checkValid(Object object, Object errorObject) throws ValidateException {
     *      ValidateException err = getValidateException(object, errorObject);
     *      if (err != null) {
     *          throw err;
     *      }
     * }
     * </pre>
     *
     *@return 返回校验的异常。如果校验通过则返回null。
     */
    public ValidateException getValidateException(Object object, Object errorObject);

}
