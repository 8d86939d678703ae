package com.elsator.android.views.commonAdapter

/**
 * Handed with HomeItemsAdapterV1.Listener.onFollowClick so the handler can report the follow
 * result back to the row. No member of it is called yet.
 */
interface FollowStatusListener
