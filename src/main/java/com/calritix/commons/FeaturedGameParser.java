/*
 * Turns one JSON object string into a FeaturedGame. The constructor stores the text and creates a
 * game holding FeaturedGame's defaults. parse fills the fields, and getGame returns that same
 * object, so calling getGame before parse yields only the defaults. Each field goes through a
 * helper that returns the given default when the object is null, the key is absent or the
 * conversion fails. Only img, action, pname, duration, filters, ok, close, tag and name are read;
 * the other FeaturedGame fields keep their initial values.
 */
package com.calritix.commons;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeaturedGameParser {

	private String json;
	private FeaturedGame game;

	public FeaturedGameParser(String json) {
		this.json = json;
		this.game = new FeaturedGame();
	}

	private static int readInt(JSONObject jsonObject, String key, int defValue) {
		// A missing key or a non-number value yields defValue.
		int result = defValue;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// The value is converted through its string form, so both 7 and "7" give 7, while
				// "7.5" or "abc" throw and keep defValue.
				String data = jsonObject.get(key).toString().trim();
				result = Integer.parseInt(data);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static String readString(JSONObject jsonObject, String key, String defValue) {
		String result = defValue;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// Any value type is taken as its trimmed string form; for example, the number 12
				// becomes "12".
				result = jsonObject.get(key).toString().trim();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static String[] readStringArray(JSONObject jsonObject, String key, String[] defValue) {
		String[] result = defValue;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// If the value is not an array, or any element fails, the partial list is
				// discarded and defValue is kept, because result is assigned only after the loop
				// ends.
				JSONArray array = jsonObject.getJSONArray(key);
				List<String> list = new ArrayList<String>();
				int len = array.length();
				for (int i = 0; i < len; i++) {
					list.add(array.getString(i));
				}
				result = list.toArray(new String[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public final FeaturedGame getGame() {
		return game;
	}

	public final void parse() {
		JSONObject jsonObj;
		try {
			// Invalid JSON is swallowed here, and the game keeps the values it was created with.
			jsonObj = new JSONObject(json);
			game.imageUrl = readString(jsonObj, "img", "");
			game.actionUrl = readString(jsonObj, "action", "");
			game.packageName = readString(jsonObj, "pname", "");
			// Falls back to a duration of 5 when the key is missing or not an integer.
			game.duration = readInt(jsonObj, "duration", 5);
			game.filters = readStringArray(jsonObj, "filters", new String[] { });
			game.okLabels = readStringArray(jsonObj, "ok", new String[] { });
			game.closeLabels = readStringArray(jsonObj, "close", new String[] { });
			// tag is split on commas, so "a,b" gives two tags. A missing tag gives "".split(","),
			// which is a one-element array holding an empty string, not an empty array.
			game.tags = readString(jsonObj, "tag", "").split(",");
			game.name = readString(jsonObj, "name", "Featured Game");
		} catch (JSONException e) {
		} catch (Exception e) {
		}
	}
}
