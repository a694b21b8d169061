package edu.valtarix.global.om.security;

import java.util.List;

/**
 * The capability of one object name that PermissionMatcher checks a permission against: the
 * methods that may be called and the properties that may be read or written, as name patterns.
 */
public interface odb10957
{
	public String getObjectName();

	public List getMethods();

	/**
	 * Patterns of the readable properties.
	 */
	public List odb10968();

	/**
	 * Patterns of the writable properties.
	 */
	public List odb10969();
}
