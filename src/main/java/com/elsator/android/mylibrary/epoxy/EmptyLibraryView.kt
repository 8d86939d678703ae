/*
 * Empty-state view that inflates its layout through view binding and passes clicks on its
 * start-watching button to a callback that can be replaced.
 */
package com.elsator.android.mylibrary.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.EmptyLibraryBinding

class EmptyLibraryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    val binding: EmptyLibraryBinding =
        EmptyLibraryBinding.inflate(LayoutInflater.from(context),
            this)

    @JvmField
    var startWatchingListener: (() -> Unit)? = null

    init {
       // The field is read at click time, so a callback set after construction still applies; with
       // none set, the click does nothing.
       binding.startWatchingBtn.setOnClickListener { startWatchingListener?.invoke() }
    }

    fun setStartWatchingListener(startWatchingListener: () -> Unit) {
        this.startWatchingListener = startWatchingListener
    }
}
