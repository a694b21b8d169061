/*
 * Sub-command that runs one fixed SQL text: the constructor checks the text with Debug.check, and
 * execute binds the args map through odb11389's template, runs it in the given transaction and
 * always returns null.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.IDbSubCommand;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * SqlCommand的子命令
 *  
 */
class ExecuteSubCommand implements IDbSubCommand
{
    String sql;

    public ExecuteSubCommand(String sql)
    {
        Debug.check(sql);
        this.sql = sql;
    }

    public Object execute(TransactionMode transaction, Map args)
    {
        odb11389.getTemplate(sql).params(args).end()
                .execute(transaction);
        return null;
    }

}
