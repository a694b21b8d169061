/*
 * Tests odb543 helpers: fixed expectations for odb546 on a three-element array, a repeated
 * distinctness check of odb548 output, and a paging call odb551 over a SQL-built view whose result
 * is only traced.
 */
package test.edu.thu.util;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.util.odb543;

import java.util.HashSet;
import java.util.Set;

import test.UnitTest;

public class IntArrayTest extends UnitTest {

	public IntArrayTest() {
		
	}
	
	public IntArrayTest(String name){
		super(name);
	}
	
	/**
	 * Duplicates collapse in the set, so the sizes match only when all values differ; an empty
	 * array counts as distinct.
	 */
	boolean isDistinct(int list[]){
		Set set=new HashSet();
		int size=list.length;
		for(int i=0;i<size;i++){
			set.add(new Integer(list[i]));
		}
		if(set.size()==size)
			return true;
		else
			return false;
	}
	
	/**
	 * Leaves a trailing comma, e.g. {3,6,1} prints as "[3,6,1,]".
	 */
	String toString(int list[]){
		StringBuffer sb=new StringBuffer();
		int size=list.length;
		sb.append("[");
		for(int i=0;i<size;i++){
			sb.append(list[i]+",");
		}
		sb.append("]");
		return sb.toString();
	}
	
	public void odb545() {
		int a[]=new int[3];
		a[0]=3;
		a[1]=6;
		a[2]=1;
		int r=odb543.odb546(2,a,3,7);
		Debug.check(r==4);
		r=odb543.odb546(5,a,3,10);
		Debug.check(r==8);
	}

	public void testRandomDistinct() {
		int times=100000;
		// Each of the 100000 rounds checks two calls and prints the offending array on failure.
		for(int i=0;i<times;i++){
     int a[]=odb543.odb548(10,1,10);
		 Debug.check(isDistinct(a),toString(a));
		 a=odb543.odb548(10,1,10000);
		 Debug.check(isDistinct(a),toString(a));
		}
	}

  public void odb549(){
    IPageViewer view=SQL.begin().select().star().from().table("odb550").end().view("default");
    Pager p=new Pager(view,100);
    Object result=odb543.odb551(p);
    Debug.trace(((Object[])result)[0]);
    Debug.traceErr("totalCount="+p.getTotalCount());
  }

	public static void main(String[] args) {
		UnitTest.exec(new IntArrayTest("odb545"));
    UnitTest.exec(new IntArrayTest("odb549"));
	}
}
