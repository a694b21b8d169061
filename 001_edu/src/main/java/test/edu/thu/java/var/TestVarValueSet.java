/*
 * Runs one shared scenario, _testVar, against four IVarValueSet implementations: one backed by a
 * database table, one by the file system, one by a map, and one that combines two map sets.
 * Variables are named by slash-separated paths, and getSubSet gives a view of the names under a
 * prefix with that prefix stripped. setUp rebuilds the test_vars table, which only the
 * table-backed case reads.
 */
package test.edu.thu.java.var;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.BiVarValueSet;
import edu.valtarix.java.var.spi.DsVarValueSet;
import edu.valtarix.java.var.spi.FsVarValueSet;
import edu.valtarix.java.var.spi.MapVarValueSet;
import edu.valtarix.java.var.spi.VarValue;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.util.DsGenerator;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import test.UnitTest;

public class TestVarValueSet extends UnitTest
{
	public TestVarValueSet(){}
	
	public TestVarValueSet(String caseName)
	{
		super(caseName);
	}
	
	public void setUp()
	{

		TransactionMode db = new TransactionMode("default");
		
		SQL.dml()
		   .drop()
		   .table("test_vars")
		   .end()
		   .execute(db,-1);
		
		SQL.dml()
		   .create()
		   .table("test_vars")
		   .lb()
		   .id()
		   .comma()
		   .field("var_name",SqlTypes.STRING_30)
		   .comma()
		   .field("var_name_level",SqlTypes.INTEGER)
		   .comma()
		   .field("var_type",SqlTypes.STRING_100)
		   .comma()
		   .field("value_type",SqlTypes.INTEGER)
		   .comma()
		   .field("str_value",SqlTypes.STRING_200)
		   .comma()
		   .field("num_value",SqlTypes.NUMERIC(19,6))
		   .comma()
		   .field("date_value",SqlTypes.DATETIME)
		   .comma()
		   .field("blob_value",SqlTypes.BLOB)
		   .rb()
		   .end()
		   .execute(db,-1);
		
		db.initIdBase("test_vars", 1);
	}
	
	public void testDsVar()
	{
		// Builds the data source from the TEST_VARS table's definition through the default
		// connection, so setUp must have created the table first.
		IDataSource ds = DsGenerator.createFromDbTable("default","OASIS","TEST_VARS");
		_testVar(new DsVarValueSet(ds));
	}
	
    public void testFsVar() throws Exception
    {
    	// The directory is emptied first so files left by an earlier run cannot change the name
    	// counts checked below.
    	File path = new File("./fstemp").getCanonicalFile();
    	FileUtils.removeSub(path);
    	IVarValueSet varSet = new FsVarValueSet(path);
    	
    	_testVar(varSet);
    }
    
    public void testMemVar()
    {
    	IVarValueSet varSet = new MapVarValueSet();
    	_testVar(varSet);
    }
    
    public void testBiVar()
    {
    	IVarValueSet aSet = new MapVarValueSet();
    	IVarValueSet bSet = new MapVarValueSet();
    	
    	// Both halves start empty, so the combined set sees only what the scenario writes.
    	IVarValueSet biSet = new BiVarValueSet(aSet,bSet);
    	_testVar(biSet);
    }
    
    protected void _testVar(IVarValueSet varSet) 
    {
    	String updater = "0";
    	// Before any write, getVar must return an object whose isNull is true, not a null
    	// reference.
    	IVarValue var = varSet.getVar("a");
    	Debug.check(var.isNull(),var == null?null:var.toString());
    	
    	varSet.setVar(new VarValue("a/b2",new VarForTest("test")),updater);
    	varSet.setVar(new VarValue("a/b/c",new Date()),updater);
        varSet.setVar(new VarValue("e/x",new Integer(3)),updater);
        
        // Under "a" the subset lists b2 and the nested b/c with their remaining path, in either
        // order; e/x is excluded.
        IVarValueSet subSet = varSet.getSubSet("a");
        List names = subSet.getVarNames();
        Debug.check(names.size() == 2,names.toString());
        String nameA = (String)names.get(0);
        Debug.check(nameA.equals("b2") || nameA.equals("b/c"),names.toString());
        String nameB = (String)names.get(1);
        Debug.check(nameB.equals("b2") || nameB.equals("b/c"));
        Debug.check(! nameA.equals(nameB));
        
        var = subSet.getVar("b2");
        Debug.check(var.getName().equals("b2"));
        Debug.trace(var.objectValue());
        VarForTest vt = (VarForTest)var.objectValue();
        Debug.check(vt.getValue().equals("test"));
        
        // Changing the value object alone is not enough; it is written back through the subset and
        // then read through the parent as a/b2.
        var.setValue(new VarForTest("test2"));
        
        subSet.setVar(var,updater);
        
        var = varSet.getVar("a/b2");
        vt = (VarForTest)var.objectValue();
        Debug.check(vt.getValue().equals("test2"),vt.getValue());
        
        // Clearing the subset removes only a/b2 and a/b/c, so listing every name with a null
        // prefix leaves just e/x.
        subSet.clear(updater);
        
        names = varSet.getVarNamesWithPrefix(null);
        Debug.check(names.size() == 1,names.toString());
        
        // An array value must come back as the same three-element String array.
        varSet.setVar("abbbb", (Object)new String[]{"x","y","z"}, updater);
        String[] ary = (String[])varSet.getVar("abbbb").objectValue();
        Debug.check(ary.length == 3);
       
        // The final clear leaves the set empty after the scenario.
        varSet.clear(updater);
    }
	
	public static void main(String[] args)
	{

		// Runs the four cases in the order map pair, map, file system, then table.
		UnitTest.exec(new TestVarValueSet("testBiVar"));
		UnitTest.exec(new TestVarValueSet("testMemVar"));
		UnitTest.exec(new TestVarValueSet("testFsVar"));
		UnitTest.exec(new TestVarValueSet("testDsVar"));
		
	}
}
