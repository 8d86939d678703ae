/*
 * Holds a visibility flag and acts on it according to opcode. Opcode 0 passes the flag and the
 * argument, cast to SupportSQLiteDatabase, to
 * AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k and returns its result. Any other
 * opcode shows or hides a ChatFragment's dropDownIconLayout and returns Unit.
 */
package androidx.room.support

import android.view.View
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chat2.ChatFragment

public final class h(@JvmField public val visible: Boolean, @JvmField public val opcode: Int) : Function1<Any?, Any?> {

    override fun invoke(db: Any?): Any? {
        val visible = this.visible
        when (this.opcode) {
            0 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k(
                visible,
                db as SupportSQLiteDatabase
            )
            else -> {
                val fragment = db as ChatFragment
                if (visible) {
                    // true maps to VISIBLE and false to GONE, and the property is written only
                    // when it differs from the current value.
                    if (fragment.dropDownIconLayout.visibility != View.VISIBLE) {
                        fragment.dropDownIconLayout.visibility = View.VISIBLE
                    }
                } else {
                    if (fragment.dropDownIconLayout.visibility != View.GONE) {
                        fragment.dropDownIconLayout.visibility = View.GONE
                    }
                }
                return Unit
            }
        }
    }
}
