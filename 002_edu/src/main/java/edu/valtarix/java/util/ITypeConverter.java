/*
 * Per-property conversion, where canHandle tells when convert applies.
 */
package edu.valtarix.java.util;

public interface ITypeConverter
{
    public boolean canHandle(String propName, Class targetType);

    public Object convert(String propName, Class targetType, Object sourceValue);
}
