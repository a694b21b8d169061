/*
 * Runs one task at a time on the thread that calls run. execute hands a task over under the ready
 * lock, and the loop runs it, clears it, calls onTaskDone and signals idleLock. awaitIdle blocks
 * until the current task finishes. close marks the worker closed, cancels a cancelable current
 * task and wakes both locks so the loop and any waiter return.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.ICancelable;
import edu.valtarix.service.odb6247;


public class Worker implements Runnable, odb6247, INeedClose
{
	/**
	 * Written by close without the ready lock; the loop rechecks it after each wakeup.
	 */
	boolean closed = false;

	Object ready = new Object();

  Object idleLock = new Object();
  
	boolean busy = false;
	boolean waiting = true; 
	
	Runnable task;

	public void run()
	{
		try
		{
      runTasks();
    }
		catch(Exception err)
		{
			closed = true;
			throw Exceptions.source(err);
		}
	}
	
	/**
	 * The loop holds ready except while waiting, so execute, which needs ready, blocks until the
	 * running task ends.
	 */
	void runTasks() throws Exception
	{
		synchronized(ready)
		{
			while(!closed)
			{
				// A wakeup from close leaves task null, so the loop skips straight to the closed
				// check.
				if(task == null)
					ready.wait();
		
				if(task != null)
				{	
					try
					{
						task.run();
					}
					catch(Exception err)
					{
						Debug.trace(err);
					}
					
					task = null;
					busy = false;

					// Runs before idleLock is signalled, so a PooledWorker is back in its cache
					// before awaitIdle returns.
					onTaskDone();
					
					synchronized(idleLock)
					{
						if(waiting)
							idleLock.notify();
					}
			}
		}
		}
	}

	public void execute(Runnable task)
	{
		synchronized(ready)
		{
			synchronized(idleLock)
			{
				busy = true;
				waiting = false;
			}
			
			// Only one task may be handed over at a time.
			Debug.check(this.task == null);
			this.task = task;
			ready.notify();
		}
	}
	
	/**
	 * Returns at once when no task is busy. Otherwise it waits for the loop's notify after the
	 * task, or for close.
	 */
	void awaitIdle()
	{
		try
		{
      synchronized(idleLock)
      {
      	if(!busy)
      		return;

      	waiting = true;
      	idleLock.wait();
      }
    }
    catch (InterruptedException err) {
			throw Exceptions.source(err);
    }
  } 
  
  public boolean isClosed()
  {
  	return closed;
  }
	
  public void close()
	{
		if(closed)
			return;
		
		closed = true;
		
		Runnable t = task; 
		if(t instanceof ICancelable) {
			((ICancelable)t).cancel();
		}
	
		synchronized(ready)
		{
			ready.notifyAll();
		}
		synchronized(idleLock)
		{
			idleLock.notifyAll();
		}
	}

	public void odb6352()
	{}

	public void odb6353()
	{
		awaitIdle();
	}

	public void odb6354()
	{
		close();
	}

	protected void onTaskDone()
	{
	}
}
