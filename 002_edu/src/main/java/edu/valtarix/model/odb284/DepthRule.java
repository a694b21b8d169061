/*
 * Tracks a nesting level for a matched rule: down() raises it by one, up() lowers it and checks it
 * stays non-negative, and recycle() and the copy constructor both start it at zero; odb7589 wraps
 * this rule in a new odb7590.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.cache.odb7675;
import edu.valtarix.global.Debug;

import java.util.Map;

/**
	This rule follows the depth of a rule application.
 *
 */
@SuppressWarnings("unchecked")
public abstract class DepthRule extends odb7601 implements odb7621, odb7675 {
	int level = 0;

	public DepthRule() {
	}

	public DepthRule(DepthRule source) {
		super(source);
		level = 0;
	}

	public int getLevel() {
		return level;
	}

	public void down(Map context) {
		level++;
	}

	public void up(Map context) {
		level--;
		Debug.check(level >= 0);
	}

	public odb7588 odb7589() {
		return new odb7590(this);
	}

	public void recycle() {
		level = 0;
	}
}
