/*
 * Parses a small expression language and templates containing ${...} placeholders, using an
 * odb4389 cursor that every parse method shares and advances through its odb4396 field.
 * parseExpression and parseList call parseExpr, which chooses between quoted strings and tokens by
 * the first character. parseToken splits numbers from chains, and parseChain reads an atom and
 * then lets parseSuffixes apply ".name", "[index]" and "(args)" suffixes by recursion. The
 * template methods look for the '$' '{' pair, parse one expression per placeholder and require a
 * closing brace. Syntax errors are thrown as coded exceptions carrying the cursor.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.odb4389;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.XmlUtils;
import edu.valtarix.xml.odb1745;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionParser implements odb10384
{
    /**
     * The parser has no instance fields; each call builds its own cursor, so one instance can be
     * reused for every parse.
     */
    public static final ExpressionParser INSTANCE = new ExpressionParser();

    public static ExpressionParser getInstance()
    {
        return INSTANCE;
    }

    public Expression parse(String expression)
    {
        return parseExpression(expression);
    }

    public List parseList(String expression)
    {
        // Null or empty text gives null rather than an empty list, and parseExpressionList and
        // parseTokens pass that null on.
        if (expression == null || expression.length() <= 0)
            return null;
        List result = new ArrayList();
        odb4389 cursor = new odb4389(
                expression);
        // Each pass reads one expression and then stops when odb10018 reports true, or steps over
        // a ',' or ';' separator; main expects "a,x.y,z()" to yield three expressions.
        while (true)
        {
            Expression expr = parseExpr(cursor);
            result.add(expr);
            cursor.odb10021();
            if (cursor.odb10018())
            {
                return result;
            }
            char c = cursor.current();
            if (c == ',' || c == ';')
            {
                cursor.odb4396++;
            } else
            {
                // Any other character after an expression is an error; it is never skipped.
                throw Exceptions
                        .code("odb840.CAN_err_parser_expr_not_end")
                        .param(cursor);
            }
        }
    }

    public odb4537 parseExpressionList(
            String text)
    {
        List result = INSTANCE.parseList(text);
        if (result == null)
            return null;
        return new odb4537(
                result);
    }
    
    /**
     * Parses comma or semicolon separated parameters into one expression that gives the list of
     * their values. Null or empty text gives null.
     */
    public static Expression parseParams(String text)
    {
        return INSTANCE.parseExpressionList(text);
    }

    public odb10389 parseTokens(
            String text)
    {
        List result = INSTANCE.parseList(text);
        if (result == null)
            return null;
        return new odb10389(
                result);
    }

    public Expression parseExpression(String expression)
    {
        // Null or empty text gives the EMPTY singleton. Otherwise the whole text must form one
        // expression, and anything left after it raises the not_end error.
        if (expression == null || expression.length() <= 0)
            return EmptyExpression.EMPTY;
        odb4389 cursor = new odb4389(
                expression);
        Expression expr = parseExpr(cursor);
        cursor.odb10021();
        if (!cursor.odb10018())
        {
            throw Exceptions
                    .code("odb840.CAN_err_parser_expr_not_end").param(
                            cursor);
        }
        return expr;
    }

    /**
     * Round-trip check: it holds only when getText of the parsed result reproduces the input
     * exactly, so the input must already be written the way getText writes it.
     */
    public boolean test(String expr)
    {
        String text = parse(expr).getText();
        Debug.trace(text);
        return expr.equals(text);
    }

    public Expression parseExpr(odb4389 cursor)
    {
        cursor.odb10021();
        if (cursor.odb10018())
            return EmptyExpression.EMPTY;
        char c = cursor.current();
        // A quote starts a string literal that ends at the same quote character.
        // isJavaIdentifierPart also accepts digits and '$', which is how numbers and names such as
        // "$user_id" reach parseToken. Any other character returns EMPTY and is left for the
        // caller's following checks.
        if (c == '\'' || c == '"')
        {
            // The opening quote is stepped over before parseQuoted searches for its match.
            cursor.odb4396++;
            return parseQuoted(cursor, c);
        } else if (Character.isJavaIdentifierPart(c)
                || c == '{')
        {
            return parseToken(cursor);
        } else
        {
            return EmptyExpression.EMPTY;
        }
    }

    public Expression parseQuoted(odb4389 cursor,
            char endTag)
    {
        // A missing closing quote is an error. Otherwise the text from odb4398 is taken, odb4396
        // steps past the closing quote, and the text is unescaped before it is wrapped.
        if (cursor.find(endTag) == false)
        {
            throw Exceptions.code(
                    "odb840.CAN_err_parser_quote_not_matched").param(
                    cursor);
        }
        String text = cursor.odb4398();
        cursor.odb4396++;
        text = StringUtils.unescape(text);
        return new odb6720(text);
    }

    void expectClosingBrace(odb4389 cursor)
    {
        // When the expected '}' is not at the cursor, the error is chosen from the remaining text
        // given by odb4399: no '}' at all means an unmatched brace, while a '}' further on means
        // an invalid token stands before it.
        if (cursor.odb10018() || cursor.current() != '}')
        {
            String text = cursor.odb4399();
            if (text.indexOf('}') < 0)
            {
                throw Exceptions
                        .code("odb840.CAN_err_parser_brace_not_matched")
                        .param(cursor);
            } else
            {
                throw Exceptions.code(
                        "odb840.CAN_err_parser_invalid_token").param(
                        cursor);
            }
        } else
        {
            cursor.odb4396++;
        }
    }

    public Expression parseTemplate(String template)
    {
        if (template == null)
            return EmptyExpression.EMPTY;
        // Text with no '$' cannot hold a placeholder, so it becomes a single odb6720 without
        // scanning.
        if (template.indexOf('$') < 0)
        {
            return new odb6720(template);
        }
        odb4389 cursor = new odb4389(
                template);
        List parts = new ArrayList();
        Expression expr;
        // For each placeholder, the preceding literal text is added if it is not empty, and then
        // the parsed inner expression is added; the placeholder must hold exactly one expression
        // followed by '}'.
        while (cursor.odb10027('$', '{'))
        {
            if (!cursor.odb10018())
            {
                String text = cursor.odb4398();
                if (text.length() > 0)
                {
                    expr = new odb6720(text);
                    parts.add(expr);
                }
            }
            // Moves odb4396 two places, the length of the '$' '{' pair given to odb10027.
            cursor.odb4396 += 2;
            expr = parseExpr(cursor);
            expectClosingBrace(cursor);
            parts.add(expr);
        }
        // If the loop never ran, the template stays a single literal.
        if (parts.size() <= 0)
        {
            return new odb6720(template);
        }
        // Any text after the last placeholder becomes the final part. A template made of one
        // placeholder and nothing else is still a CompositeExpression, so its evaluate returns a
        // String even when the inner value is not one, and it returns "" when that value is null.
        String text = cursor.odb4398();
        if (text.length() > 0)
        {
            expr = new odb6720(text);
            parts.add(expr);
        }
        return new CompositeExpression(
                (Expression[]) parts.toArray(new Expression[0]));
    }

    public String evaluateTemplate(Map context, String template)
    {
        // Uses the same scan as parseTemplate but evaluates each placeholder immediately instead
        // of collecting parts; unlike parseTemplate it has no null check, so a null template
        // throws NullPointerException here.
        if (template.indexOf('$') < 0)
        {
            return template;
        }
        odb4389 cursor = new odb4389(
                template);
        StringBuffer buf = new StringBuffer(template.length());
        Expression expr;
        while (cursor.odb10027('$', '{'))
        {
            buf.append(cursor.odb717, cursor.odb4395, cursor.odb4396
                    - cursor.odb4395);
            cursor.odb4396 += 2;
            expr = parseExpr(cursor);
            expectClosingBrace(cursor);
            Object val = expr.evaluate(context);
            // main expects a Boolean.TRUE value to appear in the result as "true".
            StringUtils.append(buf, val);
        }
        buf.append(cursor.odb717, cursor.odb4395, cursor.odb4396
                - cursor.odb4395);
        return buf.toString();
    }

    public String evaluateTemplateXml(Map context,
            String template)
    {
        if (template.indexOf('$') < 0)
        {
            return template;
        }
        odb4389 cursor = new odb4389(
                template);
        StringBuffer buf = new StringBuffer(template.length());
        Expression expr;
        while (cursor.odb10027('$', '{'))
        {
            // Uses the same loop as evaluateTemplate, but literal text goes through
            // XmlUtils.encodeXml and each value through XmlUtils.appendXml. main expects an
            // odb1745 value to be written as it stands while the literal '<' becomes "&lt;".
            XmlUtils.encodeXml(buf, cursor.odb717, cursor.odb4395,
                    cursor.odb4396);
            cursor.odb4396 += 2;
            expr = parseExpr(cursor);
            expectClosingBrace(cursor);
            Object val = expr.evaluate(context);
            XmlUtils.appendXml(buf, val);
        }
        XmlUtils.encodeXml(buf, cursor.odb717, cursor.odb4395,
                cursor.odb4396);
        return buf.toString();
    }

    public Object evaluate(Map context, String expr)
    {
        // Parses the text again on every call; nothing is kept between calls.
        return parseExpression(expr).evaluate(context);
    }

    Expression parseToken(odb4389 cursor)
    {
        Debug.check(!cursor.odb10018());
        // Numbers are never passed to parseSuffixes, so no member access, index or argument list
        // can follow a number.
        if (cursor.maybeNumberStart())
        {
            return parseNumber(cursor);
        }
        return parseChain(cursor);
    }

    Expression parseNumber(odb4389 cursor)
    {
        cursor.odb10026();
        String text = cursor.odb4398();
        return new odb10399(text);
    }

    Expression parseChain(odb4389 cursor)
    {
        Expression result = parseAtom(cursor);
        return parseSuffixes(result, cursor);
    }

    /**
     * Each suffix wraps the expression built so far and then recurses on the rest. For example,
     * "x().odb10447(3)" first wraps VariableExpression x with empty arguments through
     * odb10398.make, then wraps that result with the name and (3) through odb10400.make. Recursion
     * depth grows with the length of the chain.
     */
    Expression parseSuffixes(Expression parent, odb4389 cursor)
    {
        cursor.odb10021();
        if (cursor.odb10018())
        {
            return parent;
        }
        char c = cursor.current();
        Expression result;
        if (c == '.')
        {
            cursor.odb4396++;
            Expression key = parseMemberName(cursor);
            // A name at the end of the text becomes an odb10365 of parent and name. A '(' right
            // after the name makes odb10400.make combine parent, name and arguments instead.
            if (cursor.odb10018())
            {
                result = new odb10365(parent, key);
            } else if (cursor.current() == '(')
            {
                Expression params = parseArgs(cursor);
                result = odb10400.make(parent, key,
                        params);
                result = parseSuffixes(result, cursor);
            } else
            {
                result = new odb10365(parent, key);
                result = parseSuffixes(result, cursor);
            }
        } else if (c == '[')
        {
            cursor.odb4396++;
            Expression key = parseIndex(cursor);
            // '[' reads an index expression, which must end with ']', and wraps parent and index
            // in odb10364.
            result = new odb10364(parent, key);
            result = parseSuffixes(result, cursor);
        } else if (c == '(')
        {
            Expression params = parseArgs(cursor);
            result = odb10398.make(parent, params);
            result = parseSuffixes(result, cursor);
        } else
        {
            // Any other character ends the chain and is left for the caller.
            return parent;
        }
        return result;
    }

    Expression parseAtom(odb4389 cursor)
    {
        if (cursor.odb10018())
        {
            throw Exceptions.code("odb840.CAN_err_parser_empty_token")
                    .param(cursor);
        }
        // A '{' starts a braced token: its content up to the '}' found by find, after stripping,
        // is parsed as a complete expression and wrapped in odb10397.
        if (cursor.current() == '{')
        {
            cursor.odb4396++;
            if (cursor.find('}'))
            {
                String text = cursor.odb4398();
                text = StringUtils.strip(text);
                // A null from StringUtils.strip raises the null_ext_token error.
                if (text == null)
                {
                    throw Exceptions
                            .code(
                                    "odb840.CAN_err_parser_null_ext_token")
                            .param(cursor);
                }
                Expression ex = parseExpression(text);
                Expression result = new odb10397(ex);
                cursor.odb4396++;
                return result;
            } else
            {
                throw Exceptions
                        .code(
                                "odb840.CAN_err_parser_token_brace_not_matched")
                        .param(cursor);
            }
        }
        cursor.odb4397();
        if (cursor.odb10016())
        {
            throw Exceptions.code("odb840.CAN_err_parser_token_is_empty")
                    .param(cursor);
        }
        String text = cursor.odb4398();
        // After odb4397 reads the token, "true" and "false" become Boolean constants; every other
        // token becomes a VariableExpression looked up by exactly that text.
        if (text.equals("false"))
        {
            return new ConstantExpression(Boolean.FALSE);
        } else if (text.equals("true"))
        {
            return new ConstantExpression(Boolean.TRUE);
        } else
        {
            return new VariableExpression(text);
        }
    }

    /**
     * Follows the same steps as parseAtom, except that a plain name becomes an odb10368 rather
     * than a variable and true/false get no special meaning.
     */
    Expression parseMemberName(odb4389 cursor)
    {
        if (cursor.odb10018())
        {
            throw Exceptions.code("odb840.CAN_err_parser_empty_token")
                    .param(cursor);
        }
        if (cursor.current() == '{')
        {
            cursor.odb4396++;
            if (cursor.find('}'))
            {
                String text = cursor.odb4398();
                text = StringUtils.strip(text);
                if (text == null)
                {
                    throw Exceptions
                            .code(
                                    "odb840.CAN_err_parser_null_ext_token")
                            .param(cursor);
                }
                Expression ex = parseExpression(text);
                Expression result = new odb10397(ex);
                cursor.odb4396++;
                return result;
            } else
            {
                throw Exceptions
                        .code(
                                "odb840.CAN_err_parser_token_brace_not_matched")
                        .param(cursor);
            }
        }
        cursor.odb4397();
        if (cursor.odb10016())
        {
            throw Exceptions.code("odb840.CAN_err_parser_token_is_empty")
                    .param(cursor);
        }
        String result = cursor.odb4398();
        return new odb10368(
                result);
    }

    Expression parseIndex(odb4389 cursor)
    {
        Expression expr = parseExpr(cursor);
        // As in expectClosingBrace, which error is thrown depends on whether a ']' appears
        // anywhere later in the text.
        if (cursor.odb10018() || cursor.current() != ']')
        {
            String text = cursor.odb4399();
            if (text.indexOf(']') < 0)
            {
                throw Exceptions
                        .code(
                                "odb840.CAN_err_parser_index_brace_not_matche")
                        .param(cursor);
            } else
            {
                throw Exceptions.code(
                        "odb840.CAN_err_parser_invalid_index").param(
                        cursor);
            }
        } else
        {
            cursor.odb4396++;
            return expr;
        }
    }

    /**
     * The cursor starts on '(', and each pass steps over the '(' or ',' at the cursor before
     * reading an argument. So "(3,y)" gives two arguments, and "()" gives one EmptyExpression,
     * which is then cleared.
     */
    Expression parseArgs(odb4389 cursor)
    {
        odb10359 result = new odb10359();
        while (true)
        {
            cursor.odb4396++;
            Expression arg = parseExpr(cursor);
            result.odb10363(arg);
            cursor.odb10021();
            if (cursor.odb10018() || cursor.current() != ',')
                break;
        }
        if (cursor.odb10018() || cursor.current() != ')')
        {
            String text = cursor.odb4399();
            if (text.indexOf(')') < 0)
            {
                throw Exceptions
                        .code(
                                "odb840.CAN_err_parser_args_brace_not_matched")
                        .param(cursor);
            } else
            {
                throw Exceptions
                        .code("odb840.CAN_err_parser_invalid_arg_token")
                        .param(cursor);
            }
        } else
        {
            // a lone empty argument means an empty argument list
            if (result.odb10361() == 1 && result.getArg(0) instanceof EmptyExpression)
            {
                // Only a lone empty argument is dropped: "f(,x)" keeps an EmptyExpression as the
                // first of its two arguments.
                result.clear();
            }
            cursor.odb4396++;
            return result;
        }
    }
    
    /**
     * Self-check routine: Debug.check assertions on parse round trips and on template evaluation
     * against a small context map.
     */
    public static void main(String[] args)
    {
        ExpressionParser parser = new ExpressionParser();
        Debug.check(parser.test("$user_id"));
        Debug.check(parser.test("中文x.odb10447中文(3,y中文)"));
        Debug.check(parser.test("x.odb10447"));
        Debug.check(parser.test("x().odb10447(3)"));
        Debug.check(parser.test("x.a[t3中文].中文"));
        Map context = new HashMap();
        context.put("x", "z");
        context.put("z", "t");
        Map vars = new HashMap();
        vars.put("odb10448", "odb411");
        vars.put("odb10449", Boolean.TRUE);
        context.put("odb10450", vars);
        String edr = ExpressionParser.getInstance()
                .evaluateTemplate(context, "${odb10450.odb10448}");
        Debug.check(edr.equals("odb411"));
        edr = ExpressionParser.getInstance().evaluateTemplate(context,
                "${odb10450.odb10449}");
        Debug.check(edr.equals("true"));
        edr = ExpressionParser.getInstance().evaluateTemplate(context,
                "${odb10450['odb10449']}");
        Debug.check(edr.equals("true"));

        edr = ExpressionParser.getInstance().evaluateTemplate(context,
                "x${x}:${z}");
        Debug.check(edr.equals("odb9228:t"));
        context.put("t", new odb1745(" &nbsp;"));
        edr = ExpressionParser.getInstance().evaluateTemplateXml(context,
                "odb324${t}<");
        Debug.check(edr.equals("odb324 &nbsp;&lt;"));
        Debug.trace("end");
        Debug.check(parser.test("nvl(x,y)"));
        Debug.check(parser.test("url(\"a\")"));
        Expression expr = ExpressionParser.getInstance().parseTemplate(
                " ${x} function x(){}");
        Debug.trace(expr.getText());
        odb4537 es = new odb4537(
                ExpressionParser.getInstance().parseList("a,x.y,z()"));
        Debug.check(es.odb8413().size() == 3,
                "odb5266=" + es.odb8494());
    }

}
