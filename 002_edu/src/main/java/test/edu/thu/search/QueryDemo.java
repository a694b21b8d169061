/*
 * Builds a not group holding a single eq on name and prints it through ConditionPrinter, which
 * gives "(not(...))" around one comparison.
 */
package test.edu.thu.search;

import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;

public class QueryDemo {
    public QueryDemo() {
    }
    
    public static  void main(String[] args){
        Query query=Condition.begin()    
        .not()
        .eq("name", "odb699")
        .end();
        ConditionPrinter.printWhere(query.getCondition());
        }
   
}
