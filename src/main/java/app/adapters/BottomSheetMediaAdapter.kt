/*
 * Shows a list of CommonListAdapterItem entries as text rows in a bottom sheet and forwards row
 * taps to a SheetHolder listener. The listener can be set through the property or through
 * setListener. Until one is set, taps do nothing. Each bound row shows only the item's text, with
 * its selection image hidden.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui3.SheetHolder
import com.elsator.android.databinding.ItemBsMediaBinding
import com.elsator.android.R

class BottomSheetMediaAdapter(
    ct: Context,
    private val items: List<CommonListAdapterItem>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * JvmName renames the generated setter so that on the JVM it does not clash with the explicit
     * setListener(SheetHolder) below, which has the same signature.
     */
    @set:JvmName("assignListener")
    var listener: SheetHolder? = null

    init {
        val white = ContextCompat.getColor(ct, R.color.white)
        val white_opaque = ContextCompat.getColor(ct, R.color.white_opaque)
    }

    class BottomSheetMediaViewHolder(val binding: ItemBsMediaBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setListener(listener: SheetHolder) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBsMediaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return BottomSheetMediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because onCreateViewHolder only creates BottomSheetMediaViewHolder.
        val binding = (holder as BottomSheetMediaViewHolder).binding
        val bottomSheetUIItem = items[pos]
        binding.apply {
            val title = binding.title
            val selectedImageView = binding.selectedIv
            title.text = bottomSheetUIItem.text

            // The selection icon is always hidden
            selectedImageView.visibility = View.GONE

            root.setOnClickListener {
                // The position passed is the one captured at bind time; it is not read again when
                // the tap happens.
                listener?.onMenuItemClick(it, bottomSheetUIItem, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
