/*
 * Status queries for whether something is cancelable, canceled or done, plus an immediate cancel
 * and a timed cancel. Only the timed form declares odb6240.
 */
package edu.valtarix.service;

import edu.valtarix.global.exceptions.odb6240;

public interface ICancelable {
	public boolean isCancelable();

	public boolean isCanceled();
	
	public boolean isDone();

	/**
	 * 将取消命令传递给正在执行的进程，成功后立刻返回true
	 */
	public boolean cancel();

	/**
	 * 强制当前线程等待进程完成或在给定时间内取消成功，如果超时失败则抛出异常
	 * @throws odb6240 超时失败
	 */
	public void cancel(long timeoutInMillis) throws odb6240;

}
