/*
 * Describes a named text formula as a TextTemplate plus a set of variable names, and converts it
 * to and from a TreeNode with the attributes name, text, params and vars. The fluent methods text,
 * param, params, var, vars and name each change this object and return it for chaining.
 */
package edu.valtarix.text.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.text.ITextFormula;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class TextFormula extends TextTemplate implements ITextFormula, IXObject
{
    public TextFormula(){
    }
    
    public TextFormula(TreeNode node)
    {
        // vars is a comma-separated list that is split on commas.
        String varsText = node.attribute("vars").stripedStringValue();
        if(varsText != null)
            varNames = StringUtils.stripedSplit(varsText, ',');

        name = node.attribute("name").stripedStringValue();
        
        text = node.attribute("text").stripedStringValue();
        if(text == null)
            throw Exceptions.code("text.CAN_err_formula_no_text").param(node);

        // params may be a List, which is used as is, or a comma-separated String; anything else,
        // including a null value, throws.
        Object paramsObject = node.attribute("params").objectValue();
        if(paramsObject instanceof List) params = (List)paramsObject;
        else if(paramsObject instanceof String) params = StringUtils.stripedSplit(paramsObject.toString(), ',');
        else throw Exceptions.code("text.CAN_err_formula_unknown_params_type").param(node);
    }
    
    public TreeNode toNode()
    {
        TreeNode node = TreeNode.make("formula");
        
        // name is written only when set, while text, params and vars are written even when null.
        if(this.name != null) node.setAttribute("name", this.name);
        node.setAttribute("text", this.text);
        node.setAttribute("params", this.params);
        
        node.setAttribute("vars", this.varNames);
        
        return node;
    }

    public String getName()
    {
        return name;
    }
    
    public void setName(String name){
        this.name = name;
    }
    
    public Collection getVarNames()
    {
        return varNames; 
    }
    
    public boolean addVarName(String name)
    {
        Debug.check(name);

        if(this.varNames == null){
            // A HashSet keeps names unique, so adding a name that is already present returns
            // false.
            this.varNames = new HashSet(5);
        }
        
        return this.varNames.add(name);
    }
    
    public void addParameter(Object param)
    {
        if(this.params == null){
            this.params = new ArrayList();
        }
        
        this.params.add(param);
    }
    
    public TextFormula text(String text){
        this.text = text;
        return this;
    }
    
    public TextFormula param(Object param){
        this.addParameter(param);
        return this;
    }
    
    public TextFormula params(List params){
        // Expects that no params are set yet; the given list is then used as is, not copied.
        Debug.check(this.params==null);
        this.params = params;
        return this;
    }
    
    
    public TextFormula var(String name){
        this.addVarName(name);
        return this;
    }
    
    public TextFormula vars(Collection names){
        // A null or empty collection leaves varNames unchanged, even when varNames is null.
        if(names == null || names.isEmpty()) return this;
        
        if(this.varNames == null){
            this.varNames = new HashSet(5);
        }
        this.varNames.addAll(names);
        return this;
    }
    
    public TextFormula name(String name){
        this.setName(name);
        return this;
    }
    
	private static final long serialVersionUID = 8277583158671571965L;

	String name;                //公式的名称
    Collection varNames;        //公式内定义的变量
}
