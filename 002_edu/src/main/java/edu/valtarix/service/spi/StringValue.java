/*
 * Wraps a non-null string for use as a column value. Equality and hash follow the wrapped text, so
 * two instances with equal text are equal, while a plain String never equals one.
 */
package edu.valtarix.service.spi;

import edu.valtarix.db.IDbColumnData;
import edu.valtarix.global.Debug;
import edu.valtarix.service.odb6227;


public class StringValue implements odb6227, IDbColumnData
{
  String value;

  public StringValue(String value)
  {
    Debug.check(value);
    this.value = value;
  }

  public Object toDbType()
  {
    return value;
  }

  public String toString()
  {
    return value;
  }

  public boolean equals(Object value)
  {
    if (!(value instanceof StringValue))
    {
      return false;
    }
    return this.value.equals(((StringValue) value).value);
  }

  public int hashCode()
  {
    return value.hashCode();
  }
}
