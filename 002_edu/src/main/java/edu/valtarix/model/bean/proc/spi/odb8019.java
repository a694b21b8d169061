package edu.valtarix.model.bean.proc.spi;

/**
 * The {@link DefineProcessor} of processor configs: a define tag keeps its node under the name in
 * "name", in the scope of the tag's parent, for later apply tags.
 */
public class odb8019 extends DefineProcessor {
}
