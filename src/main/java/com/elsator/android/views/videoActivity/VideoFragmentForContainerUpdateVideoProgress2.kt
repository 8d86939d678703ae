package com.elsator.android.views.videoActivity

import android.util.Log

// Logs failures of the video progress update.
internal val updateVideoProgressErrorHandler: ((Throwable) -> Unit) = {
                            Log.e(
                                "PlayingPartsAdapter",
                                " => ${it.localizedMessage}"
                            )
                        }
