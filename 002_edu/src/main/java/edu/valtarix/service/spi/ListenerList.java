/*
 * Keeps a list of process listeners and forwards started, stopped, canceled and finished events to
 * each one in insertion order; every read and change of the list locks the list itself, so adds or
 * removes from another thread wait until a dispatch ends.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IProcess;
import edu.valtarix.service.odb6259;
import edu.valtarix.service.odb6262;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ListenerList
 * 过程的监听者集合
 *
 */
public class ListenerList implements odb6259 {

	List listeners = new ArrayList();
	
	/**
	 * 过程开始
	 * @param proc
	 */
	public void fireStarted(IProcess proc) {
		synchronized (this.listeners) {
			for (Iterator it = this.listeners.iterator(); it.hasNext();) {
				odb6262 l = (odb6262) it.next();
				l.odb6267(proc);
			}
		}
	}

	/**
	 * 过程终止（曾经运行过）
	 * @param proc
	 */
	public void fireStopped(IProcess proc) {
		synchronized (this.listeners) {
			for (Iterator it = this.listeners.iterator(); it.hasNext();) {
				odb6262 l = (odb6262) it.next();
				l.odb6268(proc);
			}
		}
	}

	/**
	 * 过程取消（未被运行过）
	 * @param proc
	 */
	public void fireCanceled(IProcess proc) {
		synchronized (this.listeners) {
			for (Iterator it = this.listeners.iterator(); it.hasNext();) {
				odb6262 l = (odb6262) it.next();
				l.odb6269(proc);
			}
		}
	}

	/**
	 * 过程完成，返回结果
	 * @param proc
	 */
	public void fireFinished(IProcess proc) {
		synchronized (this.listeners) {
			for (Iterator it = this.listeners.iterator(); it.hasNext();) {
				odb6262 l = (odb6262) it.next();
				// Only the finished dispatch catches and traces listener exceptions, so one
				// failing listener does not stop the rest; in the other three, an exception ends
				// the loop and reaches the caller.
				try {
					l.odb6272(proc);
				} catch (Exception e) {
					Debug.trace(e);
				}
			}
		}
	}

	public void odb6261(odb6262 listener) {
		synchronized (this.listeners) {
			this.listeners.add(listener);
		}
	}

	public void odb6264(odb6262 listener) {
		synchronized (this.listeners) {
			// Removes only the first equal entry, so a listener added twice stays in once.
			this.listeners.remove(listener);
		}
	}

	public void odb6266() {
		synchronized (this.listeners) {
			this.listeners.clear();
		}
	}

}
