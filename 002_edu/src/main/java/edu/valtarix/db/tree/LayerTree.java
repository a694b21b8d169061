/*
 * Describes a table kept as a tree, adding to odb7003 the names of its code and level columns, a
 * field list and a code separator that defaults to '.'. validate throws when the code name, level
 * name or fields are unset, so it belongs after the setters have run.
 */
package edu.valtarix.db.tree;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.spi.odb7003;

import java.util.List;
import java.util.Vector;

public class LayerTree extends odb7003{
	String codeName;
	String levelName;
	List fields;
	char separator = '.';
	public LayerTree( String tableName, String idName ){
		super( tableName,idName );
	}
	public LayerTree(){
		super();
	}
	public LayerTree( LayerTree lt ){
		super( lt );
		codeName = lt.getCodeName();
		levelName = lt.getLevelName();
		List fs = lt.getFields();
		// Copies the fields into a new Vector, so later changes to one tree's list do not reach
		// the other.
		fields = new Vector( fs );
	}
	public void validate(){
		if( codeName==null )
			throw Exceptions.code( "tree.CAN_err_layer_tree_no_code_name" ).param( this );
		if( levelName==null )
			throw Exceptions.code( "tree.CAN_err_layer_tree_no_level_name" ).param( this );
		if( fields==null )
			throw Exceptions.code( "tree.CAN_err_layer_tree_no_fields" ).param( this );
	}
	public char getSeparator() {
		return separator;
	}
	public void setSeparator(char separator) {
		this.separator = separator;
	}
	public String getCodeName() {
		return codeName;
	}
	public void setCodeName(String codeName) {
		Debug.check( codeName );
		this.codeName = codeName;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		Debug.check( levelName );
		this.levelName = levelName;
	}
	public List getFields() {
		return fields;
	}
	public void setFields(List fields) {
		Debug.check( fields!=null && fields.size()>0 );
		// Requires a non-empty list and keeps the given list itself.
		this.fields = fields;
	}
}
