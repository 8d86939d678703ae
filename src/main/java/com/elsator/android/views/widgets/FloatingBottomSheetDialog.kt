/*
 * Shows a list of options as a bottom sheet whose theme follows AppPrefs night mode. The init
 * block inflates layoutId and, if it holds a RecyclerView with id recyclerview, fills it with
 * plain text rows built in code, one per option; a layout without that view shows no options. Each
 * row's click dismisses the sheet before calling onItemListener.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPrefs
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing options, one row each, in the recyclerview of layoutId. Tapping a row
 * closes the sheet and hands the option's text (the option itself when it is no FloatingBottomDialogItem)
 * and its position to onItemListener.
 */
class FloatingBottomSheetDialog(
    layoutId: Int,
    private val options: List<Any>,
    layoutInflater: LayoutInflater,
    context: Context,
    private val onItemListener: (Any, Int) -> Unit
) : BottomSheetDialog(
    context,
    if (AppPrefs.isNightMode()) R.style.BottomSheetDialogDarkTheme else R.style.BottomSheetDialog
) {

    init {
        // Inflated without a parent, since the dialog supplies the window it sits in.
        val sheetView = layoutInflater.inflate(layoutId, null)
        sheetView.findViewById<RecyclerView>(R.id.recyclerview)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = OptionAdapter()
        }
        setContentView(sheetView)
    }

    private inner class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            // 16dp converted to pixels; for example, a density of 2.75 gives 44.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding, padding, padding)
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = options[position]
            (holder.itemView as TextView).text = (option as? FloatingBottomDialogItem)?.text ?: option.toString()
            holder.itemView.setOnClickListener {
                dismiss()
                // bindingAdapterPosition is read at click time, so it gives the row's position at
                // that moment rather than the one it was bound with.
                onItemListener((option as? FloatingBottomDialogItem)?.text ?: option, holder.bindingAdapterPosition)
            }
        }

        override fun getItemCount(): Int = options.size
    }
}
