/*
 * Holder for one emoji: a resource id, the text code and a face name, filled through setters; the
 * id starts at 0 and the strings at null.
 */
package com.valsano.smartbus.entity;

/**
 * 表情：图片资源id、表情代码和图片名
 */
public class ChatEmoji {
	private int id;
	private String character;
	private String faceName;

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCharacter(String character) {
		this.character = character;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}
}
