/*
 * Row placeholder view that inflates the empty-row layout directly into itself at construction and
 * exposes one setter for its message text.
 */
package com.elsator.android.mylibrary.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.MyLibraryEmptyRowBinding
import com.elsator.android.R

class MyLibraryEmptyRowView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        private lateinit var binding: MyLibraryEmptyRowBinding

        init {
            LayoutInflater
                .from(context)
                .inflate(R.layout.view_mylibrary_empty_row, this)
            // Binding to this view works because the inflate call above attached the layout's
            // children to it.
            binding = MyLibraryEmptyRowBinding.bind(this)
        }

        fun setMessage(message: String) {
            binding.text.text = message
        }
    }
