/*
 * Draws an image or video message inside a text bubble and sizes the image frame from the image's
 * dimensions and the maximum bubble width. setData stores the data and sizes the views. It then
 * calls updateDownloadState, which either shows a download prompt or starts the load with
 * ImageTransferCallback, and that callback swaps the views as the load goes on. updateUploadState
 * redraws upload progress from the delivery status, both on setData and on delivery or body
 * events. Each state change replaces the progress bar's click listener, so the icon and its tap
 * action stay paired.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.adapters.ClickDispatcher
import app.chat.model5.BubbleData
import app.chat.model5.ChatEvent
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.model5.SeparatorMessageData
import app.chat.ui3.ChatUiUtils
import app.chat.ui3.MessageStatus
import app.imageloader.ImageLoader
import app.resources.AppGlobals
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.setRoundedOutline
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import com.zomato.chatsdk.chatuikit.molecules.VideoInfoView
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import kotlin.math.max

class ImageBubbleView @JvmOverloads constructor(
    context: Context,
    private val interaction2: ImageBubbleInteraction? = null,
) : ChatTextBubble(context, interaction2) {

    val placeholderImage: ZRoundedImageView?
    val imageView: ZRoundedImageView?
    val progressBar: ImageBubbleProgressBar?

    val playButton: ZCircleIconView?
    val rootContainer: FrameLayout?
    val videoInfoView: VideoInfoView?

    init {
        // The inflated layout is not attached here; it is added below at index 0 of the
        // placeholder container, with wrap-content size and a bottom margin.
        val v = View.inflate(context, R.layout.chat_image_bubble, null)
        // This lookup runs on the bubble itself, so the parent layout must already contain
        // layout_placeholder, or the non-null assignment throws.
        val placeholder : LinearLayout = findViewById(R.id.layout_placeholder)
        imageView = v.findViewById(R.id.chat_image)
        progressBar = v.findViewById(R.id.image_bubble_progress_bar)
        placeholderImage = v.findViewById(R.id.placeholder_image)
        playButton = v.findViewById(R.id.play_button)
        rootContainer = v.findViewById(R.id.root_container)
        videoInfoView = v.findViewById(R.id.video_info)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
       params.setMargins(0, 0, 0, AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro))
        placeholder.addView(v,0,params)
    }

    /**
     * The listener classes cast this to ChatWindowBridge to reach the chat fragment, so any other
     * interaction type makes those casts throw.
     */
    @get:JvmName("getImageInteraction") val interaction: ImageBubbleInteraction? get() = interaction2

    override fun setData(t: SeparatorMessageData?) {
        super.setData(t)
        // Data that is not a BubbleData only gets the parent's handling; a BubbleData that is not
        // an ImageBubbleData throws at the next cast.
        val bubbleData = t as? BubbleData
        if (bubbleData != null) {
            currentData = bubbleData
            val imageBubbleData = bubbleData as ImageBubbleData
            val actualWidth = imageBubbleData.image.width
            val actualHeight = imageBubbleData.image.height
            val isChatV2Enabled = AppHelper.analyticsTracker?.isChatV2Enabled()==true
            val screenWidth = chatSnippet.getMaxBubbleWidth(isChatV2Enabled)
            val maxDimensions = screenWidth - ChatUiUtils.getBubbleVerticalPadding(currentData) - ChatUiUtils.getBubbleHorizontalPadding(currentData)
            // A missing or zero dimension falls back to the full available size, so an image with
            // no size data is treated as square.
            val width = actualWidth ?.toInt()?.takeIf { it!=0 }?: maxDimensions
            val height = actualHeight ?.toInt()?.takeIf { it!=0 } ?: maxDimensions
            // With a header, the width is always 60% of the space. Without one, images at most
            // that wide are raised to 60% and wider ones take the full space, so no image is
            // narrower than 60%.
            val actualWidthData = if(currentData?.let { (it as ImageBubbleData).shouldShowHeader }==true){
                (maxDimensions * 0.6f).toInt()
            }else width.takeIf { it<= maxDimensions * 0.6f }?.let { (maxDimensions * 0.6f).toInt() } ?: maxDimensions
            // The ratio keeps its fraction. With 1000 px available, a 400x800 image gets width 600 and
            // height 2 * 600 = 1200, capped to 1000. A 1200x600 image gets width 1000 and height
            // 500, raised to 600.
            val actualHeightData = (height.toFloat() / width * actualWidthData).toInt()
            // Clamps the height between 60% and 100% of the space, so the aspect ratio holds only
            // inside that band.
            val adjustedHeight = if(actualHeightData<=maxDimensions){
                max((maxDimensions * 0.6f).toInt(), actualHeightData)
            }else maxDimensions
            val activeRange = actualWidthData to adjustedHeight
            setupViews(activeRange)
            updateDownloadState(bubbleData)
            val url = imageBubbleData.image.url
            imageView?.let { ViewCompat.setTransitionName(it, url) }
            rootContainer?.setOnClickListener(ClickDispatcher(this, bubbleData,25,url))
            if(imageBubbleData.imageNetworkState==MediaState.TO_BE_UPLOADED){
                imageBubbleData.deliveryStatus?.let { status->
                    updateUploadState(status)
                }
            }
            videoInfoView?.apply {
                if(imageBubbleData.localMediaType== MediaType.VIDEO){
                    setVideoDuration(imageBubbleData.imageBubbleMetaData?.duration?.toLong())
                    visibility = View.VISIBLE
                }else{
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setRoundedCorners(cornerRadius: Float) {
        setRoundedOutline(0,cornerRadius, rootContainer)
        setRoundedOutline(0,cornerRadius, imageView)
    }

    /**
     * Resets the frame to the placeholder background and image, then gives the frame and the image
     * the same computed size, so the placeholder and the loaded image fill one box.
     */
    private fun setupViews(range: Pair<Int,Int>) {
        rootContainer?.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_bg_color))
        rootContainer?.layoutParams?.width=range.first
        rootContainer?.layoutParams?.height=range.second
        placeholderImage?.setImageDrawable(
            ContextCompat.getDrawable(
                placeholderImage.context,
                R.drawable.default_placeholder_image
            )
        )
        imageView?.layoutParams?.width = range.first
        imageView?.layoutParams?.height = range.second
        setRoundedCorners(getDimensionPixelSize(R.dimen.sushi_corner_radius, context).toFloat())
        setPlaceholderWidthInPixels(range.first)
        
        playButton?.applyStrokeAndFill(AppHelper.getColor(context, R.color.color_black_alpha_sixty), 0, 0)
    }


    /**
     * Only delivery-status and message-body events refresh the upload controls, and they read the
     * status from currentData.
     */
    override fun handleEvent(event: ChatEvent) {
        super.handleEvent(event)
        when (event) {
            ChatEvent.UPDATE_DELIVERY_STATUS,
            ChatEvent.UPDATE_MESSAGE_BODY -> {
                // A null currentData gives a null status, which updateUploadState ignores.
                val internalDeliveryStatus = (currentData as ImageBubbleData?)?.deliveryStatus
                updateUploadState(internalDeliveryStatus)
            }
            else -> {}
        }
    }


    /**
     * Only an upload, a location, or a download with shouldDownload true goes on to the loader. A
     * download not yet requested, or any other state, shows the placeholder with a download icon
     * and returns.
     */
    fun updateDownloadState(data:BubbleData){
        val imageData = data as ImageBubbleData
        when(imageData.imageNetworkState){
            MediaState.TO_BE_UPLOADED,
            MediaState.LOCATION -> {}
            MediaState.TO_BE_DOWNLOADED -> if(imageData.shouldDownload!=true){
            imageView?.visibility = View.GONE
            placeholderImage?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            progressBar?.setIcon(ImageBubbleProgressBar.IconType.DOWNLOAD_ICON)
            // Type 0 makes a tap set shouldDownload and call this method again, and that second
            // call goes on to the load.
            progressBar?.setOnClickListener(BubbleClickListener(this, data,0))
            playButton?.visibility = View.GONE
            return
            }
            else -> {
                imageView?.visibility =  View.GONE
                placeholderImage?.visibility =  View.VISIBLE
                progressBar?.visibility =  View.VISIBLE
                progressBar?.setIcon(ImageBubbleProgressBar.IconType.DOWNLOAD_ICON)
                progressBar?.setOnClickListener(BubbleClickListener(this, data,0))
                playButton?.visibility =  View.GONE
                return
            }
        }
        val imageLinkUrl = imageData.image.url
        val imageView = imageView ?: return
        ImageLoader.loadImageFull(
            imageView, imageLinkUrl, 5,
            ImageTransferCallback(this, data),
            null, (currentData as ImageBubbleData?)?.key,
            imageData.image.crossFadeConfig?.toOverlayConfig(), false
        )
    }


    fun updateUploadState(deliveryStatus: MessageStatus?){
        deliveryStatus?:return
        val playMedia = playButton
        val progress = progressBar
        // Branches follow the declaration position of the status constants
        when(deliveryStatus.ordinal){
            0 -> {
                progress?.visibility = View.VISIBLE
                progress?.setIcon(ImageBubbleProgressBar.IconType.UPLOAD_ICON)
                // Action 0 lets the fragment choose between resending failed messages and a normal
                // bubble click.
                progress?.setOnClickListener(BubbleActionClickListener(this, 0))
                playMedia?.visibility = View.GONE
            }
            1 -> {
                progress?.visibility = View.VISIBLE
                progress?.setIcon(ImageBubbleProgressBar.IconType.STOP_ICON)
                progress?.setOnClickListener(BubbleActionClickListener(this, 1))
                playMedia?.visibility = View.GONE
            }
            else -> {
                progress?.visibility = View.GONE
                // Clearing the listener keeps a hidden progress bar from holding an old tap
                // action.
                progress?.setOnClickListener(null)
                playMedia?.apply { visibility =  if((currentData as ImageBubbleData?)?.localMediaType== MediaType.VIDEO){
                    View.VISIBLE
                }
                else View.GONE
                }

            }
        }
    }


    /**
     * Combines both listener interfaces passed to the parent bubble, so one object can serve both
     * kinds of callback.
     */
    interface ImageBubbleInteraction : ChatTextBubble.Listener, BaseChatBubble.ChatBubbleListener {}

    companion object{
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }


}
