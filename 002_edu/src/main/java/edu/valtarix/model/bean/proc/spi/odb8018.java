package edu.valtarix.model.bean.proc.spi;

/**
 * The {@link DefineVarFilter} of the processor builder: before the node is processed it puts a new
 * object of a class under a variable name at a scope level.
 */
public class odb8018 extends DefineVarFilter {

    public odb8018(String name, Class type, int level) {
        super(name, type, level);
    }
}
