/*
 * Copies the cursor view's width into the activity before each draw. Returning true lets the draw
 * go ahead.
 */
package com.valsano.smartbus.ui;

import android.view.ViewTreeObserver;

/**
 * 界面初始化完毕监听器
 */
class GuidePreDrawListener implements ViewTreeObserver.OnPreDrawListener{
	final GuideActivity activity;
	
	GuidePreDrawListener(GuideActivity guideActivity){
		super();
		activity=guideActivity;
	}

	@Override
	public boolean onPreDraw() {
		// 获取该layout的宽度
		activity.cursorWidth = activity.cursorView.getWidth();
		return true;
	}

}
