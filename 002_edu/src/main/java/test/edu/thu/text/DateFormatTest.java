/*
 * Exercises one odb650 instance across several patterns. Two dates are parsed once under the first
 * pattern; the same object then gets a new pattern through setPattern, and each formatted result
 * is compared to a fixed string with Debug.check.
 */
package test.edu.thu.text;

import edu.valtarix.global.Debug;
import edu.valtarix.text.ITextPattern;
import edu.valtarix.text.spi.TextPattern;
import edu.valtarix.text.spi.odb650;

import java.util.Date;

import test.UnitTest;

public class DateFormatTest extends UnitTest {
	
	public void checkDateFormat(odb650 format){
		ITextPattern f = new TextPattern("odb653/odb654/odb655");
		format.setPattern(f);
		// Parsing happens only here, so every later check formats these same two Date values.
		Date d=(Date)format.parse("2004/07/21");
		Date d2=(Date)format.parse("2004/12/31");
		
		String result = format.format(d);
		Debug.check(result.equals("2004/07/21"),"result::"+result);
		
		f = new TextPattern("odb654/odb655/odb658");
		format.setPattern(f);
		result = format.format(d);
		Debug.check(result.equals("07/21/04"),"result::"+result);
		
		f = new TextPattern("odb653/odb654/odb655 odb659:mm:odb660");
		format.setPattern(f);
		result = format.format(d);
		Debug.check(result.equals("2004/07/21 12:00:00"));
		
		f = new TextPattern("odb653#.0odb654#.0odb655");
		format.setPattern(f);
		result = format.format(d);
		// The expected text keeps "#.0" between the fields as written: "2004" + "#.0" + "07" +
		// "#.0" + "21".
		Debug.check(result.equals("2004#.007#.021"),"result::"+result);
		
		format.setPattern("odb653年M月");
		result = format.format(d2);
		Debug.check(result.equals("2004年12月"),result);
	}

	public void test() {
		ITextPattern f = new TextPattern("odb653/odb654/odb655");
		odb650 t = new odb650(f);
		checkDateFormat(t);
	}

	public static void main(String[] args) {
		DateFormatTest t = new DateFormatTest();
		t.test();
	}
}
