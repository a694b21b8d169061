/*
 * A sub-command that TestDs's inline definition runs through a call element; it only traces a
 * message and returns null.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.db.IDbSubCommand;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;

import java.util.Map;

public class TestDbSubCommand implements IDbSubCommand {

    public Object execute(TransactionMode db, Map args) {
        Debug.trace("in sub command");
        return null;
    }
    
}
