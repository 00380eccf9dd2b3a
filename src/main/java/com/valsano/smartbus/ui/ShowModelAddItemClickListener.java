/*
 * Keeps radio buttons in the style list mutually exclusive by remembering the last checked
 * position. On each tap it records the chosen style on the activity and unchecks the old row's
 * button if that row is still on screen. It then checks the tapped row's button. Buttons are
 * looked up by an id equal to their row position.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

class ShowModelAddItemClickListener implements AdapterView.OnItemClickListener {
  final ShowModelAddActivity activity;

  /**
   * -1 means nothing is checked yet; on the first tap the computed child offset is negative, so
   * the uncheck step is skipped.
   */
  private int checkedPosition = -1;

  ShowModelAddItemClickListener(ShowModelAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int arg2, long id) {
    // The activity records the tapped row on every tap, even when that row is already the checked
    // one.
    activity.fillSelectedModel(view);
    ListView listView = (ListView) parent; // 转换为ListView

    if (checkedPosition != arg2) {

      System.out.println("checkedIndex != arg2");

      // 当第一跳目已经在窗口可视区之外时，获取该条目内的RadioButton等控件将会返回null，因为其对应控件对象没有在内存中保存。只须判断返回值即可规避该错误

      int c_index = checkedPosition - listView.getFirstVisiblePosition();
      // The offset turns an adapter position into an index among visible children; for example,
      // checked position 7 with first visible 5 gives child 2.
      if (c_index >= 0) {
        View first_view = listView.getChildAt(c_index);
        if (first_view != null) {
          RadioButton first_RadioButton = (RadioButton) first_view.findViewById(checkedPosition);
          if (first_RadioButton != null) {
            first_RadioButton.setChecked(false);
          }
        }
      }

      RadioButton current_RadioButton = (RadioButton) view.findViewById(arg2);
      if (current_RadioButton != null) {
        current_RadioButton.setChecked(true);
      }

      checkedPosition = arg2;
    }
  }
}
