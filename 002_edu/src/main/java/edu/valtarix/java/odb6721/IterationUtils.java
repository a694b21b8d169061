/*
 * Static helpers that collect, transform, filter, search, visit and fold elements from either a
 * plain Iterator or an odb10102 source that pushes each element to an ObjectProcedure. Iterator
 * overloads of contains, find and forEach wrap the iterator in odb10103 and delegate to the source
 * versions. The source versions of apply, select and selectNot return a new odb10101 whose run
 * wraps the caller's procedure around the original source. Searching relies on FirstMatch calling
 * stop on the source, and folding threads a running result through Accumulator.
 */
package edu.valtarix.java.odb6721;

import edu.valtarix.java.odb6721.core.composite.odb10099;
import edu.valtarix.java.odb6721.core.composite.odb10100;
import edu.valtarix.java.odb6721.core.composite.odb4254;
import edu.valtarix.java.odb6721.core.odb10096;
import edu.valtarix.java.odb6721.core.odb4487.odb10097;
import edu.valtarix.java.odb6721.core.odb4487.odb10098;
import edu.valtarix.java.odb6721.odb6979.odb10101;
import edu.valtarix.java.odb6721.odb6979.odb10102;
import edu.valtarix.java.odb6721.odb6979.odb10103;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * 函数式遍历工具：对Iterator或odb10102源进行收集、转换、过滤、查找、遍历与折叠。
 * 
 * 这里使用Collection, Iterator, Predicate, ListIterator
 */

public final class IterationUtils {
	
	/**
	 * 将一个迭代器中的所有对象集合到一个新的ArrayList中
	 */
	public static Collection collect(Iterator iterator) {
		// Fills a fresh ArrayList, so encounter order is kept.
		return collect(iterator, new ArrayList());
	}
	
	/**
	 * 将一个迭代器中的所有对象添加到指定的collection中，将collection返回
	 */
	public static Collection collect(Iterator iterator, Collection collection) {
		// Drains the iterator fully. The given collection's own add rules decide duplicates; for
		// example, a Set keeps only one of two equal elements.
		while(iterator.hasNext()) {
			collection.add(iterator.next());
		}
		return collection;
	}
	
	/**
	 * 用func转换ListIterator中的每个元素，并用结果替换原元素
	 */
	public static void transform(ListIterator iterator, ObjectTransformer func, Map context) {
		while(iterator.hasNext()) {
			// next must run before set, because ListIterator.set replaces the element last
			// returned by next; the transformer's result is written in place.
			iterator.set(func.evaluate(iterator.next(), context));
		}
	}
	
	/**
	 * <算法> ： 用predicate测试每个元素，对不满足的元素调用Iterator.remove方法将其移除.这可能会改变该集合，取决于具体的实现...
	 */
	public static void retain(Iterator iterator, ObjectPredicate predicate, Map context) {
		while(iterator.hasNext()) {
			// remove directly follows next, as Iterator.remove requires. An iterator without
			// removal support throws on the first element that fails the test.
			if (!predicate.test(iterator.next(), context)) {
				iterator.remove();
			}
		}
	}
	
	/**
	 * <算法> ： 用Predicate来测试以获得匹配的元素，接着调用Iterator.remove方法来移除该元素.这可能会改变该集合，取决于具体的实现...
	 */
	public static void remove(Iterator iterator, ObjectPredicate predicate, Map context) {
		while(iterator.hasNext()) {
			// Mirror of retain: here matching elements are removed, so retain with p and remove
			// with the negation of p leave the same elements.
			if (predicate.test(iterator.next(), context)) {
				iterator.remove();
			}
		}
	}
	
	public final static Iterator apply(final Iterator iterator, final ObjectTransformer func, final Map context) {
		return odb10098.transform(iterator, func, context);
	}
	
	public final static odb10102 apply(final odb10102 source, final ObjectTransformer func, final Map context) {
		// Nothing runs until the returned source's run is called; each element then passes through
		// func before reaching proc.
		return new odb10101(source) {
			public void run(final ObjectProcedure proc, final Map context) {
				/*
				 *  对source中的每个元素先用func转换，再交给proc处理.
				 */
				source.run(new ObjectProcedure() {
					public void run(Object element, Map context) {
						proc.run(func.evaluate(element, context), context);
					}
					
				}, context);
			}
		};
	}
	
	public final static boolean contains(final Iterator iterator, final ObjectPredicate predicate, final Map context) {
		// Wraps the iterator as an odb10103 source so the search logic lives only in the source
		// overload.
		return contains(new odb10103(iterator), predicate, context);
	}
	
	/**
	 * 算法 ： 对源中的对象运行FirstMatch过程，找到第一个满足predicate的对象即停止.
	 */
	public final static boolean contains(final odb10102 source, final ObjectPredicate predicate, final Map context) {
		// Just run FirstMatch through the source
		final FirstMatch finder = new FirstMatch(source, predicate);
		// FirstMatch calls stop on the source at the first match, so the scan can end there; an
		// empty source leaves isFound false.
		source.run(finder, context);
		return finder.isFound();
	}
	
	public final static Object find(final Iterator iterator, final ObjectPredicate predicate, final Map context) {
		return find(new odb10103(iterator),predicate, context);
	}
	
	public final static Object find(final Iterator iterator, final ObjectPredicate predicate, final Object defaultValue, final Map context) {
		return find(new odb10103(iterator), predicate, defaultValue, context);
	}
	
	/**
	 * 算法 ： 对源中的对象运行FirstMatch过程，返回第一个满足predicate的对象，没有则抛出NoSuchElementException.
	 */
	public final static Object find(final odb10102 source, final ObjectPredicate predicate, final Map context) {
		final FirstMatch finder = new FirstMatch(source, predicate);
		
		// Just run FirstMatch through the source
		source.run(finder, context);
		// found is checked rather than match, so a null element that satisfies the predicate is
		// returned as null instead of throwing.
		if (finder.isFound()) {
			return finder.getMatch();
		} else {
			throw new NoSuchElementException("odb3156 odb330 odb4929 " + predicate + " odb1525 found.");
		}
	}
	
	public final static Object find(final odb10102 source, final ObjectPredicate predicate, final Object defaultValue, final Map context) {
		final FirstMatch finder = new FirstMatch(source, predicate);
		
		// Just run FirstMatch through the source
		source.run(finder, context);
		// Same null distinction: a matching null element is returned in preference to
		// defaultValue.
		return finder.isFound() ? finder.getMatch() : defaultValue;
	}
	
	/**
	 * Apply the given procedure to each object of the collection.
	 */
	public final static void forEach(final Iterator iterator, final ObjectProcedure proc, final Map context) {
		forEach(new odb10103(iterator),proc, context);
	}
	
	public final static void forEach(final odb10102 source, final ObjectProcedure proc, final Map context) {
		source.run(proc, context);
	}
	
	/**
	 * fold（反复应用过程function）在x和每个对象之间
	 * 
	 *  x = function(x, object)
	 * 
	 * @param iterator
	 * @param seed
	 * @param function
	 * @return
	 */
	public final static Object fold(final Iterator iterator, Object seed, final BinaryFunction function, final Map context) {
		// Left fold: with seed 0, elements 1, 2, 3 and addition, seed becomes 1, then 3, then 6.
		// An empty iterator returns the seed unchanged.
		while(iterator.hasNext()) {
			seed = function.evaluate(seed, iterator.next(), context);
		}
		return seed;
	}
	
	/**
	 * 用Accumulator对 source 中的每个对象累积应用function
	 */
	public final static Object fold(final odb10102 source, final Object seed, final BinaryFunction function, final Map context)
	{
		// Accumulator carries the running result between callbacks, since a procedure object
		// cannot reassign the caller's final local seed.
		final Accumulator acc = new Accumulator(seed, function);
		source.run(acc, context);
		return acc.getResult();
	}
	
	/**
	 * 返回不满足指定断言的所有对象的一个Iterator
	 */
	public static Iterator selectNot(final Iterator iterator,final ObjectPredicate predicate ,final Map context) {
		// Filters with the negated predicate; reject delegates here.
		return odb10097.filter(iterator, odb10100.not(predicate), context);
	}
	
	public static odb10102 selectNot(final odb10102 source, final ObjectPredicate predicate, final Map context) {
		return new odb10101(source) {
			public void run(final ObjectProcedure proc, final Map context) {
				// Same construction as select, but with the last two arguments to odb10099
				// swapped.
				source.run(new odb10099(predicate, odb10096.odb2810(), proc), context);
			}
		};
	}
	
	public final static Iterator select(final Iterator iterator, final ObjectPredicate predicate, final Map context) {
		return odb10097.filter(iterator, predicate, context);
	}
	
	public final static odb10102 select(final odb10102 source, final ObjectPredicate predicate, final Map context) {
		return new odb10101(source) {
			public void run(final ObjectProcedure proc, final Map context) {
				source.run(new odb10099(predicate, proc, odb10096.odb2810()), context);
			}
		};
	}
	
	public final static void doUntil(final MapAction action, final MapPredicate predicate, final Map context) {
		// Runs action at least once, as doWhile does, and then repeats while
		// odb4254.not(predicate) tests true.
		doWhile(action, odb4254.not(predicate), context);
	}
	
	/**
	 * 算法如下:
	 * 
	 * <code>
	 * do {
			action.run(context);
		} while (predicate.test(context));
		
		</code>
	 * @param action
	 * @param predicate
	 * @param context
	 */
	public final static void doWhile(final MapAction action, final MapPredicate predicate, final Map context) {
		// The action runs at least once even if the predicate is false from the start; whileTrue
		// tests first and may run it zero times.
		do {
			action.run(context);
		} while (predicate.test(context));
	}
	
	/**
	 * 
	 * 当断言为false的时候，运行该动作.提供与WHILE语句相同的算法
	 * 
	 * @param predicate
	 * @param action
	 * @param context
	 */
	public final static void whileFalse(final MapPredicate predicate, final MapAction action, final Map context) {
		whileTrue(odb4254.not(predicate), action, context);
	}
	
	/**
	 * 当断言为true的时候，反复运行该动作.
	 */
	public final static void whileTrue(final MapPredicate predicate, final MapAction action, final Map context) {
		// The predicate is checked before each run, so a predicate that starts false runs nothing.
		while(predicate.test(context)) {
			action.run(context);
		}
	}
	
	/**
	 * 
	 * 返回不满足指定断定的所有对象的一个Iterator
	 * (selectNot的一个别名方法)
	 */
	public final static Iterator reject(final Iterator iterator, final ObjectPredicate predicate, final Map context) {
		return selectNot(iterator, predicate, context);
	}
	
	public final static odb10102 reject(final odb10102 source, final ObjectPredicate predicate, final Map context) {
		return selectNot(source, predicate, context);
	}
	
	/**
	 * 反复求值，直到结果不再是与function同类的实例，返回该结果
	 */
	public final static Object evaluateFully(MapFunction function, final Map context) {
		// functionClass comes from the first function only. A result of that class, or a subclass,
		// is evaluated in turn; any other result is returned, including null, because
		// isInstance(null) is false.
		Object result = null;
		Class functionClass = function.getClass();
		while (true) {
			result = function.evaluate(context);
			if (functionClass.isInstance(result)) {
				function = (MapFunction) result;
			} else {
				return result;
			}
		}
	}
	
	
	/**
	 * Procedure that stops on the first match.
	 */
	private static class FirstMatch implements ObjectProcedure {

	
		/**
		 * A procedure that stops processing on the first match of a predicate.
		 */
		FirstMatch(odb10102 source, ObjectPredicate predicate) {
			// Keeps the source so run can stop it once a match is recorded.
			this.source = source;
			this.predicate = predicate;
			found = false;
			match = null;
		}
		
		
		/**
		 *  Records a matching element and stops the source.
		 */
		public void run(Object element, Map context) {
			if (predicate.test(element, context)) {
				// found is kept apart from match so that a matched null can be told apart from no
				// match.
				this.found = true;
				this.match = element;
				source.stop();
			}
			
		}
		
		/**
		 * Get whether the match has been found yet or not.
		 */
		boolean isFound() {
			return found;
		}
		
		
		/**
		 * Get the object that matches the predicate.
		 */
		Object getMatch() {
			return match;
		}
		
		
		private ObjectPredicate predicate = null;
		private boolean found = false;
		private Object match = null;
		private odb10102 source = null;
	}
	
	
	/**
	 * It merely applies the passed in function to the working result and the object being processed
	 */
	private static class Accumulator implements ObjectProcedure {
		Accumulator(Object result, BinaryFunction function) {
			this.result = result;
			this.function = function;
		}
		
		
		/**
		 * Implement the procedure so that the function is applied. 
		 */
		public void run(Object element, Map context) {
			// Each element replaces result with function(result, element), giving the same left
			// fold as the Iterator overload.
			result = function.evaluate(result, element, context);
		}
		
		
		/**
		 * Get the result that was applied throughout the running of this procedure.
		 */
		Object getResult() {
			return this.result;
		}
		
		private Object result = null;
		private BinaryFunction function = null;
	}

}
