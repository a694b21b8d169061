/*
 * Checks that DataSetUtils.joinSub merges map rows that share a key value. Three rows with keys a,
 * b and a should collapse into two rows. The values of a repeated key are expected to be joined by
 * commas in input order, and the result rows are expected in first-seen key order.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.util.DataSetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TestDataSetUtils extends UnitTest{
	public TestDataSetUtils(){}
	public TestDataSetUtils(String caseName){
		super(caseName);
	}

	@SuppressWarnings("unchecked")
	public void testJoinSub(){
		List mapList = new ArrayList();
		{
			Map row = new HashMap();
			row.put("key", "a");
			row.put("value", "av");
			mapList.add(row);
		}
		{
			Map row = new HashMap();
			row.put("key", "b");
			row.put("value", "bv");
			mapList.add(row);
		}
		{
			Map row = new HashMap();
			row.put("key", "a");
			row.put("value", "aav");
			mapList.add(row);
		}
		// The rows a/av and a/aav merge into one row whose value is "av,aav", while b/bv stays
		// alone. The result should therefore have size 2, with a at index 0 and b at index 1.
		List ret = DataSetUtils.joinSub(mapList,"key","value");
		Debug.check(ret.size()==2,ret.toString());
		Map retA = (Map)ret.get(0);
		Debug.check(retA.get("key").equals("a"));
		Debug.check(retA.get("value").equals("av,aav"));
		
		Map retB = (Map)ret.get(1);
		Debug.check(retB.get("key").equals("b"));
		Debug.check(retB.get("value").equals("bv"));
	}

	public static void main(String argv[]) {
		UnitTest.exec(new TestDataSetUtils("testJoinSub"));
	}
}
