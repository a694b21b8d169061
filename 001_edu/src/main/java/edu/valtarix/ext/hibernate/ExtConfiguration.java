/*
 * Re-exposes Hibernate's protected doConfigure(Document) as public, so package code can configure
 * from a parsed XML document.
 */
package edu.valtarix.ext.hibernate;

import org.dom4j.Document;
import org.hibernate.cfg.Configuration;

class ExtConfiguration extends org.hibernate.cfg.Configuration {
	private static final long serialVersionUID = -5552607145976326984L;

	public Configuration doConfigure(Document doc) {
		return super.doConfigure(doc);
	}
}
