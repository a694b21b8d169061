/*
 * Cache key for a compiled template. Equality and hashing use only the template and XSLT paths.
 * The id names the stored compiled file: it is an MD5 encoding of "tpl|xslt" unless set
 * explicitly.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.code.CodeUtils;
import edu.valtarix.global.Debug;

public class TplKey {

	String tpl;

	String xslt;
	
	String id;

	public TplKey(String tpl, String xslt) {
		Debug.assure(tpl, "tpl.CAN_err_null_tpl");
		this.tpl = tpl;
		this.xslt = xslt;
	}

	public TplKey(String tpl) {
		this(tpl, null);
	}

	public String toString() {
		return this.tpl + "@" + xslt + "@" + getId();
	}

	/**
	 * An id set through setId takes precedence; otherwise the MD5 is recomputed on each call, not
	 * stored.
	 */
	public String getId() {
		if (id != null) {
			return id;
		}
		return computeId();
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String computeId() {
		String s = this.tpl + "|" + xslt;

		s = CodeUtils.encodeWithMD5(s);

		return s;
	}
	
	public String getTpl() {
		return tpl;
	}

	public void setTpl(String tpl) {
		this.tpl = tpl;
	}

	public String getXslt() {
		return xslt;
	}

	public void setXslt(String xslt) {
		this.xslt = xslt;
	}

	public String getFileName() {
		return getId() + "." + TplConstants.TPLC;
	}

	/**
	 * Changing tpl or xslt after the key is stored in a hash-based cache changes its hash;
	 * CachedTplLoader sets the absolute paths before using the key.
	 */
	public int hashCode() {
		int n = this.tpl.hashCode();
		if (this.xslt == null) {
			return n;
		} else {
			n ^= this.xslt.hashCode();
		}
		return n;
	}

	public boolean equals(Object o) {
		if (!(o instanceof TplKey)) {
			return false;
		}
		TplKey p = (TplKey) o;

		if (!this.tpl.equals(p.getTpl())) {
			return false;
		}
		if (xslt == null) {
			if (p.getXslt() == null) {
				return true;
			}
			return false;
		} else {
			return this.xslt.equals(p.getXslt());
		}
	}
	
}
