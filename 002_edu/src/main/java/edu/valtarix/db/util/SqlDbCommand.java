/*
 * Database command built from a 'command' tree node: each child becomes a sub-command ('call',
 * 'execute' or 'query') kept in document order, and the node's demandArgs and args attributes give
 * comma-separated argument names. execute checks that the required names are present, opens a
 * transaction, runs every sub-command in order with the same args, and ends the transaction as
 * successful only if all of them returned normally. The result is the last non-null value any
 * sub-command returned.
 */
package edu.valtarix.db.util;

import edu.valtarix.config.Config;
import edu.valtarix.config.loader.util.ConfigLoadUtils;
import edu.valtarix.db.IDbCommand;
import edu.valtarix.db.IDbSubCommand;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * sql命令
 *  
 */
public class SqlDbCommand implements IDbCommand
{
    /**
     * Sub-commands in load order; each must implement IDbSubCommand, because execute casts to it.
     */
    List subCommands = new ArrayList(2);

    /**
     * Names that must be keys of the args map; checked only when this list is non-null.
     */
    List demandArgs;

    List argNames;

    public void load(TreeNode node)
    {
        // Only a node named 'command' is accepted; children are loaded before the attributes are
        // read.
        String name = node.getName();
        if (!name.equals("command"))
            throw Exceptions.code("db.CAN_err_invalid_sql_command").param(node);

        int n = node.getChildCount();
        for (int i = 0; i < n; i++)
        {
            TreeNode child = node.child(i);
            loadSubCommand(child);
        }

//      demandArgs
        String s = node.attribute("demandArgs").stripedStringValue();
        demandArgs = StringUtils.stripedSplit(s, ',');

        s = node.attribute("args").stripedStringValue();
        argNames = StringUtils.stripedSplit(s, ',');
    }

    /**
     * 参数名
     */
    public List getArgNames()
    {
        // Returns the stored list itself, so a caller's changes affect this command.
        return argNames;
    }

    /**
     * 可重载Path的设置
     * @param src
     * @return
     */
    String resolvePath(String src)
    {
        // Package-private hook so a subclass can map 'src' paths differently; by default
        // Config.mapPath resolves them.
        return Config.mapPath(src);
    }

    /**
     * 取得命令文本
     * 
     * @param node
     * @return 命令文本,没有文本时抛出异常
     */
    String loadCommandText(TreeNode node)
    {
        // A src attribute wins over inline text: the file at the resolved path is read and
        // stripped; otherwise the node's own stripped text is used. Text from neither source
        // raises an error naming the node.
        String src = node.attribute("src").stripedStringValue();
        String text = null;
        if (src != null)
        {
            String path = resolvePath(src);
            Debug.trace("db.CAN_err_load_command_text_from_path::" + path);
            text = StringUtils.strip(FileUtils.loadText(new File(path)));
        }
        else
            text = node.stripedStringValue();
        if (text == null)
            throw Exceptions.code("db.CAN_err_null_command_text")
                    .param(node);

        return text;
    }

    /**
     * Cache of the IDbSubCommand class, loaded by name on the first 'call' node and then reused;
     * shared by all instances.
     */
    static Class subCommandClass;

    public void loadSubCommand(TreeNode node)
    {
        String name = node.getName();

        // 'call' nodes build an IDbSubCommand object from the node's configuration instead of
        // carrying SQL text, so they are handled before any text is loaded.
        if (name.equals("call"))
        {
            Class c = subCommandClass;
            if (c == null)
            {
                try
				{
					c = Class.forName("edu.valtarix.db.IDbSubCommand");
				}
				catch (ClassNotFoundException e)
				{
					// A missing interface class becomes an Error rather than a checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
                subCommandClass = c;
            }
            
            Object loaded = ConfigLoadUtils.loadObjectByType(node ,c, null);
            if (loaded == null)
                throw Exceptions.code("db.CAN_err_invalid_call_command").param(node);

            subCommands.add(loaded);
            return;
        }

        // Text is loaded before the name is checked, so an unknown element without text fails with
        // the null-text error, not the unknown-command one.
        String text = loadCommandText(node);

        if (name.equals("execute"))
        {
            subCommands.add(new ExecuteSubCommand(text));
        }
//      Cursor
        else if (name.equals("query"))
        {
            // resultType defaults to 'getterListMatrix'; viewNames is split on commas, and
            // returnAs may be absent.
            String resultType = node.attribute("resultType").stripedStringValue(
                    "getterListMatrix");
            String s = node.attribute("viewNames").stripedStringValue();
            List fields = StringUtils.stripedSplit(s, ',');

            String returnAs = node.attribute("returnAs").stripedStringValue();

            subCommands.add(new odb11388(text, resultType,
                    fields, returnAs));
             
        }
//      未知类型
        else
            throw Exceptions.code("db.CAN_err_unknown_sub_command").param(node);
    }

    public Object execute(TransactionMode db, Map args)
    {
        // Example: demandArgs [id, name] with args {id=1} fails, and so does a null args map.
        if (demandArgs != null
                && ((args == null) || !args.keySet().containsAll(demandArgs)))
            throw Exceptions.code("db.CAN_err_missing_demand_args").param(demandArgs);

        TransactionMode transaction = db.beginTransaction();
        // Stays false unless every sub-command finished, so endTransaction(false) is passed
        // whenever one throws.
        boolean result = false;
        try
        {
            Object lastResult = null;
            int n = subCommands.size();
            for (int i = 0; i < n; i++)
            {
                IDbSubCommand subCommand = (IDbSubCommand) subCommands.get(i);
                Object value = subCommand.execute(transaction, args);
                // Null results never overwrite, so an execute step, which returns null, after a
                // query leaves the query's value as the result.
                if (value != null) lastResult = value;
            }
            result = true;
            return lastResult;
        }
        finally
        {
            transaction.endTransaction(result);
        }

    }
}
