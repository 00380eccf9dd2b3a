// A post pushed to the city's members: sender, push type, packet state and the text.
package com.valsano.smartbus.entity;

import java.io.Serializable;

/**
 * Being Serializable, it can be passed whole through Android Intent or Bundle extras.
 */
public class ShowJPushMessage implements Serializable {
	/**
	 * None of these fields has an initializer, so unlike most entities here each getter returns
	 * null until the object is filled in, and with no setters that can only happen from outside by
	 * reflection or deserialization.
	 */
	private String name;
	private String type;
	private String state;
	private String photo;
	private String sex;
	private String time;
	private String content;
	private String registrationId;
	private String rguid;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getState() {
		return state;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSex() {
		return sex;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public String getRguid() {
		return rguid;
	}
}
