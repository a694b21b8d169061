package edu.valtarix.model.stg.ds;

import edu.valtarix.search.IQuery;

import java.util.Collection;
import java.util.Map;

/**
 * Adds writes to the readable store. Every method takes the caller's transaction object, and
 * update reports a missing entity by returning 0 instead of failing.
 */
public interface IUpdatableStore extends IReadableStore {
  /**
   * 修改一个实体
   * @param obj Object :可以是原子 json对象 或者持久对象
   * @param values Map
   * @param transaction Object
   * @return int :为1，如果更新对象正确，如果不存在，则返回0
   */
  public int update(Object obj, Map values, Object transaction);

  /**
   * 修改整个实体集合
   * @param objs Collection :可以是原子 json对象 或者持久对象
   * @param values Map
   * @param transaction Object
   * @return int :为objs的size，如果存在主键错误，则返回incorrect数量
   */
  int updateMany(Collection objs, Map values, Object transaction);


  /**
   * 修改满足条件的所有实体
   * @param condition IQuery
   * @param values Map
   * @param transaction Object
   * @return int
   */
  public int updateByCondition(IQuery condition, Map values, Object transaction);
}
