/*
 * data pairs each phone string with a state string; both start empty and have only getters.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录号码的邀请状态
 */
public class InviteState extends Base {
	public List<InviteStates> data;

	public static class InviteStates implements Serializable {
		private String phone = "";
		private String state = "";

		public String getPhone() {
			return phone;
		}

		public String getState() {
			return state;
		}
	}
}
