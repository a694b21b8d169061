package edu.valtarix.service.server;

import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.odb6240;
import edu.valtarix.service.IProcess;
import edu.valtarix.service.odb6277;

/**
 * A server process that accepts connections as {@link odb6277} tasks.
 */
public interface odb6360 extends IHaveName, IProcess {

	/**
	 * The next accepted task, or null once the server no longer accepts.
	 */
	public odb6277 accept();

	public odb6277 accept(long timeout) throws odb6240;
}
