package com.calritix.commons.config;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads an online parameter given as a flat JSON object, e.g. {"do_push":"on","ad_delay":"30"}.
 */
public final class ConfigMapParser {

	/** Never null: "", null and bad input give an empty map. A value that isn't a string comes as its JSON text. */
	public static Map<String, String> parse(String json) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		} catch (Exception e) {
		}
		return map;
	}
}
