package com.zomato.ui.atomiclib.utils

/**
 * Reported to an image load callback when an image can't be loaded (e.g. it has no URL).
 */
class ImageLoadingFailedException(message: String?, cause: Throwable?) : Exception(message, cause)
