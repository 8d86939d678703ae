package app.chat.model5

import image.model.ImageModel

/**
 * image is read-only here; callers replace it through setImage, which takes a non-null model.
 */
interface ImageData: ChatMessageData {
	val overlay : MediaMetaData?
	val decoration: MediaState?
	val image : ImageModel?
	val key : String?
	val widthRatio : Double?
	val heightRatio : Double?

	fun setImage(setImage: ImageModel)
	val action: MediaType?
}
