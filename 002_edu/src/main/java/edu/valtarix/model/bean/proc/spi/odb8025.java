package edu.valtarix.model.bean.proc.spi;

/**
 * The tag registry of processor configs: a {@link TagTransformer} that turns a short tag into a
 * processor tag with a class and a tag name.
 */
public class odb8025 extends TagTransformer {

    /**
     * Registers fromName as the tag toName with the class type and the default tag tag, as
     * {@link TagTransformer#register} does.
     */
    public void odb8031(String fromName, String toName, Class type, String tag) {
        register(fromName, toName, type, tag);
    }
}
