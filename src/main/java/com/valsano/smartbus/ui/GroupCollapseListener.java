/*
 * Clears a group's flag in the activity's groupExpanded array when the list collapses that group;
 * the adapter reads the flag to choose the arrow icon.
 */
package com.valsano.smartbus.ui;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
  final OfflineMapActivity activity;

  GroupCollapseListener(OfflineMapActivity aActivity)
  {
    this.activity = aActivity;
  }

  @Override
  public void onGroupCollapse(int paramInt)
  {
      this.activity.groupExpanded[paramInt] = false;
  }

}
