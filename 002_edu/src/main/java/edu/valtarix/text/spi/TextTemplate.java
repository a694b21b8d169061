/*
 * Keeps template text containing '?' placeholders together with an ordered list of positional
 * params, plus optional named params. append concatenates both the text and the params. replace
 * substitutes a name in the text and inserts the new params at the index equal to the count of '?'
 * before it, so params stay aligned with their placeholders.
 */
package edu.valtarix.text.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.text.ITextBlock;
import edu.valtarix.text.ITextTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextTemplate implements ITextTemplate, odb670, Serializable
{
    public TextTemplate(String text, List params){
        this.text = text;
        this.params = params;
    }
    
    public TextTemplate(String text)
    {
        this(text, null);
    }

    public TextTemplate(TextTemplate template)
    {
        // The copy gets its own params list and named-param map, but the elements themselves are
        // shared.
        this(template.getText(), 
                template.getParams() == null ? null : new ArrayList(
                        template.getParams()));

        this.namedParams = template.getNamedParams() == null ? null
                : new HashMap(template.getNamedParams());
    }
    
    public TextTemplate() {}
    
    
    

    public boolean isEmpty()
    {
        return text == null || text.length() <= 0 ? true : false;
    }
    
    public Map getNamedParams()
    {
        return this.namedParams;
    }
    
    public void setNamedParams(Map namedParams){
        this.namedParams = namedParams;
    }
    
    public TextTemplate addNamedParam(String key,Object value){
        if(this.namedParams == null)
        {
            this.namedParams = new HashMap();
        }
        
        this.namedParams.put(key,value);
        return this;
    }

    public String getText()
    {
        return this.text;
    }
    
    public void setText(String text){
        this.text = text;
    }

    public List getParams()
    {
        return this.params;
    }

    public Object[] getParamsArray()
    {
        // A null params list yields an empty array, so callers never get null.
        if (this.params == null)
        {
            return new Object[0];
        }

        return this.params.toArray();
    }
    
    public void append(ITextBlock tpl){
        append(tpl.getText(),tpl.getParams());
    }
    
    public void append(String text, List params)
    {
        if(this.text != null)
            Debug.check(this.text);
        if(this.text == null)
            this.text = text;
        else 
            this.text = this.text + text;
        
        // Incoming params are appended after the existing ones, just as the text is appended after
        // the existing text.
        if(params!=null){
            if(this.params == null) this.params = new ArrayList(params);
            else this.params.addAll(params);    
        }
    }

    public void replace(final String name, final ITextBlock tpl) {
        replace(name, tpl.getText(), tpl.getParams());
    }
    
    public TextTemplate replaceNamedParam(String name, Object value) {
        // The name is prefixed with ':' and each occurrence becomes " ? ", with the value as its
        // param.
        replace(new StringBuffer(":").append(name).toString(), " ? ", 
                    Collections.singletonList(value));
        return this;
    }
    
    /**
     * this.text and params must be non-null, and this.params must be non-null when params is
     * non-empty. Example: for text "a = ? and b = :x" with params [1], replace(":x", " ? ", [2])
     * finds :x at 14 with one '?' before it, so the text becomes "a = ? and b =  ? " and the
     * params become [1, 2].
     */
    public void replace(final String name, final String text, final List params) {
        boolean searchNextName;
        int namePos = this.text.indexOf(name);
        if (namePos == -1) return;
        
        int pos = 0;
        do {
            // count the '?' placeholders before the name to find where the new params are inserted
            int questionCount = 0;
            int questionPos = 0;
            boolean foundQuestion;
            int paramPos;
            do {
                // Each pass scans only from just past the last '?' found, up to the name.
                paramPos = this.text.substring(questionPos, namePos).indexOf("?");
                if (paramPos != -1) {
                    ++questionCount;
                    questionPos = questionPos + paramPos + 1;
                    foundQuestion = true;
                }
                else
                    foundQuestion = false;
            } while (foundQuestion);
            
            // replaceFirst treats name as a regular expression and text as a replacement string in
            // which '$' and '\' are special. Applying it from pos leaves the earlier, already
            // replaced parts untouched.
            this.text = new StringBuffer(this.text.substring(0, pos)).append(
                        this.text.substring(pos).replaceFirst(name, text)).toString();
            
            paramPos = questionCount;
            for (int i = 0; i < params.size(); ++i, ++paramPos)
            this.params.add(paramPos, params.get(i));
            // Searching resumes after the inserted text, so inserted text that contains the name
            // is not replaced again.
            pos = namePos + text.length();
            int nextNamePos = this.text.substring(pos).indexOf(name);
            if (nextNamePos != -1) {
                searchNextName = true;
                namePos = nextNamePos + pos;
            }
            else
                searchNextName = false;
        } while (searchNextName);
    }
    
    protected String text;
    protected List params;
    private Map namedParams;
    
	private static final long serialVersionUID = 5554850505251761448L;
}
