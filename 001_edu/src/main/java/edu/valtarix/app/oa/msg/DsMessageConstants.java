package edu.valtarix.app.oa.msg;

/**
 * The fields of the message data source that the message store reads.
 */
public interface DsMessageConstants {
	/**
	 * Each message is stored twice, once per holder: 方向 "发" for the sender's copy and "收" for
	 * the receiver's copy.
	 */
	public static final String[] FIELDS = new String[] {
		"ID", "消息ID", "类型", "标题", "内容", "优先级", "状态", "方向",
		"持有人ID", "持有人", "对话人ID", "对话人", "发送时间", "接收时间"
	};
}
