// Stand-in for WebLogic's JMS sender: the queue sender that R01MJMSUtils casts to weblogic.jms.extensions.WLMessageProducer
// to delay a message. jndi.properties names this class as the JNDI initial context factory. It is ActiveMQ's own (embedded
// broker, connection factories and queues from jndi.properties), but the connection factories it binds hand out queue
// connections, sessions and senders that forward every call to ActiveMQ's, the senders also implementing WLMessageProducer.
// setTimeToDeliver(ms) passes the delay on to the broker's own scheduled delivery: each later send sets the message
// property AMQ_SCHEDULED_DELAY (the broker needs schedulerSupport=true); 0 sends at once.
package weblogic.jms.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

import org.apache.activemq.ScheduledMessage;
import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.apache.activemq.jndi.ReadOnlyContext;

import weblogic.jms.extensions.WLMessageProducer;

public class WLInitialContextFactoryStandIn extends ActiveMQInitialContextFactory {
	@Override
	@SuppressWarnings("rawtypes")
	protected ReadOnlyContext createContext(final Hashtable environment,final Map<String,Object> data) {
		for (Map.Entry<String,Object> entry : data.entrySet()) {
			if (entry.getValue() instanceof QueueConnectionFactory) entry.setValue(_wrap(entry.getValue(),QueueConnectionFactory.class));
		}
		return super.createContext(environment,data);
	}

	private static Object _wrap(final Object target,final Class<?>... types) {
		return Proxy.newProxyInstance(WLInitialContextFactoryStandIn.class.getClassLoader(),types,new Forwarder(target));
	}

	/** Forwards each call to the ActiveMQ object and wraps the queue connections, sessions and senders it returns. */
	private static class Forwarder implements InvocationHandler {
		private final Object _target;
		private long _timeToDeliver = 0;

		Forwarder(final Object target) {
			_target = target;
		}
		@Override
		public Object invoke(final Object proxy,final Method method,final Object[] args) throws Throwable {
			if (method.getDeclaringClass() == WLMessageProducer.class) {		// setTimeToDeliver
				_timeToDeliver = (Long)args[0];
				return null;
			}
			if (_timeToDeliver > 0 && method.getName().equals("send")) {
				for (Object arg : args) {
					if (arg instanceof Message) ((Message)arg).setLongProperty(ScheduledMessage.AMQ_SCHEDULED_DELAY,_timeToDeliver);
				}
			}
			Object result;
			try {
				result = method.invoke(_target,args);
			} catch (InvocationTargetException itEx) {
				throw itEx.getCause();
			}
			Class<?> type = method.getReturnType();
			if (type == QueueSender.class) return _wrap(result,QueueSender.class,WLMessageProducer.class);
			if (type == QueueConnection.class || type == QueueSession.class) return _wrap(result,type);
			return result;
		}
	}
}
