/*
 * Reads a binding description tree whose children are all "class" nodes and turns each into a
 * persister keyed by class name. parse checks the top level, parseClass checks each class, and
 * parseChildren walks property, component and relation children, recursing through parseComponent.
 * Bindings collect in the shared classBindings map first. Only after every class has parsed does
 * parse build a persister for each binding, using the parser's group.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.odb6962;
import edu.valtarix.model.tree.stg.odb6969;
import edu.valtarix.model.tree.stg.odb795;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class BindingParser implements odb6969
{
/**
 * The no-argument constructor keeps these defaults, "default" and "". namespace goes to each class
 * binding and group goes to each persister.
 */
String group = "default";
String namespace = "";
/**
 * Keyed by class name and never cleared. Classes from an earlier parse call stay here and appear
 * in later results, and parsing the same class name again throws the duplicate error.
 */
Map classBindings = new Hashtable();

public BindingParser(String group, String namespace)
{
  super();
  Debug.check(group);
  Debug.check(namespace);
  this.group = group;
  this.namespace = namespace;
}

public BindingParser()
{
  super();
}

public Map parse(TreeNode meta)
{
  int n = meta.getChildCount();
  // An empty description is rejected outright, so a result map always comes from at least one
  // class.
  if (n <= 0)
    throw Exceptions.code("tree.CAN_err_no_binding_specified")
        .param(meta);

  for (int i = 0; i < n; i++) {
    TreeNode classNode = meta.child(i);
    if (!classNode.name().equals("class"))
      throw Exceptions.code("tree.CAN_err_unknown_binding_name")
          .param(classNode);

    parseClass(classNode);
  }

  // Persisters are built only after the whole loop, so a class that fails to parse stops parse
  // before any persister is made, though classes parsed before it remain in classBindings.
  Map result = new Hashtable();
  for (Iterator it = classBindings.entrySet().iterator(); it.hasNext();) {
    Map.Entry entry = (Map.Entry) it.next();
    String className = (String) entry.getKey();
    odb7018 binding = (odb7018) entry.getValue();

    odb795 persister = odb7000.odb7017(group, binding);
    result.put(className, persister);
  }

  return result;
}

void parseClass(TreeNode classNode)
{
  // stripedStringValue() may return null, which counts as a missing name below.
  String name = classNode.attribute("name").stripedStringValue();
  if (name == null)
    throw Exceptions.code("tree.CAN_err_class_binding_no_name_arg")
        .param(classNode);

  // The duplicate check comes before anything is stored, and the new binding is put in the map
  // only after its children parse without error.
  if (classBindings.containsKey(name))
    throw Exceptions.code("tree.CAN_err_duplicate_class_binding")
        .param(classNode);

  odb7018 classBinding = new odb7018();
  classBinding.setName(name);
  classBinding.odb7038(odb7000.odb7004(namespace, classNode));
  // The "id" child goes through the same call that property children use, and parseChildren later
  // skips it so it is not added twice.
  classBinding.odb7039(odb7000.odb7014(classNode.child("id")));

  parseChildren(classNode, classBinding);

  classBindings.put(name, classBinding);
}

/**
 * Children are handled in document order. "id" is skipped because the caller has already read it.
 * Component children recurse back through this method, so components can nest to any depth, and
 * any other tag throws.
 */
void parseChildren(TreeNode classNode, odb7018 classBinding)
{
  int n = classNode.getChildCount();
  for (int i = 0; i < n; i++) {
    TreeNode child = classNode.child(i);
    String tag = child.name();
    if (tag.equals("id"))
      continue;
    if (tag.equals("property")) {
      odb6962 property = odb7000.odb7014(child);
      classBinding.odb7035(property);
    }
    else if (tag.equals("odb3225")) {
      parseComponent(child, classBinding);
    }
    else if (tag.equals("one-to-one")) {
      parseOneToOne(child, classBinding);
    }
    else if (tag.equals("set")) {
      parseSet(child, classBinding);
    }
    else {
      throw Exceptions.code("tree.CAN_err_class_binding_unknown_type")
          .param(child);
    }
  }
}

/**
 * A component must have a name and no "id" child. It is attached to its parent only after its own
 * children have parsed.
 */
void parseComponent(TreeNode component, odb7018 parent)
{
  odb7018 classBinding = new odb7018();
  String name = component.attribute("name").stripedStringValue();
  if (name == null)
    throw Exceptions.code("tree.CAN_err_component_no_name_arg")
        .param(component);

  classBinding.setName(name);
  if (component.hasChild("id"))
    throw Exceptions.code("tree.CAN_err_component_has_id_arg")
        .param(component);

  parseChildren(component, classBinding);
  parent.odb7040(classBinding);
}

void parseOneToOne(TreeNode oneToOne, odb7018 parent)
{
}

void parseSet(TreeNode set, odb7018 parent)
{
}

}
