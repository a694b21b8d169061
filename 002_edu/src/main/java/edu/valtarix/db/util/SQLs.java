package edu.valtarix.db.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * helpers for building layer-code sql conditions.
 */
public class SQLs {
	/**
	 * append conditions to sql builder.
	 */
	public static SqlBuilder appendCondition(SqlBuilder builder, Map condition) {
		// A null or empty map adds nothing and returns the builder untouched.
		if (condition == null || condition.size() == 0)
			return builder;
		// Every entry, the first included, is preceded by and(). Each key must be a String; each
		// value is compared with eqex, so a null value matches the rows where the field is null.
		for (Iterator it = condition.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			builder.and().eqex((String) entry.getKey(), entry.getValue());
		}
		return builder;
	}

	/**
	 * join two layer-code field
	 * 
	 * @param builder
	 *            sql-builder
	 * @param synonymA
	 *            synonym of table A
	 * @param fieldA
	 *            layer-code field name
	 * @param synonymB
	 *            synonym of table B
	 * @param fieldB
	 *            layer-code field name (in table B)
	 */
	public static SqlBuilder cascade_join(SqlBuilder builder, String synonymA, String fieldA, String synonymB, String fieldB, LayerCode root) {
		// The outer brackets keep the OR below grouped, so it cannot bind to AND terms around this
		// join.
		builder.lb();
		// Fast mode is a text range. For example, with separator '.' and b.code '01' it reads
		// a.code > '01.' and a.code < '010'. That range holds '01.3' and '01.3.7' but not '01'
		// itself.
		if (root.isFastMode())
			// a.code > b.code||separator and a.code < b.code||'0'
			builder.lb().field(synonymA, fieldA).gt().field(synonymB, fieldB).op_concat()
					.sql(new StringBuffer("'").append(root.getSeparator()).append("'").toString())
					.and().field(synonymA, fieldA).lt().field(synonymB, fieldB).op_concat().sql("'0'").rb();
		else
			// a.code like b.code||separator||'%'
			builder.field(synonymA, fieldA).like().field(synonymB, fieldB).op_concat().sql(
					new StringBuffer("'").append(root.getSeparator()).append("%'").toString());
		// Both the range and the LIKE leave out b's own code, so this equality puts b's row in its
		// own subtree.
		builder.or().eq(synonymA, fieldA, synonymB, fieldB);
		builder.rb();
		return builder;
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) which should
	 * include sub layer-codes
	 * 
	 * @param synonym
	 *            table synonym
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lc
	 *            root-code for retrieval
	 * @return the given builder
	 */
	public static SqlBuilder cascade_include(SqlBuilder builder, String synonym, String field, LayerCode lc) {
		builder.lb();
		// Children come first, then the root by equality, so the result is the code plus every
		// descendant.
		cascade_include_child(builder, synonym, field, lc);
		builder.or().eq(synonym, field, lc.getCode());
		builder.rb();
		return builder;
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) which should
	 * include sub layer-codes
	 * 
	 * @param synonym
	 *            table synonym
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lc
	 *            root-code for retrieval
	 * @return same as above
	 */
	public static SQL cascade_include(String synonym, String field, LayerCode lc) {
		// Standalone form: the same condition wrapped in its own SQL.begin()/end().
		return cascade_include(SQL.begin(), synonym, field, lc).end();
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) which should
	 * include sub layer-codes
	 * 
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lc
	 *            root-code for retrieval
	 * @return same as above two
	 */
	public static SQL cascade_include(String field, LayerCode lc) {
		// Same condition with no table synonym.
		return cascade_include(null, field, lc);
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) which should
	 * include sub layer-codes
	 * 
	 * @param synonym
	 *            table synonym
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lcs
	 *            root-codes for retrieval
	 * @return the given builder
	 */
	public static SqlBuilder cascade_includes(SqlBuilder builder, String synonym, String field, List lcs) {
		// A null or empty list never emits empty brackets; builder.nonsense() is returned in their
		// place.
		if (lcs == null || lcs.size() <= 0)
			return builder.nonsense();
		builder.lb();
		// Entries are joined by OR, with or() only between them. Every element must be a
		// LayerCode.
		for (int i = 0, n = lcs.size(); i < n; i++) {
			LayerCode lc = (LayerCode) lcs.get(i);
			cascade_include(builder, synonym, field, lc);
			if (i != n - 1)
				builder.or();
		}
		builder.rb();
		return builder;
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) which should
	 * include sub layer-codes
	 * 
	 * @param synonym
	 *            table synonym
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lcs
	 *            root-codes for retrieval
	 * @return same as above
	 */
	public static SQL cascade_includes(String synonym, String field, List lcs) {
		return cascade_includes(SQL.begin(), synonym, field, lcs).end();
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) which should
	 * include sub layer-codes
	 * 
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lcs
	 *            root-codes for retrieval
	 * @return same as above two
	 */
	public static SQL cascade_includes(String field, List lcs) {
		return cascade_includes(null, field, lcs);
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) whose sub
	 * layer-codes should be included
	 * 
	 * @param synonym
	 *            table synonym
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lc
	 *            root-code for retrieval
	 * @return the given builder
	 */
	public static SqlBuilder cascade_include_child(SqlBuilder builder, String synonym, String field, LayerCode lc) {
		// Non-fast mode matches by prefix. For example, code '01' with separator '.' gives LIKE
		// '01.%'. That matches '01.2' and '01.2.5' but not '01' or '012'.
		if (lc.isFastMode())
			// (code>child_lower and code<child_upper)
			builder.lb().gt(synonym, field, lc.getChildLowerBound()).and().lt(synonym, field, lc.getChildUpperBound()).rb();
		else
			// like (code+separator+%)
			builder.like(synonym, field, new StringBuffer(String.valueOf(lc.getCode())).append(lc.getSeparator()).append('%').toString());
		return builder;
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) whose sub
	 * layer-codes should be included
	 * 
	 * @param synonym
	 *            table synonym
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lc
	 *            root-code for retrieval
	 * @return same as above
	 */
	public static SQL cascade_include_child(String synonym, String field, LayerCode lc) {
		return cascade_include_child(SQL.begin(), synonym, field, lc).end();
	}

	/**
	 * give root-code (appoint layer-code root,synonym,field) whose sub
	 * layer-codes should be included
	 * 
	 * @param field
	 *            LayerCode field in the referenced table
	 * @param lc
	 *            root-code for retrieval
	 * @return same as above two
	 */
	public static SQL cascade_include_child(String field, LayerCode lc) {
		return cascade_include_child(null, field, lc);
	}

	/**
	 * return the sql piece which is able to retrieve direct sub layer-code set.
	 * using algorithm--"including its child code and has level of its level +
	 * 1"
	 * 
	 * @param builder
	 *            given sql builder
	 * @param synonym
	 *            referenced table synonym
	 * @param field
	 *            LayerCode field
	 * @param levelField
	 *            and appoint level
	 * @return the given builder
	 */
	public static SqlBuilder include_direct_sub(SqlBuilder builder, String synonym, String field, LayerCode lc, String levelField) {
		builder.lb();
		cascade_include_child(builder, synonym, field, lc);
		// "Direct sub" means a descendant exactly one level down. For example, lc at level 2 keeps
		// rows whose levelField equals 3. The column must count levels the same way getLevel does.
		builder.and().eq(synonym, levelField, new Integer(lc.getLevel() + 1));
		builder.rb();
		return builder;
	}

	/**
	 * return the sql piece which is able to retrieve direct sub layer-code set.
	 * using algorithm--"including its child code and has level of its level +
	 * 1"
	 * 
	 * @param synonym
	 *            referenced table synonym
	 * @param field
	 *            LayerCode field
	 * @param levelField
	 *            and appoint level
	 * @return same as above
	 */
	public static SQL include_direct_sub(String synonym, String field, LayerCode lc, String levelField) {
		return include_direct_sub(SQL.begin(), synonym, field, lc, levelField).end();
	}

	/**
	 * return the sql piece which is able to retrieve direct sub layer-code set.
	 * using algorithm--"including its child code and has level of its level +
	 * 1"
	 * 
	 * @param field
	 *            LayerCode field
	 * @param levelField
	 *            and appoint level
	 * @return same as above two
	 */
	public static SQL include_direct_sub(String field, LayerCode lc, String levelField) {
		return include_direct_sub(null, field, lc, levelField);
	}

	/**
	 * retrieve the code and its direct sub code.
	 */
	public static SqlBuilder include_self_and_direct_sub(SqlBuilder builder, String synonym, String field, LayerCode lc, String levelField) {
		builder.lb();
		include_direct_sub(builder, synonym, field, lc, levelField);
		// The code itself is added by equality, because the child condition leaves it out.
		builder.or().eq(synonym, field, lc.getCode());
		builder.rb();
		return builder;
	}

	/**
	 * retrieve the code and its direct sub code.
	 */
	public static SQL include_self_and_direct_sub(String synonym, String field, LayerCode lc, String levelField) {
		return include_self_and_direct_sub(SQL.begin(), synonym, field, lc, levelField).end();
	}

	/**
	 * retrieve the code and its direct sub code.
	 */
	public static SQL include_self_and_direct_sub(String field, LayerCode lc, String levelField) {
		return include_self_and_direct_sub(null, field, lc, levelField);
	}

	/**
	 * retrieve this and parents...
	 */
	public static SqlBuilder include_self_and_parent(SqlBuilder builder, String synonym, String field, LayerCode lc, String levelField,
			int rootLevel) {
		Debug.check(rootLevel > 0);
		Debug.check(lc.getLevel() >= rootLevel);
		// Even if Debug.check lets execution go on, a code above rootLevel yields nonsense() and
		// no brackets.
		if (lc.getLevel() < rootLevel)
			return builder.nonsense();
		builder.lb();
		// Walks upward through getParentCode, one equality per step, with or() only between terms.
		// It stops at a null parent or below rootLevel. For example, lc at level 4 with rootLevel
		// 2 gives terms for levels 4, 3 and 2.
		for (;;) {
			// first sub-sql
			builder.eq(synonym, field, lc);
			lc = lc.getParentCode();
			if (lc == null || lc.getLevel() < rootLevel)
				break;
			builder.or();
		}
		builder.rb();
		return builder;
	}

	/**
	 * retrieve this and parents...
	 */
	public static SQL include_self_and_parent(String field, LayerCode lc, String levelField, int rootLevel) {
		return include_self_and_parent(SQL.begin(), null, field, lc, levelField, rootLevel).end();
	}

	/**
	 * retrieve the code, its sub codes and its parent codes.
	 */
	public static SqlBuilder include_parent_and_sub(SqlBuilder builder, String synonym, String field, LayerCode lc, String levelField, int rootLevel) {
		builder.lb();
		// Descendants come from here. The code itself and its ancestors come from
		// include_self_and_parent, so the code appears exactly once.
		cascade_include_child(builder, synonym, field, lc);
		builder.or();
		include_self_and_parent(builder, synonym, field, lc, levelField, rootLevel);
		builder.rb();
		return builder;
	}

	/**
	 * retrieve the code, its sub codes and its parent codes.
	 */
	public static SQL include_parent_and_sub(String field, LayerCode lc, String levelField, int rootLevel) {
		return include_parent_and_sub(SQL.begin(), null, field, lc, levelField, rootLevel).end();
	}

	/**
	 * retrieve the codes' include sub codes and parent codes;
	 */
	public static SqlBuilder includes_parent_and_sub(SqlBuilder builder, String synonym, String field, List lcs, String levelField, int rootLevel) {
		if (lcs == null || lcs.size() <= 0)
			return builder.nonsense();
		builder.lb();
		for (int i = 0, n = lcs.size(); i < n; i++) {
			// Each entry must sit at or below rootLevel, or its term becomes nonsense().
			include_parent_and_sub(builder, synonym, field, (LayerCode) lcs.get(i), levelField, rootLevel);
			if (i != n - 1)
				builder.or();
		}
		builder.rb();
		return builder;
	}

	/**
	 * retrieve the codes' include sub codes and parent codes;
	 */
	public static SQL includes_parent_and_sub(String field, List lcs, String levelField, int rootLevel) {
		return includes_parent_and_sub(SQL.begin(), null, field, lcs, levelField, rootLevel).end();
	}

	/**
	 * return sql for expanding the given code. i.e. all parents codes and their
	 * sub codes.
	 */
	public static SqlBuilder expand(SqlBuilder builder, String synonym, String field, LayerCode lc, String levelField, int rootLevel) {
		Debug.check(rootLevel > 0);
		Debug.check(lc.getLevel() >= rootLevel);
		if (lc.getLevel() < rootLevel)
			return builder.nonsense();
		builder.lb();
		for (;;) {
			// first sub-sql
			include_self_and_direct_sub(builder, synonym, field, lc, levelField);
			lc = lc.getParentCode();
			if (lc == null || lc.getLevel() < rootLevel)
				break;
			builder.or();
		}
		return builder.rb();
	}

	/**
	 * return sql for expanding the given code. i.e. all parents codes and their
	 * sub codes.
	 */
	public static SQL expand(String synonym, String field, LayerCode lc, String levelField, int rootLevel) {
		return expand(SQL.begin(), synonym, field, lc, levelField, rootLevel).end();
	}

	/**
	 * return sql for expanding the given code. i.e. all parents codes and their
	 * sub codes.
	 */
	public static SQL expand(String field, LayerCode lc, String levelField, int rootLevel) {
		return expand(null, field, lc, levelField, rootLevel);
	}

	/**
	 * return sql for expanding the given codes. i.e. all parents codes and
	 * their sub codes.
	 */
	public static SqlBuilder expands(SqlBuilder builder, String synonym, String field, List lcs, String levelField, int rootLevel) {
		// field and levelField are checked once here for the whole list.
		Debug.check(field);
		Debug.check(levelField);
		Debug.check(rootLevel > 0);
		if (lcs == null || lcs.size() <= 0)
			return builder.nonsense();
		builder.lb();
		for (int i = 0, n = lcs.size(); i < n; i++) {
			LayerCode lc = (LayerCode) lcs.get(i);
			expand(builder, synonym, field, lc, levelField, rootLevel);
			if (i != n - 1)
				builder.or();
		}
		return builder.rb();
	}

	/**
	 * return sql for expanding the given codes. i.e. all parents codes and
	 * their sub codes.
	 */
	public static SQL expands(String synonym, String field, List lcs, String levelField, int rootLevel) {
		return expands(SQL.begin(), synonym, field, lcs, levelField, rootLevel).end();
	}

	/**
	 * return sql for expanding the given codes. i.e. all parents codes and
	 * their sub codes.
	 */
	public static SQL expands(String field, List lcs, String levelField, int rootLevel) {
		return expands(null, field, lcs, levelField, rootLevel);
	}
}
