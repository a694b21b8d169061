/*
 * CommonException with code CAN_err_fail, set through the implicit super(), that carries another
 * throwable as its cause; Exceptions.source creates it for checked exceptions.
 */
package edu.valtarix.global.exceptions;

/**
 * 表示一种"异常包装"。即包装了其它底层异常。
 * 因为它是一个RuntimeException，所以我们通过它把一个普通异常传到更上层。
 * 一般应该避免使用此类的直接事例，而通过Exceptions.source(e)来转换异常。
 */
public class WrappedException extends CommonException
{
    public WrappedException(Throwable e)
    {
        cause(e);
    }
}
