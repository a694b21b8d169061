package edu.valtarix.model.bean.proc;

/**
 * Marks the classes that belong to the processor framework: processors, filters, transformers
 * and their helpers.
 */
public interface ProcessorMarker {
}
