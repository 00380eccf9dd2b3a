package com.valsano.smartbus.stickfilterindexlistview;

import com.valsano.smartbus.entity.FriendModel;

import java.util.Comparator;

/**
 * Orders by sort letter. "@" goes first and "#" goes last, and all other letters compare by string
 * order.
 */
public class PinyinComparator implements Comparator<FriendModel> {

	public int compare(FriendModel o1, FriendModel o2) {
		// Two rows that are both "@" or both "#" each compare as -1, which breaks the symmetry
		// Comparator requires.
		if (o1.getSortLetter().equals("@")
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
