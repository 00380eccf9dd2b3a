/*
 * Takes the address-list fetch result on the main thread. For what 1 only, it wraps the returned
 * addresses in a new AddressAdapter and sets it on the activity's list view. Other messages are
 * ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.adapter.AddressAdapter;
import com.valsano.smartbus.entity.Address;

import java.util.List;

class MyAddressListHandler extends Handler {
	final MyAddressActivity activity;
	MyAddressListHandler(MyAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Address address = (Address) msg.obj;
			List<Address.Addresses> addressesList = ((Address) address).data;
			activity.addressAdapter = new AddressAdapter(activity,addressesList, activity.addressList);
			activity.addressList.setAdapter(activity.addressAdapter);
		}
	}
}
