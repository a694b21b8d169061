/*
 * Parses a slash-separated path such as a/b[@id=1,@x]/ into a chain of PathStep objects, one per
 * segment, set with odb7185 and read back with odb4097. Each step holds a name, required attribute
 * values, required attribute names, a match-any-attribute flag and a branch flag set by a trailing
 * slash. accept tests a node against one step: the name must match unless it is null or *, then
 * the attribute conditions apply.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb4085;
import edu.valtarix.set.map.odb2524;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PathStep implements odb4085, IFilter
{
	String name;
	Map attributes;
	List attributeNames;
	odb4085 next;
	boolean matchAnyAttribute=false;
	boolean isBranch = false;
	boolean isLeaf = false;

	public PathStep(String path)
	{
		Debug.check(path);
		parse(path);
	}

	public Map getAttributes()
	{
		return(attributes);
	}

	void parse(String path)
	{
		Debug.check(path);
		// Leading slashes are dropped, so //a and a parse alike; an all-slash path fails the
		// length check.
		for(;path.startsWith("/"); path=path.substring(1));
		Debug.check(path.length()>0, "CAN_err_mallform_xpath::" + path);
		boolean endsWithSlash = path.endsWith("/");
		for ( ; path.endsWith("/") ; )
		{
			path = path.substring(0,path.length()-1);
		}
		
		// Trailing slashes collapse to a single one, kept only if the input had any, so that slash
		// marks the last step as a branch.
		if (endsWithSlash)
		{
			path += "/";
		}

		// Example: a/b/ gives index 2, so this step parses a/ (name a, branch) and b/ becomes the
		// next step; for b/ the index equals its length, so the chain ends there.
		int index = path.indexOf("/") + 1;

		if (index <= 0 || index == path.length())
		{
			parseName(path);
			odb7185(null);
		}
		else
		{
			parseName(path.substring(0, index));
			String suffix = path.substring(index);
			PathStep suffixPath = new PathStep(suffix);
			odb7185(suffixPath);
		}
	}

	void parseName(String name)
	{
		if (name.endsWith("/"))
		{
			this.isBranch = true;
			name = name.substring(0,name.length()-1);
		}
		// Attributes sit between the first [ and the last ]; a [ without ] is rejected and any
		// text after ] is ignored.
		int begin = name.indexOf("[");
		int end = name.lastIndexOf("]");
		if (begin<0)
		{
			this.name = name;
			return;
		}
		if (end<0)
		{
			throw Exceptions.code("tree.CAN_err_invalid_path").param(name);
		}
		
		this.name = name.substring(0, begin);
		name = name.substring(begin+1, end);
		parseAttributes(name);
	}

	void parseAttributes(String text)
	{
		boolean isEmpty = ( text==null)  || ( text.length() <= 0);
		// Splits on commas, passing each piece to parseAttribute; null or empty text adds no
		// attributes.
		for (boolean continued = !isEmpty ; continued ;)
		{
			int index = text.indexOf(",");
			if (index < 0)
			{	
				parseAttribute(text);
				continued = false;
			}
			else
			{
				String attr=text.substring(0, index);
				parseAttribute(attr);
				text = text.substring(index+1);
			}
		}
	}

	void parseAttribute(String text)
	{
		if (attributes==null)
		{
			attributes = new Hashtable();
		}

		if (attributeNames==null)
		{
			attributeNames= new Vector();
		}
		// @k=v records a required value, @k a required name and @* the match-any flag; a piece
		// without a leading @ is rejected.
		int index = text.indexOf("=");
		if (index > 0)
		{
			String attrName = text.substring(0, index);
			if (!attrName.startsWith("@"))
			{
				throw Exceptions.code("tree.CAN_err_error_xpath_declare").param(text);
			}
			attrName = attrName.substring(1);
			String attrValue = text.substring(index + 1);
			attributes.put(attrName,attrValue);
		}
		else
		{
			String attrName=text;
			if (!attrName.startsWith("@"))
			{
				throw Exceptions.code("tree.CAN_err_error_xpath_declare").param(text);
			}
			attrName = attrName.substring(1);
			if (attrName.equals("*"))
			{
				this.matchAnyAttribute= true;
			}
			else
			{
				this.attributeNames.add(attrName);
			}
		}
	}

	public boolean accept(Object o)
	{
		TreeNode node = TreeNode.toNode(o);
		if (name != null && !name.equals("*") && !name.equals(node.getName()))
		{
			return(false);
		}

		// With [@*] the value and name conditions are skipped; the node only needs at least one
		// attribute.
		if (matchAnyAttribute)
		{
			if ( node.getAttributes() == null )
			{
				return(false);
			}
			if ( node.getAttributes().size()>0 )
			{
				return(true);
			}
			return(false);
		}

		if (attributes != null
			&& !odb2524.include(node.getAttributes(),
				attributes))
		{
			return(false);
		}

		if ((attributeNames != null)
			&& (node.getAttributes() == null
				? !attributeNames.isEmpty()
				: !node.getAttributes().keySet().containsAll(attributeNames)))
		{
			return(false);
		}

		return(true);
	}

	public boolean isBranch()
	{
		return(isBranch);
	}
	
	public boolean isLeaf()
	{
		return(isLeaf);
	}

	public IFilter odb6782()
	{
		return(this);
	}

	public int odb6781()
	{
		return(0);
	}

	public String odb4096()
	{
		return(this.name);
	}

	public odb4085 odb4097()
	{
		return(this.next);
	}

	public void odb7185(odb4085 nextPath)
	{
		this.next=nextPath;
	}

	public boolean odb6779()
	{
		return(false);
	}
}
