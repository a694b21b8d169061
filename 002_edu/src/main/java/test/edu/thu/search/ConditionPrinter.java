/*
 * Builds a nested search condition and prints its where part as bracketed text. Only the static
 * comparison list is needed by the static print methods, which is why QueryDemo can call
 * printWhere without creating an instance. printWhere finds the "where" child, printWhereClause
 * joins its top-level conditions, and printCondition recurses through the and, or and not groups.
 * Node names outside those groups and the comparison list print nothing.
 */
package test.edu.thu.search;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;

import java.util.List;
import java.util.Vector;

public class ConditionPrinter {
    static List tags;
    static List logicalOps;
    static List comparisonOps;
    static {
        comparisonOps=new Vector();
        comparisonOps.add("eq");
        comparisonOps.add("lt");
        comparisonOps.add("gt");
        comparisonOps.add("le");
        comparisonOps.add("ge");
        comparisonOps.add("in");
        comparisonOps.add("between");
    }
    public ConditionPrinter() {
        tags=new Vector();
        tags.add("condition");
        tags.add("where");
        tags.add("groupby");
        tags.add("orderby");
        logicalOps=new Vector();
        logicalOps.add("and");
        logicalOps.add("or");
        logicalOps.add("not");
        
        
    }

    public void test() {
        String fields[] = new String[]
                          {"id", "name", "class", "number"};
        Query query=Query
                             .begin()
                             .field("id")
                             .condition()
                             .and()
                                 .not()
                                 .eq("class","one")
                                 .lt("number","20")
                                 .up()
                             .eq("count","130")
                             .gt("odb704","5.0")
                             .up()
                             .or()
                                 .eq("name","odb705")
                                 .eq("name","odb335")
                                 .eq("name", "odb699")
                                 .eq("name","odb706")
                                 .eq("name","odb707")
                                 .eq("name","odb708")
                                 .not()
                                     .gt("number","00000")
                                     .lt("number","121212")
        .up().up()
        .gt("id","09901000")
        .groupby()
            .field("odb709")
        .orderby()
            .field("id",false)
        .end();
   printWhere(query.getCondition());
   
  }
 
    /**
     * Expects the node from Query.getCondition(), whose "where" child holds the condition tree.
     */
    public static void printWhere(TreeNode condition) {       
        TreeNode where  = condition.child("where");
        printWhereClause(where);
    }
 
    public static void printWhereClause(TreeNode where) {
        String name = where.getName();
        // Any node other than "where" fails this check before anything is printed.
        Debug.check(name.equals("where"));      
        StringBuffer exp = new StringBuffer();      
        exp.append("where").append("\n\t").append("\t");
        int count = where.getChildCount();
        for(int i = 0; i < count; i++) {
            TreeNode child = where.child(i);
            printCondition(child, exp);
            // Conditions at the top level have no group node around them, so they are joined with
            // a separate "and" on a new tabbed line.
            if(i != (count-1))
               exp.append("\n\tand\t") ;      
        }
        System.out.print(exp.toString());
    }
 
    public static void printCondition(TreeNode current, StringBuffer exp) {
        String name = current.getName();
        
            // A node's name is checked against each case in turn, and at most one case matches it.
            // Children of an and or or group are wrapped in one pair of brackets with the joining
            // word between them and no spaces, for example "(a)and(b)".
            if(name.equals("and")) {
               exp.append("(");
               int count = current.getChildCount();
               for(int i=0;i<count;i++) {
                   TreeNode node = current.child(i);
                   printCondition(node, exp);
                   if(i < count-1) exp.append("and");
               }
               exp.append(")");
            }
           if(name.equals("or")) {           
              exp.append("(");
              int count = current.getChildCount();
              for(int i=0;i<count;i++) {
                 TreeNode node = current.child(i);      
                 printCondition(node, exp);                 
                 if(i < count-1)  exp.append("or");
              }
              exp.append(")");
           }
           // Children of a not group are joined with "and" inside "(not(...))", so two children
           // come out as "(not((x)and(y)))".
           if(name.equals("not")) {
               exp.append("(not(");   
               int count = current.getChildCount();
               for(int i=0;i<count;i++) {
                  TreeNode node = current.child(i);     
                  printCondition(node, exp);
                  if(i < count-1) exp.append("and");
              }
              exp.append("))");   
           }
           if(comparisonOps.contains(name)) { 
             // Only the category is read with an empty-string argument. For an eq node with
             // category c, name class and value one, this builds "(c.class eq one)".
             String category = current.attribute("category").stripedStringValue("");
             String field = current.attribute("name").stripedStringValue();
             String value = current.attribute("value").stripedStringValue();
             exp.append("(");            
             exp.append(category).append(".").append(field).append(new StringBuffer(" ").append(name).append(" ").toString()).append(value);                   
             exp.append(")");
   
           }
        
        }
 
    public static  void main(String[] args){
        ConditionPrinter cp=new ConditionPrinter();
        cp.test();
    }
  
 
}
