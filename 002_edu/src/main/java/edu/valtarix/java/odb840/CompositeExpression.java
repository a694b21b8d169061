/*
 * Holds an ordered array of sub-expressions and treats them as one template. Evaluating joins each
 * part's non-null result as text. getText rebuilds template text, writing ConstantExpression parts
 * raw and wrapping every other part in ${...}. toCode emits Java source that rebuilds the same
 * composite. addPart replaces the array with a longer copy, and clone copies every part, so no
 * clone shares part objects with the original.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;

import java.util.Map;

public final class CompositeExpression
        implements
            Expression,
            odb7775,
            odb8407
{
    /**
     * Both constructors set this array, and addPart swaps in a new array rather than writing past
     * the end of the old one; getParts and odb8413 return this same array, not a copy.
     */
    Expression[] parts;

    public CompositeExpression(Expression[] parts)
    {
        Debug.check(parts);
        this.parts = parts;
    }

    public CompositeExpression()
    {
        this.parts = new Expression[0];
    }

    public Expression[] getParts()
    {
        return parts;
    }

    /**
     * Returning the Expression array as odb841[] works because Expression extends odb841.
     */
    public odb841[] odb8413()
    {
        return parts;
    }

    @Override
    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    @Override
    public Object clone()
    {
        try
        {
            // Each part is cloned and cast back to Expression; any throwable from a part's clone
            // leaves through rethrow without being wrapped.
            Expression[] parts = new Expression[this.parts.length];
            for (int i = 0, size = parts.length; i < size; i++)
            {
                parts[i] = (Expression) this.parts[i].clone();
            }
            return new CompositeExpression(parts);
        } catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void addPart(Expression expr)
    {
        // A null argument is ignored, so this method never adds a null entry.
        if (expr == null)
            return;
        int count = this.parts.length;
        Expression[] oldParts = this.parts;
        // Each call copies the whole array; for example, adding to a two-part composite allocates
        // length 3, copies two entries and stores the new part at index 2.
        this.parts = new Expression[count + 1];
        for (int i = 0; i < count; i++)
        {
            this.parts[i] = oldParts[i];
        }
        this.parts[count] = expr;
    }

    public String getText()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0, size = parts.length; i < size; i++)
        {
            Expression part = parts[i];
            // Constants are written by value, not by their quoted getText form, so parts
            // [ConstantExpression("a"), VariableExpression("x")] give the text "a${x}".
            if (part instanceof ConstantExpression)
            {
                sb.append(((ConstantExpression) part).getValue());
            } else
            {
                sb.append("${").append(part.getText()).append("}");
            }
        }
        return sb.toString();
    }

    public String toCode(Map vars)
    {
        StringBuffer sb = new StringBuffer();
        int count = parts.length;
        sb.append("(new CompositeExpression(new Expression[]{");
        for (int i = 0; i < count; i++)
        {
            // Each part writes its own constructor code, and commas go only between parts, so a
            // composite with no parts gives "(new CompositeExpression(new Expression[]{}))".
            sb.append(parts[i].toCode(vars));
            if (i != count - 1)
            {
                sb.append(',');
            }
        }
        sb.append("}))");
        return sb.toString();
    }

    public Object evaluate(Map context)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0, size = parts.length; i < size; i++)
        {
            Object o = parts[i].evaluate(context);
            // Null results are skipped rather than written as "null", so a part that evaluates to
            // null adds nothing; with no parts the result is the empty string.
            if (o != null)
            {
                buf.append(o);
            }
        }
        return buf.toString();
    }

    // Rethrows any throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
