/*
 * Pairs a single phrase text view with the PhraseAdapter given to it.
 */
package com.valsano.smartbus.adapter;

import android.widget.TextView;

public class PhraseViewHolder  {

	public PhraseViewHolder(PhraseAdapter adapter) {
		  this.adapter = adapter;
	  }
	final PhraseAdapter adapter;
	public TextView phraseText;
}
