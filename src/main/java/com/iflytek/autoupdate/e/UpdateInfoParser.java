/*
 * Parses the update server's JSON reply into an UpdateInfo. The reply is first flattened into a
 * string-to-string map of its top-level keys, and the type field then decides whether the other
 * fields are read at all.
 */
package com.iflytek.autoupdate.e;

import android.text.TextUtils;

import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.iflytek.autoupdate.a.UpdateKeys;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UpdateInfoParser {

	public static UpdateInfo parse(final String response) {
		UpdateInfo updateInfo = null;
		if (null != response && response.length() > 0) {
			updateInfo = parseUpdateInfo(response);
		}
		return updateInfo;
	}

	/**
	 * Returns 0 when the response is a non-empty JSON object, and 20004 when it is null, empty or
	 * fails to parse.
	 */
	public static int validateResponse(final String response) {
		int errorCode = 0;
		if (null == parseJsonMap(response)) {
			errorCode = 20004;
		}
		return errorCode;
	}

	/**
	 * Returns null when the text is not a JSON object. When the type means no update is needed,
	 * only the type is set and title, url and the rest stay unset.
	 */
	private static UpdateInfo parseUpdateInfo(final String s) {
		UpdateInfo info = null;
		HashMap<String, String> map = parseJsonMap(s);
		if (null != map) {
			info = new UpdateInfo();
			info.setUpdateType(parseUpdateType(map.get(UpdateKeys.TYPE)));
			if (UpdateType.NoNeed != info.getUpdateType()) {
				info.setTitle(map.get(UpdateKeys.TITLE));
				info.setContent(map.get(UpdateKeys.CONTENT));
				info.setUrl(map.get(UpdateKeys.URL));
				info.setMd5(map.get(UpdateKeys.MD5));
				info.setVersion(map.get(UpdateKeys.VERSION));
				info.setSize(map.get(UpdateKeys.SIZE));
			}
		}
		return info;
	}

	/**
	 * Every top-level value is read with getString, so a nested object comes back as its JSON
	 * text; any parse error discards the whole map and yields null.
	 */
	private static HashMap<String, String> parseJsonMap(final String s) {
		HashMap<String, String> map = null;
		if (!TextUtils.isEmpty(s)) {
			map = new HashMap<String, String>();
			try {
				JSONObject jsonObject = new JSONObject(new JSONTokener(s));
				String key;
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					key = iterator.next();
					map.put(key, jsonObject.getString(key));
				}
			} catch (JSONException e) {
				map = null;
			}
		}
		return map;
	}

	/**
	 * Maps "1", "2" and "3" to Recommend, Force and UpdateDirect; anything else, including a
	 * missing key (null), means NoNeed.
	 */
	private static UpdateType parseUpdateType(final String type) {
		if ("1".equals(type)) {
			return UpdateType.Recommend;
		} else if ("2".equals(type)) {
			return UpdateType.Force;
		} else if ("3".equals(type)) {
			return UpdateType.UpdateDirect;
		} else {
			return UpdateType.NoNeed;
		}
	}

}
