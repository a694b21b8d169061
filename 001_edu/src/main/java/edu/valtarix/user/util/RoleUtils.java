/*
 * Checks whether a user holds any or all of a set of roles, given either as a comma-separated
 * string or as a list. The string forms split the text with StringUtils.stripedSplit and pass the
 * pieces to the list forms. The list forms ask IUserAuthority.isUserInRole once per entry and stop
 * at the first entry that decides the answer.
 */
package edu.valtarix.user.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.user.IUserAuthority;
import edu.valtarix.util.StringUtils;

import java.util.List;

public class RoleUtils
{

	public static final String SYM_STAR = "*";
	public static final char SYM_COMMA = ',';

	/**
	 * A null or empty string returns false, and exactly "*" returns true without consulting the
	 * user's roles at all.
	 */
	public static boolean isUserInAnyRole(IUserAuthority user, String roles)
	{
		Debug.check(user);
		if(roles == null || roles.length() <= 0)
		{
			return false;
		}
		else if(roles.equals(SYM_STAR))
		{
			return true;
		}
		else
		{
			List aRoles = StringUtils.stripedSplit(roles, SYM_COMMA);
			return isUserInAnyRole(user, aRoles);
		}
	}

	/**
	 * Returns true at the first role the user holds, so an empty list yields false.
	 */
	public static boolean isUserInAnyRole(IUserAuthority user, List roles)
	{
		Debug.check(user);
		Debug.check(roles);
		if(roles == null)
		{
			throw Exceptions.code("user.CAN_err_null_roles").param(user);
		}
		int n = roles.size();
		for(int i = 0; i < n; i++)
		{
			if(user.isUserInRole(roles.get(i)))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Unlike the any-role check, a null or empty string yields true, since there is no listed role
	 * the user could lack.
	 */
	public static boolean isUserInAllRole(IUserAuthority user, String roles)
	{
		Debug.check(user);
		if(roles != null && roles.length() > 0)
		{
			List aRoles = StringUtils.stripedSplit(roles, SYM_COMMA);
			return isUserInAllRole(user, aRoles);
		}
		else
		{
			return true;
		}
	}

	/**
	 * Returns false at the first role the user lacks, so an empty list yields true.
	 */
	public static boolean isUserInAllRole(IUserAuthority user, List roles)
	{
		Debug.check(user);
		Debug.check(roles);
		if(roles == null)
		{
			throw Exceptions.code("user.CAN_err_null_roles").param(user);
		}
		int n = roles.size();
		for(int i = 0; i < n; i++)
		{
			if(!user.isUserInRole(roles.get(i)))
			{
				return false;
			}
		}

		return true;
	}
}
