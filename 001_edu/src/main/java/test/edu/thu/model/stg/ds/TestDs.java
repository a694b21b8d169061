/*
 * Tests a data source built from inline XML over two tables. can_test_table holds id, value and
 * exId, and can_test_table_ext holds ext_value, which the definition exposes as exField through a
 * sub-provider keyed on exId. setUp recreates both tables, resets their id bases and registers the
 * enum directory, and newDataSource parses the XML and builds the data source from the resulting
 * tree. testLoad adds, updates, reads and removes rows that include the extension column, then
 * loads a second definition by a class-based path. main runs testLoad inside a transaction that it
 * ends with false.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DataSourceImpl;
import edu.valtarix.model.stg.ds.spi.MetaEnumLoader;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.search.spi.QueryImpls;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.txn.TxnManager;
import edu.valtarix.xml.dom.DomToTree;

import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class TestDs extends UnitTest {
    public TestDs(){}
    
    public TestDs(String caseName){
        super(caseName);
    }
    
    public void setUp(){
        TransactionMode db = new TransactionMode("default");
        // Both tables are dropped and recreated through the same TransactionMode, so each run
        // starts with empty tables.
        SQL.dml().drop().table("can_test_table").end().execute(db,-1);
        SQL.dml()
        .create().table("can_test_table")
         .lb()
        .id()
        .comma()
        .field("value",SqlTypes.STRING_30)
        .comma().field("exId",SqlTypes.STRING_30)
        .rb()
        .end().execute(db);
        db.initIdBase("can_test_table", 1);
        
        SQL.dml().drop().table("can_test_table_ext").end().execute(db,-1);
        SQL.dml().create().table("can_test_table_ext")
        .lb()
        .id()
        .comma()
        .field("ext_value",SqlTypes.STRING_30)
        .rb()
        .end().execute(db);
        db.initIdBase("can_test_table_ext", 1);
        
        // enumValue declares enum src test_enum.xml, and this registration supplies the directory
        // that name is loaded from.
        MetaEnumLoader.register("./temp/enum/");
    }
    IDataSource newDataSource(){

		// Field notes: enumValue and exprValue reuse the columns value and id through baseName.
		// exField maps to ext_value, which the subProvider reads from the extension table by
		// linking the local exId to the foreign id. The command test runs three SQL statements,
		// then a query returned as ret, then TestDbSubCommand.
		String text = "<dataSource>"
				+ "<pkField>id</pkField>"
				+ "<fields>"
				+ "<field name='id' alias='aliasName'>"
				+ "<transformer class='edu.valtarix.model.data.transform.spi.StringDateTransformer' />"
				+ "<nullable>false</nullable><addable>true</addable>"
				+ "</field>"

				+ "<field name='value' />"

				+ "<field baseName='value' name='enumValue' ><enum src='test_enum.xml' /></field>"

				+ "<field baseName='id' name='exprValue' ><expr>${$user(value).name}</expr></field>"

				+ "<field baseName='ext_value' name='exField'/>"
				+ "<field name='exId' />"

				+ "</fields>"
				+ "<references>"
				+ "<reference name=\"major\" src='other'>"
				+ "   <keyField>testDate</keyField>"
				+ "<keyInfoFields>testDate</keyInfoFields>"
				+ "    <refFields>"
				+ "        <field>testField</field>"
				+ "    </refFields>"
				+ "</reference>"
				+ "<reference name='client' src='other'><keyField>testDate</keyField></reference>"
				+ "</references>"
				+ "<commands>"
				+ "<command name='test' demandArgs='testVar,value'>"
				+ "<execute>update can_test_table set id=:testVar </execute>"
				+ "<execute>delete can_test_table where value=:value </execute>"
				+ "<execute>insert into can_test_table(id,value) values(1,'a')</execute>"
				+ "<query resultType='getterListMatrix' returnAs='ret'>select * from can_test_table</query>"
				+ "<call class='test.edu.thu.model.stg.ds.TestDbSubCommand'/>"
				+ "</command>"
				+ "</commands>"
				+ "<mapping>"
				+ "<referer>major</referer>"
				+ "<referee>client</referee>"
				+ "</mapping>"
				+ "<subProviders>"
				+ "<subProvider id='xxx'>"
				+ "<keyFields><field localName='exId' foreignName='id' /> </keyFields>"
				+ "<valueFields><field localName='ext_value' foreignName='ext_value'/></valueFields>"
				+ "<actions for='add,update,remove,get'>"
				+ "<add><c:log info='add ${$thisContext}' /><c:script>System.out.println(\"add \"+$args)</c:script></add>"
				+ "<remove><c:out>remove xx</c:out></remove>"
				+ "<update><c:log info='update ${$thisContext}' /></update>"
				+ "<get><c:eval expr=\"${toList('b')}\" /></get>"
				+ "</actions>"
				+ "</subProvider>"
				+ "</subProviders>"
				
				+ "<provider><table>can_test_table</table></provider></dataSource>";
		TreeNode node = DomToTree.getInstance().transform(text);
		node.dump();
		// Builds the data source directly from the parsed tree, without loading a file by name.
		return (IDataSource) DataSourceImpl.TYPE.getInstance(node);
    }
    
    public void testLoad(){
        IDataSource ds = newDataSource();
        
        // Runs the extension-table checks first, on the same instance that is used for the add
        // below.
        doTestExt(ds);
        
        Debug.trace("-------------------------------");
        
        Map info = new HashMap();
        info.put("value","2");
        // add returns the new row's id. The query then reads that row back by id, together with
        // the derived enumValue and exprValue fields.
        Object idValue = ds.getUpdator("0").add(info);
        Map row = Query.begin()
        .field("id")
        .field("value")
        .field("enumValue")
        .field("exprValue")
        .condition()
        .eq("id",idValue)
        .end()
        .resultType("rowMap")
        .findOne(ds)
        .mapValue();
        Debug.check(row.get("value").equals("2"),row.toString());
        
        
        Map args = new HashMap();
        args.put("testVar", "1");
        args.put("value", "xxx");
        // Builds a name from this class and test_ds.xml. That definition is loaded with the system
        // service context and is separate from the inline one.
        String path = DataSourceLoader.buildName(getClass(), "test_ds.xml");
        Debug.trace(path);
        IDataSource cds = DataSourceLoader.loadDataSource(path,SystemServiceContext.getInstance());
        Debug.check(cds);
        
        // Queries the row with id 1 through the second data source and reads the id as an int.
        int id = Query.begin()
        .field("id")
        .condition()
        .eq("id", "1")
        .end().findOne(cds).intValue(0);
        
        // The info map is reused, so clearing it stops the earlier value "2" from being added
        // again with enumValue.
        info.clear();
        info.put("enumValue", "2");
        cds.getUpdator("0").add(info);
    }
    
    /**
     * Adds a row whose fields span both tables, updates the fields in both tables, and reads the
     * row back to verify the change. It then applies the same update through a second instance and
     * finally removes the row.
     */
    void doTestExt(IDataSource ds){
        Object user = "0";
        Map info = new HashMap();
        info.put("value","3");
        info.put("exId","1");
        info.put("exField","a");
        // The value 3 goes to can_test_table. exField "a" is written to the extension table
        // through the sub-provider, which is linked by exId "1".
        Object id = ds.getUpdator(user).add(info);
        //update
        info.clear();
        // The update changes value from 3 to 4 and exField from a to b. The read-back checks that
        // value converts to the int 4 and that exField equals "b".
        info.put("value","4");
        info.put("exField","b");
        ds.getUpdator(user).update(info,Condition.eq("id", id));
        
        Map ret = Query.begin()
        .field("value")
        .field("exId")
        .field("exField")
        .condition()
        .eq("id", id)
        .end()
        .resultType("rowMap")
        .findOne(ds)
        .mapValue();
        Debug.check(ret);
        Debug.check(Variant.valueOf(ret.get("value")).intValue(-1) == 4);
        Debug.check("b".equals(ret.get("exField")));
        
        //update2
        IDataSource ds2 = newDataSource();
        ds2.getUpdator(user).update(info,Condition.eq("id", id));
        //remove
        ds.getUpdator(user).remove(Condition.eq("id", id));
    }
    
    /**
     * Loads notes.xml by name and queries the ID values that appear in a subquery over
     * id_map.max_id. It makes no assertions and only fetches every row through the viewer.
     */
    public void testExt(){
        IDataSource ds = DataSourceLoader.loadDataSource("notes.xml",null);
        SQL cond = SQL.begin().select().field("max_id").from().table("id_map").end();
        IPageViewer viewer = Query.begin()
        .field("ID")
        .condition()
        .in("ID", cond)
        .end()
        .findMany(ds);
        viewer.getAll();
    }
    
    /**
     * Builds an eq condition with an orderby, then builds a second condition with cascade includes
     * and an or group that is closed by up(). It appends the first condition to the second and
     * prints both the condition tree and the WHERE clause that buildWhere writes into sb.
     */
    public void testCond(){
        Query cond = Condition.begin()
        .eq("nameB","valueB")
        .orderby().field("fieldA",true)
        .field("fieldB",false)
        .end();
        Query qry = Condition.begin()
        .eq("name","nameA")
        .cascade_include("test", LayerCode.valueOf("1.1",'.'))
        .cascade_include_child("test_include_child", LayerCode.valueOf("2.1", '.'))
        .or()
        .cascade_includes("test_includes", "1.1,2")
        .cascade_includes("test_includes2", "")
        .up()
        .append(cond)
        .end();
        qry.getCondition().dump();
        SqlBuilder sb = SQL.begin();
        QueryImpls.buildWhere(sb, qry.getCondition());
        Debug.trace(sb.dump());
    }
    
    public static void main(String[] args) {
        new UnitTest();
        TxnManager.beginTransaction();
        try{
            UnitTest.exec(new TestDs("testLoad"));
        }finally{
            // Because this is in finally, the transaction is ended with false even when testLoad
            // throws.
            TxnManager.endTransaction(false);
        }
        Debug.trace("-----------------------------------");
    }
}
