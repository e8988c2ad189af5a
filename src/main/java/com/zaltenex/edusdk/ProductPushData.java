package com.zaltenex.edusdk;

import java.util.List;

/**
 * A product push of the teacher, as SuiteService reads it from the pushed JSON: the teacher's uid
 * ("teacher_uid", kept as productId), the class id ("class_id", pushType), the lesson id
 * ("lesson_id", count), the purchase scene text ("context", message) and the pushed product ids
 * ("products_id", courseIds).
 */
public class ProductPushData {

	private long productId;
	private int pushType;
	private int count;
	private String message;
	private List<Integer> courseIds;

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Integer> getCourseIds() {
		return courseIds;
	}

	public void setCourseIds(List<Integer> courseIds) {
		this.courseIds = courseIds;
	}
}
