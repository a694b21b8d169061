/*
 * Callback that receives one string and returns nothing.
 */
package test.edu.thu.model.bean.action.tpl;

public interface Checker
{
	public void test(String str);
}
