package edu.valtarix.config.spi;

import edu.valtarix.model.stg.spi.odb7542;

import java.util.List;

/**
 * Turns the config rows read by position into variants (see {@link VariantRows}).
 */
public class odb11950 extends VariantRows {

	public static odb7542 odb11951(List row) {
		return toVariant(row);
	}
}
