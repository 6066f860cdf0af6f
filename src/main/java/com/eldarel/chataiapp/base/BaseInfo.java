/*
 * Empty serializable base for data classes, with serialVersionUID fixed at 1.
 */
package com.eldarel.chataiapp.base;

import java.io.Serializable;

public class BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public BaseInfo() {
		super();
	}
}
