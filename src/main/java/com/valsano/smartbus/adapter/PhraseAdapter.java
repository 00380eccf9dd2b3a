// Rows of the quick phrase list (ShowPhraseActivity): one phrase text per row.
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Phrase;

import java.util.List;

/**
 * Each row is inflated once and reused; the holder tag keeps the text view so a recycled row only
 * needs new text.
 */
public class PhraseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Phrase.Phrases> list;
	private ListView listView;

	public PhraseAdapter(Context context, List<Phrase.Phrases> list, ListView listView) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PhraseViewHolder holder;
		if (view == null) {
			// Inflating against parent without attaching lets the row keep the layout params
			// declared in item_phrase.
			view = mInflater.inflate(R.layout.item_phrase, parent, false);
			holder = new PhraseViewHolder(this);
			holder.phraseText = (TextView) view.findViewById(R.id.phrase_text);
			view.setTag(holder);
		} else {
			holder = (PhraseViewHolder) view.getTag();
		}
		// Text is set on every call, so a recycled row never shows the previous phrase.
		holder.phraseText.setText(list.get(position).getPhrase());
		return view;
	}
}
