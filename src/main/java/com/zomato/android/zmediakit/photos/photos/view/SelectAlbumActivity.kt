package com.zomato.android.zmediakit.photos.photos.view

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.base.ThemedActivity
import app.media.MediaUtils
import app.media4.AlbumActivityHolder
import app.mediapicker2.MediaListViewModel

/**
 * The album list that the picker's album name opens: one card per album of the extra "media_type";
 * a tapped card stores its title in the shared media store and finishes this screen.
 */
class SelectAlbumActivity : ThemedActivity() {

    private var viewModel: MediaListViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        setContentView(list)
        val model = MediaListViewModel(this, AlbumActivityHolder(this), MediaUtils.getMediaType(intent.getStringExtra("media_type")))
        model.attachRecyclerView(list)
        viewModel = model
    }

    override fun onDestroy() {
        viewModel?.let { it.mediaManager.deleteObserver(it) }
        super.onDestroy()
    }
}
