package image.model

import com.zomato.ui.atomiclib.data.image.ImageFilterDeserializer
import java.io.Serializable
import com.google.gson.annotations.JsonAdapter

/**
 * It is used to apply various effects on images
 * @param type effect type
 */

@JsonAdapter(ImageFilterDeserializer::class)
class ImageFilter(val type: String) : Serializable
