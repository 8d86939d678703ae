package com.elsator.android.views.phoneAuth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsator.android.R
import com.elsator.android.data.model.LanguageNew
import com.elsator.android.databinding.ViewLanguageRowBinding

class LanguageRowView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {
        val binding: ViewLanguageRowBinding

        init {
            // The row is inflated with attachToRoot false so that the returned view is the row
            // root. It is then added and bound explicitly.
            val view =
                LayoutInflater.from(context).inflate(R.layout.view_language_row, this, false)

            addView(view)
            binding = ViewLanguageRowBinding.bind(view)
        }

        /** Shows the language's name; the row is selected when the language is. */
        fun setLanguage(language: LanguageNew) {
            binding.tvTitle.text = language.name
            isSelected = language.isSelected
        }

        /** Drops the click listener a bound row was given. */
        fun unbind() {
            setOnClickListener(null)
        }
    }
