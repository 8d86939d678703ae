package app.chat.model5

import image.model.ImageModel

/**
 * The image part of a bubble; image is replaced in place when a download finishes.
 */
interface ImageData: SeparatorMessageData {
	val imageBubbleMetaData : MediaMetaData?
	val imageNetworkState: MediaState
	var image : ImageModel
	val key : String?
	val locationLongitude : Double?
	val locationLatitude : Double?
	var shouldDownload: Boolean?
	val processed: Boolean
	val localMediaType: MediaType
}
