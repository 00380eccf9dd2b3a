/*
 * Receives page-selection callbacks for ActivitiesDetailActivity through OnAdItemClickListener;
 * positions 0, 1 and 2 each match a case, and any other position matches none.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.widget.OnAdItemClickListener;

class ActivitiesDetailListener implements OnAdItemClickListener {
    final ActivitiesDetailActivity activity;

    ActivitiesDetailListener(ActivitiesDetailActivity ra) {
        this.activity = ra;
    }

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:

			break;
		case 1:

			break;
		case 2:

			break;

		}
	}
}
