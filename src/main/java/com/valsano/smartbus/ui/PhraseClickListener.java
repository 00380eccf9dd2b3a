/*
 * Click listener for the phrase screen. Only the back layout is handled, and it finishes the
 * activity; clicks from any other view match no case in the switch and have no effect.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

/**
 * 点击事件
 * */
class PhraseClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        switch(v.getId()) {
        	case R.id.layout_back_active: {
        		activity.finish();
        		break;
        	}
        }
    }

    /**构造函数*/
	private final ShowPhraseActivity activity;
    PhraseClickListener(ShowPhraseActivity activity) {
        this.activity = activity;
    }
}
