/*
 * Names the eight row fields a tree item is read from; TreeItemLoader both queries these names and
 * reads them back from each returned row map.
 */
package edu.valtarix.db.tree.spi;

public interface NodeFields {
	public final static String ID_FIELD = "odb11655";
	public final static String NODE_NAME_FIELD = "odb8768";
	public final static String LAYER_FIELD = "odb11658";
	public final static String ITEM_KEY_FIELD = "odb11660";
	public final static String ITEM_OP_FIELD = "odb11662";
	public final static String TARGET_ID_FIELD = "odb11664";
	public final static String TARGET_NAME_FIELD = "odb11666";
	public final static String TARGET_LAYER_FIELD = "odb11668";
}
