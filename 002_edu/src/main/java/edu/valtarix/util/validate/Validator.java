/*
 * Subclasses supply only getValidateException; isValid turns its result into a boolean and
 * checkValid throws it, and the one-argument overloads pass null for the error object and
 * collector.
 */
package edu.valtarix.util.validate;

/**
 * 验证器。
 */
public abstract class Validator implements IValidator
{
    public boolean isValid(Object object)
    {
        return isValid(object, null,null);
    }

    public boolean isValid(Object object, Object errorObject,ValidationCollector collector)
    {
        ValidateException err = getValidateException(object, errorObject);
        if (err == null)
        {
            return true;
        }
        else
        {
            // A null collector is allowed; the error is then dropped and only false is returned.
            if (collector != null)
            {
                collector.collect(err);
            }
            return false;
        }
    }

    public void checkValid(Object object) throws ValidateException
    {
        checkValid(object, null);
    }

    public void checkValid(Object object, Object errorObject) throws ValidateException
    {
        ValidateException err = getValidateException(object, errorObject);
        if (err == null)
        {
            return;
        }
        else
        {
            throw err;
        }
    }
}
