package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.ValueStack;

import java.util.Collection;
import java.util.Map;

/**<p/>collects built trees into the collection on top of the value stack*/
public class CollectTreeRule 
    extends TreeBuildRule{

    protected void onTreeComplete(Object node, ValueStack stack, Map context){
        Collection list = (Collection) stack.top();
        list.add(node);
    }

    public String toString(){
        StringBuffer sb = new StringBuffer(50);
        sb.append(this.getClass().getName());
        return sb.toString();
    }
}
