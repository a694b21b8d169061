/*
 * Declares an import test case on the Hibernate test base; its body is empty.
 */
package test.edu.thu.text.csv;

import test.HibernateUnitTest;

public class TestDaoCSVImportor extends HibernateUnitTest
{

	public void testImport()
	{
	}

}
