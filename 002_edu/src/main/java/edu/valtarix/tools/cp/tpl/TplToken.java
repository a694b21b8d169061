/*
 * Holds one token's text, an attached object, a function flag and a numeric position. isPosition1
 * to isPosition5 compare the position with 1 through 5, so a position outside that range makes all
 * five return false.
 */
package edu.valtarix.tools.cp.tpl;

public class TplToken {
	/**
	 * Named position values; setPosition accepts any int, not just these.
	 */
	public final static int POSITION_1 = 1;
	public final static int POSITION_2 = 2;
	public final static int POSITION_3 = 3;
	public final static int POSITION_4 = 4;
	public final static int POSITION_5 = 5;
	String token;
	boolean function;

	public boolean isFunction() {
		return function;
	}

	public void setFunction(boolean function) {
		this.function = function;
	}

	Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public int getPosition() {
		return position;
	}

	public boolean isPosition1() {
		if (position == 1)
			return true;
		else
			return false;
	}

	public boolean isPosition2() {
		if (position == 2)
			return true;
		else
			return false;
	}

	public boolean isPosition3() {
		if (position == 3)
			return true;
		else
			return false;
	}

	public boolean isPosition4() {
		if (position == 4)
			return true;
		else
			return false;
	}

	public boolean isPosition5() {
		if (position == 5)
			return true;
		else
			return false;
	}

	public boolean isNotFunction() {
		return !isFunction();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Defaults to 0, which matches none of the isPosition checks.
	 */
	int position;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
