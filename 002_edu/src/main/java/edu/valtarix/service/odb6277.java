package edu.valtarix.service;

/**
 * A cancelable task with an id, such as the servlet that a server accepts for a connection.
 */
public interface odb6277 extends ICancelableTask, Connection {
	/**
	 * The id of the task.
	 */
	public String odb6281();

	/**
	 * Whether the task runs on its own rather than in a batch.
	 */
	public boolean odb6280();
}
