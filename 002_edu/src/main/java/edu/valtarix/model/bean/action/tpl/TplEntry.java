/*
 * Serializable result of compiling a template: a main action plus optional named parts, each
 * stored with the path it came from. CachedTplLoader caches and serializes these entries and
 * answers part requests through resolve.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.spi.odb8392;
import edu.valtarix.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TplEntry implements Serializable {

	private static final long serialVersionUID = 4391069946498888200L;

	odb880 action;
	
	Map parts;
	
	Map paths;
	
	public boolean matchesPath(String tplName, String filePath) {
		if (paths == null) {
			return false;
		}
		// An unknown name gives false, because filePath is compared with the null lookup result;
		// filePath itself must not be null.
		return filePath.equals(paths.get(tplName));
	}
	
	/**
	 * A comma list such as "a, b" is split and stripped, and every name must exist; the parts go
	 * in order into one odb8392 group. A single name returns its part, or null, without throwing.
	 */
	public odb880 resolve(String tplName) {
		
		boolean hasComma = tplName.indexOf(',') >= 0;
		if (hasComma) {
			List l = StringUtils.stripedSplit(tplName, ',');
			if (l == null || l.isEmpty()) {
				throw Exceptions.code("tpl.CAN_err_invalid_multi_part_id").param(
						tplName);
			}
			odb8392 grop = new odb8392(l.size());
			
			int n = l.size();
			for (int i = 0; i < n; i++) {
				String t = (String) l.get(i);

				odb880 a = getPart(t);
				if (a == null) {
					throw Exceptions.code("tpl.CAN_err_unknown_tpl_part").param(t);
				}
				grop.odb8397(t, a);
			}
			return grop;
		}
		return getPart(tplName);
	}

	public odb880 getPart(String tplName) {
		if (parts == null) {
			return null;
		}
		return (odb880) parts.get(tplName);
	}

	public void addPart(String tplName, String path, odb880 a) {
		if (tplName == null || a == null) {
			throw Exceptions.code("tpl.CAN_err_null_part_arg").param(tplName)
			.param(a);
		}
		if (parts == null) {
			parts = new HashMap();
		}
		// Duplicate names are rejected rather than overwritten, so parts and paths stay in step.
		if (parts.containsKey(tplName)) {
			throw Exceptions.code("tpl.CAN_err_duplication_part").param(tplName);
		}
		parts.put(tplName, a);
		if (paths == null) {
			paths = new HashMap();
		}
		paths.put(tplName, path);
	}

	public void removePart(String tplName) {
		if (parts == null) {
			return;
		}
		parts.remove(tplName);
	}

	public odb880 getAction() {
		return action;
	}

	public void setAction(odb880 action) {
		this.action = action;
	}

}
