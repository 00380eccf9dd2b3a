/*
 * Opens the received red packet under a tapped row by passing its rguid and time to
 * MyRedpacketActivity.openRedpacket.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.entity.ReceivedRedPacktet.ReceivedRedPacktetModel;

	class ReceivedItemClickListener implements AdapterView.OnItemClickListener {

		final MyRedpacketActivity activity;

		ReceivedItemClickListener(MyRedpacketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Rows run one ahead of receivedList indices; each element is cast to MyReceived, so
			// the list must hold only that type.
			activity.openRedpacket(((ReceivedRedPacktetModel.MyReceived) activity.receivedList.get(position - 1))
					.getRguid(), ((ReceivedRedPacktetModel.MyReceived) activity.receivedList.get(position - 1))
					.getTime());
		}
	}
