package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;

import java.util.Map;

/**
This class will call a setProperty on the Object at the top of the stack with two values. With two attribute
names the key is read from the first attribute and the value from the second one. With only one attribute name
that name is the key and the value is read from the attribute of the same name.

Example:  <f name='age' value='10'> (this will pull the 'top' of the stack and call 
Object.setAge('10'))
*/

public class SetPropertyFromAttributeRule extends BeginRule {

  String valueAttribute;
  String keyAttribute;

  public SetPropertyFromAttributeRule(String keyAttribute, String valueAttribute) {
    Debug.check(keyAttribute);
    this.keyAttribute = keyAttribute;
    this.valueAttribute = valueAttribute;
  }

  public SetPropertyFromAttributeRule(String keyAttribute) {
    Debug.check(keyAttribute);
    this.keyAttribute = keyAttribute;
    valueAttribute = null;
  }

@SuppressWarnings("unchecked")
	public void begin(RuleContext context) {
    if (isDebugEnabled())
      Debug.trace(this + ":begin match=" + context.getMatch());
    Map attribs = context.getAttributes();
    String key;
    Object value;
    if (valueAttribute == null) {
      key = keyAttribute;
      value = attribs.get(key);
    } else {
      key = (String) attribs.get(keyAttribute);
      value = attribs.get(valueAttribute);
    }
    Object top = context.getStack().odb1104();
    odb1149.setProperty(top, key, value);
    
  }

public String toString() {
    StringBuffer sb = new StringBuffer(50);
    sb.append(this.getClass().getName()).append("[odb6812=").append(keyAttribute)
      .append(",odb7669=").append(valueAttribute
      ).append("]");
    
    return sb.toString();
  }
}
