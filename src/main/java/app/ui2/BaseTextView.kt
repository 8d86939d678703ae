/*
 * Abstract text view base that wraps its context through ThemeUtils.wrapWithTheme with 0 before
 * the AppCompat constructor runs.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.theme3.ThemeUtils

abstract class BaseTextView
constructor(ctx: Context, set: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(ThemeUtils.wrapWithTheme(0, ctx), set, defStyleAttr)
