package com.belrevex.sdk;

import java.io.Serializable;
import java.util.Map;

/**
 * A map of strings that can travel in an Intent's extras.
 */
public class SerializableMap implements Serializable {
	private final Map<String, String> map;

	public SerializableMap(Map<String, String> map) {
		this.map = map;
	}

	public Map<String, String> getMap() {
		return map;
	}
}
