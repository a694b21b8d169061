package edu.valtarix.set;

/**
 * Environment
 * 变量环境: 持有一组变量的上下文
 *
 */
public interface Environment extends IVariablesHolder {

}
