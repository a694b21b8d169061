/*
 * Object that reports its service context, says whether it can be contextualized, and returns an
 * object for a given IServiceContext.
 */
package edu.valtarix.service;

/**
 * 在服务中可以在特定环境下使用的对象，包括readonly的值和流程，有作用域则需要用IParameterizable
 */
public interface IContextualizable {
    public IServiceContext getContext();
    
    public boolean isContextualizable();
    
    public Object contextualize(IServiceContext context);
}
