package edu.valtarix.util.validate.spi;

import edu.valtarix.util.validate.IValidator;

import java.io.Serializable;

/**
 * One validator registered in a ValidatorSet, with its rule set, target name and flags.
 */
public interface odb4492 extends Serializable {
	public String getRuleSet();

	/**
	 * The name of the checked value; may be null.
	 */
	public String getTargetName();

	/**
	 * Whether a failure ends the run.
	 */
	public boolean isFatal();

	/**
	 * Whether the errors are returned to the caller.
	 */
	public boolean isPublic();

	public IValidator getValidator();
}
