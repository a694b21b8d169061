package edu.valtarix.model.bean.proc;

/**
 * The tag and processor names of processor configs, for the tag name interfaces of the processors
 * built on them.
 */
public interface odb8027 extends ProcessorConstants {
}
