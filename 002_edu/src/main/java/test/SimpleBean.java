package test;

import edu.valtarix.global.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SimpleBean实现了一个最简单的属性读写的Bean。
 */
public class SimpleBean implements Bean {

  /**
   * 默认的构造函数。
   */
  public SimpleBean() {
  }

  /**
   * 带参数的构造函数，根据标签创建Bean。
   * 
   * @param label 标签
   */
  public SimpleBean(String label) {
    // The other fields keep their defaults: null references and a count of 0.
    this.label = label;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(super.toString())
        .append("[").append(linked)
        .append(",").append(label)
        .append(",").append(items)
        .append(",").append(count).append("]");
    return buf.toString();
  }

  String label;
  int count;
  /**
   * 读标签。
   * 
   * @return 标签
   */
  public String getLabel() {
    return label;
  }

  /**
   * 写标签。
   * 
   * @param label 要写入的标签
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * 读整数值。
   * 
   * @return 整数值
   */
  public int getCount() {
    return count;
  }

  /**
   * 写整数值。
   * 
   * @param count 整型的数值
   */
  public void setCount(int count) {
    this.count = count;
  }

  List items;
  /**
   * 读列表。
   * 
   * @return 列表
   */
  public List getItems() {
    // Returns the stored list itself, so callers share and can change it.
    return items;
  }

  /**
   * 写列表。
   * 
   * @param items 要写入的列表
   */
  public void setItems(List items) {
    this.items = items;
  }

  SimpleBean linked;

  /**
   * 读连接的Bean。
   * 
   * @return 连接的Bean
   */
  public SimpleBean getLinked() {
    return linked;
  }

  /**
   * 写连接的Bean。
   * 
   * @param bean 要关联的Bean
   */
  public void setLinked(SimpleBean bean) {
    this.linked = bean;
  }

  /**
   * 初始化时调用的函数。
   */
  public void init() {
    // Includes toString, which prints the linked bean, label, items and count.
    Debug.trace((new StringBuffer("init test bean ")).append(this).toString());
  }

  /**
   * 销毁时调用的函数。
   */
  public void destroy() {
    Debug.trace((new StringBuffer("destroy test bean ")).append(this).toString());
  }

  /**
   * One shared instance for all callers. Changes made through getInstance are seen everywhere.
   */
  static SimpleBean INSTANCE = new SimpleBean("singleton");

  /**
   * 取共享的单例Bean。
   * 
   * @return 单例Bean
   */
  public static SimpleBean getInstance() {
    return INSTANCE;
  }

  /**
   * 写入额外的字符串。
   * 
   * @param extra 额外的字符串
   */
  public void setExtra(String extra) {
    this.extra = extra;
  }

  String extra;
  /**
   * 读出额外的字符串。
   * 
   * @return 额外的字符串
   */
  public String getExtra() {
    return extra;
  }

  /**
   * 方法调用，固定返回传入值加1。
   * 
   * @param value 输入值
   * @return 传入值加1
   */
  public int increment(int value) {
    // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
    return value + 1;
  }

  /**
   * Starts as an empty list so addChild works on a new bean. After setChildren(null), addChild
   * throws NullPointerException.
   */
  List children = new ArrayList();
  /**
   * 取子对象集合。
   * 
   * @return 子对象集合
   */
  public List getChildren() {
    return children;
  }
  
  public void setChildren(List children) {
    // Stores the given list itself, and addChild then adds into it.
    this.children = children;
  }
  
  Object data;
  /**
   * 取关联的对象。
   * 
   * @return 关联的对象
   */
  public Object getData() {
    return data;
  }
  
  public void setData(Object data) {
    this.data = data;
  }
  
  String name;
  /**
   * 取名字。
   * 
   * @return 名字
   */
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  Map map;
  /**
   * 取映射。
   * 
   * @return 映射
   */
  public Map getMap() {
    return map;
  }
  
  public void setMap(Map map) {
    this.map = map;
  }
  
  Object parent;
  /**
   * 取父对象。
   * 
   * @return 父对象
   */
  public Object getParent() {
    return parent;
  }
  
  public void setParent(Object parent) {
    this.parent = parent;
  }
  
  int value;
  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void addChild(Object child) {
    this.children.add(child);
  }
  
}
