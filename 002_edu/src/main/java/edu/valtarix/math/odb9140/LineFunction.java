package edu.valtarix.math.odb9140;

import edu.valtarix.math.func.MultivariateFunction;
import edu.valtarix.math.func.UnivariateFunction;

/**
 * <p>This class provides a uni-dimensional function which is used for the
 * line minimisation routine of Powell's minimizer. The
 * <code>MultivariateFunction</code>s will be converted into uni-dimensional
 * <code>LineFunction</code>s and these are what will be optimised.
 */
final class LineFunction implements UnivariateFunction {
  MultivariateFunction func;
  int n;
  double[] base;
  double[] direction;
  
  /**
   * @param func
   *  The multi-dimensional function to be evaluated.  This is the
   *  function for which we are trying to find the minimum value.
   *
   * @param n
   *  The number of dimensions on the domain which the function
   *  <code>func</code> is working over.
   *
   * @param base
   *  The point in the <code>n</code>-D space from which the line starts.
   *
   * @param direction
   *  The direction of the line in the <code>n</code>-D parameter space.
   */
  public LineFunction(final MultivariateFunction func,final int n,final double[] base,final double[] direction) {
    this.func = func;
    this.n = n;
    
    // Copies are taken so the line stays fixed while LineMinimize moves the caller's point and
    // direction arrays.
    this.base = new double[n];
    this.direction = new double[n];
    // Both arrays must hold at least n elements.
    for (int i=0;i<n;i++) {
      this.base[i] = base[i];
      this.direction[i] = direction[i];
    }
  }
    
  /**
   * Evaluates the function at the given position along the line.
   *
   * @param r
   *  The distance along the line, in units of the direction vector.
   *
   * @return
   *  The value of the function at <code>base + r*direction</code>.
   */
  public double get(double r) {
    final double[] point = new double[n];
    // Example: base (1,1), direction (2,0) and r = 0.5 give the point (2,1).
    for (int i=0;i<n;i++) point[i] = this.base[i] + r*this.direction[i];
    return func.get(point); 
  }
}
