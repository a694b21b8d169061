/*
 * Lifecycle contract for a process that can be started and stopped and reports its status as one
 * of these integer constants. The normal statuses rise in order from idle (0) through starting,
 * started, running, stopping and stopped to closed (6).
 */
package edu.valtarix.service;

public interface IProcess {

	public int STATUS_IDLE = 0;

	/**
	 * 进入运行线程体，即start方法开始执行后变为STATUS_STARTING，在onStarting通知中可赋值为execute参数
	 */
	public int STATUS_STARTING = 1;
	
	/**
	 * 完成初始化工作，即将渠道渠道execute方法参数中。
	 * 跳出onStarting通知后进入该状态，即将开始执行execute。如果该状态下用cancel打断线程，直接转到STARTED结束
	 */
	public int STATUS_STARTED = 2;
	
	/**
	 * 处于execute方法内
	 */
	public int STATUS_RUNNING = 3;

	/**
	 * 跳出execute方法，将完成结束，该状态下不用粗暴的打断线程，否则无法保证资源不被泄漏
	 */
	public int STATUS_STOPPING = 4;

	/**
	 * 完成结束工作，是onStopping之后的状况，一般要同步到此，所有异步操作要起效果
	 */
	public int STATUS_STOPPED = 5;

	/**
	 * onStopped跳出时
	 */
	public int STATUS_CLOSED = 6;

	/**
	 * Negative, so it lies outside the ascending 0 to 6 sequence of normal stages.
	 */
	public int STATUS_ERROR = -1;

	public void start();

	public void stop();

	public int getProcessStatus();

}
