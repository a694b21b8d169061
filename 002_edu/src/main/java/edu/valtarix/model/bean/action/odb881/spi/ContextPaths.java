package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The context path helper of ActionUtils under the name that script actions call.
 */
public class ContextPaths extends ActionUtils {
}
