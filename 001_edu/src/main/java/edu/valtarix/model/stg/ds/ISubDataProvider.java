/*
 * Declares a configurable link between a parent object and its child records. Four flags say which
 * of add, remove, update and get are enabled. Four name lists pair local key and value fields with
 * foreign ones. Each operation receives the parent's foreign key values and a transaction mode.
 * Add, remove and update also take a transaction object.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.service.IParameterizable;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.List;
import java.util.Map;

/**
 * 内部维护一个主从关系，管理增删改查
 * 配置一个对象的内部关系，比如account和account.tran
 * 提供加入和查询操作
 * 也可以删除所有或更新所有
 * 同对象一样，可以拥有多个不同的主从关系，通过名字来区分
 *
 */

public interface ISubDataProvider extends IParameterizable {
  /**
   * The four isFor flags are plain configuration read through these getters; nothing in this
   * interface enforces them on add, remove, update or get.
   */
  public boolean isForAdd();

  public boolean isForRemove();

  public boolean isForUpdate();

  public boolean isForGet();

  /**
   * The lists are untyped; the local and foreign lists are presumably read in pairs, position by
   * position.
   */
  public List getLocalKeyNames();

  public List getForeignKeyNames();

  public List getLocalValueNames();

  public List getForeignValueNames();

  public void setForAdd(boolean f);

  public void setForRemove(boolean f);

  public void setForUpdate(boolean f);

  public void setForGet(boolean f);

  public void setLocalKeyNames(List list);

  public void setForeignKeyNames(List list);

  public void setLocalValueNames(List list);

  public void setForeignValueNames(List list);

  /**
   * 加入一个子对象
   *
   */
  public void add(ITransactionMode transaction, List foreignKeyValues,
                  Map localValues,
                  Object txn);

  /**
   * 删除所有子对象
   *
   */
  public int remove(ITransactionMode transaction, List foreignKeyValues,
                    Object txn);

  /**
   * 更新所有子对象
   *
   */
  public int update(ITransactionMode transaction, List foreignKeyValues,
                    Map localValues,
                    Object txn);

  /**
   * Unlike the write operations, get takes no transaction object; localNames selects which child
   * fields come back.
   */
  public List get(ITransactionMode transaction, List foreignKeyValues,
                  List localNames);
}
