package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.odb6340;
import edu.valtarix.service.IProcess;
import edu.valtarix.set.IPushable;
import edu.valtarix.set.OverflowException;
import edu.valtarix.set.UnderflowException;
import edu.valtarix.set.odb5619.odb5670;

/**
 * QueueWorker
 * 队列工作器，用于将任务从队列中取出并执行，一般会放在独立线程中执行
 *
 */
public class QueueWorker 
	extends ProcessListenerAdapter
	implements IPushable, Runnable, INeedClose {
	
	//任务执行队列
	odb5670 queue;
	
	/**
	 * 队列事件，用于等待队列中加入任务
	 */
	Object event = new Object();
	
	/**
	 * 工作器是否已关闭
	 */
	boolean closed = false;

	/**
	 * 构建工作器
	 * @param queue
	 */
	public QueueWorker(odb5670 queue) {
		Debug.check(queue);
		
		this.queue = queue;
	}

	/**
	 * 设置队列
	 * @param queue
	 */
	public void setQueue(odb5670 queue) {
		Debug.check(queue);

		this.queue = queue;
	}

	/**
	 * 放入任务对象
	 * @param o 放入的对象，必须是Runnable的实体
	 */
	public void push(Object o) throws OverflowException {
		// A push after close is rejected before the queue is touched.
		if (this.closed) {
			throw new odb6340();
		}
		
		this.queue.push(o);
		synchronized (this.event) {
			// Notify comes after the item is already queued, so the woken loop can pop it.
			this.event.notify();
		}
	}
	
	/**
	 * 判断工作器是否已关闭
	 * @return
	 */
	public boolean isClosed() {
		return this.closed;
	}

	/**
	 * 触发关闭事件
	 */
	public void close() {
		if (this.closed) {
			return;
		}
		
		// closed is set before the notify, so the woken loop sees it and returns.
		this.closed = true;
		synchronized (this.event) {
			this.event.notify();
		}
		
		// Tasks still queued are popped and canceled, never run.
		Cancellations.cancelAll(this.queue);
	}

	/**
	 * 当父过程取消时，通知并关闭队列
	 * @param proc
	 */
	public void odb6268(IProcess proc) {
		this.close();
	}
	
	/**
	 * 当父过程完成时，通知并关闭队列
	 * @param proc
	 */
	public void odb6272(IProcess proc) {
		this.close();
	}

	/**
	 * 实现runnable接口
	 */
	public void run() {
		try {
			this.runLoop();
		} catch (Exception e) {
			Debug.trace(e);
		} finally {
			// Set even when the loop ends by exception, so later pushes are rejected.
			this.closed = true; //退出后标记为关闭
		}
	}
	
	protected void runLoop() {
		while (true) {
			synchronized (this.event) {
				// Checked under the event lock before waiting, so a close that already happened
				// does not leave the loop waiting.
				if (this.closed) {
					return;
				}
				
				try {
					// Waits only while the queue is empty, so a push whose notice came while a task
					// ran is still taken.
					if (this.queue.size() == 0) {
						this.event.wait();
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop through an unchecked exception, which run traces.
					throw Exceptions.source(e);
				}
			}
			
			// close also notifies, so check again after waking before taking a task.
			if (this.closed) {
				return;
			}
			
			//从队列中取出一项
			Runnable task = null;
			try {
				task = (Runnable)this.queue.pop();
			} catch (UnderflowException e) {
				// Nothing to take, so go back to waiting.
				continue;
			}

			if (task != null) {
				this.execute(task);
			}
		}
	}
	
	/**
	 * 执行任务
	 * @param task
	 */
	protected void execute(Runnable task) {
		// Task exceptions are traced so the worker keeps serving the queue.
		try {
			task.run(); //同步
		} catch (Exception e) {
			Debug.trace(e);
		}
	}
	
}
