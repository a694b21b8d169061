package test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree-shaped bean that mapping tests build from xml: a name, an int value and a text, a
 * parent, children added in order and children kept by name.
 */
public class odb58 {

  String name;
  int value;
  String text;
  odb58 parent;
  List children = new ArrayList();
  Map childMap = new HashMap();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public odb58 getParent() {
    return parent;
  }

  public void setParent(odb58 parent) {
    this.parent = parent;
  }

  public List getChildren() {
    return children;
  }

  public void addChild(odb58 child) {
    children.add(child);
  }

  public Map getChildMap() {
    return childMap;
  }

  /**
   * Keeps the child under its name in the child map.
   */
  public void setObject(odb58 child) {
    childMap.put(child.getName(), child);
  }
}
