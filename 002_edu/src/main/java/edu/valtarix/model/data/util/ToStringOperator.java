/*
 * Returns the target's toString text and ignores the arguments; a null target yields null, not the
 * text "null".
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

class ToStringOperator implements odb6850, odb7775 {
	private static final long serialVersionUID = 6874150397428294040L;

	public static final ToStringOperator INSTANCE = new ToStringOperator();

	public Object invoke(Object target, Object args) {
		return target == null ? null : target.toString();
	}
}
