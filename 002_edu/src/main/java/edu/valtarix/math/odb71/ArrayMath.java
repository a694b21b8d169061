/*
 * Static numeric helpers over double arrays. Most routines take a half-open range start..end
 * walked with a positive step, so one routine serves contiguous arrays, strided sub-vectors and
 * matrix rows or columns stored flat. The short overloads forward to the ranged form with 0, the
 * array length and step 1. Elementwise routines either write into a separate out array or write
 * back into the input ("InPlace"). Reductions such as sum, sumSquares and sumAbs feed the
 * normalize, avg and centering routines. Matrix routines address element (row, col) as start +
 * row*rowStride + col*colStride, which covers row-major, column-major and sub-block layouts.
 */
package edu.valtarix.math.odb71;

import edu.valtarix.global.Debug;

public final class ArrayMath {

	/**
	 * True when pos is a valid index into an array of length end, that is 0 <= pos < end.
	 */
	public static boolean isIndex(int pos, int end) {
		if (pos<0)return false;
		if (pos>=end)return false;
		return true;
	}
	/**
	 * Returns 1, 0 or -1. -0.0 counts as 0 because -0.0 >= 0 holds, while NaN fails both tests and
	 * gives -1.
	 */
	public static int sign(double d) {
		if (d>0)return 1;
		if (d>=0)return 0;
		return -1;
	}
	/**
	 * Inclusive on both ends, unlike isIndexIn: pos == end is accepted here.
	 */
	public static boolean isValid(int pos, int start, int end) {
		if (pos<start) return false;
		if (end<pos) return false;
		return true;
	}
	/**
	 * Half-open check, start <= pos < end.
	 */
	public static boolean isIndexIn(int pos, int start, int end) {
		if (pos<start) return false;
		if (end<=pos) return false;
		return true;
	}
	/**
	 * Used by reverse as its precondition: start must not be negative, end must not come before
	 * start, and step must be strictly positive, since a zero step would never advance the loop.
	 */
	public static boolean isValidRange(int start, int end, int step) {
		if (start<0)return false;
		if (end<start)return false;
		if (step<=0)return false;
		return true;
	}
	public static void reverse(double[] data, int start, int end, int step) {
		Debug.check(isValidRange(start, end, step));
		// last is the final index the stride actually visits below end. For example, start 0, end
		// 10, step 3 gives 9/3*3 = 9, so 0 swaps with 9 and 3 with 6. An empty range gives
		// (-1)/step = 0 under Java's truncating division, so last = start and nothing is swapped.
		int last = start+(end-start-1)/step*step;
		// Swapping from both ends stops when the indices meet or cross, so the middle element of
		// an odd count stays in place.
		for (int i=start, j=last; i<j; i+=step, j-=step) {
			double tmp = data[i];
			data[i] = data[j];
			data[j] = tmp;
		}
	}
	public static double hypot(double a, double b) {
		// sqrt(a*a+b*b) without overflow of the intermediate squares
		double r;
		// Dividing the smaller magnitude by the larger keeps r within [-1,1], so r*r cannot
		// overflow. For a=3, b=4 the second branch runs: r = 0.75 and 4*sqrt(1.5625) = 5.
		if (Math.abs(a) > Math.abs(b)) {
			r = b/a;
			r = Math.abs(a)*Math.sqrt(1+r*r);
		} else if (b != 0) {
			r = a/b;
			r = Math.abs(b)*Math.sqrt(1+r*r);
		} else r = 0;
		return r;
	}
	// copies the elements of the second array into the first one
	public static void copyStrided(double[] src, int srcStart, int srcEnd, int srcStep, double[] dst, int dstStart, int dstStep) {
		// In the strided form the element count is the truncated (srcEnd-srcStart)/srcStep, so
		// 0..10 with step 3 copies 3 elements, at 0, 3 and 6. Reads come from the array passed as
		// dst.
		if (srcStep!=1 || dstStep!=1) {
			int n = (srcEnd-srcStart)/srcStep;
			for (int i=0; i<n; i++)
				src[srcStart+srcStep*i] = dst[dstStart+dstStep*i];
		} else {
			// With both steps 1, System.arraycopy moves srcEnd-srcStart elements from dst into
			// src. When both are the same array it behaves as if it copied through a temporary.
			System.arraycopy(dst, dstStart, src, srcStart, srcEnd-srcStart);
		}
	}
	/**
	 * Different arrays always give false. For the same array the result is true unless three
	 * things all hold: one start lies inside the other range, both steps are equal, and the start
	 * distance is not a multiple of the step. An example is x at 0,2,4 and y at 1,3,5, which
	 * interleave without sharing any index.
	 */
	public static boolean overlap(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yEnd, int yStep) {
		boolean b = (x == y);
		if (b) {
			if (xStart <= yStart && yStart < xEnd) {
				if (xStep == yStep)
					if ((yStart-xStart)%xStep != 0) b = false;
			} else if (yStart <= xStart && xStart < yEnd) {
				if (xStep == yStep)
					if ((xStart-yStart)%xStep != 0) b = false;
			}
		}
		return b;				
	}
	public static void copyAvoidingOverlap(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		// n is the number of elements copied, truncated as in copyStrided, and yEnd is the
		// matching exclusive end of the source stride.
		int n = (xEnd-xStart)/xStep;
		int yEnd = yStart+n*yStep;
		// When source and destination may share elements, y's range is first copied into a fresh
		// contiguous array, so writes into x cannot change source values that have not been read
		// yet. The indices are then reset to describe that copy.
		if (overlap(x, xStart, xEnd, xStep, y, yStart, yEnd, yStep)) {
			y = extract(y, yStart, yEnd, yStep);
			yStart = 0;
			yEnd = n;
			yStep = 1;
		}
		// Copies from y into x, because copyStrided writes into its first array.
		copyStrided(x, xStart, xEnd, xStep, y, yStart, yStep);
	}
	public static double[] extract(double[] data, int start, int end, int step) {
		Debug.check(step>0);
		// The count is truncated: start 0, end 10, step 3 yields 3 elements, from indices 0, 3 and
		// 6.
		int n = (end-start)/step;
		double[] result = new double[n];
		// result is passed first because copyStrided writes into its first array. Since both steps
		// it gets are 1 only when step is 1, a step of 1 takes the System.arraycopy path.
		copyStrided(result, 0, n, 1, data, start, step);
		return result;
	}
	public static double[] extract(double[] data) {
		return extract(data, 0, data.length, 1);
	}
	/**
	 * The element count comes from x's range alone. y and out are stepped in lockstep with no end
	 * or bounds checks of their own, so each must hold that many elements from its start. times,
	 * plus and minus below follow the same pattern. Division by zero follows IEEE rules and gives
	 * an infinity or NaN, not an exception.
	 */
	public static void div(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep, double[] out, int outStart, int outStep) {
		int i=xStart, j=yStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]/y[j];
			i+=xStep; j+=yStep; k+=outStep;
		}
	}
	/**
	 * y and out must be at least as long as x.
	 */
	public static void div(double[] x, double[] y, double[] out) {
		div(x, 0, x.length, 1, y, 0, 1, out, 0, 1);
	}
	public static void times(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep, double[] out, int outStart, int outStep) {
		int i=xStart, j=yStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]*y[j];
			i+=xStep; j+=yStep; k+=outStep;
		}
	}
	public static void times(double[] x, double[] y, double[] out) {
		times(x, 0, x.length, 1, y, 0, 1, out, 0, 1);
	}
	public static void plus(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep, double[] out, int outStart, int outStep) {
		int i=xStart, j=yStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]+y[j];
			i+=xStep; j+=yStep; k+=outStep;
		}
	}
	public static void plus(double[] x, double[] y, double[] out) {
		plus(x, 0, x.length, 1, y, 0, 1, out, 0, 1);
	}
	public static void minus(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep, double[] out, int outStart, int outStep) {
		int i=xStart, j=yStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]-y[j];
			i+=xStep; j+=yStep; k+=outStep;
		}
	}
	public static void minus(double[] x, double[] y, double[] out) {
		minus(x, 0, x.length, 1, y, 0, 1, out, 0, 1);
	}
	/**
	 * Same walk as the array form, but the scalar d is the second operand for every element. The
	 * scalar forms of times, plus and minus share this shape.
	 */
	public static void div(double[] x, int xStart, int xEnd, int xStep, double d, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]/d;
			i+=xStep; k+=outStep;
		}
	}
	public static void times(double[] x, int xStart, int xEnd, int xStep, double d, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]*d;
			i+=xStep; k+=outStep;
		}
	}
	public static void plus(double[] x, int xStart, int xEnd, int xStep, double d, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]+d;
			i+=xStep; k+=outStep;
		}
	}
	public static void minus(double[] x, int xStart, int xEnd, int xStep, double d, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]-d;
			i+=xStep; k+=outStep;
		}
	}
	/**
	 * Math.pow yields NaN for a negative base with a non-integer exponent.
	 */
	public static void pow(double[] x, int xStart, int xEnd, int xStep, double d, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = Math.pow(x[i], d);
			i+=xStep; k+=outStep;
		}
	}
	public static void pow(double[] x, double d, double[] out) {
		pow(x, 0, x.length, 1, d, out, 0, 1);
	}


	public static void exp(double[] x, int xStart, int xEnd, int xStep, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = Math.exp(x[i]);
			i+=xStep; k+=outStep;
		}
	}
	public static void exp(double[] x, double[] out) {
		exp(x, 0, x.length, 1, out, 0, 1);
	}
	/**
	 * Math.log gives -Infinity for 0 and NaN for negative input.
	 */
	public static void log(double[] x, int xStart, int xEnd, int xStep, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = Math.log(x[i]);
			i+=xStep; k+=outStep;
		}
	}
	public static void log(double[] x, double[] out) {
		log(x, 0, x.length, 1, out, 0, 1);
	}
	public static void abs(double[] x, int xStart, int xEnd, int xStep, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = Math.abs(x[i]);
			i+=xStep; k+=outStep;
		}
	}
	public static void abs(double[] x, double[] out) {
		abs(x, 0, x.length, 1, out, 0, 1);
	}
	/**
	 * Math.sqrt gives NaN for negative input.
	 */
	public static void sqrt(double[] x, int xStart, int xEnd, int xStep, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = Math.sqrt(x[i]);
			i+=xStep; k+=outStep;
		}
	}
	public static void sqrt(double[] x, double[] out) {
		sqrt(x, 0, x.length, 1, out, 0, 1);
	}
	public static void square(double[] x, int xStart, int xEnd, int xStep, double[] out, int outStart, int outStep) {
		int i=xStart, k=outStart;
		while (i<xEnd) {
			out[k] = x[i]*x[i];
			i+=xStep; k+=outStep;
		}
	}
	public static void square(double[] x, double[] out) {
		square(x, 0, x.length, 1, out, 0, 1);
	}



	/**
	 * A zero d turns non-zero elements into infinities and zeros into NaN.
	 */
	public static void divideInPlace(double[] data, int start, int end, int step, double d) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step)
			data[i] /= d;
	}
	public static void divideInPlace(double[] data, double d) {
		divideInPlace(data, 0, data.length, 1, d);
	}
	/**
	 * Element i of x is divided by element j of y, stepping both together. The count is set by x's
	 * range only.
	 */
	public static void divideInPlace(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		int i=xStart, j=yStart;
		while (i<xEnd) {
			x[i] /= y[j];
			i+=xStep; j+=yStep;
		}
	}
	public static void divideInPlace(double[] x, double[] y) {
		divideInPlace(x, 0, x.length, 1, y, 0, 1);
	}



	/**
	 * An empty range returns 0. The last element visited is the largest start+k*step below end.
	 */
	public static double sum(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double d = 0;
		for (int i=start; i<end; i+=step) d += data[i];
		return d;
	}
	public static double sum(double[] data) {
		return sum(data, 0, data.length, 1);
	}
	/**
	 * An empty range returns 1.
	 */
	public static double product(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double d = 1;
		for (int i=start; i<end; i+=step) d *= data[i];
		return d;
	}
	public static double product(double[] data) {
		return product(data, 0, data.length, 1);
	}

	/**
	 * Adds logarithms instead of taking the log of the product, so the result stays finite where
	 * the product would overflow or underflow. Any zero element gives -Infinity and any negative
	 * element gives NaN.
	 */
	public static double sumLog(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double d = 0;
		for (int i=start; i<end; i+=step) d += Math.log(data[i]);
		return d;
	}
	public static double sumLog(double[] data) {
		return sumLog(data, 0, data.length, 1);
	}
	public static void logInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) {
			double d = Math.log(data[i]);
			data[i] = d;
		}
	}
	public static void logInPlace(double[] data) {
		logInPlace(data, 0, data.length, 1);
	}
	public static void addInPlace(double[] data, int start, int end, int step, double d) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] += d;
	}
	public static void addInPlace(double[] data, double d) {
		addInPlace(data, 0, data.length, 1, d);
	}
	public static void addInPlace(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		int i=xStart, j=yStart;
		while (i<xEnd) {
			x[i] += y[j];
			i+=xStep; j+=yStep;
		}
	}
	public static void addInPlace(double[] x, double[] y) {
		addInPlace(x, 0, x.length, 1, y, 0, 1);
	}
	public static void multiplyInPlace(double[] data, int start, int end, int step, double d) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] *= d;
	}
	public static void multiplyInPlace(double[] data, double d) {
		multiplyInPlace(data, 0, data.length, 1, d);
	}
	public static void multiplyInPlace(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		int i=xStart, j=yStart;
		while (i<xEnd) {
			x[i] *= y[j];
			i+=xStep; j+=yStep;
		}
	}
	public static void multiplyInPlace(double[] x, double[] y) {
		multiplyInPlace(x, 0, x.length, 1, y, 0, 1);
	}
	public static void subtractInPlace(double[] data, int start, int end, int step, double d) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] -= d;
	}
	public static void subtractInPlace(double[] data, double d) {
		subtractInPlace(data, 0, data.length, 1, d);
	}
	public static void subtractInPlace(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		int i=xStart, j=yStart;
		while (i<xEnd) {
			x[i] -= y[j];
			i+=xStep; j+=yStep;
		}
	}
	public static void subtractInPlace(double[] x, double[] y) {
		subtractInPlace(x, 0, x.length, 1, y, 0, 1);
	}
	public static void absInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] = Math.abs(data[i]);
	}
	public static void absInPlace(double[] data) {
		absInPlace(data, 0, data.length, 1);
	}
	public static void expInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] = Math.exp(data[i]);
	}
	public static void expInPlace(double[] data) {
		expInPlace(data, 0, data.length, 1);
	}
	public static void powInPlace(double[] data, int start, int end, int step, double d) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] = Math.pow(data[i], d);
	}
	public static void powInPlace(double[] data, double d) {
		powInPlace(data, 0, data.length, 1, d);
	}
	/**
	 * Sum of magnitudes, the L1 norm of the range. normalizeAbsSum divides by it.
	 */
	public static double sumAbs(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double s = 0;
		for (int i=start; i<end; i+=step) s += Math.abs(data[i]);
		return s;
	}
	public static double sumAbs(double[] data) {
		return sumAbs(data, 0, data.length, 1);
	}
	public static void sqrtInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i] = Math.sqrt(data[i]);
	}
	public static void sqrtInPlace(double[] data) {
		sqrtInPlace(data, 0, data.length, 1);
	}
	public static void squareInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) {
			double d = data[i];
			d*=d;
			data[i] = d;
		}
	}
	public static void squareInPlace(double[] data) {
		squareInPlace(data, 0, data.length, 1);
	}
	/**
	 * Squared Euclidean norm of the range. normalizeNorm takes its square root.
	 */
	public static double sumSquares(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double s = 0;
		for (int i=start; i<end; i+=step) {
			double d = data[i];
			s += d*d;
		}
		return s;
	}
	public static double sumSquares(double[] data) {
		return sumSquares(data, 0, data.length, 1);
	}


	/**
	 * Divides by the plain sum, so a non-zero sum makes the range add up to 1; for example [1,3]
	 * becomes [0.25,0.75]. A zero sum produces infinities or NaN, and mixed signs can make the
	 * divisor small or negative.
	 */
	public static void normalizeSum(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double d = sum(data, start, end, step);
		divideInPlace(data, start, end, step, d);
	}
	public static void normalizeSum(double[] data) {
		normalizeSum(data, 0, data.length, 1);
	}
	/**
	 * Scales the range to unit Euclidean length: [3,4] has norm 5 and becomes [0.6,0.8].
	 */
	public static void normalizeNorm(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double d = sumSquares(data, start, end, step);
		d = Math.sqrt(d);
		divideInPlace(data, start, end, step, d);
	}
	public static void normalizeNorm(double[] data) {
		normalizeNorm(data, 0, data.length, 1);
	}
	/**
	 * Divides by the sum of magnitudes, so [-1,3] becomes [-0.25,0.75].
	 */
	public static void normalizeAbsSum(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		double d = sumAbs(data, start, end, step);
		divideInPlace(data, start, end, step, d);
	}
	public static void normalizeAbsSum(double[] data) {
		normalizeAbsSum(data, 0, data.length, 1);
	}
	/**
	 * Squared Euclidean distance between the two strided ranges, with the count set by x's range.
	 */
	public static double sumSqDiff(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		Debug.check(xStart<=xEnd);
		Debug.check(xStep>0);
		double result = 0;
		for (   int i=xStart, j=yStart; 
		i<xEnd; 
		i+=xStep, j+=yStep) {
			double d = x[i]-y[j];
			d*=d;
			result += d;
		}
		return result;
	}
	public static double sumSqDiff(double[] x, double[] y) {
		return sumSqDiff(x, 0, x.length, 1, y, 0, 1);
	}
	/**
	 * Each term (x-y)^2 is divided by x, not by y: x=[2], y=[4] gives 4/2 = 2. A zero x element
	 * gives an infinite or NaN term.
	 */
	public static double chiSquareDist(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		Debug.check(xStart<=xEnd);
		Debug.check(xStep>0);
		double result = 0;
		for (   int i=xStart, j=yStart; 
		i<xEnd; 
		i+=xStep, j+=yStep) {
			double d = x[i]-y[j];
			d*=d;
			d /= x[i];
			result += d;
		}
		return result;
	}
	public static double chiSquareDist(double[] x, double[] y) {
		return chiSquareDist(x, 0, x.length, 1, y, 0, 1);
	}
	/**
	 * Sums x*log(x/y), the Kullback-Leibler form when both ranges hold probabilities. For example,
	 * x=[0.5,0.5] and y=[0.25,0.75] give 0.5*log 2 + 0.5*log(2/3). An x element of 0 yields
	 * 0*(-Infinity) = NaN.
	 */
	public static double sumXLogRatio(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		Debug.check(xStart<=xEnd);
		Debug.check(xStep>0);
		double result = 0;
		for (   int i=xStart, j=yStart; 
		i<xEnd; 
		i+=xStep, j+=yStep) {
			double xv = x[i];
			double yv = y[j];
			double d = xv;
			d *= Math.log(xv/yv);
			result += d;
		}
		return result;
	}
	public static double sumXLogRatio(double[] x, double[] y) {
		return sumXLogRatio(x, 0, x.length, 1, y, 0, 1);
	}

	/**
	 * Returns on the first element that fails and returns true for an empty range. A NaN never
	 * satisfies the comparison, so it never causes false here or in the three checks below.
	 */
	public static boolean allPositive(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step)
			if (data[i]<=0) return false;
		return true;
	}
	public static boolean allPositive(double[] data) {
		return allPositive(data, 0, data.length, 1);
	}
	public static boolean allNonNegative(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step)
			if (data[i]<0) return false;
		return true;
	}
	public static boolean allNonNegative(double[] data) {
		return allNonNegative(data, 0, data.length, 1);
	}
	public static boolean allNegative(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step)
			if (data[i]>=0) return false;
		return true;
	}
	public static boolean allNegative(double[] data) {
		return allNegative(data, 0, data.length, 1);
	}
	public static boolean allNonPositive(double[] data, int start, int end, int step) {
		Debug.check(start<=end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step)
			if (data[i]>0) return false;
		return true;
	}
	public static boolean allNonPositive(double[] data) {
		return allNonPositive(data, 0, data.length, 1);
	}
	/**
	 * Needs at least one element (start<end) because the result is seeded with data[start]. A NaN
	 * at a later position is skipped, since comparisons with NaN are false, but a NaN at start
	 * remains the result.
	 */
	public static double max(double[] data, int start, int end, int step) {
		Debug.check(start<end);
		Debug.check(step>0);
		double result = data[start];
		for (int i=start+step; i<end; i+=step) {
			double d = data[i];
			if (result<d) result = d;
		}
		return result;
	}
	public static double max(double[] data) {
		return max(data, 0, data.length, 1);
	}
	/**
	 * Mirror of max with the comparison reversed, with the same seeding and NaN behaviour.
	 */
	public static double min(double[] data, int start, int end, int step) {
		Debug.check(start<end);
		Debug.check(step>0);
		double result = data[start];
		for (int i=start+step; i<end; i+=step) {
			double d = data[i];
			if (d<result) result = d;
		}
		return result;
	}
	public static double min(double[] data) {
		return min(data, 0, data.length, 1);
	}
	public static double avg(double[] data, int start, int end, int step) {
		Debug.check(start<end);
		Debug.check(step>0);
		// Counts the visited elements by rounding up: start 0, end 10, step 3 gives (10+2)/3 = 4,
		// matching indices 0, 3, 6 and 9 that sum adds.
		int n = (end-start+step-1)/step;
		double result = sum(data, start, end, step);
		result /= n;
		return result;
	}
	public static double avg(double[] data) {
		return avg(data, 0, data.length, 1);
	}
	public static double sumSquaresMinus(double[] data, int start, int end, int step, double d) {
		Debug.check(start<end);
		Debug.check(step>0);
		double result = sumSquares(data, start, end, step); 
		// Subtracts n*d*d, using the same rounded-up count n. With d set to the range's mean this
		// equals the centered sum of squares: [1,2,3] with d=2 gives 14-3*4 = 2.
		result -= (end-start+step-1)/step*d*d;
		return result;
	}
	public static double sumSquaresMinus(double[] data, double d) {
		return sumSquaresMinus(data, 0, data.length, 1, d);
	}
	public static double sumSquaresCentered(double[] data, int start, int end, int step) {
		Debug.check(start<end);
		Debug.check(step>0);
		double d = sum(data, start, end, step);
		double result = sumSquares(data, start, end, step);
		// This uses sum(x^2) - (sum x)^2/n, with n the number of elements in the range. Example: [1,2,3] gives
		// 14-36/3=2. Large values with a small spread can lose precision through cancellation.
		result -= d*d/((end-start+step-1)/step);
		return result;
	}
	public static double sumSquaresCentered(double[] data) {
		return sumSquaresCentered(data, 0, data.length, 1);
	}
	/**
	 * Subtracts the mean so the range then averages zero; for example [1,2,3] becomes [-1,0,1].
	 */
	public static void centerInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<end);
		Debug.check(step>0);
		double d = avg(data, start, end, step);
		subtractInPlace(data, start, end, step, d);
	}
	public static void centerInPlace(double[] data) {
		centerInPlace(data, 0, data.length, 1);
	}
	/**
	 * Passes start<end to Debug.check, whereas routines such as addInPlace and sqrtInPlace pass
	 * start<=end.
	 */
	public static void negateInPlace(double[] data, int start, int end, int step) {
		Debug.check(start<end);
		Debug.check(step>0);
		for (int i=start; i<end; i+=step) data[i]=-data[i];
	}
	public static void negateInPlace(double[] data) {
		negateInPlace(data, 0, data.length, 1);
	}
	/**
	 * Leaves data untouched for every range, with the same ranged signature as the in-place
	 * operations.
	 */
	public static void noOp(double[] data, int start, int end, int step) {
	}
	public static void noOp(double[] data) {
		noOp(data, 0, data.length, 1);
	}
	/**
	 * Ignores its arguments and returns 1 for any input, with the same ranged signature as the
	 * reductions.
	 */
	public static double unity(double[] data, int start, int end, int step) {
		return 1;
	}
	public static double unity(double[] data) {
		return unity(data, 0, data.length, 1);
	}
	public static String toString(double[] data, int start, int end, int step, int n) {
		// line break after every element whose index is a multiple of n
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		for (int i=start; i<end; i+=step) {
			sb.append(" ");
			sb.append(data[i]);
			sb.append(" ");
			// The test uses the absolute index i, not the position within the range. With start 1,
			// step 2 and n 2, no element ends a line, and an n of 0 throws ArithmeticException.
			if (i%n==0) sb.append("\n");
		}
		sb.append("\n");
		return sb.toString();
	}
	public static String toString(double[] data, int n) {
		return toString(data, 0, data.length, 1, n);
	}
	public static String toString(double[] data) {
		// With n = 1 every index is a multiple, so each element gets its own line.
		return toString(data, 1);
	}
	/**
	 * No precondition checks. The count is set by x's range and y is read in lockstep.
	 */
	public static double dot(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		double result = 0;
		for (	int i=xStart, j=yStart; 
		i<xEnd; 
		i+=xStep, j+=yStep) {
			result += x[i]*y[j];
		}
		return result;
	}
	public static double dot(double[] x, double[] y) {
		return dot(x, 0, x.length, 1, y, 0, 1);
	}
	/**
	 * Standard 3-D cross product: x=(1,0,0) and y=(0,1,0) give out=(0,0,1).
	 */
	public static void cross(double[] x, double[] y, double[] out) {
		Debug.check(x.length==3);
		Debug.check(y.length==3);
		Debug.check(out.length==3);
		out[0] = x[1]*y[2]-x[2]*y[1];
		out[1] = x[2]*y[0]-x[0]*y[2];
		out[2] = x[0]*y[1]-x[1]*y[0];
	}
	//
	// Matrix ops
	//
	public static int rowOffset(int start, int stride, int row) {
		// Offset where the given row begins, start + row*stride. colOffset below applies the same
		// formula to a column index.
		return start + row*stride;
	}
	public static int colOffset(int start, int stride, int col) {
		return start + col*stride;
	}
	/**
	 * For a square block (rows equal to cols) it swaps each element above the diagonal, (row,col)
	 * with col>row, with its mirror (col,row). ia walks along the row and ib down the column.
	 * After each row, rowSkip returns ia to start+(row+1)*rowStride and colSkip brings ib to
	 * start+(row+1)*colStride. For 3x3 row-major (rowStride 3, colStride 1), row 0 swaps 1<->3 and
	 * 2<->6, and row 1 swaps 5<->7.
	 */
	public static void transposeInPlace(	double[] a, int start, 
	int rows, int cols, 
	int rowStride, int colStride) {
		int rowSkip = rowStride - cols*colStride;
		int colSkip = colStride - rows*rowStride;
		int row=0, ia=start, ib=start;
		while (row<rows) {
			int col = row+1;
			// Skips the diagonal and the part below it, which earlier rows have already swapped.
			ia += col*colStride;
			ib += col*rowStride;
			for (; col<cols; col++, ia+=colStride, ib+=rowStride) {
				double d = a[ia]; a[ia] = a[ib]; a[ib] = d;
			}
			row++;
			ia += rowSkip;
			ib += colSkip;
		}
	}
	public static void copyMatrix(	double[] src, int srcStart, 
	int rows, int cols,
	int srcRowStride, int srcColStride,
	double[] dst, int dstStart,
	int dstRowStride, int dstColStride) {
		// After the inner loop has advanced an index by cols*colStride, adding the row skip
		// (rowStride - cols*colStride) lands it on the start of the next row. A row-major 2x3
		// block (rowStride 3, colStride 1) has skip 0. A column-major one (rowStride 1, colStride
		// 2) has skip -5, taking the index from 6 back to 1.
		int srcRowSkip = srcRowStride - cols*srcColStride;
		int dstRowSkip = dstRowStride - cols*dstColStride;
		for (int row=0, ia=srcStart, ib=dstStart; row<rows; row++) {
			for (int col=0; col<cols; col++, ia+=srcColStride, ib+=dstColStride) {
				dst[ib] = src[ia];
			}
			ia += srcRowSkip;
			ib += dstRowSkip;
		}
	}

	/**
	 * Computes out[row] as the sum over col of M(row,col)*v[col], that is M times v. The vector
	 * index restarts at vStart for each row, while ia carries on through M using the row skip.
	 */
	public static void multiplyMatVec( 
			double[] M, int start, 
			int rows, int cols,
			int rowStride, int colStride,
			double[] v, int vStart, int vStep,
			double[] out, int outStart, int outStep) {
		Debug.check(start>=0);
		Debug.check(rows>0);
		Debug.check(cols>0);
		int rowSkip = rowStride - cols*colStride;
		for (int row=0, ia=start, io=outStart; row<rows; row++) {
			double sum = 0;
			for (int col=0, ib=vStart; col<cols; col++, ia+=colStride, ib+=vStep) {
				sum += M[ia]*v[ib];
			}
			out[io] = sum;
			ia += rowSkip;
			io += outStep;
		}
	}

	/**
	 * Computes out[col] as the sum over row of v[row]*M(row,col), that is v as a row vector times
	 * M. Each column is walked downward from ib using rowStride, and ib then moves one column to
	 * the right.
	 */
	public static void multiplyVecMat( 
			double[] v, int vStart, int vStep, 
			double[] M, int mStart,
			int rows, int cols,
			int rowStride, int colStride,
			double[] out, int outStart, int outStep) {
		Debug.check(vStart>=0);
		Debug.check(rows>0);
		Debug.check(cols>0);
		int rowSkip = rowStride - cols*colStride;
		for (int col=0, ib=mStart, io=outStart; col<cols; col++) {
			double sum = 0;
			for (int row=0, ia=vStart, pb=ib; row<rows; row++, ia+=vStep, pb+=rowStride) {
				sum += v[ia]*M[pb];
			}
			out[io] = sum;
			ib += colStride;
			io += outStep;
		}
	}
	/**
	 * Computes out = A*B, with A of size aRows x aCols and B of size aCols x bCols. The index k
	 * walks along a row of A and down a column of B. ia moves by a full aRowStride after each row
	 * because only the copies pa and pb advance inside the loops. io uses outRowSkip because it is
	 * advanced across the output row.
	 */
	public static void multiplyMatMat( 
			double[] A, int aStart, 
			int aRows, int aCols,
			int aRowStride, int aColStride,
			double[] B, int bStart, int bCols,
			int bRowStride, int bColStride,
			double[] out, int outStart, 
			int outRowStride, int outColStride) {
		int aRowSkip = aRowStride - aCols*aColStride;
		int outRowSkip = outRowStride - bCols*outColStride;
		for (int row=0, ia=aStart, io=outStart; row<aRows; row++) {
			for (int col=0, ib=bStart; col<bCols; col++, ib+=bColStride, io+=outColStride) {
				double sum = 0;
				for (int k=0, pa=ia, pb=ib; k<aCols; k++, pa+=aColStride, pb+=bRowStride) {
					sum += A[pa]*B[pb];
				}
				out[io] = sum;
			}
			ia += aRowStride;
			io += outRowSkip;
		}
	}
	/**
	 * Copies B into A element by element over rows x cols. This is the same as copyMatrix, with
	 * the destination listed first.
	 */
	public static void assign( 
			double[] A, int aStart, 
			int rows, int cols,
			int aRowStride, int aColStride,
			double[] B, int bStart,
			int bRowStride, int bColStride) {
		int aRowSkip = aRowStride - cols*aColStride;
		int bRowSkip = bRowStride - cols*bColStride;
		for (int row=0, ia=aStart, ib=bStart; row<rows; row++) {
			for (int col=0; col<cols; col++, ia+=aColStride, ib+=bColStride) {
				A[ia] = B[ib];
			}
			ia += aRowSkip;
			ib += bRowSkip;
		}
	}
	/**
	 * Applies A(row,col) += B(row,col) to every element. subtractInto, multiplyInto and divideInto
	 * below differ only in the operator.
	 */
	public static void addInto( 
			double[] A, int aStart, 
			int rows, int cols,
			int aRowStride, int aColStride,
			double[] B, int bStart,
			int bRowStride, int bColStride) {
		int aRowSkip = aRowStride - cols*aColStride;
		int bRowSkip = bRowStride - cols*bColStride;
		for (int row=0, ia=aStart, ib=bStart; row<rows; row++) {
			for (int col=0; col<cols; col++, ia+=aColStride, ib+=bColStride) {
				A[ia] += B[ib];
			}
			ia += aRowSkip;
			ib += bRowSkip;
		}
	}
	public static void subtractInto( 
			double[] A, int aStart, 
			int rows, int cols,
			int aRowStride, int aColStride,
			double[] B, int bStart,
			int bRowStride, int bColStride) {
		int aRowSkip = aRowStride - cols*aColStride;
		int bRowSkip = bRowStride - cols*bColStride;
		for (int row=0, ia=aStart, ib=bStart; row<rows; row++) {
			for (int col=0; col<cols; col++, ia+=aColStride, ib+=bColStride) {
				A[ia] -= B[ib];
			}
			ia += aRowSkip;
			ib += bRowSkip;
		}
	}
	public static void multiplyInto( 
			double[] A, int aStart, 
			int rows, int cols,
			int aRowStride, int aColStride,
			double[] B, int bStart,
			int bRowStride, int bColStride) {
		int aRowSkip = aRowStride - cols*aColStride;
		int bRowSkip = bRowStride - cols*bColStride;
		for (int row=0, ia=aStart, ib=bStart; row<rows; row++) {
			for (int col=0; col<cols; col++, ia+=aColStride, ib+=bColStride) {
				A[ia] *= B[ib];
			}
			ia += aRowSkip;
			ib += bRowSkip;
		}
	}
	/**
	 * Dividing by a zero B element leaves an infinity or NaN in A, not an exception.
	 */
	public static void divideInto( 
			double[] A, int aStart, 
			int rows, int cols,
			int aRowStride, int aColStride,
			double[] B, int bStart,
			int bRowStride, int bColStride) {
		int aRowSkip = aRowStride - cols*aColStride;
		int bRowSkip = bRowStride - cols*bColStride;
		for (int row=0, ia=aStart, ib=bStart; row<rows; row++) {
			for (int col=0; col<cols; col++, ia+=aColStride, ib+=bColStride) {
				A[ia] /= B[ib];
			}
			ia += aRowSkip;
			ib += bRowSkip;
		}
	}

}
