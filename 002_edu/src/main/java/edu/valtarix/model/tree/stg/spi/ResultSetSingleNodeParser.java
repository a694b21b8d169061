/*
 * Turns one JDBC result set row into a new tree node, applying the bindings to columns in order,
 * so the first binding receives column 1, the second column 2, and so on.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.db.IResultSetSingleRowParser;
import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ITreeNodeBinding;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class ResultSetSingleNodeParser implements IResultSetSingleRowParser
{
    protected String nodeName;
    protected List bindings;

    public ResultSetSingleNodeParser(List bindings)
    {
        this(bindings, "li");
    }

    public ResultSetSingleNodeParser(List bindings, String nodeName)
    {
        //valid check
        Debug.check(bindings != null && bindings.size() > 0);
        Debug.check(nodeName);

        //assign members
        this.bindings = bindings;
        this.nodeName = nodeName;
    }

    /**
     * Leaves bindings null, so a subclass must supply them before parseRow is called.
     */
    protected ResultSetSingleNodeParser()
    {
        this.nodeName = "li";
    }

    public Object parseRow(ResultSet rs, int rowIndex) throws SQLException
    {
        //create a node
        TreeNode node = TreeNode.make(this.nodeName);

        int n = bindings.size();
        for(int i=0; i<n; ++i)
        {
            ITreeNodeBinding binding = (ITreeNodeBinding)bindings.get(i);
            // Result set columns are 1-based while the list is 0-based, hence i+1.
            Object o = rs.getObject(i+1);
            binding.setValue(node, o);
        }

        return node;
    }

}
