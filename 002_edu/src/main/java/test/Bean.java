/*
 * Property contract (label, count, items) plus increment, implemented by SimpleBean and mocked by
 * BeanTest.
 */
package test;

import java.util.List;

public interface Bean {

  public String getLabel();

  public void setLabel(String label);

  public int getCount();

  public void setCount(int count);

  public List getItems();

  public void setItems(List items);

  public int increment(int value);

}
