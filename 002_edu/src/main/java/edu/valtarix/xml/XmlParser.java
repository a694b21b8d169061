/*
 * Reads XML character input into a TreeNode tree by recursive descent. parse skips leading <?...?>
 * and <!...> items, then parseElement reads an element's name and attributes, then either a text
 * value or its child elements, recursing for each child, and finally checks the matching closing
 * tag. All input goes through readChar, which serves a one-character pushback before the reader
 * and counts newlines; the error factories stamp that count into each XmlParseException. reader,
 * pushback and line are instance state, so one instance parses one input at a time, and parse
 * resets pushback and line before reading.
 */
package edu.valtarix.xml;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class XmlParser {
    /**
     * Count of LF characters read so far; parse sets it to 0, so the first line is reported as 0.
     */
    int line;
    int count;
	
	boolean strict;
	/**
	 * When true, whitespace-only content before a closing tag is dropped, and text values are
	 * trimmed before setValue.
	 */
	boolean trimText;
    Reader reader;
    /**
     * Character saved by unread; 0 means empty, so pushing back a NUL char is the same as pushing
     * back nothing.
     */
    char pushback;

    // name reported in parse errors
    String name;

	public XmlParser() 
    {
    }
 
    public String getName() 
    {
        return name;
    }

    public static XmlParser create() 
    {
		return new XmlParser();
	}

    /** parse the given XML reader to obtain a xml tree. **/
    public TreeNode parse(Reader in) 
    {
        Debug.check(in);
        this.reader = in;
        TreeNode node = newNode();
        pushback = 0;
        line = 0;
        char c;
        try {
            // The first non-space char must be '<'; any text before the root element fails with
            // expected("<").
            c = skipSpaces();
            if (c != '<') {
                throw expected("<");
            }
            c = readChar();
            // Each prolog item such as <?xml ...?>, <!DOCTYPE ...> or <!-- --> is skipped by
            // skipMarkup; the loop stops at the first '<' followed by a char other than '!' or
            // '?', which starts the root.
            while (true) {
                if (c != '!' && c != '?') {
                    break;
                }
                skipMarkup(0);
                c = skipSpaces();
                if (c != '<') {
                    throw expected("<");
                }
                c = readChar();
            }

            // parseElement expects only the '<' to be consumed, so the root name's first char goes
            // back.
            unread(c);
            parseElement(node);
        }
        catch (IOException ex) {
            throw Exceptions.source(ex);
        }
        return node;
    }

    TreeNode newNode() {
        // Every node starts with the same placeholder name; parseElement renames it with setName
        // once the tag name is read.
        return TreeNode.make("odb492");
    }

	// read a sequence of tag name characters

    void readName(StringBuffer result)
        throws IOException 
    {
        // Accepts ASCII letters, digits, '_', '.', ':', '-' and any char above '~'. The first
        // other char is pushed back, so the name is empty when the next char is not a name char.
        char c;
        while (true) {
            c = readChar();
            if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                  || c >= '0' && c <= '9' || c == '_' || c == '.'
                  || c == ':' || c == '-' || c > '~')) {
                break;
            }
            result.append(c);
        }
        unread(c);
    }

	// skip spaces

    char skipSpaces()
        throws IOException 
    {
        // Returns the first non-whitespace char, already consumed; callers unread it when the next
        // reader must see it.
        char c;
		
        while (true) {
            c = readChar();
            switch (c) {
			case ' ' :
			case '\t':
			case '\n':
			case '\r':
                continue;

			default :
                break;
            }
            break;
        }
		
        return c;
    }

	// append and skip the spaces
	
    char skipSpaces(StringBuffer string)
        throws IOException 
    {
        // Like skipSpaces, but keeps spaces, tabs and LFs in the buffer and drops CR, so "\r\n" is
        // stored as "\n".
        char c;
        while (true) {
            c = readChar();
            switch (c) {
			case '\t':
			case '\n':
			case ' ':
		string.append(c);
                continue;

			case '\r':
                continue;

			default :
                break;
            }
            break;
        }
        return c;
    }

    void readQuotedValue(StringBuffer string)
        throws IOException 
    {
        char c;
        // The value may open with either quote and ends only at the same one, so 'a"b' keeps the
        // double quote; '&' entities are decoded.
        char q = readChar();

        if (q != '\'' && q != '"') {
            throw expected("' or \"");
        }
        
        while(true)
        {
            c = readChar();
            if(c == q)
                break;
            else if(c == '&')
            {
        resolveEntity(string);
                continue;
            }
            string.append(c);            
        }
    }

    /**
     * Appends text until a '<' that is not followed by '!'. That '<' is consumed and the next char
     * pushed back, so the caller reads e.g. '/' of a closing tag. A "<!" goes to readCData, which
     * appends CDATA content or skips a comment.
     */
    void readText(StringBuffer data)
        throws IOException 
    {
        char c;
        while (true) {
            c = readChar();
            if (c == '<') {
                c = readChar();
                if (c != '!') {
                    unread(c);
                    return;
                }
        readCData(data);
                continue;
            }
            else if (c == '&') {
                resolveEntity(data);
                continue;
            }
      data.append(c);
        }
    }

    /**
     * Called after "<!". Appends the content and returns true for <![CDATA[...]]>; otherwise it
     * skips the markup and returns false.
     */
    boolean readCData(StringBuffer buffer)
        throws IOException 
    {
        char c;
        c = readChar();
        if (c != '[') {
            // Not '[', so this is a comment or declaration; skipMarkup(0) reads this same char
            // again.
            unread(c);
            skipMarkup(0);
            return false;
        }
        if(! matches("CDATA[")) {
            // After "<![" without "CDATA[", skipMarkup(1) starts with the open bracket already
            // counted.
            skipMarkup(1);
            return false;
        }
        // dst counts the ']' chars in a row (0 to 2); 3 means "]]>" closed the section. Trace
        // "a]]b]]>": a is appended, two ']' make dst 2, b writes "]]b" and resets, and the final
        // "]]>" ends with "a]]b". A third ']' is written as content, so "x]]]>" gives "x]".
        int dst = 0;
        while (dst < 3) {
            c = readChar();
            switch (c) {
	        case ']':
                if(dst < 2) dst++; else buffer.append(']');
                break;
	        case '>':
                // A '>' after fewer than two ']' is content: the pending brackets are written
                // first, so "]>" stays "]>".
                if(dst < 2) { // write nested ]
                    int p = 0;
                    for(; p < dst; p++)
                        buffer.append(']');
                    dst = 0;
                    buffer.append('>');
                }
                else dst = 3;
                break;
	        default :
            { int p = 0; while(p < dst) { buffer.append(']'); p++; } }
            buffer.append(c);
                dst = 0;
                break;
            }
        }
        return true;
    }

	// skip the rest of a comment up to the closing -->
	
    void skipComment()
        throws IOException 
    {
        // Called after "<!--". dst is the number of dashes still needed, and any other char resets
        // it to 2. Right after two dashes in a row the next char must be '>', so "a-b-->" ends
        // cleanly but "--->" throws expected(">").
        int dst = 2; 
        char c;
        while(dst > 0) {
            c = readChar();
            if(c == '-') dst--; else dst = 2;
        }
        c = readChar();
        if(c != '>')
            throw expected(">");
    }

	// The 1st char is [ if lbrack==1.
	// The contents of ! markup is usually ignored and parsed to
	// a closing > .

	void skipMarkup(int lbrack)
        throws IOException 
    {
        // level starts at 1 for the '<' already read and the markup ends when it drops to 0. Angle
        // brackets change level only while sqlevel <= 0, so a '>' inside a DOCTYPE [...] subset
        // does not end it. dqlevel holds the open quote char, and everything up to the same quote
        // is ignored.
        char c;
        int level = 1;
        int sqlevel = lbrack;
        int dqlevel = 0;
        // The first char is consumed here and never reaches the main loop: "--" hands off to
        // skipComment, and '[', "-[" and "-]" adjust the bracket count.
        if (lbrack == 0) {
            // avoid test for comment (--) in main loop
            c = readChar();
            if (c == '[') {
                sqlevel++;
            } 
            else if (c == '-') {
                c = readChar();
                if (c == '[') {
                    sqlevel++;
                } 
                else if (c == ']') {
                    sqlevel--;
                } 
                else if (c == '-') {
                    // it is a comment
                    skipComment();
                    return;
                }
            }
        }

        // this is the main loop
        while (level > 0) {
            c = readChar();

            if (dqlevel == 0) {
                if (c == '"' || c == '\'') {
                    dqlevel = c;
                } 
                else if (sqlevel <= 0) {
                    if (c == '<') {
                        level++;
                    }

                    if (c == '>') {
                        level--;
                    }
                }

                if (c == '[') {
                    sqlevel++;
                } 
                else if (c == ']') {
                    sqlevel--;
                }
            } 
            else if (c == dqlevel) {
                dqlevel = 0;
            }
        }
    }

    // read the exact word in the string
    boolean matches(String string)
        throws IOException 
    {
        // Reads one char per position and stops at the first mismatch; the mismatched char and
        // those before it stay consumed.
        int i = 0;
        int len = string.length();
        while(i < len) {
            char c = readChar();
            if(c != string.charAt(i))
                return false;
            i++;
        }
        return true;
    }
    
    char readChar() 
        throws IOException 
    {
        
        // A pushed-back char is returned before reading the reader again, and it does not add to
        // the line count a second time.
        if (pushback != 0) {
            char result = pushback;
            pushback = 0;
            return result;
        }
        int i = reader.read();
        // End of input always throws unexpectedEnd, so every read method fails on truncated input
        // instead of seeing a sentinel.
        if(i < 0)
            throw unexpectedEnd();
        if(i==0x0a) {
            ++line;
            return 0x0a;
        }
        return (char) i;
    }

    /** 
     *  Parse an element whose opening '<' has already been read.
     */
  
    void parseElement(TreeNode node)
        throws IOException 
    {
        char c;
        StringBuffer string = new StringBuffer();

        readName(string);
        String name = string.toString();
    	node.setName(name);

        // read the attributes
    	c = skipSpaces();
        // Each attribute is name, optional spaces, '=', optional spaces, quoted value; the loop
        // ends at '>' or at the '/' of "/>".
        while (c != '>' && c != '/') {
            string.setLength(0);
            unread(c);
            readName(string);
            String key = string.toString();
            c = skipSpaces();
            if (c != '=') {
                throw expected("=");
            }

            // Skips spaces before the value and puts the quote back for readQuotedValue.
            unread(skipSpaces());
            string.setLength(0);
            readQuotedValue(string);
            // put the indicated <key,value> to node
            node.setAttribute(key, string.toString());
            c = skipSpaces();
        }
        // For "/>" the element gets neither a value nor children.
        if (c == '/') {
    	    c = readChar(); 
            if (c != '>') {
                throw expected(">");
            }
            return;
        }

        // c is '>' here; read the text content if any.
        
        string.setLength(0);
    	// Whitespace after '>' is kept so that it can become the value of an element holding only
    	// whitespace.
    	c = skipSpaces(string);
        if (c == '<') {
            // skip leading comments and CDATA sections
            while(true) {
                // c is the char after '<'. "<!" is a comment or CDATA; '/' means no children and
                // the kept whitespace is the value, unless trimText is set. Any other char starts
                // a child and clears the buffer. Example: "<a>  </a>" gets the value "  ".
                c = readChar();
                if(c != '!') {
                    if (c != '/' || trimText) {
                        // discard the whitespace read so far
                        string.setLength(0);
                    }
                    if(c == '/')
                        unread(c);
                    break;
                }
                // A CDATA section makes this a text element: the CDATA and any following text up
                // to the next tag become the value.
                if(readCData(string)) {
                    // it is really CDATA & goto read text
                    readText(string);
                    break;
                }
                // A comment was skipped: another '<' repeats the loop, and any other char starts
                // text.
                c = skipSpaces(string);
                if(c != '<') {
          unread(c); 
          readText(string);
                    break;
                }
            }
        } 
        else { 
          unread(c);
          readText(string);
        }
      
        // no text: parse child elements and comments
        if (string.length() == 0) {
            while (c != '/') {
                if (c != '!') {
                    unread(c);
          {      
                TreeNode child = newNode();
                parseElement(child);
                node.appendChild(child);
              }
                } 
                else {
                    c = readChar();

                    if (c != '-') {
                        throw expected("CAN_comment_or_element");
          }

                    c = readChar();

                    if (c != '-') {
                        throw expected("CAN_comment_or_element");
                    }
                    skipComment();
                }
                c = skipSpaces();
                if (c != '<') {
                    throw expected("<");
                }

                c = readChar();
            }

            // Puts back the '/' of the closing tag for the check below.
            unread(c);
        } 
        else { 
            // keep the text():
            if(trimText)
                node.setValue(string.toString().trim());
            else 
                node.setValue(string.toString());
        }

        // read the closing tag of the element. c should == '/'
    	c = readChar();
        if (c != '/') {
            throw expected("/");
        }
        unread(skipSpaces());
        if (!matches(name)) {
            throw expected(name);
        }

        if (skipSpaces( )!= '>') {
            throw expected(">");
        }
    }

   	// The '&' has already been read; read the entity name up to ';'.
	// Numeric character references and the five named entities are resolved.
    
    void resolveEntity(StringBuffer buffer) 
        throws IOException 
    {
    	char ch = 0;        
        StringBuffer entity = new StringBuffer();
        while (true) {
            ch = readChar();
            if (ch == ';') {
                String code = entity.toString();

                // "&#65;" and "&#x41;" both give 'A'. An uppercase 'X' is parsed as decimal and
                // throws unknownEntity. A name goes to XmlUtils.decodeXml, which knows the five
                // named entities and throws for any other.
                if (code.charAt(0) == '#') {
                    int cp;
                    try {
                        if (code.charAt(1) == 'x')
                            cp = Integer.parseInt(code.substring(2), 16);
                        else
                            cp = Integer.parseInt(code.substring(1), 10);
                    }
                    catch (NumberFormatException e) {
                        throw unknownEntity(code);
                    }

                    // Code points above U+FFFF are appended as a surrogate pair, others as one
                    // char.
                    if (Character.isSupplementaryCodePoint(cp))
                        buffer.appendCodePoint(cp);
                    else
                        buffer.append((char) cp);
                } else {
                    // Pads with ";" and four spaces so that decodeXml always gets six chars; "amp"
                    // is passed as "amp;  ".
                    String s = code + ";    ";
                    buffer.append(XmlUtils.decodeXml(s.charAt(0), s.charAt(1), s.charAt(2), s.charAt(3), s.charAt(4), s.charAt(5)));
                }
                return;
            } else {
                entity.append(ch);
            }
        }
    }

    void unread(char c) 
    {
        // Only one char is held, so a second unread before a read replaces the first.
        pushback = c;
    }

    /**
     * These factories return the exception instead of throwing it, so callers write "throw
     * expected(...)"; each stamps the current line count.
     */
    XmlParseException invalidValueSet(String file)
    {
        String msg = "CAN_invalid_value_set";

        return new XmlParseException(getName(),line,msg);
    }

    XmlParseException invalidValue(String node,String value)
    {
        String msg = new StringBuffer("CAN_invalid_value(")
                            .append(node)
                            .append(",")
                            .append(value)
                            .append(")").toString();

        return new XmlParseException(getName(),line,msg);
    }

    XmlParseException unexpectedEnd()
    {
        String msg = "CAN_unexpected_end_of_data";
        
        return new XmlParseException(getName(),line,msg);
    }

    XmlParseException syntaxError(String info)
    {
        String msg = new StringBuffer("CAN_syntax_error_when_parse : ").append(info).toString();

        return new XmlParseException(getName(),line,msg);
    }

    XmlParseException expected(String name)
    {
        String msg = new StringBuffer("CAN_expected:")
                 .append(name).toString();

        return new XmlParseException(getName(),line,msg);
    }

    XmlParseException unknownEntity(String name)
    {
        String msg = "CAN_unknown_entity";
        return new XmlParseException(getName(),line,msg);
    }

    /** Test and Debug **/

    public static void main(String[] args) {
        
        // The comment adds no child, so the element holding 3 is the second child appended to
        // root.
        Reader reader = new StringReader("<root><odb1003/> <!--odb340--><odb902>3</odb902></root>");

        TreeNode root = XmlParser.create().parse(reader);
    
        Debug.check(root.child(1).intValue(-1) == 3);
        Debug.trace("end");
    }
}
