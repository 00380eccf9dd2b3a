/*
 * Callback for receiving a PositionEntity when a position is selected or deselected.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.entity.PositionEntity;

public interface LocationCallback {
	public void onPositionSelected(PositionEntity paramPositionEntity);
	public void onPositionDeselected(PositionEntity paramPositionEntity);
}
