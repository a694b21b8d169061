package edu.valtarix.math.stat;

import static org.junit.Assert.assertEquals;

import edu.valtarix.math.func.odb8970;

import org.junit.Test;

/**
 * Normal distribution values, the two-normal mixture and its bounded inverse.
 */
public class GaussiansTest {

	@Test
	public void normalValues() {
		assertEquals(1 / Math.sqrt(2 * Math.PI), Gaussians.normalPdf(0, 0, 1), 1e-12);
		assertEquals(0.5, Gaussians.normalCdf(5, 5, 2), 1e-7);
		assertEquals(0.975, Gaussians.normalCdf(1.96, 0, 1), 1e-4);
		assertEquals(0.025, Gaussians.normalCdf(-1.96, 0, 1), 1e-4);
	}

	@Test
	public void mixtureWeighsTheFirstNormalByW() {
		// w is the weight of the first normal N(0, 1); the second is N(10, 2).
		assertEquals(0.5, Gaussians.twoNormals(1, 0, 1, 10, 2).get(0), 1e-7);
		assertEquals(0.8 * 0.5, Gaussians.twoNormals(0.8, 0, 1, 10, 2).get(0), 1e-6);
		odb8970 mix = Gaussians.twoNormals(0.3, 0, 1, 10, 2);
		odb8970 quantile = Gaussians.twoNormalsBounded(0.3, 0, 1, 10, 2);
		assertEquals(3.0, quantile.get(mix.get(3.0)), 1e-4);
		assertEquals(11.0, quantile.get(mix.get(11.0)), 1e-4);
	}
}
