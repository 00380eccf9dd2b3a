// Contact rows of FriendActivity: a letter header on the first row of each sort letter, the shown name, and hidden ids read back on tap.
package com.valsano.smartbus.stickfilterindexlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.FriendModel;
import com.valsano.smartbus.util.TextHelper;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	private List<FriendModel> list;

	public CityAdapter(List<FriendModel> list) {
		// The list is held as given, not copied, and it must be sorted so that equal sort letters
		// sit together, because the headers depend on each letter's first occurrence.
		this.list = list;
	}

	public void updateList(List<FriendModel> list) {
		this.list = list;
		notifyDataSetChanged();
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
		// The row position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	/** 首字母第一次出现的位置，没有则返回-1 */
	public int getPositionForSection(char section) {
		// A linear scan on every call, and getView calls it for each row shown. Each sortLetter
		// must be non-empty, or charAt(0) throws.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetter().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
		}
		FriendModel model = list.get(position);
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		// A header shows only on the first row of its letter, so for the letters A, A, B rows 0
		// and 2 get headers. Visibility is set both ways because recycled views keep their old
		// state.
		if (position == getPositionForSection(model.getSortLetter().charAt(0))) {
			catalog.setText(model.getSortLetter());
			catalog.setVisibility(View.VISIBLE);
		} else {
			catalog.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.name)).setText(TextHelper.isBlank(model.getUsernameremark()) ? model.getNickname() : model.getUsernameremark());
		((TextView) view.findViewById(R.id.city)).setText(model.getNickname());
		((TextView) view.findViewById(R.id.usernameremark)).setText(model.getUsernameremark());
		((TextView) view.findViewById(R.id.Memberguid)).setText(model.getMemberguid());
		((TextView) view.findViewById(R.id.Contactsguid)).setText(model.getContactsguid());
		return view;
	}
}
