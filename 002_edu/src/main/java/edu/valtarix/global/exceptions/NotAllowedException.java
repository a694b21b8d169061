/*
 * Exception for a refused operation: a CommonException with default code CAN_err_not_allowed,
 * raised by the ObjectPropertyPermission setters.
 */
package edu.valtarix.global.exceptions;

/**
 * 根据特定上下文，操作被拒绝。
 */
public class NotAllowedException extends CommonException
{
    
    public NotAllowedException()
    {
        super("CAN_err_not_allowed");
    }
    public NotAllowedException(String code)
    {
        super(code);
    }
}
