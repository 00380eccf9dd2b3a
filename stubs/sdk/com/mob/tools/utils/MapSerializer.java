// Stand-in for the mob tools map serializer: hands on to gson.
package com.mob.tools.utils;

import com.google.gson.Gson;

import java.util.HashMap;

public class MapSerializer {
	public String serialize(HashMap map) {
		return new Gson().toJson(map);
	}
}
