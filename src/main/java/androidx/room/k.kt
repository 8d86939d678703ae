/*
 * Bundles many unrelated zero-argument bodies into one Function0. The integer a picks which body
 * runs, and b supplies the object that body works on. Each case casts b to the type it expects, so
 * if a and b's real type do not match, the call throws ClassCastException. Some cases build and
 * return a value, such as a view binding, an adapter, fragment metadata or a class name. Others
 * run a side effect and return Unit. Any a other than 0 to 26 falls through to the last branch,
 * which expects an ExpertsChatFragment.
 */
package androidx.room

import app.adapters.EventDispatcher

import android.media.AudioManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.viewbinding.ViewBindings

import com.elsator.android.R
import com.elsator.android.expertschat.ui.ExpertsChatAdapter
import com.elsator.android.mylibrary.row.MyLibraryAdapter
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedAdapter
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.views.VideoTestActivity
import com.elsator.android.views.explore.userintent.ui.IntentPlaylistParentMetadata
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.AutopayInfoDialog
import com.elsator.android.views.widgets.UIComponentVideoPlayerView
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.ui.atomiclib.snippets.RatingItemView

import app.explore.intentplaylist.IntentPlaylistParentFragment
import app.chat.ui2.BaseActivity
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.MediaPicker
import app.viewbinding.VideoTestBinding
import app.ui.viewholder.TextViewHolder
import app.intro.video.PayWallFragment
import app.series2.EmptyLibraryModel
import app.voice.VoiceToTextSheet
import app.cache.manager.CacheManager
import app.base.ThemedActivity
import actions.HeaderViewHolder
import app.paywall.trial.CategoryListFragment
import recycler.RendererAdapter
import chatadapter.AdapterHolder
import chatadapter.MainRendererAdapter
import app.expertlist.ExpertsChatFragment
import category.list.CategoryListAdapter
import radiobutton.model.RadioButtonType8View
import app.media5.UiUtils
import app.model4.AppEvent
import events2.Event
import events2.EventBus
import app.bottomsheet.BaseBottomSheetFragment

import kotlin.jvm.functions.Function0
import kotlin.time.AbstractLongTimeSource

/**
 * b may be null only in case 12, whose nullable cast tolerates it; every other case casts to a
 * non-null type and throws on null.
 */
class k(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Function0<Any?> {
    /**
     * Nothing is cached here, so each call re-runs its branch. Case 5 inflates a fresh layout and
     * case 19 adds another header to the toolbar on every call.
     */
    override fun invoke(): Any? {
        return when (a) {
            // Cases 0 to 3, 8, 21 and 22 pass the cast receiver to a static helper on its own type
            // and return whatever that helper returns.
            0 -> SharedSQLiteStatement.a(b as SharedSQLiteStatement)
            1 -> AndroidSQLiteDriverConnectionPool.a(b as AndroidSQLiteDriverConnectionPool)
            2 -> FrameworkSQLiteOpenHelper.a(b as FrameworkSQLiteOpenHelper)
            3 -> ChatSDKMainActivity.createLazyValue(b as ChatSDKMainActivity)
            4 -> (b as RadioButtonType8View).data
            // The layout is inflated detached, with a null parent and attachToRoot false. Required
            // children are checked in this order: back, playerView, playerView1, videoLoader,
            // videoProgress. The two progress bars are only checked for presence and are not
            // passed to the binding.
            5 -> {
                (b as VideoTestActivity).layoutInflater.inflate(R.layout.activity_video_test, null, false).let {
                    // Tracks the view being looked up so the error names the missing one
                    var id = R.id.back
                    // Each nested let runs only when the previous child was found, so the first
                    // missing view leaves id pointing at it and control drops to the throw below.
                    // The root is cast straight to ConstraintLayout, so a layout with another root
                    // type fails with ClassCastException instead of the missing-view message.
                    ViewBindings.findChildViewById<AppCompatImageView>(it, R.id.back)?.let { back2 ->
                        val root = it as ConstraintLayout
                        id = R.id.playerView
                        ViewBindings.findChildViewById<UIComponentVideoPlayerView>(it, R.id.playerView)?.let { playerView ->
                            id = R.id.playerView1
                            ViewBindings.findChildViewById<PlayerView>(it, R.id.playerView1)?.let { cardPlayerView ->
                                id = R.id.videoLoader
                                ViewBindings.findChildViewById<ProgressBar>(it, R.id.videoLoader)?.let { _ ->
                                    id = R.id.videoProgress
                                    ViewBindings.findChildViewById<ProgressBar>(it, R.id.videoProgress)?.let { _ ->
                                        return VideoTestBinding(
                                            root,
                                            back2,
                                            playerView,
                                            cardPlayerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some findChildViewById returned null. getResourceName
                    // turns the last id tried into its resource name for the message.
                    throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))
                }
            }
            6 -> {
                (b as IntentPlaylistParentFragment).arguments.let {
                    // Reads the parcelable stored under arg_metadata. Null arguments and a missing
                    // key both end in IllegalArgumentException, so the fragment must be created
                    // with that argument set.
                    it?.getParcelable<IntentPlaylistParentMetadata>("arg_metadata")?.let {
                        it
                    }
                } ?: throw IllegalArgumentException("IntentPlaylistParentMetadata is required")
            }
            // Gets the audio service through the dialog's activity and reads the volume of stream
            // type 3. Any null along the way, such as no activity or a service that is not an
            // AudioManager, skips the read, and the branch returns Unit either way.
            7 -> {
                (b as AutopayInfoDialog).activity.let { activity ->
                    activity?.getSystemService("audio")?.let {
                        if (it is AudioManager) it else null
                    }?.getStreamVolume(3)
                }
                Unit
            }
            8 -> AbstractLongTimeSource.a(b as AbstractLongTimeSource)
            9 -> {
                (b as HomeInnerTabFragment).refreshRecommendations()
                Unit
            }
            10 -> {
                (b as PayWallFragment).let { payWallFragment ->
                    payWallFragment.activity?.getSystemService("audio")?.let {
                        if (it is AudioManager) it else null
                    }?.getStreamVolume(3).let { volumeLevel ->
                        Log.d("VolumeChange", "Volume changed: $volumeLevel")
                        // volumeLevel is null when the activity or audio service is missing, and
                        // null is not 0, so only a real 0 shows ic_mute. For example, a volume of
                        // 0 gives ic_mute, while 7 or null gives ic_volume. Both branches make the
                        // icon visible first.
                        if (volumeLevel == 0) {
                            payWallFragment.binding.videoPlayer.let { player ->
                                player.volumeIcon?.visibility = View.VISIBLE
                                player.volumeIcon?.setImageResource(R.drawable.ic_mute)
                            }
                        } else {
                            payWallFragment.binding.videoPlayer.let { player ->
                                player.volumeIcon?.visibility = View.VISIBLE
                                player.volumeIcon?.setImageResource(R.drawable.ic_volume)
                            }
                        }
                    }
                }
                Unit
            }
            11 -> {
                (b as TextViewHolder).item
            }
            // Runs only when the sheet is attached and its activity is neither finishing nor
            // destroyed; a null b, or a failed check, returns Unit with no effect. finishOnDismiss
            // is set before the dismiss call.
            12 -> {
                (b as BaseBottomSheetFragment?)?.let { fragment ->
                    if (fragment.isAdded) fragment else null
                }?.let { fragment ->
                    fragment.getActivity()?.let {
                        if (it.isFinishing or it.isDestroyed) null else it
                    }?.let { activity ->
                        fragment.finishOnDismiss = true
                        if (!UiUtils.isActivityGone(fragment.getActivity())) {
                            fragment.dismiss()
                        }
                    }
                }
                Unit
            }
            // Java returns a null canonical name for anonymous and local classes, and that case
            // becomes an empty string here.
            13 -> {
                (b as CacheManager).javaClass.getCanonicalName()?.toString() ?: ""
            }
            14 -> {
                (b as ThemedActivity).let {
                    // getShortClassName drops the package prefix when the class sits in the
                    // component's own package and keeps a leading dot. For example, com.app.Foo in
                    // package com.app gives .Foo.
                    val realActivity = it.getComponentName().getShortClassName()
                    realActivity
                }
            }
            15 -> {
                (b as RatingItemView).data
            }
            // Runs the model's start-watching callback, then returns Unit, discarding the
            // callback's result.
            16 -> {
                (b as EmptyLibraryModel).startWatchingListener.invoke()
                Unit
            }
            // Uses the same attached and live-activity guard as case 12, but dismisses through
            // VoiceToTextSheet.dismissSafely and sets no finishOnDismiss flag.
            17 -> {
                (b as VoiceToTextSheet).let {
                    it
                }?.let { fragment ->
                    if (fragment.isAdded) fragment else null
                }?.let { fragment ->
                    fragment.getActivity()?.let {
                        if (it.isFinishing or it.isDestroyed) null else it
                    }?.let { VoiceToTextSheet.dismissSafely(fragment) }
                }
                Unit
            }
            18 -> {
                (b as ChatMediaFragment).let {
                    // The fragment is wrapped in its permission callback, and that callback is
                    // handed to a new MediaPicker, which is returned.
                    val it2 = ChatMediaFragment.MediaPermissionCallback(it)
                    MediaPicker(it2)
                }
            }
            19 -> {
                (b as BaseChatActivity).let {
                    // Because attachToRoot is true, inflating also adds the header layout to the
                    // toolbar as a side effect.
                    val itemView = LayoutInflater.from(it)
                        .inflate(R.layout.layout_header_type1, it.toolbar, true)
                    HeaderViewHolder(itemView, it)
                }
            }
            // Same as case 14, but the receiver is a BaseActivity.
            20 -> {
                (b as BaseActivity).let {
                    val activity = it.getComponentName().getShortClassName()
                    activity
                }
            }
            21 -> {
                MyLibraryAdapter.createListener(b as MyLibraryAdapter)
            }
            22 -> {
                SavedAndLikedAdapter.createListener(b as SavedAndLikedAdapter)
            }
            23 -> {
                (b as SavedAndLikedFragment).let {
                    // sourceScreen equal to library_saved gives saved_tab; any other value, null
                    // included, gives liked_tab. The chosen tab feeds only the analytics section
                    // below and not the navigation.
                    val targetTabId = if (it.sourceScreen == "library_saved") {
                        "saved_tab"
                    } else {
                        "liked_tab"
                    }

                    // Posts a navigation event carrying the home nav id and the home title. Then a
                    // button_clicked event tagged with source_screen library gets the chosen
                    // source_section and is sent.
                    EventBus.post(
                        Event(
                            AppEvent.NAVIGATE_TO_TAB,
                            *arrayOf<Any?>(R.id.nav_home, it.getString(R.string.title_home))
                        )
                    )
                    it.getViewModel()
                    val event = kotlin.reflect.jvm.internal.impl.types.a_2.q(
                        "button_clicked", "status", "start_watching_cta",
                        "source_screen", "library"
                    )
                    event.putParam("source_section", targetTabId)
                    event.send()
                }
                Unit
            }
            24 -> {
                (b as CategoryListFragment).let {
                    // showCategoryTile counts as true only when config is non-null and the flag is
                    // true, so a null config gives false.
                    CategoryListAdapter(
                        it.config?.showCategoryTile == true,
                        it
                    )
                }
            }
            25 -> {
                (b as MainRendererAdapter).let {
                    // Wraps the main adapter in an AdapterHolder and builds a RendererAdapter
                    // around it.
                    RendererAdapter(AdapterHolder(it))
                }
            }
            // Returns true when the device reports the picture-in-picture system feature.
            26 -> {
                (b as MainActivity).packageManager.hasSystemFeature("android.software.picture_in_picture")
            }
            else -> {
                (b as ExpertsChatFragment).let {
                    // Catch-all for any a outside 0 to 26, negative values included. The fragment
                    // and the constant 19 are passed to EventDispatcher.
                    ExpertsChatAdapter(EventDispatcher(it, 19))
                }
            }
        }
    }
}
