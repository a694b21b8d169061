/*
 * Exercises the fluent SQL builder against the "default" data source. The odb1290 table is dropped
 * and recreated with three STRING_10 columns, then queried, inserted into, updated, deleted from
 * and truncated, in that order. Every statement is a chain started from SQL.dml() or SQL.begin(),
 * and it is closed with end() before execute, count or dump is called on it.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.global.Debug;

import test.UnitTest;

public class SqlTest extends UnitTest {
    
    public SqlTest( String name ) {
        super( name );
    }

    public SqlTest() {
    }
    
    public void odb1382(){
        String dataSource = "default";
        String[] fldNames = {"name","ext"};
        String tableName = "odb1290";
        String valueName = "value";
        // The drop comes before the create so that the table is rebuilt from scratch on each run.
        SQL.dml().drop().table(tableName).end().execute(dataSource,-1);
        SQL.dml().create().table(tableName).lb().field("name",SqlTypes.STRING_10).comma()
          .field("value",SqlTypes.STRING_10).comma().field("ext",SqlTypes.STRING_10).rb().end().execute(dataSource);
        // This one select mixes and/or, a range bracketed by lb() and rb(), an in list and a like
        // pattern; it is dumped and then counted rather than executed.
        SQL sql = SQL.begin().select().field("value").comma().fields(fldNames).from().table("odb1290").where().
          active(false).and().eq("name", "0").and().lt("ext", "1").and().gt("ext","2").or().ge("value", "3").
          or().le("value", "4").and().lb().range("name","5","6").rb().and().in(null,"value", "7","8","9").or().eq("ext",null)
          .and().like("ext", "%s%").end().dump();
        int result = sql.count(dataSource);
        result = SQL.begin().insert().into(tableName,"name","value","ext").values("1","2","4").end()
            .execute(dataSource);
        result = SQL.begin().update().table(tableName).set().assign("value","5")
          .comma().assign("ext", "6").where().eq("name", "5").end()
          .execute(dataSource);
        result = SQL.begin().delete().table(tableName).where().eq("name", "5").end().execute( dataSource );
        // truncate names the table in its own call, with no table() step.
        result = SQL.begin().truncate(tableName).end().execute( dataSource );
        
        SQL.begin().select().star().from().table(tableName).switchOpen( false ).where().eq( "odb340", "odb477" )
            .switchClose().where().identity().switchOpen( true ).and().identity().switchClose().end()
            .execute( dataSource );

        boolean runFunctions = false;
        if( runFunctions ){
            result = SQL.begin().function( "odb1386", "integer" ).end()
                .execute( dataSource );
            Debug.check( result == 3 );
            result = SQL.begin().function( "odb1387","integer","1" )
                .end().execute( dataSource );
            result = SQL.begin().procedure( "odb1388" ).end().execute( dataSource );
            result = SQL.begin().procedure( "odb1389" , "1" ).end().execute( dataSource );
        }
        
    }
    
    /**
     * Runs odb1382; the name handed to the constructor matches that method.
     */
    public static void main( String[] args ){
        UnitTest.exec( new SqlTest( "odb1382" ) );
    }
}
