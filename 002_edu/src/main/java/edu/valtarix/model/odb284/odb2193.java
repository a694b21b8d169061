package edu.valtarix.model.odb284;

import edu.valtarix.text.PatternMatcher;
import edu.valtarix.text.spi.MatcherFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The default rule set: a list of RuleInfo entries, whose registered patterns are compared with
 * the matched path by a PatternMatcher (exact equality unless one is given).
 */
public class odb2193 implements odb2191
{
	List rules = new ArrayList();

	PatternMatcher matcher;

	public odb2193()
	{
		matcher = MatcherFactory.DEFAULT;
	}

	public odb2193(PatternMatcher matcher)
	{
		this.matcher = matcher;
	}

	public void add(String namespace, String pattern, odb2190 rule)
	{
		rules.add(new RuleInfo(namespace, pattern, rule));
	}

	public void addAll(odb2191 set)
	{
		Iterator it = set.iterator();
		while (it.hasNext())
		{
			rules.add(new RuleInfo((RuleInfo)it.next()));
		}
	}

	public Iterator iterator()
	{
		return rules.iterator();
	}

	public Iterator odb7617(String namespace, String pattern, boolean forwardOrder)
	{
		return select(namespace, pattern, forwardOrder, true);
	}

	public Iterator odb7618(String namespace, String pattern, boolean forwardOrder)
	{
		return select(namespace, pattern, forwardOrder, false);
	}

	/**
	 * Collects the rules of the matching begin (or end) entries, in the asked order.
	 */
	Iterator select(String namespace, String pattern, boolean forwardOrder, boolean begin)
	{
		boolean anyNamespace = namespace == null || namespace.length() <= 0;
		List result = new ArrayList();
		int n = rules.size();
		for (int i = 0; i < n; i++)
		{
			RuleInfo info = (RuleInfo)rules.get(i);
			if (begin ? !info.isBeginRule() : !info.isEndRule())
				continue;
			if (!anyNamespace && !namespace.equals(info.getNamespace()))
				continue;
			if (matcher.match(pattern, info.getPattern()))
				result.add(info.getRule());
		}
		if (!forwardOrder)
			Collections.reverse(result);
		return result.iterator();
	}
}
