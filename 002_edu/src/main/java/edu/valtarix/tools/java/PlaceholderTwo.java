/*
 * Holds an empty main method; running it does nothing.
 */
package edu.valtarix.tools.java;

public class PlaceholderTwo
{

	public static void main(String[] args){
	}

}
