/*
 * WrappedException subtype that Exceptions.source throws for a Throwable that is neither an
 * Exception nor an Error.
 */
package edu.valtarix.global.exceptions;

/**
 * 表示一种"意外异常"。一般地，它通过Exceptions.source()来转换。
 * 而不是直接使用其事例。它属于WrappedException的一种，但含义不同。
 */
public class UnexpectedException extends WrappedException
{
    public UnexpectedException(Throwable e)
    {
        super(e);
    }
}
