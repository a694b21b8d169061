/*
 * Contract that reports the current mode name and switches to another.
 */
package edu.valtarix.global;

/**
 * Switch between mode.
 */
public interface IModeSwitcher{
    public String getCurrentMode();
    public Object switchToMode(String mode);
}
