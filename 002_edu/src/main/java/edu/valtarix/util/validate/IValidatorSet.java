/*
 * Declares a registry of validators keyed by target name and validator name, each registered with
 * required and public flags, that can absorb another set, be cleared, be iterated whole or per
 * target, and be checked. Its checkValid returns a List for a target rather than throwing, unlike
 * IValidator.checkValid.
 */
package edu.valtarix.util.validate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 校验器集合。
 *
 * <p>该接口负责保存多个验证器，并统一进行校验。
 * <p>每个校验器都会校验一个对象。每个校验的对象可能会有不同的target。
 *
 */
public interface IValidatorSet extends IValidatorGroup
{
    public final static String DEFAULT = "default"; // 默认的确认对象名。

    public void addValidator(String name, boolean required, boolean isPublic, IValidator validator);
    public void addValidator(
        String targetName, String name, boolean required,boolean isPublic, IValidator validator);
    public void addValidatorSet(IValidatorSet validatorSet);

    public void removeValidator(String name);
    public void removeValidator(String targetName, String name);
    public void removeValidator(String targetName, String name, IValidator validator);

    public void clear();

    public Iterator iterator();
    public Iterator iterator(String targetName);

    public List checkValid(String targetName, Object errorObject);

    public int size();

    /**
     * Each entry bundles a registered validator with its names and flags and, like IValidator, is
     * Serializable.
     */
    public interface ValidatorEntry extends Serializable
    {
        /**
         * 返回校验器的名字。
         */
        public String getName();

        /**
         * 返回被校验对象的名字。
         */
        public String getTargetName();

        /**
         * 返回对象是否需要校验。
         */
        public boolean isRequired();
        
        
        public boolean isPublic();

        /**
         * 返回校验器。
         */
        public IValidator getValidator();
    }
}
