package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.proc.ContainerProcessor;
import edu.valtarix.model.bean.proc.TreeProcessor;

/**
 * The {@link ApplyProcessor} as a sub-processor of a container: the container hands itself over
 * through {@link #setParentProcessor(ContainerProcessor)} when it adds this processor.
 */
public class odb8016 extends ApplyProcessor {

    /**
     * The parent must be a {@link TreeProcessor}, as every composite processor is.
     */
    public void setParentProcessor(ContainerProcessor parent) {
        setParentProcessor((TreeProcessor) parent);
    }
}
