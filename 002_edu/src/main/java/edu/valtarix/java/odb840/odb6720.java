package edu.valtarix.java.odb840;

/**
 * A constant text or value as the parser and templates make it; the behaviour is that of Literal.
 */
public class odb6720 extends Literal
{
    public odb6720(Object value)
    {
        super(value);
    }

    public Object clone()
    {
        return new odb6720(value);
    }
}
