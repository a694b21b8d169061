/*
 * STAND-IN: a small mock library written from the code base's callers (test/MockImpl.java and
 * test/MatcherAdapter.java) only; the library those files were written for is not served by any
 * package registry under these names. This file: the control of one mock object, which records
 * expected calls and then replays and verifies them through a java.lang.reflect.Proxy.
 */
package org.odb6;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.odb6.internal.odb10;

/**
 * The control of a mock of an interface. While recording, each call on the mock is noted and the
 * next result given (void, a return value or a throwable, with a range of call counts) becomes
 * its expectation. After replay the mock answers calls from the expectations; verify reports the
 * expectations called fewer times than their range asks.
 */
public class odb9 {

	/**
	 * Exactly once.
	 */
	public static final odb10 ONE = new odb10(1, 1);

	/**
	 * Any number of times, none included.
	 */
	public static final odb10 odb47 = new odb10(0, Integer.MAX_VALUE);

	/**
	 * At least once.
	 */
	public static final odb10 odb48 = new odb10(1, Integer.MAX_VALUE);

	/**
	 * Matches any arguments.
	 */
	public static final odb8 odb43 = new odb7() {
		public boolean match(Object[] expected, Object[] actual) {
			return true;
		}
	};

	/**
	 * Arguments must be equal; arrays are compared by their contents.
	 */
	public static final odb8 ARRAY_MATCHER = new odb7() {
		protected boolean argumentMatches(Object expected, Object actual) {
			return java.util.Objects.deepEquals(expected, actual);
		}
	};

	/**
	 * Arguments must be equal (the default).
	 */
	public static final odb8 EQUALS_MATCHER = new odb7() {
	};

	static final int UNORDERED = 0;
	static final int NICE = 1;
	static final int STRICT = 2;

	static final int RESULT_VOID = 1;
	static final int RESULT_RETURN = 2;
	static final int RESULT_THROW = 3;

	/**
	 * A mock whose expected calls may come in any order; an unexpected call fails.
	 */
	public static odb9 odb33(Class type) {
		return new odb9(type, UNORDERED);
	}

	/**
	 * A mock whose unexpected calls return 0, false or null instead of failing.
	 */
	public static odb9 odb34(Class type) {
		return new odb9(type, NICE);
	}

	/**
	 * A mock whose expected calls must come in the recorded order.
	 */
	public static odb9 odb35(Class type) {
		return new odb9(type, STRICT);
	}

	static class Result {
		int kind;
		Object value;

		Result(int kind, Object value) {
			this.kind = kind;
			this.value = value;
		}
	}

	static class Expectation {
		Method method;
		Object[] args;
		odb8 matcher;
		Result result;
		odb10 range;
		int count;

		public String toString() {
			return describe(method, args) + ": expected " + range + ", actual " + count;
		}
	}

	final Class type;
	final int kind;
	final Object proxy;

	boolean replaying;
	List expectations = new ArrayList();
	/**
	 * The default results by method, used for calls no expectation takes.
	 */
	Map defaults = new HashMap();
	odb8 defaultMatcher;
	/**
	 * For a strict mock, the index of the expectation the next call is checked against first.
	 */
	int position;

	Method lastMethod;
	Object[] lastArgs;
	odb8 lastMatcher;
	boolean lastHasResult;

	odb9(Class type, int kind) {
		if (type == null || !type.isInterface())
			throw new IllegalArgumentException("only interfaces can be mocked: " + type);
		this.type = type;
		this.kind = kind;
		this.proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new Handler());
	}

	/**
	 * The mock object.
	 */
	public Object odb41() {
		return proxy;
	}

	/**
	 * Sets the argument matcher of the last recorded call.
	 */
	public void odb45(odb8 matcher) {
		checkLastCall();
		lastMatcher = matcher;
		if (lastHasResult) {
			Expectation e = (Expectation) expectations.get(expectations.size() - 1);
			if (e.method == lastMethod && e.args == lastArgs)
				e.matcher = matcher;
		}
	}

	/**
	 * The last recorded call returns nothing, as often as range says.
	 */
	public void odb50(odb10 range) {
		expect(new Result(RESULT_VOID, null), range);
	}

	/**
	 * The last recorded call returns value, as often as range says.
	 */
	public void setReturnValue(Object value, odb10 range) {
		expect(new Result(RESULT_RETURN, value), range);
	}

	/**
	 * The last recorded call throws cause, as often as range says.
	 */
	public void odb51(Throwable cause, odb10 range) {
		expect(new Result(RESULT_THROW, cause), range);
	}

	/**
	 * The matcher for every expectation that has none of its own.
	 */
	public void odb52(odb8 matcher) {
		defaultMatcher = matcher;
	}

	/**
	 * Calls of the last recorded method that no expectation takes return nothing.
	 */
	public void odb53() {
		setDefault(new Result(RESULT_VOID, null));
	}

	/**
	 * Calls of the last recorded method that no expectation takes return value.
	 */
	public void odb55(Object value) {
		setDefault(new Result(RESULT_RETURN, value));
	}

	/**
	 * Calls of the last recorded method that no expectation takes throw cause.
	 */
	public void odb56(Throwable cause) {
		setDefault(new Result(RESULT_THROW, cause));
	}

	/**
	 * Ends recording; the mock now answers from the expectations.
	 */
	public void replay() {
		checkRecording();
		if (lastMethod != null && !lastHasResult)
			throw new IllegalStateException("missing result for the call " + describe(lastMethod, lastArgs));
		replaying = true;
		position = 0;
	}

	/**
	 * Drops all expectations and defaults and starts recording again.
	 */
	public void reset() {
		replaying = false;
		expectations.clear();
		defaults.clear();
		defaultMatcher = null;
		position = 0;
		lastMethod = null;
		lastArgs = null;
		lastMatcher = null;
		lastHasResult = false;
	}

	/**
	 * Fails with an AssertionError naming every expectation called fewer times than asked.
	 */
	public void verify() {
		if (!replaying)
			throw new IllegalStateException("verify is only allowed after replay");
		StringBuffer sb = new StringBuffer();
		for (int i = 0, n = expectations.size(); i < n; i++) {
			Expectation e = (Expectation) expectations.get(i);
			if (e.count < e.range.getMinimum())
				sb.append("\n    ").append(e);
		}
		if (sb.length() > 0)
			throw new AssertionError("Expectation failure on verify:" + sb);
	}

	void checkRecording() {
		if (replaying)
			throw new IllegalStateException("the mock of " + type.getName() + " is replaying");
	}

	void checkLastCall() {
		checkRecording();
		if (lastMethod == null)
			throw new IllegalStateException("no call has been recorded on the mock of " + type.getName());
	}

	void expect(Result result, odb10 range) {
		checkLastCall();
		checkResult(result);
		Expectation e = new Expectation();
		e.method = lastMethod;
		e.args = lastArgs;
		e.matcher = lastMatcher;
		e.result = result;
		e.range = range;
		expectations.add(e);
		lastHasResult = true;
	}

	void setDefault(Result result) {
		checkLastCall();
		checkResult(result);
		defaults.put(lastMethod, result);
		lastHasResult = true;
	}

	void checkResult(Result result) {
		boolean isVoid = lastMethod.getReturnType() == Void.TYPE;
		if (result.kind == RESULT_VOID && !isVoid)
			throw new IllegalStateException("a return value is needed for " + describe(lastMethod, lastArgs));
		if (result.kind == RESULT_RETURN && isVoid)
			throw new IllegalStateException("void method cannot return a value: " + describe(lastMethod, lastArgs));
		if (result.kind == RESULT_THROW && result.value == null)
			throw new IllegalArgumentException("null throwable for " + describe(lastMethod, lastArgs));
	}

	boolean matches(Expectation e, Method method, Object[] args) {
		if (!e.method.equals(method))
			return false;
		odb8 matcher = e.matcher != null ? e.matcher : defaultMatcher != null ? defaultMatcher : EQUALS_MATCHER;
		return matcher.match(e.args, args);
	}

	Expectation find(Method method, Object[] args) {
		if (kind == STRICT) {
			while (position < expectations.size()) {
				Expectation e = (Expectation) expectations.get(position);
				if (matches(e, method, args) && e.count < e.range.getMaximum())
					return e;
				// an expectation that has had its calls may be passed over
				if (e.count < e.range.getMinimum())
					return null;
				position++;
			}
			return null;
		}
		for (int i = 0, n = expectations.size(); i < n; i++) {
			Expectation e = (Expectation) expectations.get(i);
			if (matches(e, method, args) && e.count < e.range.getMaximum())
				return e;
		}
		return null;
	}

	static Object produce(Result result) throws Throwable {
		if (result.kind == RESULT_THROW)
			throw (Throwable) result.value;
		return result.value;
	}

	static Object emptyValue(Class type) {
		if (!type.isPrimitive() || type == Void.TYPE)
			return null;
		if (type == Boolean.TYPE)
			return Boolean.FALSE;
		if (type == Character.TYPE)
			return Character.valueOf('\0');
		if (type == Byte.TYPE)
			return Byte.valueOf((byte) 0);
		if (type == Short.TYPE)
			return Short.valueOf((short) 0);
		if (type == Integer.TYPE)
			return Integer.valueOf(0);
		if (type == Long.TYPE)
			return Long.valueOf(0L);
		if (type == Float.TYPE)
			return Float.valueOf(0f);
		return Double.valueOf(0d);
	}

	static String describe(Method method, Object[] args) {
		if (args == null)
			return method.getName() + "()";
		String s = Arrays.deepToString(args);
		return method.getName() + "(" + s.substring(1, s.length() - 1) + ")";
	}

	class Handler implements InvocationHandler {
		public Object invoke(Object target, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				if (method.getName().equals("equals"))
					return Boolean.valueOf(target == args[0]);
				if (method.getName().equals("hashCode"))
					return Integer.valueOf(System.identityHashCode(target));
				return "Mock for " + type.getName();
			}
			if (!replaying) {
				if (lastMethod != null && !lastHasResult)
					throw new IllegalStateException("missing result for the call " + describe(lastMethod, lastArgs));
				lastMethod = method;
				lastArgs = args;
				lastMatcher = null;
				lastHasResult = false;
				return emptyValue(method.getReturnType());
			}
			Expectation e = find(method, args);
			if (e != null) {
				e.count++;
				return produce(e.result);
			}
			Result result = (Result) defaults.get(method);
			if (result != null)
				return produce(result);
			if (kind == NICE)
				return emptyValue(method.getReturnType());
			throw new AssertionError("Unexpected method call " + describe(method, args));
		}
	}
}
