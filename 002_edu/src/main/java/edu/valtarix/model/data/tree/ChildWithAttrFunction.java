/*
 * Looks up the child of the target tree node whose attribute matches a name and value passed as
 * arguments, and returns it wrapped; a null target or fewer than two arguments yields null.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.Function;
import edu.valtarix.model.tree.TreeNode;

class ChildWithAttrFunction implements Function {
 public Object invoke(Object target, Object args) {
  if (target == null)
   return null;
  Object[] argArray = (Object[]) args;
  if (argArray == null || argArray.length < 2)
   return null;
  TreeNode node = TreeNode.toNode(target);
  String attrName = (String) argArray[0];
  Object attrValue = argArray[1];
  return (DataWrapper.make(node.childWithAttr(attrName, attrValue)));
 }

}
