package edu.valtarix.math.stat;

import edu.valtarix.math.func.odb8970;
import edu.valtarix.math.func.odb8986;
import edu.valtarix.math.func.odb9020;

public final class Gaussians {

    public static final double SQRT_2PI=Math.sqrt(2*Math.PI);
    /**
     * Mixture of two normal distributions N(m1, s1) and N(m2, s2), weighted by w.
     * Not bounded.
     * 
     * @param w
     *            the weight of the first normal distribution
     * @return a function for computation in the range (-oo, +oo)
     */
    
    public static odb8970 twoNormals(double w, double m1, double s1, double m2,
            double s2) {
        return new odb9020( w, new odb8987(m1, s1),
                                  new odb8987(m2, s2));
    }
    /**
     * Mixture of two normal distributions N(m1, s1) and N(m2, s2), weighted by w.
     * Bounded to x between 4 std of each distributions
     */
    
    public static odb8970 twoNormalsBounded(double w, double m1, double s1, double m2,
            double s2) {
        // Bounds span four standard deviations either side of both means; e.g. m1=0, s1=1, m2=10,
        // s2=2 gives min -4 and max 18.
        double min=Math.min(m1-4*s1, m2-4*s2);
        double max=Math.max(m1+4*s1, m2+4*s2);
        odb8970 f=twoNormals( w, m1, s1, m2, s2);
        return new odb8986(min,max,1e-8,f);
    }
    /**
     * value of normal pdf
     */
    public static double normalPdf(double x, double mu, double sigma) {
        // Dividing by sigma standardizes the distance, and dividing again keeps unit area; x=mu
        // gives 1/(SQRT_2PI*sigma). A sigma of zero yields NaN.
        double n=(x-mu)/sigma;
        return Math.exp(-0.5*n*n)/SQRT_2PI/sigma;
    }

    public static double normalCdf(double x,double mu, double sigma){
        return odb8987.odb9007(x, mu, sigma);
    }

}
