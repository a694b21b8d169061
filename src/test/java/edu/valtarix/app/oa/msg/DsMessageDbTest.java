/*
 * Runs the OA message store end to end against a MySQL/MariaDB server. setUp loads the web
 * application's configuration, registers the test engine, reapplies the web_app.sql schema and
 * empties oa_message, so each test starts with no messages. The user helper builds one service
 * context per person. The send helper delivers a message through MessageSender and records the
 * sender's copy through addSendMessage. The tests then read counts, lists and single messages back
 * through DsMessageStore, as the receiver or as the sender.
 */
package edu.valtarix.app.oa.msg;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.app.UserContext;
import edu.valtarix.config.Config;
import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.search.Condition;
import edu.valtarix.service.spi.DefaultServiceContext;
import edu.valtarix.user.spi.UserId;

/**
 * The OA message API on the application's configuration (Config.load on the web application's
 * folder: the data source _config/ds/oa/OA_消息.xml) over the shipped schema (sql/web_app.sql).
 */
public class DsMessageDbTest {

	@Before
	public void setUp() throws Exception {
		// Config.load has to come first: assumeServer then replaces the "default" engine that
		// loading registered with the MySQL test engine.
		Config.load(new File("002_edu/src/main/webapp").getAbsolutePath() + File.separator);
		MySqlTestDb.assumeServer();
		MySqlTestDb.applySchema("web_app.sql");
		MySqlTestDb.exec("delete from oa_message");
	}

	@After
	public void tearDown() {
		// Drops the test engine, so that the next test's Config.load can register its own
		// "default".
		MySqlTestDb.release();
	}

	static DefaultServiceContext user(String id, String name) {
		DefaultServiceContext ctx = new DefaultServiceContext();
		UserContext uc = new UserContext(UserId.valueOf(id), name, null, false);
		uc.put("hm_name", name);
		ctx.userContext = uc;
		return ctx;
	}

	static BasicMessage send(DefaultServiceContext from, String toId, String to, String content) {
		BasicMessage msg = DsMessageUtils.createBasicMessage(from);
		msg.setReceiverId(toId);
		msg.setReceiver(to);
		msg.setContent(content);
		MessageSender.getInstance(from).send(msg);
		// Delivery alone does not keep a sent copy; listSent counts only what this call stores.
		new DsMessageStore(from).addSendMessage(msg);
		return msg;
	}

	/**
	 * A sent message is counted unread and read back by its receiver; the sender keeps its copy.
	 */
	@Test
	public void sentMessageIsReadByItsReceiver() {
		DefaultServiceContext ann = user("u_ann", "Ann"), ben = user("u_ben", "Ben"), cat = user("u_cat", "Cat");
		send(ann, "u_ben", "Ben", "hello 1");
		send(ann, "u_ben", "Ben", "hello 2");
		BasicMessage fromCat = send(cat, "u_ben", "Ben", "from cat");

		DsMessageStore benStore = new DsMessageStore(ben);
		// Two messages from Ann plus one from Cat give 3; filtered by the sender u_ann, 2 remain.
		assertEquals(3, benStore.getUnReadCount(null));
		assertEquals(2, benStore.getUnReadCount("u_ann"));
		IBasicMessage got = benStore.getMessage(fromCat.getId());
		assertEquals("from cat", got.getContent());
		assertEquals("u_cat Cat u_ben", got.getSenderId() + " " + got.getSender() + " " + got.getReceiverId());
		benStore.markAsRead(fromCat.getId());
		// Marking Cat's message read leaves 3 - 1 = 2 unread, none of them from Cat.
		assertEquals(2, benStore.getUnReadCount(null));
		assertEquals(0, benStore.getUnReadCount("u_cat"));

		assertEquals(2, new DsMessageStore(ann).listSent(null, "u_ben").getTotalCount());
		// Ann has sent messages but received none, so her unread count is 0.
		assertEquals(0, new DsMessageStore(ann).getUnReadCount(null));
	}

	/**
	 * The reader's receipt, sent through the local sender, marks the sender's copy received.
	 */
	@Test
	public void readReceiptMarksTheSendersCopy() {
		DefaultServiceContext ann = user("u_ann", "Ann"), ben = user("u_ben", "Ben");
		BasicMessage sent = send(ann, "u_ben", "Ben", "hello");
		BasicMessage receipt = DsMessageUtils.createReplyMesage(ben, sent);
		// The receipt takes the id of the message it answers; the assertion below expects exactly
		// one of Ann's sent messages to Ben in the state 已收到.
		receipt.setId(sent.getId());
		receipt.setMessageType("系统");
		receipt.setContent("用户已阅读");
		receipt.setReceiveTime(new java.util.Date());
		MessageSender.getInstance(ben).send(receipt);
		assertEquals(1, new DsMessageStore(ann).listSent(Condition.begin().eq("状态", "已收到").end(), "u_ben").getTotalCount());
	}

	/**
	 * The filter given to listReceived narrows the received messages.
	 */
	@Test
	public void receivedMessagesAreFiltered() {
		DefaultServiceContext ann = user("u_ann", "Ann"), ben = user("u_ben", "Ben");
		send(ann, "u_ben", "Ben", "hello 1");
		BasicMessage second = send(ann, "u_ben", "Ben", "hello 2");
		DsMessageStore benStore = new DsMessageStore(ben);
		benStore.markAsRead(second.getId());
		// Of the two messages to Ben, one is marked read, so the 未阅读 filter leaves 1.
		assertEquals(1, benStore.listReceived(Condition.begin().eq("状态", "未阅读").end(), null).getTotalCount());
	}
}
