package edu.valtarix.java.util;

import java.util.Map;

/**
 * The getter and setter maps of one class, as PropertyUtils caches them.
 */
public class PropertyInfo
{
    Map readMethods;
    Map writeMethods;

    public Map getReadMethods()
    {
        return readMethods;
    }

    public void setReadMethods(Map readMethods)
    {
        this.readMethods = readMethods;
    }

    public Map getWriteMethods()
    {
        return writeMethods;
    }

    public void setWriteMethods(Map writeMethods)
    {
        this.writeMethods = writeMethods;
    }
}
