/*
 * Shared names for site-map trees: element tags, attribute keys, special values, and the
 * hidden-variable keys under which objects are cached on nodes. For example, SiteEntry stores its
 * wrapper under VAR_OBJECT and reads id, name, mainUrl, enabled and visible through these keys.
 */
package edu.valtarix.web.site;

public interface odb3577
{

	String VAR_OBJECT = "@object";
	String TAG_SITEMAP = "sitemap";
	String TAG_ENTRY = "entry";
	String ATTR_ID = "id";
	String ATTR_NAME = "name";
	String ATTR_MAIN_URL = "mainUrl";
	String ATTR_ROLES = "roles";
	String ATTR_ENABLED = "enabled";
	String ATTR_VISIBLE = "visible";
	String ATTR_DEFAULT_VISIBLE = "defaultVisible";
	String ATTR_DEFAULT_ENABLED = "defaultEnabled";
	String ATTR_CASCADE = "cascade";
	String ATTR_SPECIAL = "special";
	
	String ATTR_TARGET = "target";
	String ATTR_ICON_URL = "iconUrl";
	
	String ROOT_NAME = "ROOT";
	String ANY_ROLE = "*";
	String SEPARATOR = ",";
	String TYPE_SITEENTRY = "siteentry";
	String VAR_SITEMAP = "@sitemap";

}
