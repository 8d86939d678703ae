package com.elsator.android.views.videoActivity

import android.util.Log

// Logs failures of the video health measurement.
internal val videoHealthMeasureErrorHandler: ((Throwable) -> Unit) = {
                                                Log.e(
                                                    "PlayingPartsAdapter",
                                                    " => ${it.localizedMessage}"
                                                )
                                            }
