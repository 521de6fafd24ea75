package com.belrevex.open.fastaccess.channel;

/**
 * A server reply: code "SUCCESS" or an error code, a description, and the value.
 */
public class ReturnValue<T> {
	public static final String SUCCESS = "SUCCESS";

	private String code;
	private String desc;
	private T value;

	public boolean isSuccess() {
		return SUCCESS.equals(code);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
