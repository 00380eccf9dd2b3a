/*
 * Opens the sent red packet under a tapped row by passing its rguid and time to
 * MyRedpacketActivity.openRedpacket.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

	class GivenItemClickListener implements AdapterView.OnItemClickListener {

		final MyRedpacketActivity activity;

		GivenItemClickListener(MyRedpacketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
					// Row positions run one ahead of givenList, so row 1 maps to index 0.
					activity.openRedpacket(activity.givenList.get(position - 1)
					.getRguid(), activity.givenList.get(position - 1)
					.getTime());
			
		}
	}
