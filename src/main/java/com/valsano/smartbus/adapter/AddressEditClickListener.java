/*
 * Opens the address edit screen for one row and passes that row's address entry in the intent
 * extras.
 */
package com.valsano.smartbus.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.entity.Address;
import com.valsano.smartbus.ui.MyAddressEditActivity;

class AddressEditClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	private final Address.Addresses addresses;

	AddressEditClickListener(AddressAdapter adapter, Address.Addresses addresses) {

		this.adapter = adapter;
		this.addresses = addresses;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.currentContext, MyAddressEditActivity.class);
		Bundle bundle = new Bundle();
		// The entry is stored under the key "AddressModel", so the receiving screen has to read
		// that same key.
		bundle.putSerializable("AddressModel", addresses);
		intent.putExtras(bundle);
		// Request code 1 lets the current context tell this result apart when the edit screen
		// returns.
		adapter.currentContext.startActivityForResult(intent, 1);
	}

}
