/*
 * Reads a table definition tree into an odb7003 using the keys from TableDefinitionKeys. parse
 * creates a fresh result and fills it through populate; populate can also fill an existing one.
 * getDbEngine reads the engine element on its own and falls back to DEFAULT_ENGINE.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.IUniqueIdGenerator;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.tree.TreeNode;

public class TableDefinitionParser implements TableDefinitionKeys
{
	public static TransactionMode getDbEngine(TreeNode root)
	{
		String engineName = root.child(ENGINE_ELEMENT).stripedStringValue(DEFAULT_ENGINE);
		return new TransactionMode(engineName);
	}
	
	public static odb7003 parse(TreeNode root)
	{
		odb7003 result = new odb7003();
		populate(result, root);
		return result;
	}
	
	public static void populate(odb7003 result, TreeNode root)
	{
		// A null stripedStringValue means there is no table name, and parsing stops before
		// anything is set on the result.
		String tableName = root.attribute(TABLE_NAME).stripedStringValue();
		if (tableName == null)
			throw Exceptions.code("stg.CAN_err_dm_no_table_name_arg").param(root);

		// idField must carry a value. Its optional generator attribute is turned into an object by
		// ClassUtils.stringToObject, and that object must implement IUniqueIdGenerator.
		TreeNode idField = root.child(ID_FIELD);
		String idValue = idField.stripedStringValue();
		String idGenerator = idField.attribute(ID_GENERATOR_ATTR).stripedStringValue();
		if (idValue == null)
			throw Exceptions.code("stg.CAN_err_dm_no_id_value").param(root).param(idField);
		
		// The table name and id are set only after both are checked, but an invalid generator
		// fails after these two have already been written to the result.
		result.setTableName(tableName);
		result.odb7492(idValue);
		if (idGenerator != null)
		{
			Object o = ClassUtils.stringToObject(idGenerator);
			if (!(o instanceof IUniqueIdGenerator))
				throw Exceptions.code("stg.CAN_err_dm_invalid_id_generator").param(idField);
			result.odb7013((IUniqueIdGenerator)o);
		}
		
		// booleanValue(false) supplies false as the default for each of the three flags.
		boolean firstFlag = root.child(FIRST_FLAG_ELEMENT).booleanValue(false);
		result.odb7011(firstFlag);
		
		boolean secondFlag = root.child(SECOND_FLAG_ELEMENT).booleanValue(false);
		result.odb7012(secondFlag);
		
		boolean thirdFlag = root.child(THIRD_FLAG_ELEMENT).booleanValue(false);
		result.odb7493(thirdFlag);
	}
}
