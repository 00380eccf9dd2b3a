/*
 * Tapping any phrase row passes that row's view to the activity's sendPhrase; the position and id
 * are not passed, so sendPhrase gets only the view.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

/*
 * 发送
 * */
class PhraseItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.sendPhrase(v);
	}

	/**构造函数*/
    private final ShowPhraseActivity activity;
    PhraseItemClickListener(ShowPhraseActivity activity) {
        this.activity = activity;
    }
}
