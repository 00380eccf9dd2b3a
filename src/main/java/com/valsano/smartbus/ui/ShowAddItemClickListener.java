/*
 * Inserts a face icon into contentEdit at the cursor when an item in the face grid is tapped. The
 * tapped view's tag supplies the text that is inserted. The adapter's item id is used as the
 * drawable resource id drawn over that text.
 */
package com.valsano.smartbus.ui;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

class ShowAddItemClickListener implements AdapterView.OnItemClickListener {

	final ShowAddActivity activity;
	ShowAddItemClickListener(ShowAddActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SpannableString spannableString;
		spannableString = new SpannableString(view.getTag().toString());
		Drawable drawable = activity.getResources().getDrawable(
				(int) activity.faceAdapter.getItemId(position));
		// Every icon is drawn at a fixed 35 by 35 pixels.
		drawable.setBounds(0, 0, 35, 35);
		ImageSpan imageSpan = new ImageSpan(drawable,
				ImageSpan.ALIGN_BOTTOM);
		// The span covers the whole tag text, so the code stays in the editable's text while the
		// image is what is shown. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside
		// the image.
		spannableString.setSpan(imageSpan, 0, view.getTag()
				.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.contentEdit.getText().insert(
				activity.contentEdit.getSelectionStart(),
				spannableString);
	}
}
