package edu.valtarix.java.odb840;

/**
 * The empty expression under the name the actions use; odb1215 is EmptyExpression.EMPTY.
 */
public class odb6719 extends EmptyExpression
{
    public static final EmptyExpression odb1215 = EMPTY;
}
