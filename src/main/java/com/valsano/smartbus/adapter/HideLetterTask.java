/*
 * Runnable that hides the bar's letter overlay; it does nothing when the overlay is null or is not
 * currently VISIBLE.
 */
package com.valsano.smartbus.adapter;

import android.view.View;

class HideLetterTask implements Runnable {

  final QuickAlphabeticBar bar;

  HideLetterTask(QuickAlphabeticBar bar) {
  this.bar = bar;
  }

  @Override
  public void run() {
    if (bar.letterOverlay != null &&  
        bar.letterOverlay.getVisibility() == View.VISIBLE) {
         bar. letterOverlay.setVisibility(View.INVISIBLE);  
    }
  }
}
