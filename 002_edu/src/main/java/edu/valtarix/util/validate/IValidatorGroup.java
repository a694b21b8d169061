/*
 * Declares one call that validates an object under a target name, throwing ValidateException on
 * failure.
 */
package edu.valtarix.util.validate;

/**
 * 校验器组。
 *
 * <p>这里定义了校验对象的标准接口。
 *
 */
public interface IValidatorGroup
{
    public void validate(String targetName, Object obj)
        throws ValidateException;
}
