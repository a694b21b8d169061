package edu.valtarix.model.stg.ds.util;

import edu.valtarix.global.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSetUtils {
	/**
	 * 对实体数据重组合成从主实体数据， 如有多个从数据，以逗号分开.
	 * 
	 * @param mapList
	 *            {@link java.util.List} 要查找的数据列表
	 * @param keyField
	 *            {@link String} 用来区分不同主从集合的关键字
	 * @param valueField
	 *            {@link String} 要重组合的列名
	 * @return {@link List} 结果列表
	 */
	public static List joinSub(List mapList, String keyField, String valueField) {
		// A null or empty input gives null, not an empty list.
		if ((mapList != null) && (mapList.size() > 0)) {
			List ret = new ArrayList();

			int n = mapList.size();
			for (int i = 0; i < n; i++) {
				Object obj = mapList.get(i);
				Map row = (Map) obj;

				// 查找是否已经有主实体
				Object key = row.get(keyField);
				// A null key would fail in getFirstMatchRow, which calls value.equals once ret has
				// rows.
				Debug.check(key);
				// Linear search over the result, so output rows keep the order in which keys first
				// appear.
				Map match = getFirstMatchRow(ret, keyField, key);
				if (match == null) {
					match = new HashMap();
					// Output rows hold only keyField and valueField; all other columns of the
					// input rows are dropped.
					match.put(keyField, key);
					match.put(valueField, row.get(valueField));
					ret.add(match);
				} else {
					Object lastValue = match.get(valueField);
					Object value = row.get(valueField);
					// Null values join as empty text. For one key with values "a", null, "c" the
					// result is "a,,c". A key seen only once keeps its value object unchanged.
					lastValue = (lastValue == null) ? "" : lastValue;
					value = (value == null) ? "" : value;
					value = new StringBuffer().append(lastValue).append(",")
							.append(value).toString();
					match.put(valueField, value);
				}
			}

			return ret;
		} else {
			return null;
		}
	}

	/**
	 * 将两个数据列表做左连接，即保留所有A中的行， 然后将B中相对应的第一行合并到A中的行.
	 * 
	 * @param mapListA
	 *            {@link java.util.List} 数据列表A，这个列表的每行将会被修改
	 * @param leftField
	 *            {@link String} A表连接用字段
	 * @param mapListB
	 *            {@link java.util.List} 数据列表B
	 * @param rightField
	 *            {@link String} B表连接用字段
	 */
	public static void leftJoinUnique(List mapListA, String leftField,
			List mapListB, String rightField) {
		Debug.check(leftField);
		Debug.check(rightField);
		// Returns with A unchanged when either list is null or empty.
		if ((mapListA == null) || mapListA.isEmpty() || (mapListB == null)
				|| mapListB.isEmpty()) {
			return;
		}
		int n = mapListA.size();
		for (int i = 0; i < n; i++) {
			Object leftObj = mapListA.get(i);
			Map row = (Map) leftObj;
			Object leftValue = row.get(leftField);
			// Rows whose join value is null are left as they are.
			if (leftValue != null) {
				Map match = getFirstMatchRow(mapListB, rightField, leftValue);
				if (match != null) {
					// Columns of B overwrite A columns with the same name, including the join
					// field.
					row.putAll(match);
				}
			}
		}
	}

	/**
	 * 将两个数据列表做左连接，即保留所有A中的行， 然后将B中相对应的第一行合并到A中的行，要求匹配的字段名不需要相同.
	 * 
	 * @param mapListA
	 *            {@link java.util.List} 数据列表A，这个列表的每行将会被修改
	 * @param mapListB
	 *            {@link java.util.List} 数据列表B
	 * @param join
	 *            {@link java.util.Map} 连接字段关系，Map的key为A表连接字段名,
	 *            Map的value为B表对应连接字段
	 */
	public static void leftJoinUnique(List mapListA, List mapListB, Map join) {
		if ((mapListA == null) || mapListA.isEmpty() || (mapListB == null)
				|| mapListB.isEmpty()) {
			return;
		}

		int n = mapListA.size();

		// One condition map is reused for every row of A and cleared before each row.
		Map data = new HashMap(join.size());
		for (int i = 0; i < n; i++) {
			Object leftObj = mapListA.get(i);
			Map row = (Map) leftObj;

			// 从左行形成右行条件列表
			Iterator it = join.entrySet().iterator();
			// cond aliases data and becomes null when any join field of the row is null, which
			// skips that row.
			Map cond = data;
			data.clear();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String leftField = (String) entry.getKey();
				String rightField = (String) entry.getValue();
				Object leftValue = row.get(leftField);
				if (leftValue == null) {
					cond = null;
					break;
				} else {
					// If two A fields map to the same B field, the later entry wins.
					data.put(rightField, leftValue);
				}
			}

			// 寻找匹配的数据并应用匹配数据
			if (cond != null) {
				// An empty join map gives an empty condition, which matches the first row of B for
				// every row of A.
				Map match = getFirstMatchRow(mapListB, cond);
				if (match != null) {
					row.putAll(match);
				}
			}
		}
	}

	/**
	 * 在数据列表中寻找匹配数据的第一个数据行，如果找不到，则返回null.
	 * 
	 * @param mapList
	 *            {@link java.util.List} 用于寻找的数据列表
	 * @param field
	 *            {@link String} 对比字段
	 * @param value
	 *            {@link Object} 要匹配的值
	 * @return {@link java.util.Map} 数据行，如果找不到，则返回null
	 */
	public static Map getFirstMatchRow(List mapList, String field, Object value) {
		Debug.check(value);
		if (mapList == null) {
			return null;
		}
		int n = mapList.size();
		for (int i = 0; i < n; i++) {
			Object rightObj = mapList.get(i);
			Map row = (Map) rightObj;
			// Matching uses equals on the given value, so Integer 1 does not match Long 1.
			if (value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * 在数据列表中寻找匹配数据的第一个数据行，如果找不到，则返回null.
	 * 
	 * @param mapList
	 *            {@link java.util.List} 用于寻找的数据列表
	 * @param cond
	 *            {@link java.util.Map} 对比条件，其键为字段名，其值为要比配的数值
	 * @return {@link java.util.Map} 数据行，如果找不到，则返回null
	 */
	public static Map getFirstMatchRow(List mapList, Map cond) {
		Debug.check(cond);
		if (mapList == null) {
			return null;
		}

		int n = mapList.size();
		for (int i = 0; i < n; i++) {
			Object rightObj = mapList.get(i);
			Map row = (Map) rightObj;
			Iterator it = cond.entrySet().iterator();
			boolean match = true;
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				Object value = entry.getValue();
				// Condition values must not be null. An empty condition matches the first row.
				if (!value.equals(row.get(key))) {
					match = false;
					break;
				}
			}
			if (match) {
				return row;
			}
		}
		return null;
	}
}
