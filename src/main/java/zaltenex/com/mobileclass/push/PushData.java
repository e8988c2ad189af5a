/*
 * Generic push payload holding a user id, an event type and typed data; Gson fills it from the
 * push JSON through its fields.
 */
package zaltenex.com.mobileclass.push;

public class PushData<T> {
	private long uid;
	private int evType;
	private T data;

	public T getData() {
		return data;
	}

	public int getEvType() {
		return evType;
	}

	public long getUid() {
		return uid;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setEvType(int evType) {
		this.evType = evType;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "PushData [uid=" + uid + ", evType=" + evType + ", data="
				+ data + "]";
	}
	
	
}
