/*
 * Parses a whole result set into children of a root node: each row becomes a node through parseRow
 * and is appended to root, and endParse returns that root. Without supplied bindings, beginParse
 * builds them from the result set's column names via TreeBindings.attributeBindings.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.db.IResultSetRowParser;
import edu.valtarix.db.util.RsUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.util.TreeBindings;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class TreeNodeResultSetParser extends ResultSetSingleNodeParser implements IResultSetRowParser
{
    TreeNode root;

    public TreeNodeResultSetParser(TreeNode root, List bindings)
    {
        super(bindings);
        Debug.check(root);

        this.root = root;
    }

    public TreeNodeResultSetParser(TreeNode root, List bindings, String nodeName)
    {
        super(bindings, nodeName);
        Debug.check(root);

        this.root = root;
    }

    /**
     * Leaves bindings null so beginParse derives them from the result set's columns.
     */
    public TreeNodeResultSetParser(TreeNode root)
    {
        Debug.check(root);
        this.root = root;
    }

    public TreeNodeResultSetParser(TreeNode root, String nodeName)
    {
        Debug.check(root);
        Debug.check(nodeName);
        this.root = root;
        this.nodeName = nodeName;
    }

    public void beginParse(ResultSet rs) throws SQLException
    {
        //initialize the mapping
        if(bindings != null)
            return;

        //get the mapping
        String columns[] = RsUtils.getColumnNames(rs);
        bindings = TreeBindings.attributeBindings(columns);
    }

    public Object endParse()
    {
        return root;
    }

    public void parse(ResultSet rs, int rowIndex) throws SQLException
    {
        TreeNode child = (TreeNode)parseRow(rs, rowIndex);
        root.appendChild(child);
    }
}
