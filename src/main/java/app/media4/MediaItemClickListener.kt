/*
 * Handles clicks on a camera preview item. Action type 0 deletes the item, and any other type
 * opens a full-screen preview fragment for it. Both paths reach the owning activity by casting the
 * presenter's interaction to the camera preview action handler. Both do nothing when the presenter
 * has no item.
 */
package app.media4

import android.net.Uri
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.PreviewItemView
import app.media5.MediaUtils
import app.theme3.ThemeUtils

class MediaItemClickListener(val presenter: PreviewItemView, val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0    -> {
                presenter.item?.also { item ->
                    val activity = (presenter.interaction as CameraActivity.PreviewActionHandler).activity
                    activity.viewModel?.also { vm ->
                        val items = vm.items
                        // The Uri is removed from the view model's list, and posting that same
                        // list lets observers refresh; the file itself is deleted in the
                        // background within the view model's scope.
                        items.remove(item.uri)
                        MediaUtils.deleteFileAsync(Uri.parse(item.uri).toFile(), vm.viewModelScope)
                        vm.itemsLiveData.postValue(items)
                    }
                }
            }
            else -> {
                presenter.item?.also { item ->
                    val activity = (presenter.interaction as CameraActivity.PreviewActionHandler).activity
                    // A color passed in the intent wins; otherwise the theme's color 500 is used.
                    val primaryColor = activity.intent.getIntExtra(
                        "primaryColor",
                        ThemeUtils.resolveColor(R.attr.themeColor500, activity),
                    )
                    val nextFragment = MediaPreviewFragment()
                    val bundle = Bundle().apply {
                        // These keys must match the ones MediaPreviewFragment reads.
                        putSerializable("media_bubble_data_key", item)
                        putInt("primary_color_key", primaryColor)
                    }
                    nextFragment.arguments = bundle
                    // The preview slides in from the bottom and leaves toward the top.
                    nextFragment.enterTransition = Slide(Gravity.BOTTOM)
                    nextFragment.exitTransition = Slide(Gravity.TOP)
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, nextFragment)
                    // Back navigation pops this transaction and restores the previous fragment.
                    transaction.addToBackStack(null) // Allows navigation back
                    transaction.commit()
                }
            }
        }
    }

}
