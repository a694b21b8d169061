/*
 * Base for cancelable tasks that carry a string id and two volatile flags, canceled and finished,
 * which together decide isDone; when no id is given, one is taken from a shared counter whose
 * start value is random.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.odb6240;
import edu.valtarix.service.odb6277;

import java.util.Random;

/**
 * AbstractTask
 * 抽象的可监测的过程，具有可取消能力，并且按非批量的方式运行
 *
 */
public abstract class AbstractTask implements odb6277 {

	public static long idSeed = new Random().nextLong();
	
	protected String id;
	
	/**
	 * Returns the current seed as text, then increments it, under the class lock so concurrent
	 * callers get different ids; a seed of 41 yields "41" and leaves 42 for the next call.
	 */
	public static synchronized String nextId() {
		String seedText = String.valueOf(idSeed);
		idSeed++;
		
		return seedText;
	}
	
	protected AbstractTask(String id) {
		Debug.check(id);
		
		this.id = id;
	}
	
	protected AbstractTask() {
		this.id = nextId();
	}

	public String odb6281() {
		return this.id;
	}

	public boolean isCancelable() {
		return true;
	}

	//是否已被取消
	protected volatile boolean canceled = false;

	public boolean isCanceled() {
		return this.canceled;
	}
	
	public boolean cancel() {
		this.canceled = true;
		return true;
	}
	
	//是否已结束
	protected volatile boolean finished = false;
	
	public boolean isFinished() {
		return this.finished;
	}
	
	public void markFinished() {
		this.finished = true;
	}

	public boolean isDone() {
		return this.isCanceled() || this.isFinished();
	}

	public void cancel(long timeout) throws odb6240 {
		this.cancel();
	}

	/**
	 * 是否非批量的，默认为true
	 * @return
	 */
	public boolean odb6280() {
		return true;
	}

}
