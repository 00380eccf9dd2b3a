/*
 * Carries a list of FriendModel records under the inherited BaseS type.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class Friend extends BaseS {

	public List<FriendModel> data;

}
