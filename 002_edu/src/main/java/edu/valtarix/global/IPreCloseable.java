/*
 * Contract with one no-argument preClose method.
 */
package edu.valtarix.global;

 public interface IPreCloseable{
 	void preClose();
 }
