/*
 * Sends messages through the project's JMS helper and reads them back from two queues looked up in
 * JNDI: a general one, and one for the cataloguing answers. The class-level setup opens a single
 * connection and session with one receiver per queue, and the teardown closes it, so all tests
 * share those receivers. A message left unread by one test would be returned by the next receive
 * on that queue. The tests assert the JMS type, properties, priority, expiry or body of what
 * arrives, and the delayed send also measures how long the broker held the message.
 */
package com.solmevo.r01m.utils.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsOperationsGroup;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsResponse;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reads back, on the embedded broker of jndi.properties, what the project sends. The consumer connection stays open
 * for the whole class, so the non-persistent broker keeps the messages between the send and the receive.
 */
public class R01MJMSUtilsTest {
	/**
	 * Shared by every test; set in openConsumer and closed in closeConsumer.
	 */
	private static QueueConnection _connection;
	private static QueueSession _session;
	/**
	 * Receiver on the general queue, which gets the zip-content, download and upload messages and
	 * the callback answers.
	 */
	private static QueueReceiver _general;
	/**
	 * Receiver on the catalogue queue, where the operation and packet answers arrive.
	 */
	private static QueueReceiver _catalog;

	@BeforeClass
	public static void openConsumer() throws Exception {
		Context jndi = new InitialContext();
		// The broker URL is the provider URL of the same JNDI environment, so the consumer reaches
		// the broker that the lookups below describe.
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory((String)jndi.getEnvironment().get(Context.PROVIDER_URL));
		factory.setTrustAllPackages(true);		// the consumer reads the library's objects
		_connection = factory.createQueueConnection();
		// Until the connection is started nothing is delivered, and each receive(timeout) would
		// return null.
		_connection.start();
		// Not transacted, with auto acknowledge, so each receive removes its message from the
		// queue without an explicit acknowledge.
		_session = _connection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
		_general = _session.createReceiver((Queue)jndi.lookup("r01n.r01nJMSQueue"));
		_catalog = _session.createReceiver((Queue)jndi.lookup("r01e.r01eJMSQueue"));
	}
	@AfterClass
	public static void closeConsumer() throws Exception {
		_connection.close();
	}

	/**
	 * Gives a comparable body: the object of an ObjectMessage, otherwise the "key" entry, after
	 * casting to MapMessage. Any other kind of message fails the cast, so only these two kinds are
	 * passed in.
	 */
	private static Object _body(final Message msg) throws Exception {
		return msg instanceof ObjectMessage ? ((ObjectMessage)msg).getObject() : ((MapMessage)msg).getString("key");
	}

	@Test
	public void objectAndMapMessagesArriveAtOnceOrAfterTheirDelay() throws Exception {
		// Each of the two message objects is sent twice, first without and then with a delay, and
		// each time the received body must equal the sent one.
		ObjectMessage objectMsg = _session.createObjectMessage(new ArrayList<String>(Arrays.asList("a","b")));
		MapMessage mapMsg = _session.createMapMessage();
		mapMsg.setString("key","value");
		for (Message msg : new Message[] {objectMsg,mapMsg}) {
			R01MJMSUtils.sendJMSMessage(R01MJMSUtils.MSG_TYPE_ZIPCONTENT,msg);
			assertEquals(_body(msg),_body(_general.receive(5000)));

			long sentAt = System.currentTimeMillis();
			R01MJMSUtils.sendJMSMessage(R01MJMSUtils.MSG_TYPE_ZIPCONTENT,msg,1500L);		// long: the delay, not the priority
			assertNull(_general.receive(700));		// held by the broker
			// The 5000 ms wait covers the rest of the delay. Timed from before the send, at least
			// 1500 ms must pass: for example, 700 ms in the empty receive plus at least 800 ms
			// more.
			assertEquals(_body(msg),_body(_general.receive(5000)));
			assertTrue(System.currentTimeMillis() - sentAt >= 1500);
		}
	}

	@Test
	public void downloadFileAsyncSendsTheCallBackBeanAsXML() throws Exception {
		// The callback names a connection factory and the general queue by their JNDI names. The
		// same bean is reused for the upload below.
		R01MMessageCallBackBean callBack = new R01MMessageCallBackBean();
		callBack.setJmsConnectionFactory("r01.r01JMSConnectionFactory");
		callBack.setJmsJNDIName("r01n.r01nJMSQueue");
		callBack.setFileName("report.pdf");
		R01MClientFactory.getRawDataAPI(R01MAuthManager.createMasterSystemUserContext()).downloadFileAsync("/wa1/","docs/report.pdf","/tmp/report.pdf",callBack);

		// The download request arrives on the general queue. Its string properties carry the
		// work-area relative path, the callback's process oid and the whole callback as XML, which
		// XOManager turns back into a bean using the content-model map file.
		Message msg = _general.receive(5000);
		assertEquals(R01MJMSUtils.MSG_TYPE_DOWNLOAD_FILE_ASYNC,msg.getJMSType());
		assertEquals("docs/report.pdf",msg.getStringProperty("fileWARelativePath"));
		assertEquals(callBack.getProcessOid(),msg.getStringProperty("messageCallBackOid"));
		R01MMessageCallBackBean sent = (R01MMessageCallBackBean)XOManager.getObject(R01MConstants.CONTENTMODEL_MAPFILE,msg.getStringProperty("msgCallBack"));
		assertEquals(callBack.getProcessOid(),sent.getProcessOid());
		assertEquals("report.pdf",sent.getFileName());
		// the default priority and the expiry (msgExpirationTimeInMilliseconds, 20 min) reach the broker
		assertEquals(Message.DEFAULT_PRIORITY,msg.getJMSPriority());
		// Expiration minus timestamp is the time to live: 20 × 60 × 1000 = 1200000 ms.
		assertEquals(1200000,msg.getJMSExpiration() - msg.getJMSTimestamp());

		// uploadFileAsync answers on the callback's queue once the file is in the work area
		File source = File.createTempFile("r01mUpload",".txt");
		source.deleteOnExit();
		// The two response-control fields become one string property of the answer, named by the
		// destination and holding the destination value, as checked below.
		callBack.setResponseControlDestination("r01mProcess");
		callBack.setResponseControlDestinationValue("upload");
		R01MClientFactory.getRawDataAPI(R01MAuthManager.createMasterSystemUserContext()).uploadFileAsync(source.getAbsolutePath(),"workarea1","docs/up.txt",callBack);
		MapMessage answer = (MapMessage)_general.receive(5000);
		// The answer is a MapMessage with the process oid and the file name. The name is still
		// "report.pdf" because the callback from the download step is reused.
		assertEquals(callBack.getProcessOid() + "report.pdf",answer.getString("processOid") + answer.getString("fileName"));
		assertEquals("upload",answer.getStringProperty("r01mProcess"));
	}

	@Test
	public void recataloguePacketGroupsAreAnsweredOnTheCatalogueQueue() throws Exception {
		// Three operations on two objects, with c1 twice, so the grouping has a duplicate to
		// gather.
		R01MChangesLabelsPacket packet = new R01MChangesLabelsPacket();
		packet.setType(R01MChangesLabelsPacket.PACKET_TYPE_CONTENT);
		packet.setOperations(new ArrayList<R01MChangesLabelOperation>());
		for (String objectOid : new String[] {"c1","c2","c1"}) {
			R01MChangesLabelOperation op = new R01MChangesLabelOperation();
			op.setObjectOid(objectOid);
			packet.getOperations().add(op);
		}
		// Grouped by object oid: "c1","c2","c1" gives two keys, with two operations under c1.
		Map<String,List<R01MChangesLabelOperation>> groups = R01MJMSUtils.createGroups(packet.getOperations());
		assertEquals(2,groups.get("c1").size());
		for (List<R01MChangesLabelOperation> ops : groups.values()) {
			R01MChangesLabelsOperationsGroup group = R01MJMSUtils.createGroupOperationsObject(packet.getType(),ops);
			// For each group, the XML must hold the oid of the last operation in its list.
			assertTrue(group.getOperationsGroupXML().contains(ops.get(ops.size() - 1).getOperationOid()));
			// Each group is answered OK by its object oid, and afterwards the packet as a whole
			// gets an error. The catalogue queue must therefore give two operation answers and
			// then one packet answer.
			R01MJMSUtils.sendContentOperationOK(packet.getPacketOid(),group.getObjectOid());
		}
		R01MJMSUtils.sendPortalPacketError(packet.getPacketOid(),"boom");

		HashSet<String> answered = new HashSet<String>();
		// The oids from the two answers are gathered in a set and compared with the map's keys, so
		// the order in which the groups were sent does not matter.
		for (int i = 0; i < 2; i++) {
			ObjectMessage msg = (ObjectMessage)_catalog.receive(5000);
			R01MChangesLabelsResponse response = (R01MChangesLabelsResponse)msg.getObject();
			assertEquals(R01MJMSUtils.RESPONSE_OPERATION,msg.getJMSType());
			// Joining app code, packet oid and state checks all three in one assertion. The
			// operation answers carry the content-manager app code.
			assertEquals(R01MConstants.CONTENTMANAGER_APPCODE + packet.getPacketOid() + R01MChangesLabelsResponse.RESPONSE_OK,
						 response.getSystemApp() + response.getPacketOid() + response.getState());
			answered.add(response.getObjectOid());
		}
		assertEquals(groups.keySet(),answered);
		// The third message is the packet error, sent last, with the portal-manager app code, the
		// NOOK state and the text given.
		ObjectMessage msg = (ObjectMessage)_catalog.receive(5000);
		R01MChangesLabelsResponse response = (R01MChangesLabelsResponse)msg.getObject();
		assertEquals(R01MJMSUtils.RESPONSE_PACKET,msg.getJMSType());
		assertEquals(R01MConstants.PORTALMANAGER_APPCODE + R01MChangesLabelsResponse.RESPONSE_NOOK + "boom",
					 response.getSystemApp() + response.getState() + response.getErrorMsg());
	}

	@Test
	public void aCallBackQueueThatJNDIDoesNotKnowIsOnlyLogged() throws Exception {
		// Collects what the code logs while sending the callback. The send is not wrapped in a
		// catch, so the test only passes if the failed lookup is logged and the call returns
		// normally.
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			@Override public void publish(final LogRecord record) { logged.add(record.getMessage()); }
			@Override public void flush() { }
			@Override public void close() { }
		};
		// nanoTime makes the name unique, so a file from an earlier run cannot make exists() true.
		File responseFile = new File(System.getProperty("java.io.tmpdir"),"r01mJMSUtilsTest-" + System.nanoTime());
		R01MMessageCallBackBean callBack = new R01MMessageCallBackBean();
		callBack.setJmsConnectionFactory("r01.r01JMSConnectionFactory");
		// JNDI holds no queue under this name, so the lookup fails during the send.
		callBack.setJmsJNDIName("r01x.unknownQueue");
		callBack.setResponseFileNameAbsolutePath(responseFile.getAbsolutePath());
		Logger log = Logger.getLogger("r01m.jmsNotifier");	// held, so the logger with the handler is not collected before the code logs
		log.addHandler(handler);
		try {
			R01MJMSUtils.sendJMSCallBackMapMessage(callBack);
		} finally {
			log.removeHandler(handler);
		}
		// Matched against the Spanish text of the lookup-failure message.
		assertTrue(logged.toString().contains("Error obteniendo la cola JMS"));
		assertFalse(responseFile.exists());		// only a factory JNDI does not know is written there
	}

	@Test
	public void aReadyMessageArrivesWithThePriorityAskedFor() throws Exception {
		// A bare Message with no body. Only its priority is checked, so _body is not used.
		Message msg = _session.createMessage();
		// An int third argument is the priority, unlike the long delay in the first test; 9 is the
		// highest JMS priority.
		R01MJMSUtils.sendJMSMessage(R01MJMSUtils.MSG_TYPE_ZIPCONTENT,msg,9);
		assertEquals(9,_general.receive(5000).getJMSPriority());
		// Priority 8 together with a 10 ms delay; the 5000 ms receive covers the delay.
		R01MJMSUtils.sendJMSMessage(R01MJMSUtils.MSG_TYPE_ZIPCONTENT,msg,8,10L);
		assertEquals(8,_general.receive(5000).getJMSPriority());
	}
}
