package edu.valtarix.model.odb284;

import java.util.Iterator;

/**<p>a collection of actions mapped to {namespace,pattern} tuples; duplicate
 * entries are allowed. If the namespace is null or the empty string "",
 * the namespace is ignored.</p>
 *
 * <p>Queries return iterators over the matching actions, either in the
 * order the actions were added or in reverse order.</p>
 * */
public interface RuleSet {

    /**adds an new action for the given namespace and pattern*/
    public void add(String namespace,String pattern,Action action) ;
    
    /**add all entries contained in the given rule set to this rule set*/
    public void addAll(RuleSet ruleSet);
    
    /**
     * removes the given <code>Action</code> from the rule set 
     * returnning <code>true</code> if the action was present and has been
     * removed <code>false</code> otherwise */
    public boolean remove(Action action);
    
    /**
     * remove all actions for the given namespace and pattern.
     * returns <code>true</code> if any action was removed.*/
    public boolean removeAll(String namespace,String pattern);
    
    /**clear all rules**/
    public void clear();
    
    /**<p>
     * find the actions of the given namespace and pattern.
     * <b>namespace == null || namespace == "" means namespace is ignored.</b>
     * If <code>forwardOrder</code> is <code>false</code> the latest added
     * action is returned first.</p>
     * 
     * */
    public Iterator match(String namespace,String pattern,boolean forwardOrder);
    
    /**
     * like <code>match()</code>, restricted to prefix pattern entries*/
    public Iterator matchPrefix(String namespace,String pattern,boolean forwardOrder);
    
    /**
     * like <code>match()</code>, restricted to suffix pattern entries*/
    public Iterator matchSuffix(String namespace,String pattern,boolean forwardOrder);
    
    /**return the number of the rules stored in this rule set**/
    public int size();
    
    /**iterator over the complete collection of entries in their original order**/
    public Iterator iterator();
}
