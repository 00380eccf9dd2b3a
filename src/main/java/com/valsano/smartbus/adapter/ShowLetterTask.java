/*
 * Runnable that shows the bar's letter overlay, acting only when the overlay exists and is
 * currently INVISIBLE, so a GONE overlay stays as it is.
 */
package com.valsano.smartbus.adapter;

import android.view.View;

class ShowLetterTask implements Runnable {
  final QuickAlphabeticBar bar;

  ShowLetterTask(QuickAlphabeticBar bar) {
  this.bar = bar;
  }

  @Override
  public void run() {
    if (bar.letterOverlay != null &&  
        bar.letterOverlay.getVisibility() == View.INVISIBLE) {
        
        bar.letterOverlay.setVisibility(View.VISIBLE);  
    }
  }
}
