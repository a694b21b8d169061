package edu.valtarix.math.odb9140;

import edu.valtarix.global.Debug;
import edu.valtarix.math.func.MultivariateFunction;

/** This class provides a simple implementation of Powell's direction set
  * minimizer.
  */
public final class Minimizer {
  /**
   * Finds the minimum value of the given function from the specified starting 
   * point.
   *
   * @param func
   *  The function to be minimised.
   *
   * @param ftol 
   *  Iteration will cease if the relative fractional difference in the 
   *  function minimum value compared to the previous iteration is 
   *  not larger than this value.
   *
   * @param startPoint 
   *  The starting point for the first iteration of the algorithm. This 
   *  should be as close to the actual minimum value as possible for 
   *  fastest convergence. It is moved towards the minimum during the search.
   *
   * @return
   *  The minimum value of the function.
   */
  public static final double search(MultivariateFunction func,double ftol,double[] startPoint) {
    // define some variables which the algorithm needs
    int i,j;
    // The dimension comes from startPoint, so func must accept arrays of this length.
    int nVariables = startPoint.length;
    int nCycleMax  = 100000;
    double[] xStart = new double[nVariables];
    double[][] direction1 = new double[nVariables][nVariables];
    double[] direction2 = new double[nVariables];
    double[] xUnit = new double[nVariables];
    // R decides whether the extrapolated direction replaces an old one.
    double R;
    // B is the largest decrease of a single line minimisation, M is the index
    // of the direction which gave it.
    double B;
    int M;
    // f1 is the current function value.
    double f1;
    // f3 is the function value at the extrapolated point.
    double f3;
    // T is the convergence tolerance.
    double T;
    // Initialise the diagonal matrix of directions.
    for (i=0;i<nVariables;i++) {
      // xStart keeps the point where the current cycle began. startPoint itself is moved in place
      // by every line minimisation and ends at the minimum found.
      xStart[i] = startPoint[i];

      for (j=0;j<nVariables;j++) {
        // Directions are stored as columns: direction i is direction1[*][i].
        if (i==j) direction1[i][j] = 1.0D;
        else direction1[i][j] = 0.0D;
      }
    }

    // Function value at the starting point.
    f1 = func.get(startPoint);

    // Run the algorithms main loop.
    for (int n=0;n<nCycleMax;n++) {
      // Reset the largest decrease and its direction index.
      B = 0;
      M = 0;
      // Save the value of the function at the start of this cycle.
      double f2 = f1;

      // Each pass moves startPoint along one direction and leaves f1 at the value there, so f0 -
      // f1 is that direction's decrease.
      for (i=0;i<nVariables;i++) {
        // Take the i-th direction.
        for (j=0;j<nVariables;j++) direction2[j] = direction1[j][i];
        // Remember the value before the line minimisation.
        double f0 = f1;
        // Do a line minimisation.
        f1 = LineMinimize(startPoint, direction2, nVariables, func);
      
        // Record the largest decrease.
        if (Math.abs(f0-f1) > B) {
          B = Math.abs(f0-f1);
          M = i;
        }
      } 

      // Calculate the relative tolerance.
      T = (Math.abs(f2)+Math.abs(f1))*ftol;
      // Stop when the cycle did not improve the value enough.
      if (2*Math.abs(f2-f1)<=T) {
        // Example: f2 = 10, f1 = 9.9995 and ftol = 1e-4 give 0.001 <= 0.00199995, so the search
        // stops.
        return f1;
      }

      // Build the extrapolated point and the average direction of this cycle.
      for (i=0;i<nVariables;i++) {
        // These must be computed before xStart is overwritten. xUnit = 2P - P0 and direction2 = P
        // - P0, the net move of this cycle: P0 = (0,0) and P = (1,2) give xUnit = (2,4).
        xUnit[i] = 2*startPoint[i] - xStart[i];
        direction2[i] = startPoint[i] - xStart[i];
        xStart[i] = startPoint[i];
      }

      f3 = func.get(xUnit);
      // The old directions are kept when the extrapolated point is not lower than the cycle start;
      // a NaN f3 also lands here.
      if (!(f3 < f2)) continue;

      // Decide whether the new direction is worth keeping.
      R = 2*(f2-2*f1+f3)*Math.pow(f2-f1-B,2) - B*Math.pow(f2-f3,2);
      // Only a negative R replaces a direction.
      if (!(R < 0)) continue;

      // Minimise along the new direction and replace the direction of the
      // largest decrease with it.
      f1 = LineMinimize(startPoint, direction2, nVariables, func);
      for (j=0;j<nVariables;j++) {
        // The direction of largest decrease is dropped and the last column moves into its slot.
        // When M is the last index, the second assignment overwrites the first.
        direction1[j][M] = direction1[j][nVariables-1];
        direction1[j][nVariables-1] = direction2[j];
      }
    } 

    // This is reached only after nCycleMax cycles without meeting ftol; the last value is returned
    // with no other signal.
    return f1;
  }


  // Line search
  public static double LineMinimize(final double[] point, final double[] direction, final int nVariables, final MultivariateFunction func) {
    // point and direction are changed in place at the end: point moves to the minimum and
    // direction is scaled by the step length.
    double fval=0;
    // create a single variable function from the given multivariate equation.
    LineFunction function = new LineFunction(func, nVariables, point, direction);
    // define the golden ratio and a tiny number guarding against division by zero.
    final double phi = 1.618034;
    final double pum = 1e-20; 

    // maximum magnification allowed for a parabolic-fit step.
    double glim = 100; 
    // ax and cx are the end points of the bracket, bx lies between them.
    double ax = 0;
    double bx = 1;
    // This is a placeholder; cx is set once the downhill order of ax and bx is known.
    double cx = 0;

    // Bracket the minimum along the line.

    // get the value of f() at point 0 and 1.
    double fa = function.get(ax);
    double fb = function.get(bx);
    // if the function rises from a to b then swap them, so we go downhill.
    if (fb > fa) {
      // After the swap fb is never above fa, so stepping from a through b and on to c goes
      // downhill.
      double temp = ax;
      ax = bx;
      bx = temp;
      temp = fa;
      fa = fb;
      fb = temp;
    }
    // first guess for cx, a golden step beyond bx.
    cx = bx + phi*(bx-ax);
    // Example: a = 0 and b = 1 put c at 2.618034; the swapped order a = 1 and b = 0 puts it at
    // -1.618034.
    double fc = function.get(cx);

    // While the function continues to descend search for the minimum.
    while (fb > fc) {
      // Parabolic extrapolation through a, b and c.
      double r = (bx-ax)*(fb-fc);
      double q = (bx-cx)*(fb-fa);
      // tempq is the parabola's denominator. Below 1e-20 in size it is pushed to 1e-20 with its
      // sign kept, so u stays finite.
      double tempq = q - r;
      // Avoid division by zero.
      if (Math.abs(tempq) < pum) tempq = tempq/Math.abs(tempq)*pum;

      // u is the vertex of the parabola through (a,fa), (b,fb) and (c,fc).
      double u = bx - ((bx-cx)*q - (bx-ax)*r)/(2*tempq);
      // ulim caps the extrapolation at 100 times the current b-to-c step, measured from b.
      double ulim = bx + glim*(cx-bx);

      // The sign products below test position on the line whichever way it runs: (bx-u)*(u-cx) > 0
      // holds only for u strictly between b and c.
      double fu;

      // The parabolic point u lies between b and c.
      if ((bx-u)*(u-cx) > 0) {
        fu = function.get(u);

        // Minimum lies between b and c.
        if (fu < fc) {
          // The bracket is now (b, u, c), with fu below fb and fc.
          ax = bx;
          bx = u;
          fa = fb;
          fb = fu;
          // Got the minimum bracketed
          break;
        } 

        // Minimum lies between a and u.
        else if (fu > fb) {
          // The bracket is now (a, b, u), with fb lowest.
          cx = u;
          fc = fu;
          // Got the minimum bracketed
          break;
        }

        // The parabolic fit was no use, take a default magnification step.
        u = cx + phi*(cx-bx);
        fu = function.get(u);
      }

      // The parabolic point u lies between c and its allowed limit.
      else if ((cx-u)*(u-ulim) > 0) {
        fu = function.get(u);
        // Still descending, step further.
        if (fu < fc) {
          // The window slides forward and a further golden step is taken past the new c.
          bx = cx;
          cx = u;
          u = cx + phi*(cx-bx);
          fb = fc;
          fc = fu;
          fu = function.get(u);
        }
      } 

      // The parabolic point is beyond the limit.
      else if ((u - ulim)*(ulim-cx) >= 0) {
        // Limit the new point to the limit.
        u = ulim;
        // Value at the new point.
        fu = function.get(u);
      } 

      // Reject the parabolic point and take a default magnification step.
      else {
        u = cx + phi*(cx-bx);
        // get the value of that point.
        fu = function.get(u);
      }

      // Shift the points and values for the next cycle.
      ax = bx;
      // The oldest point is dropped. The loop ends once fb is not above fc.
      bx = cx;
      cx = u;
      fa = fb;
      fb = fc;
      fc = fu;
    }

    // Parameters of Brent's method. ZEPS keeps the tolerance positive when
    // the minimum is exactly 0.
    double TOL = 2E-4;
    int ITMAX = 100;
    // CGOLD is 1 - 1/phi, the fraction of the larger segment a golden section step covers.
    double CGOLD = 0.381966;
    double ZEPS = 1.0E-8;
    double a,b,d=0,etemp,fu,fv,fw,fx,p,q,r,tol1,tol2,u,v,w,x,xm,e=0.0,xmin=0.0;

    // a and b must be in ascending order.
    a = (ax < cx ? ax : cx);
    // a <= b whichever way the bracket was built.
    b = (ax > cx ? ax : cx);

    // x is the best point so far, w the second best and v the previous w.
    v = w = x = bx;
    // All three points start at the bracket's middle point. Since e is 0, the first step is a
    // golden section step.
    fw = fv = fx = function.get(x);

    // Iterations to get the minimum.
    int iter;
    for (iter=0;iter<ITMAX;iter++) {
      // Where is the mid point then.
      xm = 0.5*(a+b);
      // Tolerance measures.
      tol1 = TOL * Math.abs(x) + ZEPS;
      // Example: x = 5 gives tol1 = 0.00100001 and tol2 = 0.00200002; at x = 0 only ZEPS remains.
      tol2 = 2*tol1;

      // Stop when the bracket is small enough around x.
      if (Math.abs(x-xm) <= tol2 - 0.5*(b-a)) {
        // The test can only pass when b - a <= 4*tol1 and x sits near the middle.
        xmin=x;
        fval=fx;
        break;
      }

      // Try a parabolic step if the step before last was large enough.
      if (Math.abs(e) > tol1) {
        // e holds the step from two iterations ago, and a parabola is tried only while it exceeds
        // tol1.
        r = (x-w)*(fx-fv);
        q = (x-v)*(fx-fw);
        p = (x-v)*q - (x-w)*r;
        q = 2*(q - r);
        // The sign is moved into p, so q is non-negative and the step is p/q.
        if (q > 0) {p = -p;}
        q = Math.abs(q);

        etemp = e;
        e = d;
        // Reject the parabolic step if it is too large or leaves the bracket.
        if ((Math.abs(p) >= Math.abs(0.5*q*etemp)) || (p <= q*(a-x)) || (p >= q*(b-x))) {
          // Take a golden section step into the larger segment instead.
          e = (x >= xm ? a-x : b-x);
          // A golden step sets e to the full distance to the far bracket end, and the next
          // parabolic size test compares against it.
          d = CGOLD*e;
        } 
        // Take the parabolic step.
        else {
          // A point closer than tol2 to either end is replaced by a step of tol1 towards the
          // midpoint.
          d = p/q;
          // The new point
          u = x+d;
          // If the new point is too near the bracket ends, step towards the middle.
          if (u-a < tol2 || b-u < tol2) {d = (xm-x)/(Math.abs(xm-x))*(Math.abs(tol1));}
        }
      } 

      // Golden section step into the larger segment.
      else {
        e = (x >= xm ? a-x : b-x);
        d = CGOLD*e;
      }

      // New point, at least tol1 away from x.
      u = (Math.abs(d) >= tol1 ? x + d : x + d/Math.abs(d)*Math.abs(tol1));
      // function value of that point.
      fu = function.get(u);
      // The new point is at least as good as x.
      if (fu <= fx) {
        // Shrink the bracket around the new point.
        if (u >= x) {
          // u is at least as low as x, so x becomes the bracket end on the far side of u.
          a = x;
        } else {
          b = x;
        }
        // Shift the best points.
        v = w;
        w = x;
        x = u;
        fv = fw;
        fw = fx;
        fx = fu;
      } 
      // New point is worse than the current point.
      else {
        // Shrink the bracket on the side of the new point.
        if (u < x) {
          // u is worse, so it becomes the bracket end on its own side.
          a = u;
        } else {
          b = u;
        }

        // The new point becomes the second best.
        if (fu <= fw || w == x) {
          // The w == x, v == x and v == w tests cover the start, when the points still coincide.
          v = w;
          w = u;
          fv = fw;
          fw = fu;
        } 
        // The new point becomes the third best.
        else if (fu <= fv || v == x || v == w) {
          v = u;
          fv = fu;
        }
      }
    }

    // Report when the iteration limit was reached.
    if (iter == ITMAX) {
      // This is reached only when the stopping test never passed within ITMAX iterations.
      Debug.trace("math.CAN_err_accuracy");
      // Use the best point found so far.
      xmin=x;
      fval=fx;
    }

    // Move the point to the minimum found along the direction.
    for (int i=0;i<nVariables;i++) {
      // Scale the direction to the step actually taken.
      direction[i] *= xmin;
      // The caller sees direction as xmin*direction, and search stores it as a new direction.
      point[i] += direction[i];
    }

    return fval;
  }
}
