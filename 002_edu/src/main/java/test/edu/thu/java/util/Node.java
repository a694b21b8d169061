package test.edu.thu.java.util;

/**
 * Fields are package-private so tests in this package can set odb759 directly.
 */
class Node
{
	// field name is referenced by the lookup path in PathLookupTest
	Node odb759;
	String value;

	public Node(String value)
	{
		this.value=value;
	}

	public Node getNext()
	{
		return odb759;
	}

	public String getValue()
	{
		return value;
	}
}
