/*
 * Sets a group's groupExpanded flag when the list expands it, so getGroupView draws the up arrow
 * for that group.
 */
package com.valsano.smartbus.ui;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
  final OfflineMapActivity activity;

  GroupExpandListener(OfflineMapActivity aActivity)
  {
    this.activity = aActivity;
  }

  @Override
  public void onGroupExpand(int paramInt)
  {
	  this.activity.groupExpanded[paramInt] = true;
  }

}
