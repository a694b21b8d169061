/*
 * Builds a tree for a matched element and its nested elements. Begin opens a node from the element
 * name and attributes, down and up move the builder in and out in step with the nesting level, and
 * end sets the node's value from the content. When the outermost element ends, the finished tree
 * goes to onTreeComplete, which by default pushes it onto the value stack.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.util.TreeBuilder;

import java.util.Map;

/**<p/>builds a tree from the matched element and its nested elements**/
public class TreeBuildRule 
    extends NestedRule{
    
    /**builder of the tree*/
    TreeBuilder treeBuilder = new TreeBuilder();

    public TreeBuildRule(){
        super();
    }
    
    /**
     * The field initializer runs in this constructor too, so a copy made by wrap gets its own
     * fresh TreeBuilder instead of sharing the original's.
     */
    public TreeBuildRule(TreeBuildRule rule) {
        super(rule);
    }
    
    public void begin(RuleContext match) {
        if(isDebugEnabled()){
            Debug.trace(this + ": begin match=" + match.getMatch());
        }
        // The value stays null here because content is only known at end.
        treeBuilder.node(match.getName(),match.getAttributes(),null);
    }
    
    public void end(RuleContext match) {
        if(isDebugEnabled()){
            Debug.trace(this + ": end match=" + match.getMatch());
        }
        treeBuilder.value(match.getContent());        
        // Level 0 means this end closes the element that started the tree; nested ends only set
        // their node's value.
        if (getLevel() == 0){
            /* back at level 0:
                 * hand the finished tree on
                 */
            onTreeComplete(treeBuilder.endTree(),match);
        }
    }
    
    public void down(Map context) {
        super.down(context);
        treeBuilder.down();
    }
    
    public void up(Map context) {
        super.up(context);
        treeBuilder.up();
    }
    
    public RuleWrapper wrap() {
        return new SimpleRuleWrapper(new TreeBuildRule(this));
    }   
    
    protected void onTreeComplete(Object node,RuleContext match){
        match.getStack().push(node);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer(30);
        sb.append(this.getClass().getName());
        sb.append("[odb732=").append(treeBuilder);
        sb.append("]");
        return sb.toString();
    }
}
