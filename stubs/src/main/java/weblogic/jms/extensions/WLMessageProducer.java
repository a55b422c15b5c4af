// Stand-in for the WebLogic type weblogic.jms.extensions.WLMessageProducer (only the member the project calls).
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.MessageProducer;

public interface WLMessageProducer extends MessageProducer {
	/** Delays the delivery of the messages sent afterwards by the milliseconds. */
	void setTimeToDeliver(long millis) throws JMSException;
}
