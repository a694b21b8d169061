package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The decorator base of BaseAction under the name that position handlers and custom bean
 * decorators extend.
 */
public abstract class odb8084 extends BaseAction {
}
