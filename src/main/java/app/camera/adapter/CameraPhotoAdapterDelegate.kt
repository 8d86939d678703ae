/*
 * Binds CameraPreviewItemData entries in a recycler list to PreviewItemView rows, passing every
 * created row the same interaction callback given to the delegate.
 */
package app.camera.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media3.CameraPreviewItemData
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.PreviewItemView

class CameraPhotoAdapterDelegate(val interaction: PreviewItemView.PreviewItemInteraction) : ConfigurableItemBinder<CameraPreviewItemData>(CameraPreviewItemData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): DataHolder<CameraPreviewItemData> {
        // Each holder gets a fresh view, but all views share the one interaction instance held by
        // this delegate.
        val itemView = PreviewItemView(parent.context, interaction)
        return DataHolder(itemView, itemView)
    }
}
