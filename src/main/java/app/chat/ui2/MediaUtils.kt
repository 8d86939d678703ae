/*
 * Turns picked or captured media into MediaMetaData and MediaData values for chat attachments, and
 * also holds small helpers for IDs, file names, user matching, theme colours and fragment
 * navigation. Image, video, audio and PDF inputs go through the attachment builders, which take a
 * name, dates, size and dimensions from a content-resolver query or from the file itself. Images
 * and PDFs are then written to a private temp folder reached through getTempFile. Every builder
 * depends on ChatSdkInit.appContext being set and returns null when it is missing. Most failures
 * are logged through Analytics and turn into a null result rather than an exception.
 */
package app.chat.ui2

import analytics5.ChatSdkState
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import app.alert.data.ColorData
import app.analytics3.Analytics
import app.chat.model5.AudioItemData
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaData
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaSource2
import app.chat.model5.MediaType
import app.chat.ui3.BubbleImage
import app.theme4.ThemeMode
import app.zalvozo.ChatSdkInit
import app.media5.MediaUtils
import media.MediaChooseType
import app.ui.label.RichTextData
import app.upload.UploadFileInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

@JvmField
val uriHelper: AllowedHtmlTagHandler = AllowedHtmlTagHandler()

@JvmField
val mediaHelper: HtmlImageGetter = HtmlImageGetter()

/**
 * Picks the chooser mode from a MIME filter by matching whole list entries, so "image/png" does
 * not count as "image". For example, ["video","image"] gives VIDEOS_AND_PHOTOS, ["image","video"]
 * gives PHOTOS_AND_VIDEOS, ["video"] gives VIDEOS, and null or ["audio"] falls through to PHOTOS.
 */
fun getMediaType(mimeTypeFilter: List<String>?): MediaChooseType {
   return if (mimeTypeFilter != null && mimeTypeFilter.containsAll(listOf("image", "video"))) {
      // When both kinds are allowed, only the first entry decides which of the two mixed modes
      // comes first.
      if (mimeTypeFilter[0] == "video") {
         MediaChooseType.VIDEOS_AND_PHOTOS
      } else {
         MediaChooseType.PHOTOS_AND_VIDEOS
      }
   } else {
      if (mimeTypeFilter != null && mimeTypeFilter.containsAll(listOf("image"))) {
         MediaChooseType.PHOTOS
      } else if (mimeTypeFilter != null && mimeTypeFilter.containsAll(listOf("video"))) {
         MediaChooseType.VIDEOS
      } else {
         MediaChooseType.PHOTOS
      }
   }
}

/**
 * Builds a 32-character lowercase hex ID from the MD5 of the current millisecond time joined to a
 * random UUID. If MD5 is unavailable, it returns a plain UUID string instead.
 */
fun createUniqueId(): String {
   val stringBuffer = ("" + System.currentTimeMillis() + UUID.randomUUID()).toByteArray(Charsets.UTF_8)
   try {
      val buildId = MessageDigest.getInstance("MD5").digest(stringBuffer)
      val hexString = StringBuffer()

      for(b in buildId) {
         // Masking with 255 turns negative signed bytes into 0..255, so each byte prints as
         // exactly two hex digits.
         hexString.append(String.format("%02x", b.toInt() and 255))
      }

      return hexString.toString()
   } catch (e: NoSuchAlgorithmException) {
      e.printStackTrace()
      return UUID.randomUUID().toString()
   }
}

/**
 * Returns the "_display_name" column from the first row for content URIs. For any other scheme it
 * returns the file name. Query errors, and the exception androidx toFile throws for non-file
 * schemes, are logged and give null.
 */
fun getDisplayName(uri: Uri): String? {
   try {
      if (uri.scheme == "content") {
         val context = ChatSdkInit.appContext ?: return null
         val contentResolver = context.getContentResolver()

         val cursor = contentResolver.query(uri, null, null, null, null)
         if (cursor == null) {
            return null
         } else {
            return cursor.use { cursor2 ->
               var displayName: String? = null
               if (cursor2.moveToFirst()) {
                  val str = "_display_name"
                  val columnIndex = cursor2.getColumnIndex(str)
                  if (columnIndex != -1) {
                     displayName = cursor2.getString(columnIndex)
                  }
               }

               displayName
            }
         }
      } else {
         return uri.toFile().getName()
      }
   } catch (e: Exception) {
      Analytics.logException(e)
      return null
   }
}

/**
 * Pops the activity's back stack only while the fragment is attached and the activity is neither
 * finishing nor destroyed. Otherwise it does nothing.
 */
fun Fragment.popBackStack2() {
   val activityRef = getActivity()
   if (activityRef == null) {
      return
   }
   if (!activityRef.isFinishing() && !activityRef.isDestroyed()) {
      val fmRef = activityRef.getSupportFragmentManager()

      fmRef.popBackStack()
   }
}

/**
 * A URI string that contains the app's own files directory is treated as a camera capture. Its
 * metadata comes from the file, and its source is set to "Camera". Any other URI is queried
 * through the content resolver and marked "Gallery".
 */
fun createVideoAttachment(lengthSeconds: Long, uriString: String): MediaMetaData? {
   val context: Context = ChatSdkInit.appContext ?: return null
   try {
      val needCopyFromPickerUri = context.filesDir.path in uriString
      val inputUri: Uri = Uri.parse(uriString)

      val attachmentData = if (needCopyFromPickerUri) {
         createEmptyAttachment("mp4")
      } else {
         createAttachmentWithExtension(context.contentResolver, inputUri, "mp4")
      }
      if (needCopyFromPickerUri) {
         val dimens = getVideoDimensionsFromPath(inputUri.path)
         attachmentData.width = dimens.first
         attachmentData.height = dimens.second
      }

      if (needCopyFromPickerUri) {
         attachmentData.size = inputUri.toFile().length()
      }
      // The retriever fallback runs only when both height and width are missing or 0. A row that
      // has just one of them is kept as it is.
      if (attachmentData.height == null || attachmentData.height == 0) {
         if (attachmentData.width == null || attachmentData.width == 0) {
            val dimens = getVideoDimensionsFromUri(inputUri)
            attachmentData.width = dimens.first
            attachmentData.height = dimens.second
         }
      }
      // The length in seconds is narrowed to Int.
      attachmentData.duration = lengthSeconds.toInt()
      attachmentData.outputImagePath = uriString
      attachmentData.source = if (needCopyFromPickerUri) "Camera" else "Gallery"
      return attachmentData
   } catch (e: Exception) {
      Analytics.logException(e)
      return null
   }
}

/**
 * The size is the length of the file at the raw string path. File.length gives 0 when no file
 * exists there.
 */
fun createAudioAttachment(lengthSeconds: Long, uriString: String): MediaMetaData? {
      try {
         Uri.parse(uriString)
         val attachmentData = createEmptyAttachment("aac")
         attachmentData.duration = lengthSeconds.toInt()
         val mediaFile = File(uriString)
         attachmentData.size = mediaFile.length()
         return attachmentData
      } catch (e: Exception) {
         Analytics.logException(e)
         return null
      }
}

/**
 * Copies the PDF behind the URI into the temp folder under its queried display name. Both
 * imagePath and outputImagePath then point at the copy, replacing the content URI that the query
 * stored.
 */
fun createPdfAttachment(
   uriString: String
): MediaMetaData? {
   val context = ChatSdkInit.appContext ?: return null
   try {
      val inputUri = Uri.parse(uriString)
      val mediaMetaData = createAttachmentWithExtension(context.getContentResolver(), inputUri, "pdf")
      val tempImageFile = getTempFile(mediaMetaData.displayName ?: "")
      // getTempFile gives null when the name would resolve outside the temp folder. No metadata is
      // returned in that case.
      if (tempImageFile == null) {
         return null
      } else {
         val inputStream = context.getContentResolver().openInputStream(inputUri)
         val outputStream = FileOutputStream(tempImageFile)
         // a failed copy is logged and no metadata is returned
         try {
            // When the resolver gives no stream, the empty output file is closed and the metadata
            // for it is still returned.
            if (inputStream == null) {
               outputStream.close()
            } else {
               inputStream.use { fileInputStream ->
                  outputStream.use { fileOutputStream ->
                     val buffer = ByteArray(1024)
                     // Copies in 1 KB chunks until read reports end of stream with -1, or returns
                     // nothing with 0.
                     while (true) {
                        val bytesRead = fileInputStream.read(buffer)
                        if (bytesRead <= 0) {
                           break
                        }
                        fileOutputStream.write(buffer, 0, bytesRead)
                     }
                  }
               }
            }
         } catch (e: Exception) {
            Analytics.logException(e)
            return null
         }
         mediaMetaData.outputImagePath = tempImageFile.toURI().toString()
         mediaMetaData.imagePath = tempImageFile.toURI().toString()
         return mediaMetaData
      }
   } catch (e: Exception) {
      Analytics.logException(e)
      return null
   }
}

/**
 * Decodes the image, rotates it upright from EXIF, copies any GPS position, and writes it as a
 * JPEG into the temp folder. Width, height and size are then measured from that written file, so
 * they match what will be uploaded.
 */
fun processImage(realPath: String): MediaMetaData? {
   val maxSize = ChatConfig.messagePageSize
   val app = ChatSdkInit.appContext ?: return null
      try {
         // Paths inside the app's files directory are camera files that are read directly and
         // deleted after decoding. Everything else is opened through the content resolver.
         val needCopyFromPickerUri = app.filesDir.path in realPath

         val realPathFixed = if (realPath.contains("file://")) {
            realPath.replace("file://", "")
         } else {
            realPath
         }
         val inputUri: Uri = Uri.parse(realPathFixed)
         var inputStream: InputStream? = null

         val photoFile: File? = if (needCopyFromPickerUri) {
            val mediaFile = File(inputUri.toString())
            inputStream = FileInputStream(mediaFile)
            mediaFile
         } else {
            inputStream = app.contentResolver.openInputStream(inputUri)
            null
         }

         // the photo may be rotated, scale it down & rotate it in code
         var originalBitmap: Bitmap = if (photoFile != null) {
            // If decoding fails, the open stream is closed before the early return so it does not
            // leak.
            BitmapLoader.resizeByStreamDecoder(photoFile.toUri(), app, ChatConfig.typingDebounceMs) ?: run { inputStream?.close(); return null }
         } else {
            BitmapLoader.resizeByStreamDecoder(inputUri, app, ChatConfig.typingDebounceMs) ?: run { inputStream?.close(); return null }
         }

         // A camera file gets a timestamp name. A gallery item takes its queried display name,
         // which later becomes the temp file name.
         val attachmentData = if (photoFile != null) {
            createEmptyAttachment("jpeg")
         } else {
            createAttachmentWithExtension(app.contentResolver, inputUri, "jpeg")
         }
         if (photoFile != null) {
            photoFile.delete()
         }

         // EXIF is read from the stream opened above, not from the decoded bitmap. exifData keeps
         // the parsed tags so GPS can be read after the stream is closed.
         var exifData: ExifInterface? = null
         val aside = try {
            var ri: ExifInterface? = null
            if (inputStream != null) {
               ri = ExifInterface(inputStream)
               exifData = ri
            }
            val aside = if (ri != null) {
               val orientationEnum = ri.getAttributeInt("Orientation", -1)
               if (orientationEnum != -1) {
                  // Only the three pure rotations are applied. Mirrored or unknown orientations,
                  // or a missing tag (-1), leave the bitmap unrotated.
                  when (orientationEnum) {
                     ExifInterface.ORIENTATION_ROTATE_180 -> 180
                     ExifInterface.ORIENTATION_ROTATE_90 -> 90
                     ExifInterface.ORIENTATION_ROTATE_270 -> 270
                     else -> 0
                  }
               } else {
                  0
               }
            } else {
               0
            }
            // Errors while closing are ignored so that a close failure does not discard the
            // rotation already read.
            inputStream?.let {
               try {
                  it.close()
               } catch (closeError: IOException) {
               }
            }
            aside
         } catch (readError: IOException) {
            0
         }

         if (aside != 0) {
            val ma = Matrix()
            ma.postRotate(aside.toFloat())
            // For example, a 400x300 bitmap rotated by 90 becomes 300x400. Filtering is enabled
            // for the resampled result.
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, ma, true)
         }

         val ri = exifData
         if (ri != null) {
            val gpsInfo = ri.getLatLong()
            if (gpsInfo != null) {
               attachmentData.latitude = gpsInfo[0]
               attachmentData.longitude = gpsInfo[1]
            }
         }


         val tempImageFile = getTempFile(attachmentData.displayName ?: "")
         if (tempImageFile == null) {
            return null
         }
         // maxSize is passed as the JPEG quality argument, which compress expects in the 0..100
         // range.
         FileOutputStream(tempImageFile).use { out ->
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, maxSize, out)
         }

         // grab bitmap metadata
         val path = tempImageFile.path
         val options = BitmapFactory.Options()
         // A bounds-only decode reads the size of the written JPEG without allocating its pixels.
         options.inJustDecodeBounds = true
         BitmapFactory.decodeFile(path, options)
         attachmentData.width = options.outWidth
         attachmentData.height = options.outHeight

         attachmentData.size = tempImageFile.length()
         attachmentData.outputImagePath = tempImageFile.toURI().toString()
         attachmentData.source = if (needCopyFromPickerUri) "Camera" else "Gallery"
         return attachmentData
      } catch (e: Exception) {
         Analytics.logException(e)
         return null
      }
}

/**
 * Returns the "temp_chat_media" folder under the app files directory and creates it on each call
 * if needed. The result of mkdirs is not checked. It returns null before the SDK context exists.
 */
fun getTempMediaDir(): File? {
   val filesDir: File? = ChatSdkInit.appContext?.filesDir
   return if (filesDir == null) {
      null
   } else {
      val tempDir = File(filesDir, "temp_chat_media")
      tempDir.mkdirs()
      tempDir
   }
}

/**
 * Names the attachment "<millis>.<ext>", for example "1700000000000.jpeg", and gives it equal
 * created and modified times. These come from a second clock read, so they can differ from the
 * name by a millisecond.
 */
fun createEmptyAttachment(fileExtension: String): MediaMetaData {
   val mediaMetaData = MediaMetaData(
      displayName = "${System.currentTimeMillis()}.$fileExtension"
   )
   mediaMetaData.createdAt = System.currentTimeMillis()
   mediaMetaData.modifiedAt = mediaMetaData.createdAt
   return mediaMetaData
}

/**
 * A setDataSource failure releases the retriever and rethrows. Missing values become "" and fail
 * toInt, which is logged and leaves that dimension at 0.
 */
@Throws(IOException::class)
fun getVideoDimensionsFromPath(videoPath: String?): Pair<Int, Int> {
   val retriever = MediaMetadataRetriever()
   try { retriever.setDataSource(videoPath) } catch (e: Exception) { retriever.release(); throw e }
   var width = 0
   var height = 0
   try {
      width = (retriever.extractMetadata(18) ?: "").toInt()
      height = (retriever.extractMetadata(19) ?: "").toInt()
   } catch(e: NumberFormatException) {
      Analytics.logException(e)
   }
   retriever.release()
   return Pair(width, height)
}

/**
 * Works the same way as the path variant, but resolves the URI through the SDK application
 * context.
 */
@Throws(IOException::class)
fun getVideoDimensionsFromUri(imageUri: Uri): Pair<Int, Int> {
   val retriever = MediaMetadataRetriever()
   try { retriever.setDataSource(ChatSdkInit.appContext, imageUri) } catch (e: Exception) { retriever.release(); throw e }
   var width = 0
   var height = 0
   try {
      width = (retriever.extractMetadata(18) ?: "").toInt()
      height = (retriever.extractMetadata(19) ?: "").toInt()
   } catch (e: NumberFormatException) {
      Analytics.logException(e)
   }
   retriever.release()
   return Pair(width, height)
}

/**
 * Starts from a timestamp name with the given extension and overwrites each field that the first
 * row provides. Query failures are logged, and whatever was filled so far is returned.
 */
fun createAttachmentWithExtension(contentResolver: ContentResolver, imageUri: Uri, ext: String): MediaMetaData {
   val result = MediaMetaData(
      displayName = "${System.currentTimeMillis()}.${ext}"
   )

   try {
      val cursor = contentResolver.query(imageUri, null, null, null, null)
      if (cursor != null) cursor.use { if (cursor.moveToFirst()) {
         val nameIndex = cursor.getColumnIndex("_display_name")
         if (nameIndex != -1) {
            result.displayName = cursor.getString(nameIndex)
         }

         val dateAddedIndex = cursor.getColumnIndex("date_added")
         if (dateAddedIndex != -1) {
            // date_added is in seconds, so it is scaled to milliseconds. For example, 1700000000
            // becomes 1700000000000.
            result.createdAt = cursor.getLong(dateAddedIndex) * 1000
         }

         val dateModifiedIndex = cursor.getColumnIndex("date_modified")
         if (dateModifiedIndex != -1) {
            result.modifiedAt = cursor.getLong(dateModifiedIndex) * 1000
         } else {
            // last_modified is only a fallback for when date_modified is absent. It is stored
            // without scaling.
            val lastModifiedIndex = cursor.getColumnIndex("last_modified")
            if (lastModifiedIndex != -1) {
               result.modifiedAt = cursor.getLong(lastModifiedIndex)
            }
         }

         val sizeIndex = cursor.getColumnIndex("_size")
         if (sizeIndex != -1) {
            result.size = cursor.getLong(sizeIndex)
         }

         val widthIndex = cursor.getColumnIndex("width")
         if (widthIndex != -1) {
            result.width = cursor.getInt(widthIndex)
         }

         val heightIndex = cursor.getColumnIndex("height")
         if (heightIndex != -1) {
            result.height = cursor.getInt(heightIndex)
         }

         // imagePath is set only when the query returned a row. An empty or failed query leaves it
         // unset.
         result.imagePath = imageUri.toString()
      } }

   } catch (e: Exception) {
      Analytics.logException(e)
   }

   return result
}

/**
 * Does the same reads through the MediaStore column constants, but with no default display name
 * and no last_modified fallback.
 */
fun createAttachmentFromUri(contentResolver: ContentResolver, imageUri: Uri): MediaMetaData {
   val result = MediaMetaData()

   try {
      val cursor = contentResolver.query(imageUri, null, null, null, null)
      if (cursor != null) cursor.use { if (cursor.moveToFirst()) {
         val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
         if (nameIndex != -1) {
            result.displayName = cursor.getString(nameIndex)
         }

         val dateAddedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
         if (dateAddedIndex != -1) {
            // Convert seconds to milliseconds
            result.createdAt = cursor.getLong(dateAddedIndex) * 1000
         }

         val dateModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
         if (dateModifiedIndex != -1) {
            result.modifiedAt = cursor.getLong(dateModifiedIndex) * 1000
         }

         val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
         if (sizeIndex != -1) {
            result.size = cursor.getLong(sizeIndex)
         }

         val widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
         if (widthIndex != -1) {
            result.width = cursor.getInt(widthIndex)
         }

         val heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
         if (heightIndex != -1) {
            result.height = cursor.getInt(heightIndex)
         }

         result.imagePath = imageUri.toString()
      } }

   } catch (e: Exception) {
      Analytics.logException(e)
   }

   return result
}

/**
 * Joins the name onto the temp folder and gives null unless the canonical result stays strictly
 * inside that folder. For example, "../x.jpeg" resolves to the parent folder and is rejected.
 */
fun getTempFile(fileName: String): File? {
   val mediaDir = getTempMediaDir()
   return if (mediaDir != null) {

      var mediaDirStr = mediaDir.path + File.separator
      mediaDirStr = mediaDirStr.plus(fileName)
      val file = File(mediaDirStr)
      if (file.canonicalPath.startsWith(mediaDir.canonicalPath + File.separator)) {
         file
      } else {
         null
      }
   } else {
      null
   }
}

/**
 * True only when the user ID equals the SDK's current user ID and a non-null client ID equals the
 * SDK's client ID. Both comparisons fail while ChatSdkState.chatSdk is null.
 */
fun matchesCurrentUser(chatSdkClientId: Int?, chatSdkUserId: String?): Boolean {
   if (chatSdkUserId == null) {
      return false
   }
   val hasSameUserId = chatSdkUserId == (if (ChatSdkState.chatSdk != null) ChatSdkState.userId else null)
   val hasSameClientId = hasSameUserId && chatSdkClientId != null &&
      chatSdkClientId == (if (ChatSdkState.chatSdk != null) ChatSdkState.clientId else null)
   return hasSameUserId && hasSameClientId
}

/**
 * Keeps the text after the last dot as the extension. For example, "a.b.pdf" gives "<32 hex>.pdf",
 * and a name with no dot is reused whole after the dot.
 */
fun generateFileName(displayName: String): String =
   "${createUniqueId()}.${displayName.substringAfterLast('.')}"

fun buildJpegPath(messageId: String, dir: String?): String {
   return "$dir/$messageId.jpeg"
}

/**
 * Turns each upload entry into an audio or local media item, with the selected flag set on the
 * entry at selectedPosition. An entry that throws is logged and skipped, but indices still follow
 * fileList, so selection refers to the original positions. A null context gives an empty list.
 */
fun createAttachments(
   ctx: Context?,
   fileList: List<UploadFileInfo>,
   selectedPosition: Int,
   builderId: MediaSource2?
): ArrayList<MediaData> {
   val allAttachments = arrayListOf<MediaData>()
   if (ctx == null) return allAttachments
   fileList.forEachIndexed { index, item ->
      val isSelected = index == selectedPosition

      val imageUri = item.uriString.toUri()
      val mimeType = with(MediaUtils) { imageUri.getMimeType(ctx) }
      // Checks are substring matches in this order, so "image/png" becomes IMAGE and
      // "application/pdf" becomes PDF. A null or unmatched type becomes FILE.
      val type: MediaType = when {
         mimeType != null && mimeType.contains("image") -> MediaType.IMAGE
         mimeType != null && mimeType.contains("video") -> MediaType.VIDEO
         mimeType != null && mimeType.contains("audio") -> MediaType.AUDIO
         mimeType != null && mimeType.contains("application/pdf") -> MediaType.PDF
         else -> MediaType.FILE
      }

      val attach = try {
         if (type == MediaType.AUDIO) {
            val duration = with(MediaUtils) { imageUri.getVideoDurationMs(ctx) }
            AudioItemData(
               fileId = item.fileId,
               isSelected = isSelected,
               mediaType = type,
               uri = item.uriString,
               duration = duration,
               fileName = RichTextData(File(item.uriString).name),
               uploadStatus = item.metadata
            )
         } else LocalMediaItemData(
            fileId = item.fileId,
            uri = item.uriString,
            isSelected = isSelected,
            selectedImageBorderColor = ChatConfig.sdkOptions?.photoPicker?.selectionColor,
            duration = if (type == MediaType.VIDEO) with(MediaUtils) { imageUri.getVideoDurationMs(ctx) } else 0L,
            fileName = RichTextData(getDisplayName(imageUri)),
            uploadStatus = item.metadata,
            mediaType = type,
            uploadSource = builderId
         )
      } catch (e: Exception) {
         Analytics.logException(e)
         null
      }
      if (attach != null) {
         allAttachments.add(attach)
      }
   }
   return allAttachments
}

/**
 * Looks up a bubble colour from the first custom theme variation that matches the current day or
 * night mode, using the incoming or outgoing message colours. It gives null when there is no
 * variation, no element ID, no colour data or an unknown ID.
 */
fun getThemeColor(bubbleElementId: String?, isIncoming: Boolean): ColorData? {
   val mode = if (ThemeUtils.isNightMode()) {
      ThemeMode.DARK
   } else {
      ThemeMode.LIGHT
   }.type
   val currentVariant = ChatConfig.sdkOptions?.customTheme?.variations?.firstOrNull { it.getThemeType() == mode }
   if (currentVariant == null || bubbleElementId == null) {
      return null
   }
   val content = currentVariant.getThemeContent()
   val direction = if (isIncoming) content?.incomingMessage else content?.outgoingMessage
   val colors = direction?.messageLevelColorsData ?: return null
   return when (bubbleElementId) {
      BubbleImage.BUBBLE_BG.path -> colors.bubbleBg
      BubbleImage.ACCENT_COLOR.path -> colors.accentColor
      BubbleImage.TITLE_COLOR.path -> colors.titleColor
      BubbleImage.SUBTITLE_COLOR.path -> colors.subTitleColor
      else -> null
   }
}
