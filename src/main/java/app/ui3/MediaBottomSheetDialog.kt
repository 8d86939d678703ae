/*
 * Shows a rounded bottom sheet that lists each item's text with a divider drawn under every row.
 * Taps go from the adapter to a SheetHolder, which hands the row's text and position to
 * itemClickListener.
 */
package app.ui3

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BottomSheetMediaAdapter
import app.adapters.CommonListAdapterItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R

class MediaBottomSheetDialog(
    mData: ArrayList<FloatingBottomDialogItem>,
    inflater: LayoutInflater,
    ct: Context,
    val itemClickListener: (text: String, position: Int) -> Unit
) : BottomSheetDialog(ct, R.style.RoundedBottomSheetDialog) {

    init {
        // Inflated without a parent, so layout_ attributes on the layout's root are ignored.
        val rootView = inflater.inflate(R.layout.bs_dialog_media, null)
        // Only the text is kept and order is preserved, so a tapped position indexes the same
        // entry in mData.
        val data = mData.map { CommonListAdapterItem(it.text) }
        val adapter = BottomSheetMediaAdapter(ct, data)
        // If the layout has no recyclerview id, the safe calls skip this setup and the adapter is
        // never attached.
        val recyclerView = rootView?.findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@MediaBottomSheetDialog.context)
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(this@MediaBottomSheetDialog.context, R.drawable.separator)
                )
            )
        }
        recyclerView?.adapter = adapter
        adapter.listener = SheetHolder(this)
        setContentView(rootView)
    }

    // Draws the divider below every visible child.
    inner class DividerDecoration(val divider: Drawable?) : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each divider starts at the child's bottom plus its bottom margin and is as tall
                // as the drawable's intrinsic height, e.g. bottom 120, margin 8 and height 2 draw
                // from 128 to 130; divider must be non-null whenever there are children.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
}
