/*
 * Implements the nine functor interfaces listed with chained defaults: run calls the evaluate of
 * the same arity and drops its result, evaluate boxes test, and test unboxes evaluate.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public class UniversalFunctor 
							  implements	MapAction,
							  				ObjectProcedure,
							  				TernaryProcedure,
							  				MapFunction,
							  				ObjectTransformer,
							  				BinaryFunction,
							  				MapPredicate,
							  				ObjectPredicate,
							  				TernaryPredicate 
{

	/**
	 * Passes a null context, so an override of run(Map) must accept null.
	 */
	public void run() {
		this.run(null);
	}
	public void run(Map context) {
		evaluate(context);
	}
	public void run(Object object, Map context) {
		evaluate(object, context);
	}
	public void run(Object object, Object secondObject, Map context) {
		evaluate(object, secondObject, context);
	}
	
	/**
	 * A subclass must override evaluate or test for each arity it uses, because these defaults
	 * only call each other and would recurse without end.
	 */
	public Object evaluate(Map context) {
		return test(context) ? Boolean.TRUE : Boolean.FALSE;
	}
	public Object evaluate(Object object, Map context) {
		return test(object, context) ? Boolean.TRUE : Boolean.FALSE;
	}
	public Object evaluate(Object object, Object sndObject, Map context) {
		return test(object, sndObject,context) ? Boolean.TRUE : Boolean.FALSE;
	}
	
	
	public boolean test(Map context) {
		return ((Boolean)this.evaluate(context)).booleanValue();
	}
	public boolean test(Object object, Map context) {
		return ((Boolean)this.evaluate(object, context)).booleanValue();
	}
	public boolean test(Object object, Object secondObject, Map context) {
		return ((Boolean)this.evaluate(object, secondObject,context)).booleanValue();
	}
}
