/*
 * Callback contract that receives one data object per handle call.
 */
package edu.valtarix.global;

/**
 * Data handler.
 */
public interface IHandler{
    public void handle(Object data);
}
