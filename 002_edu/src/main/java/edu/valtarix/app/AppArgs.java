/*
 * Argument-name constants; every name, user id included, starts with the "@" marker that
 * ARG_PREFIX also holds.
 */
package edu.valtarix.app;

public interface  AppArgs{
	public static final String ARG_1 = "@odb12176"; 
	public static final String ARG_2 = "@odb12178"; 
	public static final String ARG_3 = "@odb12180"; 
	public static final String ARG_USER_ID = "@user_id";
	public static final String ARG_4 = "@odb12183"; 
	public static final String ARG_5 = "@odb12185"; 

	public static final String ARG_PREFIX = "@"; 
}
