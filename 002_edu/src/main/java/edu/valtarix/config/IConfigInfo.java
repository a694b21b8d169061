package edu.valtarix.config;

/**
 * The information of the config getter/updater.
 */
public interface IConfigInfo {
}
