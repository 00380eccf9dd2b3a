// A reason a user can pick when reporting another user.
package com.valsano.smartbus.entity;

public class ShowReport {
	/**
	 * Only a getter exists. The text defaults to empty rather than null.
	 */
	private String content = "";

	public String getContent() {
		return content;
	}
}
