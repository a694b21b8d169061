/*
 * Forwards add, update, load and remove to the persister chosen for each node. It uses the node's
 * own "@persister" when that is another persister, otherwise the entry in persisters under the
 * node's name.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.odb795;

import java.util.Map;

public class PersisterGroup implements odb795
{
Map persisters;

odb795 persisterOf(TreeNode node)
{  
  odb795 persister = 
      (odb795) node._getHiddenVar("@persister");
  // Ignoring a "@persister" equal to this group stops the group from dispatching to itself, which
  // would recurse without end. persisters must be assigned before any call.
  if (persister != null && persister != this)
    return persister;
  
  String name = node.getName();
  persister = (odb795) persisters.get(name);
  if (persister == null)
    throw Exceptions.code("tree.CAN_err_no_persister")
        .param(node);
  
  return persister;
}

public void add(TreeNode node, Object updater)
{
  odb795 p = persisterOf(node);
  p.add(node, updater);
}

public void update(TreeNode node, Map change, Object updater)
{
  odb795 p = persisterOf(node);
  p.update(node, change, updater);
}

public void load(TreeNode node)
{
  odb795 p = persisterOf(node);
  p.load(node);
}

public void remove(TreeNode node, Object updater)
{
  odb795 p = persisterOf(node);
  p.remove(node, updater);
}

}
