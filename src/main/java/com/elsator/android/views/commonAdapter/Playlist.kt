package com.elsator.android.views.commonAdapter

/**
 * A home playlist row as HomeItemsAdapterV1.Listener hands it to onPlaylistDetailClick and
 * onPlaylistItemClick. Nothing in the app reads any of its fields yet.
 */
class Playlist
