package com.elsator.android.manager

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.elsator.android.R

/**
 * The "copy link" entry ShareManager adds to the share chooser: copies the intent's link to the
 * clipboard and closes.
 */
class CopyToClipboardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent?.data?.toString()
        if (link != null) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy_link), link))
            Toast.makeText(this, R.string.link_copied, Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
