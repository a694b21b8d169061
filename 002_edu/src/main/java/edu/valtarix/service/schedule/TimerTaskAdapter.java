/*
 * Adapts a Runnable to TimerTask so Timer can run it. Cancellation and the status queries are
 * forwarded to the delegate when it implements ICancelable; otherwise the status methods return
 * false.
 */
package edu.valtarix.service.schedule;

import edu.valtarix.global.Debug;
import edu.valtarix.service.CancelableTask;
import edu.valtarix.service.ICancelable;

import java.util.TimerTask;

public class TimerTaskAdapter extends TimerTask implements CancelableTask {

	Runnable task;

	public TimerTaskAdapter(Runnable delegate) {
		Debug.check(delegate);
		this.task = delegate;
	}

	/**
	 * An existing TimerTask is returned unwrapped. Timer accepts a TimerTask only once, so such a
	 * task cannot be scheduled a second time.
	 */
	public static TimerTask asTimerTask(Runnable task) {
		if (task instanceof TimerTask)
			return (TimerTask) task;

		return new TimerTaskAdapter(task);
	}

	/**
	 * Only adapters are reused as they are. A plain TimerTask is wrapped again.
	 */
	public static TimerTaskAdapter make(Runnable task) {
		if (task instanceof TimerTaskAdapter)
			return (TimerTaskAdapter) task;

		return new TimerTaskAdapter(task);
	}

	@Override
	public void run() {
		task.run();
	}

	public boolean isCancelable() {
		if (task instanceof ICancelable) {
			return ((ICancelable) task).isCancelable();
		} else
			return false;
	}

	/**
	 * The TimerTask itself is cancelled, and the delegate is told to cancel if it is ICancelable.
	 */
	@Override
	public boolean cancel() {
		// The timer side is cancelled first. For an ICancelable delegate, the result is true
		// whatever super.cancel() returned.
		boolean stopped = super.cancel();
		if (task instanceof ICancelable) {
			((ICancelable) task).cancel();
			return true;
		} else
			return stopped;
	}

	@Override
	public boolean isDone() {
		if (task instanceof ICancelable)
			return ((ICancelable) task).isDone();
		else
			return false;
	}

	@Override
	public boolean isCanceled() {
		if (task instanceof ICancelable)
			return ((ICancelable) task).isCanceled();
		else
			return false;
	}

	@Override
	public void cancel(long timeout) {
		// The timeout is ignored.
		cancel();
	}

}
