/*
 * Static debug switch, assertion and logging helpers shared across the program. The check methods
 * throw CheckFailedException only while the debug flag is on. The assure methods throw the error
 * from Exceptions.fail() whatever the flag, attaching the message when one is given. Console
 * output goes through debugPrint, which prints with a THU:: prefix only in debug mode, and log
 * also appends timestamped lines to the configured log file. beginTime and endTime share one
 * static start stamp.
 */
package edu.valtarix.global;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.exceptions.CheckFailedException;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.sql.Timestamp;

public final class Debug {
	/**
	 * Read from BaseConfig once at class load; turnOn and turnOff change it afterwards for every
	 * caller.
	 */
	static boolean debug = BaseConfig.isDebugOn();
	/**
	 * Fixed at class load; when null, log only traces to the console and writes no file.
	 */
	static String logFileName = BaseConfig.getLogFilePath();
	/**
	 * Set by each beginTime call, so a second beginTime before endTime restarts the measured span.
	 */
	static long beginStamp = 0;
	public static final String OK="CAN_ok";
	public static final String ERR_FAIL="CAN_err_fail";
	public static final String ERR_CHECK="CAN_err_check";
	public static final String ERR_ILLEGAL_ARGUMENT="CAN_err_illegal_argument";
	public static final String ERR_TIMEOUT="CAN_err_timeout";
	public static final String ERR_ILLEGAL_STATE="CAN_err_illegal_state";
	public static final String ERR_CLOSED="CAN_err_closed";
	public static final String ERR_OPPOSE="CAN_err_oppose";
	public static final String ERR_NOT_ALLOWED="CAN_err_not_allowed";
	public static final String ERR_SECURITY="CAN_err_security";
	public static final String ERR_DEPRECATED="CAN_err_deprecated";

	public static boolean isOn(){
		return debug;
	}

	public static void turnOn(){
		debug=true;
	}

	public static void turnOff(){
		debug=false;
	}

	/**
	 * Debug-only assertion: when debug is off the condition is ignored and nothing is thrown.
	 */
	public static void check(boolean b) {
		if (debug && !b)
			throw new CheckFailedException();
	}

	/**
	 * Unlike check, this fails regardless of the debug flag.
	 */
	public static void assure(boolean b) {
		if (!b)
			throw Exceptions.fail();
	}

	/**
	 * Treats null and the empty string alike: both throw, with msg attached as a parameter.
	 */
	public static void assure(final String s,final String msg) {
		if (s == null || s.length() <= 0) {
			throw Exceptions.fail().param(msg);
		}
	}

	public static void assure(final Object obj, final String msg) {
		if (obj == null)
			throw Exceptions.fail().param(msg);
	}

	public static void assure(final boolean b, final String msg) {
		if (!b)
			throw Exceptions.fail().param(msg);
	}

	public static void check(final String s) {
		if (debug && (s == null || s.length() <= 0)) {
			throw new CheckFailedException();
		}
	}

	public static void check(final String s, final String msg) {
		if (debug && (s == null || s.length() <= 0)) {
			throw new CheckFailedException().param(msg);
		}
	}

	public static void check(final Object obj, final String msg) {
		if (debug && obj == null)
			throw new CheckFailedException().param(msg);
	}

	public static void check(final boolean b, final String msg) {
		if (debug && !b)
			throw new CheckFailedException().param(msg);
	}

	/**
	 * Delegates to check(boolean), so a null object fails only in debug mode and carries no
	 * message.
	 */
	public static void check(final Object obj) {
		check(obj!=null);
	}


	public static String toString(final Object obj) {
		if (obj == null)
			return "null";
		return obj.toString();
	}

	/**
	 * Traces the message first, then opens the log file in append mode for this one line and
	 * closes it in finally; write exceptions are traced, not passed to the caller.
	 */
	public static void log(final Object message) {
		trace(message);
		if(logFileName == null)
			return;
		final StringBuffer buf=new StringBuffer();
		buf.append("THU_LOG[").append(new Timestamp(System.currentTimeMillis()))
		.append("]::").append(message);
		final String s=buf.toString();
		Writer out = null;
		try {
			out = new FileWriter(logFileName, true);
			out.write(s + "\r\n");
		} catch (final Exception e) {
			trace(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (final Exception e1) {
				}
			}
		}

	}

	public static void log(final Object message, final Throwable t) {
		trace(t, message);
		if(logFileName == null)
			return;
		final StringBuffer buf=new StringBuffer();
		buf.append("THU_LOG[").append(new Timestamp(System.currentTimeMillis()))
		.append("]::").append(message);
		final String s=buf.toString();
		Writer out = null;
		try {
			out = new FileWriter(logFileName, true);
			out.write(s + "\r\n");
			// The stack trace follows the message line in the same file, through a PrintWriter
			// over the writer that finally closes.
			t.printStackTrace(new PrintWriter(out));
		} catch (final Exception e) {
			trace(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (final Exception e1) {
				}
			}
		}

	}

	/**
	 * Throws java.lang.Error, which catch blocks for Exception do not intercept.
	 */
	public static void fatal(final String msg){
		throw new Error(msg);
	}

	/**
	 * Prints the start line in debug mode and, when out is given, also writes it after an HTML
	 * line break; write errors on out are ignored.
	 */
	public static void beginTime(final String msg,final Writer out){
		beginStamp=System.currentTimeMillis();
		String tmp=new StringBuffer().append("CAN_begin_time::").append(msg).
		append(":[").append(new Timestamp(beginStamp)).append("]").toString();
		debugPrint(tmp);
		if(out!=null){
			try{
				out.write("<br/>");
				out.write(tmp);
			}catch(Exception e){}
		}
	}

	public static void beginTime(final String msg){
		beginTime(msg,null);
	}

	public static void endTime(final String msg){
		endTime(msg,null);
	}

	/**
	 * The span is end minus the shared beginStamp: a beginStamp of 1000 and an end of 1250 give
	 * CAN_time_span:250ms.
	 */
	public static void endTime(final String msg, final Writer out) {
		final long end = System.currentTimeMillis();
		String s = new StringBuffer().append("CAN_end_time::").append(msg).append(":[")
				.append(new Timestamp(end)).append("]==>CAN_time_span:").append(
						(end - beginStamp)).append("ms").toString();
		debugPrint(s);
		if(out!=null){
			try{
				out.write("<br/>");
				out.write(s);
			}catch(Exception e){}
		}
	}

	/**
	 * Both enabled and the global debug flag must be true for the check to run.
	 */
	public static void check(final boolean b,final boolean enabled){
		if(enabled)
			check(b);
	}

	public static void check(final Object obj,final boolean enabled){
		if(enabled)
			check(obj);
	}

	public static void check(final String s,final boolean enabled){
		if(enabled)
			check(s);
	}

	static void printTrace(final Throwable e) {
		debugPrint(e.getMessage());
		e.printStackTrace();
	}

	static void debugPrint(final String msg,final boolean enabled){
		if(enabled)
			debugPrint(msg);
	}

	static void debugPrint(final Object msg){
		if(debug){
			System.out.println(new StringBuffer("THU::").append(msg).toString());
		}
	}

	public static void trace(final Object obj,final boolean enabled) {
		if(enabled && obj != null){
			debugPrint(obj.toString());
		}
	}

	/**
	 * Null prints as the text null; an object whose toString is empty prints as its class name
	 * instead.
	 */
	public static void trace(final Object obj){
		if(debug){
			String s=toString(obj);
			if(s.length() <= 0){
				s=obj.getClass().getName();
			}
			debugPrint(s);
		}
	}

	public static void traceErr(final Object msg){
		if(debug){
			System.err.println(new StringBuffer("THU::").append(msg).toString());
		}
	}

	/**
	 * Prints the throwable in debug mode; an IError is printed only once
	 * and then marked as traced.
	 */
	public static void trace(final Throwable e){
		if(debug){
			if(e instanceof IError){
				final IError pe=(IError)e;
				if(!pe.isTraced()){
					printTrace(e);
					pe.setTraced(true);
				}
			}else{
				printTrace(e);
			}
		}
	}

	public static void trace(final Throwable e,final Object msg){
		debugPrint(msg);
		trace(e);
	}

}
