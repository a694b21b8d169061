/*
 * Returns one shared java.util.Random object on every call rather than a number, so callers draw
 * values from it themselves.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

import java.util.Random;

class RandomFunction implements Function, Evaluable {
	private static final long serialVersionUID = -8593262971181525135L;

	public static final RandomFunction INSTANCE = new RandomFunction();
	
	/**
	 * Created once when the class loads and shared by every caller.
	 */
	static Random rand = new Random();

	public Object invoke(Object context, Object args) {
		return rand;
	}
}
