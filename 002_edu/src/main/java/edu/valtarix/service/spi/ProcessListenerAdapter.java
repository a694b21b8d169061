/*
 * Listener whose four event methods are all empty, so subclasses override only the events they
 * need.
 */
package edu.valtarix.service.spi;

import edu.valtarix.service.IProcess;
import edu.valtarix.service.odb6262;

/**
 * ProcessListenerAdapter
 * 过程监听者适配器
 *
 */
public class ProcessListenerAdapter implements odb6262 {

	public void odb6267(IProcess proc) {

	}

	public void odb6268(IProcess proc) {

	}

	public void odb6269(IProcess proc) {

	}

	public void odb6272(IProcess proc) {

	}

}
