/*
 * Uploads media files in parts through a multipart protocol. It first initiates the upload for all
 * files at once. Then, one file at a time, it reads the stream in segments, asks uploadPart for
 * one pre-signed URL per part, and PUTs the parts concurrently. ETags are read from the responses,
 * and a file is recorded as MediaUploadedData only when every part yielded one. A file that fails
 * at any step is skipped, and the stream opened for it is closed.
 */
package app.chat.upload

import android.net.Uri
import app.api.CoreApi
import app.chat.model3.ApiResult
import app.chat.model3.InitiateUploadResponse
import app.chat.model3.ResultStatus
import app.chat.model3.UploadPartResponse
import app.chat.ui2.ChatConfig
import app.zalvozo.ChatSdkInit
import app.network.model.ApiErrorReporter
import app.network4.MediaUploadedData
import app.snippet2.ListUtils
import api.model.CompleteUploadedPart
import api.model.MediaFile
import api.model.MediaFileBody
import api.model.PartFileBody
import app.chat.ui2.ByteArrayRequestBody
import okhttp3.ResponseBody
import api.model.PartFile
import java.io.FileInputStream
import java.io.InputStream
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import retrofit2.Response

/** Runs the chunked (multipart) upload protocol. */
internal class ChunkedUploader(internal val chatCoreApiService: CoreApi, internal val chatNormalClientService: CoreApi) {

    /**
     * The result holds only fully uploaded files. It is empty when nothing succeeded.
     */
    suspend fun uploadChunks(job: Job, coroutineScope: CoroutineScope, mediaFiles: List<MediaFile>): List<MediaUploadedData> {
        val mediaUploadedData: MutableList<MediaUploadedData> = mutableListOf()
        // This semaphore is shared by every file's part uploads, so at most two PUTs run at once.
        val semaphore = Semaphore(2)
        val initializeUploadResult = if (mediaFiles.count() > 0) {
            ApiResult.execute { chatCoreApiService.initiateUpload(files = MediaFileBody(mediaFiles)) }
        } else null
        initializeUploadResult?.let { ApiErrorReporter.reportApiResponse(it) }
        // Stops early on an empty file list, a failed initiation, or a cancelled job.
        if ((initializeUploadResult == null) || (initializeUploadResult.status != ResultStatus.SUCCESS || !job.isActive)) {
            return mediaUploadedData
        }
        (initializeUploadResult.data as InitiateUploadResponse?)?.files?.forEach {
            val key = it.key
            val uploadId = it.uploadID
            // Files are matched by key. If no file matches, the chain below yields null and
            // nothing is recorded for this key.
            val file = mediaFiles.firstOrNull { mediaFile -> mediaFile.key == key }
            // This value is both the part size and the read buffer size.
            val segmentSize = ChatConfig.maxFileSizeBytes
            var openedStream: InputStream? = null
            try {
            file?.displayName?.let { fileLocation ->
                val uri = Uri.parse(fileLocation)
                // A location without a URI scheme is opened as a plain file path. Anything else
                // goes through the content resolver.
                val inputStream: InputStream? = if (uri.scheme == null) {
                    FileInputStream(fileLocation)
                } else ChatSdkInit.appContext?.contentResolver?.openInputStream(uri)
                // The stream is kept here so the finally block closes it, even after
                // return@forEach.
                openedStream = inputStream
                inputStream?.let {
                    val buffer = ByteArray(segmentSize)
                    // For content URIs the size comes from the asset descriptor's length, but only
                    // when that length is non-negative. File paths and unknown sizes fall back to
                    // available().
                    val fileSize = (if (uri.scheme == null) null else ChatSdkInit.appContext?.contentResolver
                            ?.openAssetFileDescriptor(uri, "r")?.use { afd -> afd.length }?.takeIf { size -> size >= 0 }?.toInt())
                            ?: inputStream.available()
                    // Lazy sequence: each element is read into the buffer only when iterated below,
                    // and it ends when read returns -1. Each part is a copy of the bytes read.
                    Pair(generateSequence { inputStream.read(buffer).takeIf { read -> read != -1 }?.let { read -> buffer.copyOf(read) } },
                            fileSize)

                }
            }?.let { chunk ->
                val partFiles: MutableList<PartFile> = arrayListOf()
                // The part count is ceil(size / segment). For example, size 25 with segment 10
                // gives 3 parts, and size 20 gives 2.
                for (i in 0 until ceil(chunk.second / (segmentSize * 1.0)).toInt()) {
                    if (key != null && uploadId != null) {
                        // Part numbers start at 1. Only the last part takes the remainder: size 25
                        // gives parts of 10, 10 and 5, while size 20 gives 10 and 10.
                        partFiles.add(PartFile(key, i + 1, uploadId, (if (((i + 1) == ceil(chunk.second / (segmentSize * 1.0)).toInt()) && (chunk.second % segmentSize) > 0) chunk.second % segmentSize else segmentSize).toLong()))
                    }
                }

                Pair(chunk.first, partFiles)
            }?.let { preparedChunks ->
                val initPartUploadResult = ApiResult.execute { chatCoreApiService.uploadPart(listOfParts = PartFileBody(preparedChunks.second)) }
                ApiErrorReporter.reportApiResponse(initPartUploadResult)
                // Acts as a continue to the next file. The finally block still closes the stream.
                if ((initPartUploadResult.status != ResultStatus.SUCCESS) || !job.isActive) {
                    return@forEach
                }
                (initPartUploadResult.data as UploadPartResponse?).let { initPartUploadResponse ->
                    val etags: MutableList<String> = mutableListOf()
                    val allRequests: MutableList<Deferred<Response<ResponseBody>>> = mutableListOf()
                    // Iterating the sequence is what reads the stream. Each chunk is a separate
                    // copy, so later reads into the buffer do not alter queued uploads. single
                    // throws unless exactly one request has that part number.
                    preparedChunks.first.forEachIndexed { index, bytes ->
                        initPartUploadResponse?.requests?.single { request -> request.partNumber == index + 1 }?.url?.let { preSignedUrl ->
                            allRequests.add(coroutineScope.async {
                                semaphore.withPermit {
                                    chatNormalClientService.putFilePart(preSignedUrl, ByteArrayRequestBody(bytes, file?.contentType))
                                }
                            })
                        }
                    }

                    // Waits for every PUT of this file before moving on. awaitAll fails as soon as
                    // any request throws.
                    val awaitedTasks = allRequests.awaitAll()
                    // The map is used only for its side effect of filling etags.
                    awaitedTasks.map {
                        // The ETag header value is quoted; the part between the quotes is kept
                        it.headers()["ETag"]?.let { etag -> ListUtils.getOrNull(1, etag.split("\"")) }?.let { etag ->
                            etags.add(etag)
                        }
                    }

                    val mediaFileInfo = file?.contentType
                    val fileKey = file?.key
                    // The file completes only if every part gave an ETag. The ETags are then
                    // paired with parts by position.
                    if (etags.size == preparedChunks.second.size) {
                        val completeUploadedParts: MutableList<CompleteUploadedPart> = mutableListOf()
                        preparedChunks.second.forEachIndexed { index, partFile ->
                            completeUploadedParts.add(CompleteUploadedPart(
                                    partFile.partNumber, etags[index]
                            ))
                        }
                        // Recording also needs a content type, a key and an upload ID.
                        if (mediaFileInfo != null && fileKey != null && uploadId != null) {
                            mediaUploadedData.add(
                                    MediaUploadedData(
                                            fileKey, uploadId, ArrayList(completeUploadedParts), mediaFileInfo
                                    )
                            )
                        }
                    }
                }

            }
            } finally {
                // The stream is closed after success, after a skip, or after an exception.
                openedStream?.close()
            }
        }
        // Completed files appear in the order the initiation response listed them.
        return mediaUploadedData
    }

}
