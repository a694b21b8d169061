/*
 * Contract for the parser that turns tree nodes into odb880 actions. It holds tags and
 * namespace-keyed ActionTagParser instances, both of which can be added and removed, along with
 * attributes and flags for ignoring failures and disallowing output.
 */
package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.odb8676;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Collection;

public interface ActionParser extends odb8676
{
	public void addTag( ActionTag tag );

	public void removeTag( String name );

	public void addTagParser( String namespace, ActionTagParser tagParser );

	public void removeTagParser( String namespace );

	public void clearTagParser( String namespace );

	public odb880 parseTag( TreeNode info, IServiceContext context );

	public odb880 parse( TreeNode info, IServiceContext context );

	public odb880 parseAction( TreeNode info, IServiceContext context );

	public odb880 createAction( Object actionObj );

	/**
	 * The ant tag parsers pass these args to AntUtils for their parse-time checks.
	 */
	public odb865 getArgs();

	public Collection getTagNames();


	public Object getAttribute( String key );

	public void setAttribute( String key, Object value );

	public void removeAttribute( String key );

	public void setIgnoreFailures( boolean ignore );

	public boolean isIgnoreFailures();

	public void setDisallowOut( boolean disallowOut );

	public boolean isDisallowOut();
}
