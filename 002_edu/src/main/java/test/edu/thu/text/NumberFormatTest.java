/*
 * Runs one odb662 instance through several patterns and a multiplier and checks each result with
 * Debug.check; each setting stays in force for the steps after it.
 */
package test.edu.thu.text;

import edu.valtarix.global.Debug;
import edu.valtarix.text.ITextPattern;
import edu.valtarix.text.spi.TextPattern;
import edu.valtarix.text.spi.odb662;

import test.UnitTest;

public class NumberFormatTest extends UnitTest {

	public void checkNumberFormat(odb662 format) {
		TextPattern pattern = new TextPattern("00.00");
		format.setPattern(pattern);
		String result = format.format(new Integer(1));
		Debug.check(result.equals("01.00"),"result::"+result);
    result = format.format(new Double(1.0099));
    // Two fraction digits are kept, so 1.0099 is expected to come out rounded up as "01.01".
    Debug.check(result.equals("01.01"));
    
    pattern = new TextPattern("###0.00#");
    format.setPattern(pattern);
     result = format.format(new Integer(100));
    Debug.check(result.equals("100.00"), "result::" + result);
    result = format.format(new Double(10000.001));
    // Under this pattern 100 is expected as "100.00", while 10000.001 keeps its ".001", a third
    // fraction digit.
    Debug.check(result.equals("10000.001"), "result::" + result);
		
    format.setPattern("###,###");
    result = format.format(new Integer(10000000));
    Debug.check(result.equals("10,000,000"), result);
		result = format.format(new Integer(-10000000));
		Debug.check(result.equals("-10,000,000"), result);
		
		//test multiplier
		format.setMultiplier(0.1);
		// The "###,###" pattern is still in force, so 1000 times 0.1 is expected as plain "100"
		// with no separator.
		result = format.format(new Integer(1000));
		Debug.check(result.equals("100"));
	}
	
	public void test() {
		ITextPattern f = new TextPattern("00.00");
		odb662 t = new odb662(f);
		checkNumberFormat(t);
	}
	
	public static void main(String args[]) {
		NumberFormatTest t = new NumberFormatTest();
    t.test();
	}

}
