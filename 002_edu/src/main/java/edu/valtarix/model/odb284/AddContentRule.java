/*
 * When the matched element ends, adds its content to the collection on top of the value stack
 * without popping it, so an earlier rule must have pushed that collection.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Collection;

/**<p/>根据元素的Content为搜集器添加新的元素
 * */
public class AddContentRule 
    extends EndRule{
    public void end(RuleContext match) {
        if(isDebugEnabled()){
            Debug.trace(this + ": end match=" + match.getMatch());
        }
        // The cast fails unless the top object is a Collection.
        Collection list = (Collection) match.getStack().top();
        list.add(match.getContent());
    }
    
    public String toString(){
        StringBuffer sb = new StringBuffer(50);
        sb.append(this.getClass().getName());
        sb.append("[]");
        return sb.toString();
    }
}
