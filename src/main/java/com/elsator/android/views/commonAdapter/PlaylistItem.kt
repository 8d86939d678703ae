package com.elsator.android.views.commonAdapter

/**
 * One entry of a [Playlist], as HomeItemsAdapterV1.Listener.onPlaylistItemClick receives it.
 * Nothing in the app reads any of its fields yet.
 */
class PlaylistItem
