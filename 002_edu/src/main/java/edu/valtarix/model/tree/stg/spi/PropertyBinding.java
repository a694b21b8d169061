/*
 * Binds one node value by name and position. getValue and setValue delegate to BindingUtils, which
 * read or write an attribute, a child value or a hidden variable depending on position.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ITreeNodeBinding;

public class PropertyBinding implements ITreeNodeBinding
{	
String name;
String position;

public PropertyBinding(String name, String position)
{  
  // Both arguments are required here. The position string itself is checked only when a value is
  // read or written.
  Debug.check(name);
  Debug.check(position);
  this.name = name;
  this.position = position;
}

public Object getValue(TreeNode node)    { return BindingUtils.getPropertyValue(node, this); }

public void setValue(TreeNode node, Object value)  { BindingUtils.setPropertyValue(node, this, value);  }

public String getName()    { return name;  }

public String getPosition()    { return position;    }

public String toString()
{
  return new      StringBuffer().append("property-odb801[name=").append(name).append(",position=").append(position).append("]").toString();
}

}
