/*
 * Describes custom media session buttons, each with a display name, command name, icon and compact
 * view index, and builds a Media3 CommandButton from one of them.
 */
package com.elsator.android.enums

import android.os.Bundle

import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

import com.elsator.android.R

enum class MediaButtons(
    val displayName: String,
    val commandName: String,
    val icon: Int,
    val viewIndex: Int
) {
    REWIND("Rewind", "rewind_15", R.drawable.ic_media_player_rewind, 0),
    FORWARD("Forward", "forward_15", R.drawable.ic_media_player_forward, 1),
    NEXT("Next", "next", R.drawable.ic_media_player_next, 2);

    companion object {
        /**
         * commandName becomes the action of a custom SessionCommand with an empty Bundle, while
         * viewIndex goes into the button's own extras.
         */
        @UnstableApi
        fun getCommandButton(mb: MediaButtons): CommandButton =
            CommandButton.Builder()
                .setDisplayName(mb.displayName)
                .setSessionCommand(
                    SessionCommand(
                        mb.commandName,
                        Bundle()
                    )
                )
                .setIconResId(mb.icon)
                .setExtras(Bundle().apply {
                    // Media3 reads this key as the button's slot in the compact notification view:
                    // REWIND takes 0, FORWARD 1 and NEXT 2.
                    putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", mb.viewIndex)
                })
                .build()
    }

}
