package edu.valtarix.util.validate;

/**
 * 可校验的对象。
 */
public interface IValidatable {

    /**
     * 校验对象的成员（成员变量或属性）。
     *
     *@exception ValidateException 校验失败时抛出。
     */
    public void validate()
        throws ValidateException ;
}
