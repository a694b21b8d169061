package edu.valtarix.global.spi;

/**
 * Producer of named objects that are registered beforehand; the behaviour is that of MapProducer.
 */
public class odb9623 extends MapProducer {
    /**
     * Registers the object under the name, as MapProducer.register.
     */
    public void odb9626(String name, Object o) {
        register(name, o);
    }
}
