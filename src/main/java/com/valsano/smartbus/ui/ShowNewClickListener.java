/*
 * Routes clicks on the chat screen by view id. Back finishes the activity, the more and face
 * controls switch panels, and the input field takes focus. The pop, extra and quick layouts start
 * ShowAddQuanActivity, ShowAddRedpacketActivity and ShowPhraseActivity with ShowType 2, 3 and 4,
 * using activity.requestCode for the result.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

/**
 * 点击事件
 * */
class ShowNewClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        switch(v.getId()) {
        	case R.id.layout_back_active: {
        		activity.finish();
        		break;
        	}
			case R.id.btn_more: {
				activity.onMoreClick();
				break;
			}
			// This literal id calls sendDanmaku, while the next literal and btn_more both call
			// onMoreClick.
			case 2131296762: {
				activity.sendDanmaku();
				break;
			}
			case 2131296763: {
				activity.onMoreClick();
				break;
			}
			case R.id.btn_face: {
				activity.toggleFacePanel();
				break;
			}
			// Tapping the input makes it focusable again, which HideKeyboardTouchListener may have
			// turned off. It then marks the input with tag 1, scrolls the list to its last row and
			// calls onFaceClick.
			case R.id.editTextRecordingMessage: {
				activity.inputEdit.setFocusable(true);
				activity.inputEdit.requestFocus();
				activity.inputEdit.requestFocusFromTouch();
				activity.inputEdit.setTag("1");
				activity.listView.setSelection(activity.listView.getCount() - 1);
				activity.onFaceClick();
				break;
			}
			case R.id.layout_pop: {
				intent.setClass(activity, ShowAddQuanActivity.class);
				b.putString("ShowType", "2");
				intent.putExtras(b);
				activity.startActivityForResult(intent, activity.requestCode);
				break;
			}
			case R.id.layout_extra: {
				intent.setClass(activity, ShowAddRedpacketActivity.class);
				b.putString("ShowType", "3");
				intent.putExtras(b);
				activity.startActivityForResult(intent, activity.requestCode);
				break;
			}
			case R.id.layout_quick: {
				intent.setClass(activity, ShowPhraseActivity.class);
				b.putString("ShowType", "4");
				intent.putExtras(b);
				activity.startActivityForResult(intent, activity.requestCode);
				break;
			}
        }
    }

    /**构造函数*/
	private final ShowNewActivity activity;
    ShowNewClickListener(ShowNewActivity activity) {
        this.activity = activity;
    }
}
