/*
 * Builds a deeply nested query and hands its condition tree to QueryImpls.conditionToSql, which
 * writes into a fresh SQL builder. It then prints the SQL text and, on a second line, the bound
 * parameters. The builder must be given the condition before end() is called, because end()
 * produces the SQL whose text and parameters are read.
 */
package test.edu.thu.search;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.search.Query;
import edu.valtarix.search.spi.QueryImpls;

import java.util.List;

public class ConditionSqlTest {
    public ConditionSqlTest() {
        
    }
    public void test() {
        Query query=getQuery();
        SqlBuilder builder=SQL.begin();
        QueryImpls.conditionToSql(builder, query.getCondition());
        SQL sql=builder.end();       
        String sqlText=sql.getSql();
        System.out.print(sqlText+"\n");
        List params=sql.getParams();
        int count=params.size();
        StringBuffer paramText=new StringBuffer();
        for (int i = 0; i < count; i++) {
            // Each parameter is printed with four trailing spaces, so the values line up in the
            // order in which conditionToSql bound them.
            paramText.append(params.get(i).toString()+"    ");
        }
        System.out.println(paramText.toString());
    }
 
    public Query getQuery() {
        String fields[] = new String[]
                {"id", "name", "class", "number"};
        Query query=Query
        .begin()
        .fields("odb718",fields)
        .condition()
        .and()
            .not()
            .eq("class","one")
            .le("number","20")
            .and()
            .eq("odb719","odb720")
            .ge("odb721","22")
            .up().up()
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
            .and()
            .or()
            .up().up().up().up()
        .gt("id","09901000")
        .groupby()
            .field("odb709")
            .orderby()
            .field("id",false)
            .end();
        return query;
        }
    public static void main(String[] args) {
        ConditionSqlTest cst=new ConditionSqlTest();
        cst.test();
        
    }
}
