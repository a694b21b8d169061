/*
 * Appends the subclass's clause to a SqlBuilder only when constructed with use true; otherwise it
 * calls identity on the builder.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.odb11190;

abstract public class ConditionalClause implements odb11190 {
	boolean use=false;

	public ConditionalClause(boolean use)
	{
		this.use=use;
	}

	public void appendTo(SqlBuilder djb)
	{
		if(use)
		appendClause(djb);
		else djb.identity();
	}

	abstract protected void appendClause(SqlBuilder djb);
}
