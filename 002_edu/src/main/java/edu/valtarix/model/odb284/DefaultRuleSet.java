/*
 * Keeps rule entries in a list in insertion order and answers queries by handing back a filtering
 * iterator over the actions whose entries match a namespace and pattern. Each query picks one of
 * two reusable iterators by direction and one of six reusable filters by query kind and namespace.
 * It then resets the iterator and loads the filter with the query's namespace and pattern. Because
 * these objects are fields, a new query in the same direction resets any iterator already handed
 * out for that direction. Queries in both directions also share the filter objects.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.global.Resettable;
import edu.valtarix.text.PatternMatcher;
import edu.valtarix.text.spi.MatcherFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**<p/>default and simple implementation of a rule set suitable
 * for most cases.<p/>*/
public class DefaultRuleSet 
implements RuleSet,Resettable{

    /**the registered rule entries**/
    List rules = new ArrayList();

    /**
     * <p>matcher used to compare query patterns with the registered
     * patterns.</p>
     * */
    PatternMatcher matcher ;

    /**use the default matcher*/
    public DefaultRuleSet(){
        matcher = MatcherFactory.DEFAULT ;
    }

    /**use the given matcher*/
    public DefaultRuleSet(PatternMatcher matcher){
        // The given matcher is used by every pattern filter below.
        this.matcher = matcher ;
    }

    /**
     * Null and the empty string are treated alike, so either one makes the queries and removeAll
     * ignore the namespace.
     */
    boolean isEmptyNamespace(String namespace){
        if(namespace == null || namespace.length()<=0){
            return true ;
        }
        return false ;
    }


    /**
     * Duplicates are kept. Every call appends its own entry at the end of the list, even for a
     * namespace, pattern and action already present.
     */
    public void add(String namespace, String pattern, Action action) {
        RuleEntry info = new RuleEntry(namespace,pattern,action) ;
        rules.add(info);
    }

    /**
     * Copies each entry through the RuleEntry copy constructor, so the argument's iterator must
     * yield RuleEntry objects, as iterator() here does. Passing this same set would grow the list
     * while its own iterator walks it, which ArrayList's iterator reports with
     * ConcurrentModificationException.
     */
    public void addAll(RuleSet ruleSet) {
        Iterator it = ruleSet.iterator() ;
        while (it.hasNext()) {
            RuleEntry info = new RuleEntry((RuleEntry) it.next());
            rules.add(info);
        }
    }

    /**
     * Actions are compared by identity, not equals. Only the first entry holding the action is
     * removed; later entries with the same action stay.
     */
    public boolean remove(Action action) {
        Debug.check(action);
        int n = rules.size() ;
        for (int i = 0; i < n; i++) {
            RuleEntry info = (RuleEntry) rules.get(i);
            if(info.getAction() == action){
                rules.remove(i);
                return true ;
            }
        }

        return false ;
    }

    /**
     * With an empty namespace, every entry whose pattern equals the given one is removed, whatever
     * its namespace; otherwise both must be equal. Patterns are compared with equals here, not
     * through the matcher. For example, in main, removeAll(null, "a") drops the three "a" entries,
     * leaving only "b", so size() is 1.
     */
    public boolean removeAll(String namespace, String pattern) {
        Debug.check(pattern);
        int removed = 0 ;
        Iterator it = rules.iterator();
        if(isEmptyNamespace(namespace)){
            while (it.hasNext()) {
                RuleEntry info = (RuleEntry) it.next() ;
                if(info.getPattern().equals(pattern)){
                    it.remove();
                    removed++;
                }
            }
        }else{
            while (it.hasNext()) {
                RuleEntry info = (RuleEntry)it.next();
                if(namespace.equals(info.getNamespace())
                && pattern.equals(info.getPattern())){
                    it.remove();
                    removed ++ ;
                }
            }
        }
        
        if(removed > 0){
            return true ;
        }
        
        return false ;
    }

    public void clear() {
        rules.clear();
    }


    public int size() {
        return rules.size() ;
    }

    /**
     * Walks the raw list, so unlike the query iterators it yields RuleEntry objects rather than
     * actions, and its remove() deletes from this set.
     */
    public Iterator iterator() {
        return rules.iterator();
    }




    // one iterator per direction and one filter per query type are reused:
    // each query resets the iterator and sets its filter, so no new objects
    // are created while matching.

    /**forward iterator prototype*/
    protected RuleIterator forwardIterator = new ForwardIterator();
    /**backward iterator prototype*/
    protected RuleIterator backwardIterator = new BackwardIterator();

    /**
     * filters used by the queries
     * */
    protected Matcher prefixMatcher = new PrefixMatcher();
    protected Matcher prefixNamespaceMatcher = new PrefixNamespaceMatcher();
    protected Matcher suffixMatcher = new SuffixMatcher() ;
    protected Matcher suffixNamespaceMatcher = new SuffixNamespaceMatcher() ;
    protected Matcher patternMatcher = new PatternOnlyMatcher() ;
    protected Matcher namespaceMatcher = new NamespaceMatcher() ;

    public Iterator matchPrefix(String namespace, String pattern, boolean forwardOrder) {
        RuleIterator it = forwardOrder ? forwardIterator : backwardIterator;
        // Reset comes first so that an entry cached by the previous query on this shared iterator
        // cannot be returned.
        it.reset();
        it.filter = isEmptyNamespace(namespace)? prefixMatcher
                : prefixNamespaceMatcher ;
        it.filter.namespace = namespace ;
        it.filter.pattern = pattern ;
        return it ;
    }

    /**
     * Same steps as matchPrefix, using the suffix filters instead.
     */
    public Iterator matchSuffix(String namespace, String pattern, boolean forwardOrder) {
        RuleIterator it = forwardOrder ? forwardIterator : backwardIterator; ;
        it.reset();
        it.filter = isEmptyNamespace(namespace)? suffixMatcher
                : suffixNamespaceMatcher ;
        it.filter.namespace = namespace ;
        it.filter.pattern = pattern ;
        return it ;
    }

    /**
     * Unlike the prefix and suffix queries, these filters accept entries of any kind.
     */
    public Iterator match(String namespace, String pattern, boolean forwardOrder) {
        RuleIterator it = forwardOrder ? forwardIterator : backwardIterator; ;
        it.reset();
        it.filter = isEmptyNamespace(namespace)? patternMatcher
                : namespaceMatcher ;
        it.filter.namespace = namespace ;
        it.filter.pattern = pattern ;
        return it ;
    }

    /**
     * n is taken from the list size at reset, so entries added after a query are not visited.
     * Removal through this iterator keeps n in step.
     */
    abstract class RuleIterator 
        implements Iterator{
        
        /**filter util*/
        Matcher filter;

        /**cursor*/
        int index ;

        /**the rule set size*/
        int n ;

        /**the next entry to be returned, set to null.
         * when iterator has no more elements
         * */
        RuleEntry info ;

        /**reset the state of the iterator so that the next call to hasNext()
         * starts searching from the first entry of the rule set.*/
        void reset(){
            n = rules.size();
            index = -1 ;
            info = null ;
        }

        /**
         * hasNext finds and caches the entry; next hands out its action and clears the cache so
         * the following hasNext moves on. Calling hasNext twice without next therefore keeps the
         * same entry, as main checks.
         */
        public Object next() {
            Debug.assure(hasNext());
            Object ds = info.getAction() ;
            info = null ;
            return ds;
        }

        /**remove the rule in the rule set*/
        public void remove() {
            // Removes the entry under the cursor, which is the one whose action next last
            // returned.
            rules.remove(index);
            n-- ;
        }
    } 


    /**
     * begins at the start of the rule set and works down to the end. 
     */
    class ForwardIterator 
        extends RuleIterator{
        
        /**
         * Later entries shift down by one, so the cursor steps back and the next ++index lands on
         * the entry that moved into the freed slot. For example, after removing index 2 the cursor
         * becomes 1, and the scan resumes at 2 with what used to be entry 3.
         */
        public void remove() {
            super.remove();
            index-- ;
        }

        /**
         * Returns at once if an entry is already cached; otherwise advances until the filter
         * accepts an entry or the cursor reaches n.
         */
        public boolean hasNext() {
            // find the next rule
            if(info != null ){
                return true ;
            }
            
            while (true) {
                if(++index >= n){
                    info = null ;
                    return false ;
                }
                
                info = (RuleEntry)rules.get(index);
                if(filter.match(info))
                    return true ;
            }
        }
    }



    /**
     * start to work from end to the beginning of the rule set
     * */
    class BackwardIterator 
        extends RuleIterator{

        /**
         * Starts one past the last entry because hasNext decrements before reading. With an empty
         * list index is 0, and the first hasNext returns false.
         */
        void reset() {
            n = rules.size() ;
            index = n ;
            info = null ;
        }

        /**
         * Needs no cursor fix after remove: only entries above the removed index shift, and the
         * scan continues below it.
         */
        public boolean hasNext() {
            if(info != null){
                return true ;
            }

            while (true) {
                if(--index < 0){
                    info = null ;
                    return false ;
                }
                info = (RuleEntry)rules.get(index);
                if (filter.match(info)) {
                    return true;
                }
            }
        }
    }


    /**
     * The base filter rejects every entry. Each query stores its namespace and pattern in the
     * chosen subclass before iterating.
     */
    class Matcher {
        /**namespace and pattern of the current query*/
        String namespace ;
        String pattern ;

        public boolean match(RuleEntry info){
            return false ;
        }
    }
    
    // prefix entries, pattern only
    class PrefixMatcher
        extends Matcher{

        public boolean match(RuleEntry info) {
            // Accepts only entries flagged as prefix entries whose pattern the configured matcher
            // accepts.
            if(info.isPrefix() && matcher.match(pattern,info.getPattern())){
                return true;
            }
            return false ;
        }
    }

    // prefix entries, namespace and pattern
    class PrefixNamespaceMatcher
        extends Matcher{

        public boolean match(RuleEntry info) {
            // Chosen only for a non-empty namespace, so namespace is not null here. Namespace
            // equality is checked before the pattern matcher runs.
            if(info.isPrefix() && namespace.equals(info.getNamespace())
                && matcher.match(info.getPattern(),pattern)){
                return true;
            }
            return false ;  
        }
    }

    // suffix entries, pattern only
    class SuffixMatcher
        extends Matcher{
        public boolean match(RuleEntry info) {
            // Same test as the prefix filter, but for entries flagged as suffix entries.
            if ((info.isSuffix()) && (matcher.match(pattern,info.getPattern()))) {
                return true;
            }
            return false;
        }
    }

    // suffix entries, namespace and pattern
    class SuffixNamespaceMatcher
        extends Matcher{
        public boolean match(RuleEntry info) {
            if (info.isSuffix() && (namespace.equals(info.getNamespace())) && 
                (matcher.match(info.getPattern(),pattern))) {
                return true;
            }
            return false;
        }
    }

    
    class PatternOnlyMatcher
        extends Matcher{

        /**
         * Ignores the namespace and the prefix and suffix flags; only the pattern matcher decides.
         */
        public boolean match(RuleEntry info) {
            return (matcher.match(pattern,info.getPattern()));  
        }
    }

    // match only the namespace and pattern
    class NamespaceMatcher 
        extends Matcher{
        public boolean match(RuleEntry info) {
            // A null query namespace accepts only entries whose namespace is also null. Any other
            // namespace must equal the entry's.
            if(namespace == null){
                if(info.getNamespace() != null){
                    return false ;
                }
            } else if(!namespace.equals(info.getNamespace()))
                return false ;
            
            return (matcher.match(info.getPattern(),pattern));
        }
    }

    /**
     * Self-check of ordering and filtering: a1, a3 and a4 are under "a" and a2 under "b", all with
     * no namespace.
     */
    public static void main(String[] args) {
        RuleSet ruleSet = new DefaultRuleSet() ;
        Action a1 = new FirstAction() ;
        Action a2 = new SecondAction() ;
        Action a3 = new FirstAction() ;
        Action a4 = new SecondAction() ;

        ruleSet.add(null,"a",a1);
        ruleSet.add(null,"b",a2);
        ruleSet.add(null,"a",a3);
        ruleSet.add(null,"a",a4);

        Iterator it = ruleSet.matchPrefix(null,"c",true);
        Debug.check(!it.hasNext());

        // Forward order yields the "a" actions in insertion order and skips a2.
        it = ruleSet.match(null,"a",true);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a1);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a3);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a4);
        Debug.check(!it.hasNext());

        // Calling hasNext again does not advance the cursor.
        it = ruleSet.match(null,"a",true);
        Debug.check(it.hasNext());
        Debug.check(it.hasNext());

        it = ruleSet.match(null,"b",true);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a2);
        Debug.check(!it.hasNext());

        it = ruleSet.matchPrefix(null,"a",true);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a4);
        Debug.check(!it.hasNext());

        // Backward order yields the same three actions, latest added first.
        it = ruleSet.match(null,"a",false);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a4);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a3);
        Debug.check(it.hasNext());
        Debug.check(it.next() == a1);
        Debug.check(!it.hasNext());
        
        ruleSet.removeAll(null,"a");
        Debug.check(ruleSet.size() == 1);

        Debug.trace("end");
    }
}
