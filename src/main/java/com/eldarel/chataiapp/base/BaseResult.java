/*
 * Generic response wrapper holding a status code, a description and a payload of type T.
 */
package com.eldarel.chataiapp.base;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {

	private int status;	//错误码
	private String desc;	//错误描述
	private T result;

	public BaseResult() {
		super();
	}

	public BaseResult(int status, String desc, T data) {
		super();
		this.status = status;
		this.desc = desc;
		this.result = data;
	}

	/**
	 * The accessor names (error, msg, data) differ from the fields they read and write (status,
	 * desc, result).
	 */
	public int getError() {
		return status;
	}
	public void setError(int status) {
		this.status = status;
	}

	public String getMsg() {
		return desc;
	}
	public void setMsg(String desc) {
		this.desc = desc;
	}
	
	public T getData() {
		return result;
	}
	public void setData(T data) {
		this.result = data;
	}
}
