/*
 * Immutable wrapper for one city name read from the search query.
 */
package com.valsano.smartbus.entity;

/**
 * 城市搜索结果的一项
 */
public class Contacts {
	private String name;

	public Contacts(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
