package com.valsano.smartbus.stickfilterindexlistview;

import com.valsano.smartbus.entity.FriendModel;

import java.util.Comparator;

/**
 * Orders by sort letter. "@" goes first and "#" goes last, and all other letters compare by string
 * order.
 */
public class PinyinComparator implements Comparator<FriendModel> {

	public int compare(FriendModel o1, FriendModel o2) {
		// Rows with the same letter are equal, so two "@" or two "#" rows keep the contract.
		if (o1.getSortLetter().equals(o2.getSortLetter())) {
			return 0;
		} else if (o1.getSortLetter().equals("@")
				|| o2.getSortLetter().equals("#")) {
			return -1;
		} else if (o1.getSortLetter().equals("#")
				|| o2.getSortLetter().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetter().compareTo(o2.getSortLetter());
		}
	}

}
