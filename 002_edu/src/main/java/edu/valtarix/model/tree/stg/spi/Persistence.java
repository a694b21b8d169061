/*
 * Static helpers that keep a node's persister and persisted state in the hidden variables
 * "@persister" and "@persisted". store and load act at most once per node, setting "@persisted"
 * after the persister call returns. update has no such guard and forwards every change.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.odb6969;
import edu.valtarix.model.tree.stg.odb795;

import java.util.Map;

public class Persistence implements odb6969
{
public static boolean hasPersister(TreeNode node)
{
  return node._hasHiddenVar("@persister");
}

public static boolean isPersisted(TreeNode node)
{
  return node._hasHiddenVar("@persisted");
}

public static odb795 persisterOf(TreeNode source)
{
  // A missing persister throws here instead of returning null.
  odb795 p = (odb795) source._getHiddenVar("@persister");
  if (p == null)
    throw Exceptions.code("tree.CAN_err_no_persister")
        .param(source);

  return p;
}

public static void store(TreeNode source, Object updater)
{
  // A node already marked persisted is skipped. The mark is set only after add returns, so a
  // failing add leaves the node unmarked.
  if (isPersisted(source))
    return;

  odb795 p = persisterOf(source);
  if (p != null) {
    p.add(source, updater);
    source._setHiddenVar("@persisted", Boolean.TRUE);
  }
}

public static void load(TreeNode source)
{
  if (isPersisted(source))
    return;

  // The store id is checked before the persister is looked up, so a node with neither fails on the
  // store id.
  Object storeId = source._getHiddenVar("odb6990");
  if (storeId == null)
    throw Exceptions.code("tree.CAN_err_no_store_id")
        .param(source);

  odb795 p = persisterOf(source);
  if (p != null) {
    p.load(source);
    source._setHiddenVar("@persisted", Boolean.TRUE);
  }
}

public static void update(TreeNode node, Map change, Object updater)
{
  // Requires a non-empty change map.
  Debug.check(change != null && change.size() > 0);
  
  odb795 p = persisterOf(node);
  if (p != null)
    p.update(node, change, updater);
}

}
