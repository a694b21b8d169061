package edu.valtarix.service;

/**
 * A task that can be run and canceled.
 */
public interface CancelableTask extends ICancelableTask {
}
