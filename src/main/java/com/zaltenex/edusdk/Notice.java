package com.zaltenex.edusdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A classroom notice (the rotating banner): its id, whether the teacher has it switched on, an
 * optional link and the text. Written to and read from JSON with the keys id, enable, link, text.
 * Notices sort by id; two notices are equal when every field is.
 */
public class Notice implements Comparable<Notice> {

	public long id;
	public boolean enable;
	public String link;
	public String text;

	public static Notice fromJson(JSONObject json) throws JSONException {
		Notice notice = new Notice();
		notice.id = json.getLong("id");
		notice.enable = json.optBoolean("enable", true);
		notice.link = json.optString("link", "");
		notice.text = json.optString("text", "");
		return notice;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("enable", enable);
			json.put("link", link == null ? "" : link);
			json.put("text", text == null ? "" : text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public int compareTo(Notice other) {
		return id < other.id ? -1 : (id == other.id ? 0 : 1);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Notice)) {
			return false;
		}
		Notice other = (Notice) o;
		return id == other.id && enable == other.enable
				&& TextUtils.equals(link, other.link) && TextUtils.equals(text, other.text);
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
}
