/*
 * Evaluates a sampled function by linear interpolation between neighbouring samples, returning a
 * default value outside [start, end].
 */
package edu.valtarix.math.func;

/**
 * Linear interpolation over values sampled at start + i * step.
 */
public class TableFunction implements RealFunction {
	double[] values;
	double start;
	/**
	 * Is set on its own, apart from the length of values; arguments between the last sample and
	 * end get the last value.
	 */
	double end;
	double step;
	double defaultValue = 0;
	public TableFunction() {
	}
	public void setValues(double[] values) {
		this.values = values;
	}
	public void setStart(double start) {
		this.start = start;
	}
	public void setEnd(double end) {
		this.end = end;
	}
	public void setStep(double step) {
		this.step = step;
	}
	public void setDefaultValue(double defaultValue) {
		this.defaultValue = defaultValue;
	}
	public double get(double x) {
		if (x < start || x > end) {
			return defaultValue;
		}
		x -= start;
		// Example: start 0, step 0.5, values {1, 3, 5}; x = 0.75 gives index 1.
		int index = (int) Math.floor(x / step);
		if (index >= values.length - 1) {
			return values[values.length - 1];
		}
		x -= index * step;
		// Continuing the example, x becomes 0.25 and the result is (3*0.25 + 5*0.25)/0.5 = 4.
		return (values[index] * (step - x) + values[index + 1] * x) / step;

	}
}
