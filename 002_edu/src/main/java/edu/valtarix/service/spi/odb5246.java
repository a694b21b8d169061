package edu.valtarix.service.spi;

import edu.valtarix.java.odb840.odb841;

/**
 * Service call that evaluates an expression on the call parameters (see
 * {@link ExpressionServiceCall}).
 */
public class odb5246 extends ExpressionServiceCall
{
	public odb5246(odb841 expr)
	{
		super(expr);
	}
}
