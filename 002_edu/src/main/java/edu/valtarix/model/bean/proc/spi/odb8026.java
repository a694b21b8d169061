package edu.valtarix.model.bean.proc.spi;

/**
 * The processor helpers of {@link ProcessorUtils}, as used by the processor builder.
 */
public class odb8026 extends ProcessorUtils {

    /**
     * Validates and resolves a built processor, as {@link ProcessorUtils#resolve} does.
     */
    public static Object odb8007(Object o) {
        return resolve(o);
    }
}
