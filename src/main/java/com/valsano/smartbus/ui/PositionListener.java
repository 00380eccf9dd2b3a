/*
 * Two callbacks, each carrying a PositionEntity: one for a changed position and one for a refresh.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.entity.PositionEntity;

/**
 * LocationService 的定位回调
 */
public interface PositionListener {
	void onPositionChanged(PositionEntity entity);

	void onPositionRefresh(PositionEntity entity);
}
