/*
 * data lists the phrases, each wrapping one string that starts empty and is read-only.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 常用语
 */
public class Phrase extends Base {
	public List<Phrases> data;

	public static class Phrases implements Serializable {
		private String phrase = "";

		public String getPhrase() {
			return phrase;
		}
	}
}
