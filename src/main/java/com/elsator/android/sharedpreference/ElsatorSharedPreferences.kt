package com.elsator.android.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import com.elsator.android.ElsatorApplication

/**
 * The app's key-value store behind SharedPreferenceManager: the same private preferences file that
 * app.preferences.SharedPrefsHelper opens, so both see one set of values.
 */
object ElsatorSharedPreferences {

    private val prefs: SharedPreferences by lazy {
        ElsatorApplication.getInstance().getSharedPreferences("com.elsator.android", Context.MODE_PRIVATE)
    }

    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun clearPrefs() = prefs.edit().clear().apply()
}
