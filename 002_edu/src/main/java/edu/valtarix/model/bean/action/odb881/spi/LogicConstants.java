/*
 * Names for logic tags: the "l" prefix, the prefixed and-tag, and the local names of boolean and
 * comparison operators.
 */
package edu.valtarix.model.bean.action.odb881.spi;

public interface LogicConstants {
    String L_PREFIX = "l";
    String L_AND = "l:and";

    String AND = "and";
    String OR = "or";
    String NOT = "not";
    String EQ = "eq";
    String NE = "ne";
    String LT = "lt";
    String GT = "gt";
    String LE = "le";
    String GE = "ge";

    String EXTRA_OP = "odb8936";
}
