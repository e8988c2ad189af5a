/*
 * Hands out the process-wide default EventBus for posting and subscribing.
 */
package zaltenex.com.mobileclass.message;

import de.greenrobot.event.EventBus;

/**
 * 这个类是 EventBus 的代理
 */

@Deprecated
public class EventBusProxy {
	public static EventBus getBus() {
		return EventBus.getDefault();
	}
}
