package edu.valtarix.user;

/**
 * Anything that tells which user it stands for.
 */
public interface odb4657 {
	public IUserId getUserId();
}
