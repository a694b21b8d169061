/*
 * Pattern text with ${name} placeholders, filled from a map or from a tree node's attributes. The
 * placeholder names are parsed once in the constructor. evaluate replaces each of them with the
 * map's value as text, or with empty text when the map holds no value for it.
 */
package edu.valtarix.web.html;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.StringUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TemplatePattern implements ValuePattern,Serializable{
	
	private static final long serialVersionUID = -3900954487218492857L;
	
	String pattern;
	Set argNames;
	public TemplatePattern(String pattern){
		Debug.check(pattern);
		this.pattern=pattern;
		argNames=parseArgNames(pattern);
	}
	
	public Collection getArgNames(){
		return argNames;
	}
	
	/**
	 * Collects the text between each "${" and the next "}"; for example "a${x}b${y}" yields x and
	 * y. When the first placeholder is missing or unclosed, the set holds a single empty name.
	 */
	public static Set parseArgNames(String v){
		Debug.check(v);
		Set s=new HashSet();
		int n1=v.indexOf("${");
		if(n1<0){
			s.add("");
			return s;
		}
		int n2=v.indexOf('}',n1);
		if(n2<0){
			s.add("");
			return s;
		}
		s.add(v.substring(n1+2,n2));
		while(true){
			// Searching again from n1+1 finds the next placeholder; an unclosed one stops the scan
			// and keeps the names found so far.
			n1=v.indexOf("${",n1+1);
			if(n1<0){
				break;
			}
			n2=v.indexOf('}',n1);
			if(n2<0){
				break;
			}
			s.add(v.substring(n1+2,n2));		
		}	
		return s;
	}

	public String evaluate(Map names) {
		String re=pattern;
		Iterator iter=argNames.iterator();
		Object v;
		while(iter.hasNext()){
			Object n= iter.next();
			v=names.get(n);
			if(v!=null){
				re=StringUtils.replace(re, "${"+n+"}", v.toString());
			}else{
				// A missing value becomes empty text; for example "id=${x}" with no x gives "id=".
				re=StringUtils.replace(re, "${"+n+"}", "");
			}
		}
		return re;	
	}

	public String evaluate(TreeNode n) {
		return evaluate(n.getAttributes());
	}
	

	

}
