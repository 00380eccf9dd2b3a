/*
 * Holds one ShowOrder page: its entry list, its paging model and its owning ShowOrder.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class ShowOrder$Results {
	public ShowOrder$Results(ShowOrder order) {
		this.order = order;
	}

	public List<ShowOrder$Results$ShowOrderList> modellist;
	public ShowOrder$Results$PageModel pageModel;
	final ShowOrder order;
}
