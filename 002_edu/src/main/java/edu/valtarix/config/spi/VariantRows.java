/*
 * Maps a config query row to a variant. The value comes from index 2, then creator, create time,
 * updater and update time from indexes 4 to 7, matching the order of the full field lists.
 */
package edu.valtarix.config.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.spi.odb7542;
import edu.valtarix.util.StampUtils;

import java.util.List;

public class VariantRows {

	public static odb7542 toVariant(List row) {
		Debug.check(row.size() >= 7);
		odb7542 result = new odb7542();
		// The method column at index 3 is not carried into the variant.
		result.setValue(row.get(2));
		result.odb7538(row.get(4).toString());
		result.odb7539(StampUtils.toTimestamp(row.get(5)));
		result.odb7540(row.get(6).toString());
		result.odb7541(StampUtils.toTimestamp(row.get(7)));
		return result;
	}
}
