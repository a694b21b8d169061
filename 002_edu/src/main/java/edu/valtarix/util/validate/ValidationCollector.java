/*
 * Receives each failing ValidateException from Validator.isValid and exposes the gathered ones as
 * a List.
 */
package edu.valtarix.util.validate;

import java.util.List;

/**
 * 一个校验错误收集器。
 */
public interface ValidationCollector
{
    public void collect(ValidateException error);
    public List getErrors();

}
