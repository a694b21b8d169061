/*
 * Stores tree nodes as rows of a table reached through an odb7001 object: the id binding locates
 * the row and the other bindings map node values to columns, with static odb7053 calls doing the
 * node-to-row and row-to-node conversions. Transactions are delegated to the table;
 * beginTransaction and cooperate wrap the table object they get back in a new store sharing this
 * store's mapping.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.odb7001;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;
import edu.valtarix.model.tree.stg.TreeNodeStore;
import edu.valtarix.model.tree.stg.odb795;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.service.txn.ITransactionSupport;

import java.util.Collection;
import java.util.List;
import java.util.Map;

class TableTreeNodeStore implements TreeNodeStore, odb795, ITransactionSupport
{
    odb7001 table;
    List columns;
    ColumnTreeNodeBinding idBinding;
    List bindings;

    public TableTreeNodeStore(
        odb7001 table,
        ColumnTreeNodeBinding idBinding,
        List bindings)
    {
        Debug.check(table);
        Debug.check(idBinding);
        Debug.check(bindings);

        this.table = table;
        this.idBinding = idBinding;
        this.bindings = bindings;
        // The column list is derived once from the bindings and reused by every load.
        this.columns = odb7053.odb7054(bindings);
    }

    /**
     * Shares columns, id binding and bindings with other; only the table differs, so a
     * transactional copy uses the same mapping.
     */
    TableTreeNodeStore(odb7001 table, TableTreeNodeStore other)
    {
        Debug.check(table);
        Debug.check(other);

        this.table = table;
        this.columns = other.columns;
        this.idBinding = other.idBinding;
        this.bindings = other.bindings;
    }

    // ------ implement ITransactionSupport interface ------

    public boolean supportTransaction()
    {
        return table.supportTransaction();
    }

    public ITransactionMode getTransactionMode()
    {
        return table.getTransactionMode();
    }

    public Object cooperate(ITransactionMode mode)
    {
        odb7001 inner =(odb7001) table.cooperate(mode);
        return new TableTreeNodeStore(inner , this);
    }

    public Object beginTransaction()
    {
        odb7001 inner = (odb7001)table.beginTransaction();
        return new TableTreeNodeStore(inner , this);
    }
    public void endTransaction(boolean commit)
    {
        table.endTransaction(commit);
    }   

    // ------ implement TreeNodeStore interface ------

    public void load(TreeNode node)
    {
        //assume that node contains the ID value

        //get id value
        Object id = odb7053.odb7056(node, idBinding);

        //get column values
        Map row = table.odb7058(id, columns);
        // A missing row is an error carrying the node and the id that was looked up.
        if(row == null)
            throw Exceptions.code("tree.CAN_err_missing_node").param(node).param(id);

        //set values
        odb7053.odb7059(node, row, bindings);
    }

    /**
     * Builds column data from all bindings, inserts it within tx, then writes the id the table
     * returns back onto the node through the id binding.
     */
    public void add(TreeNode node, Object tx)
    {
        Debug.check(node);
        Debug.check(tx);

        //get info
        Map info = odb7053.odb7060(node, bindings);

        //add
        Object id = table.odb7061(info , tx);

        //set id value
        idBinding.setValue(node, id);
    }

    public void update(TreeNode node, Map change, Object tx)
    {
        Debug.check(change);
        Debug.check(change.size() > 0);
        Debug.check(tx);

        // Guards again so an empty change map never reaches the table.
        if(change.size() <= 0)
            return;

        //get id value
        Object id = odb7053.odb7056(node, idBinding);

        //get info
        Map info = odb7053.odb7062(node, change, bindings);

        //update
        table.odb7063(id, info , tx);
    }

    /**
     * Removal needs only the id read from the node; the row is deleted through removeById.
     */
    public void remove(TreeNode node, Object tx)
    {
        Debug.check(tx);

        //get id value
        Object id = odb7053.odb7056(node, idBinding);

        //remove
        removeById(id, tx);
    }

    public void removeById(Object id, Object tx)
    {
        Debug.check(tx);
        table.odb7065(id , tx);
    }

    public void removeMany(Collection ids, Object tx)
    {
        Debug.check(tx);
        // A null or empty collection is skipped, so the table gets no bulk delete call.
        if(ids != null && ids.size() > 0 )
            table.odb7066(ids , tx);
    }
}
