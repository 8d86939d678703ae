/*
 * Wraps one private SharedPreferences file that is opened from the application instance when the
 * object is first touched, so the application must exist by then; setters write through apply,
 * which returns before the disk write.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

import com.elsator.android.ElsatorApplication

object SharedPrefsHelper {
    val prefs: SharedPreferences =
        ElsatorApplication.getInstance().getSharedPreferences(
            "com.elsator.android",
            Context.MODE_PRIVATE
        )

    fun putBooleanValue(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Throws ClassCastException if the key holds a non-boolean value.
     */
    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun putStringValue(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getStringValue(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun putIntValue(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * commit blocks until the write finishes, and its success result is dropped.
     */
    fun putStringSync(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.commit()
    }
}
