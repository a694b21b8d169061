/*
 * A typed message (info, warn or error) whose text can carry positional parameters added one by
 * one through param.
 */
package edu.valtarix.util.msg;

import java.util.List;

public interface Message {

	static final String INFO = "info";
	static final String WARN = "warn";

	static final String ERROR = "error";

	String getType();

	String getText();

	List getParameters();

	Message param(Object param);

	String toString();

}
