/*
 * Wraps one static SharedPreferences instance in helpers that write with apply() and read with
 * defaults. The writers and readers check whether the store has been assigned: if it has not,
 * writes do nothing and reads return an empty set or the caller's default.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

public abstract class PrefsStore {
	
	public static SharedPreferences preferences;
	
	/**
	 * Expects preferences to be assigned before it is called, because this method dereferences the
	 * field directly.
	 */
	public static void remove2(String key) {
		preferences
				.edit()
				.remove(key)
				.apply();
	}
	
	/**
	 * The writers synchronize on the class, so concurrent calls run one after another. apply()
	 * updates memory at once and writes to disk in the background.
	 */
	public static synchronized void putString2(String key, String value) {
		if (preferences != null) {
			preferences
					.edit()
					.putString(key, value)
					.apply();
		}
	}
	
	public static synchronized void putInt2(String key, int value) {
		if (preferences != null) {
			preferences
					.edit()
					.putInt(key, value)
					.apply();
		}
	}
	
	public static synchronized void putBoolean2(String key, boolean value) {
		if (preferences != null) {
			preferences
					.edit()
					.putBoolean(key, value)
					.apply();
		}
	}
	
	/**
	 * Stores the whole set under one fixed key and replaces any earlier set rather than merging
	 * with it.
	 */
	public static synchronized void putSupportNotificationIds(Set<String> value) {
		if (preferences != null) {
			preferences
					.edit()
					.putStringSet("support_notification_ids", value)
					.apply();
		}
	}
	
	/**
	 * The stored support notification ids, empty for an unassigned store.
	 */
	public static Set<String> getSupportNotificationIds() {
		if (preferences != null) {
			return preferences
					.getStringSet("support_notification_ids", Collections.<String>emptySet());
		} else {
			return Collections.emptySet();
		}
	}
	
	/**
	 * Returns ifKeyNotFound both when the key is absent and when the store is unassigned, so a
	 * caller cannot tell these two cases apart.
	 */
	public static String getString(String key, String ifKeyNotFound) {
		if (preferences != null) {
			return preferences
					.getString(key, ifKeyNotFound);
		} else {
			return ifKeyNotFound;
		}
	}
}
