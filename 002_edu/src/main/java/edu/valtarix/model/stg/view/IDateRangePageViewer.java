package edu.valtarix.model.stg.view;

/**
 * 按时间范围浏览数据的接口。
 */
public interface IDateRangePageViewer extends IDateRange, IPageViewer{

}
