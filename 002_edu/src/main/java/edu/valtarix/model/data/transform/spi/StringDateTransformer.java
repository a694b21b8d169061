/*
 * Converts a value to a Date through Coercions.toDate; main runs checks on sample date strings.
 */
package edu.valtarix.model.data.transform.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.transform.ITransformer;

import java.util.Date;

public class StringDateTransformer implements ITransformer {

	public StringDateTransformer() {
	}

	public Object transform(Object obj) {
		return Coercions.toDate(obj);
	}
	/**
	 * The checks expect a month-only string to give day 1, a missing time to give zero seconds,
	 * and a fractional part to keep the whole seconds, so 12:10:04.11111 gives 4.
	 */
	public static void main(String[] args) {
		ITransformer t = new StringDateTransformer();
		Date date = (Date) t.transform("1990-03");
		// Date.getYear counts from 1900 and getMonth from 0, so 1990-03 is expected to give 90 and
		// 2.
		int year = date.getYear();
		Debug.check(date.getYear() == 90,"odb3825="+year);
		Debug.check(date.getMonth() == 2);
		Debug.check(date.getDate() == 1,"date="+date.getDate());

		date = (Date) t.transform("1990-03-04");
		Debug.check(date.getSeconds() == 0);

		date = (Date) t.transform("1993/03/04");
		Debug.check(date.getSeconds() == 0);

		date = (Date) t.transform("1990-03-04 12:10:03");
		Debug.check(date.getSeconds() == 3);

		date = (Date) t.transform("1990-03-04 12:10");
		Debug.check(date.getSeconds() == 0);
		Debug.check(date.getHours() == 12);
		Debug.check(date.getMinutes() == 10, "odb7992="+date.getMinutes());

		date = (Date) t.transform("1990-03-04 12:10:04.11111");
		Debug.check(date.getSeconds() == 4);

	}

}
