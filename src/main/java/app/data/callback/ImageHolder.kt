package app.data.callback

import com.zomato.ui.atomiclib.data.image.BorderData

/**
 * Abstracted definition for classes that can hold image data.
 */
interface ImageHolder {
    /**
     * Receives the border data for the held image.
     */
    fun setImage(data: BorderData?)
}
