/*
 * Download event carrying a type and an optional data map, posted to the default EventBus through
 * post().
 */
package zaltenex.com.mobileclass.message;

import java.util.Map;

public class CommonDownloadMessage {
	public static String dataKey ="data-key";
	public CommonDownloadMessageType type;
	public Map<String,Object> data;
	public CommonDownloadMessage(CommonDownloadMessageType type) {
		this.type = type;
	}
	
	public static CommonDownloadMessage create(CommonDownloadMessageType type) {
		return new CommonDownloadMessage(type);
	}
	
	public Object get(String key) {
		// data is only assigned directly, so it must be set before get is called.
		return data.get(key);
	}
	
	public void post() {
		EventBusProxy.getBus().post(this);
	}
}
