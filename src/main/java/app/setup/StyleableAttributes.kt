/*
 * Gives each custom view's declare-styleable attribute array a field in one object, where
 * @JvmField makes each one a plain static field, so Java callers read
 * StyleableAttributes.videoPlayer without a getter. All fields are assigned together when the
 * object is first used.
 */
package app.setup

import com.elsator.android.R

/**
 * The attribute sets the custom views under views/widgets read in obtainStyledAttributes; each
 * is the declare-styleable of the view that reads it.
 */
object StyleableAttributes {
    @JvmField val previewLink: IntArray = R.styleable.UIComponentPreviewLink
    /**
     * The four video player sets are separate arrays, and an index such as
     * R.styleable.UIComponentVideoPlayer_<attr> is only valid for the array of the same name.
     */
    @JvmField val videoPlayer: IntArray = R.styleable.UIComponentVideoPlayer
    @JvmField val playerAttrs: IntArray = R.styleable.ElsatorVideoPlayer
    @JvmField val emptyStates: IntArray = R.styleable.UIComponentEmptyStates
    @JvmField val emptyState: IntArray = R.styleable.UIEmptyState
    @JvmField val CUSTOM_RECYCLER_VIEW_ATTRS: IntArray = R.styleable.CustomRecyclerView
    @JvmField val MULTI_TYPE_RECYCLER_VIEW_ATTRS: IntArray = R.styleable.MultiTypeRecyclerView
    @JvmField val UIComponentAddProfilePhoto: IntArray = R.styleable.UIComponentAddProfilePhoto
    @JvmField val videoPlayerView: IntArray = R.styleable.UIComponentVideoPlayerView
    @JvmField val ElsatorVideoPlayerV2: IntArray = R.styleable.ElsatorVideoPlayerV2
    @JvmField val inputFieldDescription: IntArray = R.styleable.UIComponentInputFieldDescription
    @JvmField val SlideViewLayout: IntArray = R.styleable.SlideViewLayout
    @JvmField val closeBtn: IntArray = R.styleable.UIComponentCloseBtn
    @JvmField val cardInputField: IntArray = R.styleable.UIComponentCardInputField
    @JvmField val errorStates: IntArray = R.styleable.UIComponentErrorStates
    @JvmField val addVideoPhoto: IntArray = R.styleable.UIComponentAddVideoPhoto
}
