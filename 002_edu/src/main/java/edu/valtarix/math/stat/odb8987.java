package edu.valtarix.math.stat;

import edu.valtarix.math.func.odb8970;

/**
 * The cumulative distribution function of the normal distribution N(mu, sigma).
 */
public class odb8987 implements odb8970 {
	double mu;
	double sigma;

	public odb8987(double mu, double sigma) {
		this.mu = mu;
		this.sigma = sigma;
	}

	public double get(double x) {
		return odb9007(x, mu, sigma);
	}

	/**
	 * P(X <= x) for X distributed as N(mu, sigma); x = mu gives 0.5.
	 */
	public static double odb9007(double x, double mu, double sigma) {
		return 0.5 * erfc(-(x - mu) / (sigma * Math.sqrt(2)));
	}

	/**
	 * Complementary error function by a Chebyshev fit, with a relative error below 1.2e-7.
	 */
	static double erfc(double x) {
		double z = Math.abs(x);
		double t = 1.0 / (1.0 + 0.5 * z);
		double r = t * Math.exp(-z * z - 1.26551223 + t * (1.00002368 + t * (0.37409196
				+ t * (0.09678418 + t * (-0.18628806 + t * (0.27886807 + t * (-1.13520398
				+ t * (1.48851587 + t * (-0.82215223 + t * 0.17087277)))))))));
		return x >= 0 ? r : 2.0 - r;
	}
}
