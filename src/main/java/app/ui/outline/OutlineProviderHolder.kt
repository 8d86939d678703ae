/*
 * Lets callers read or replace a ViewOutlineProvider and toggle clipping, with the same signatures
 * as View's methods.
 */
package app.ui.outline

import android.view.ViewOutlineProvider

interface OutlineProviderHolder {
    fun getOutlineProvider(): ViewOutlineProvider?

    fun setClipToOutline(clipToOutline: Boolean)

    fun setOutlineProvider(viewOutlineProvider: ViewOutlineProvider?)
}
