package edu.valtarix.set;

/**
 * IFilterCollection
 * 可过滤的集合
 *
 */
public interface IFilterCollection extends IFilterable {

}
