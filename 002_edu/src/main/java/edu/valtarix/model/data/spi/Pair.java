/*
 * Mutable pair of two objects implementing IPair, compared by value against any IPair.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.model.data.IPair;

public class Pair implements IPair, Cloneable
{
	Object first;

	Object second;

	public Pair()
	{
		this.first = null;
		this.second = null;
	}

	/**
	 * Copies the two references from another pair; the referenced objects themselves are shared.
	 */
	public Pair(IPair pair)
	{
		this.first = pair.getFirst();
		this.second = pair.getSecond();
	}

	public Pair(Object first, Object second)
	{
		this.first = first;
		this.second = second;
	}

	public Object getFirst()
	{
		return this.first;
	}

	public Object getSecond()
	{
		return this.second;
	}

	public void setFirst(Object first)
	{
		this.first = first;
	}

	public void setSecond(Object second)
	{
		this.second = second;
	}

	/**
	 * Builds a new Pair through the copy constructor, so the clone is shallow.
	 */
	public Object clone()
	{
		return new Pair(this);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("[");
		sb.append(first).append(",").append(second).append("]");
		return sb.toString();
	}

	public int hashCode()
	{
		// XOR of the two hashes, with null counting as 0: hashes 5 and 3 give 6, and swapping the
		// two slots gives the same hash.
		int h = 0;

		if (first != null)
		{
			h = first.hashCode();
		}
		if (second != null)
		{
			h = h ^ second.hashCode();
		}
		return h;
	}

	public boolean equals(Object o)
	{
		// Any IPair compares equal when both slots match, with null matching only null.
		if (!(o instanceof IPair))
		{
			return false;
		}
		IPair pair = (IPair) o;
		boolean b;
		b = (first == null) ? (pair.getFirst() == null) : first.equals(pair
				.getFirst());
		if (!b)
		{
			return false;
		}
		b = (second == null) ? (pair.getSecond() == null) : second
				.equals(pair.getSecond());
		if (!b)
		{
			return false;
		}
		return true;
	}
}
