/*
 * Turns a vertical feed of community posts into an autoplaying video list. After each scroll
 * settles, it looks for the first video row that is at least 96% on screen and plays it in one
 * shared player. It stops that player when video rows slip out of view. Scroll callbacks drive
 * setItemViewedEvents, which hands the chosen row to a 200 ms timer; setPlayerView and setVideoUri
 * then attach the single player to that row's PlayerView. The player listener, the five-second
 * progress timer and the pause, resume and stop paths all read the same current post and row views
 * to send analytics events. Autoplay and the player exist only when the two-argument constructor
 * reads the config flag as on.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.MediaMetadata;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import com.elsator.android.R;
import com.elsator.android.data.model.CommunityPost;
import com.elsator.android.databinding.ItemCommunityFeedBinding;
import com.elsator.android.databinding.ItemCommunityFeedQnaBinding;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter;
import com.elsator.android.views.commonAdapter.CommunityWallPostAdapter;

import androidx.media3.common.VideoSize;

import androidx.media3.exoplayer.source.TrackGroupArray;

import java.util.List;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;

public class GroupPostRecyclerView extends RecyclerView {
    private String TAG = GroupPostRecyclerView.class.getSimpleName();
    /**
     * Play icon of the row last handed to setPlayerView. The listener toggles it with
     * mProgressBar, and stopPlayer leaves both pointing at that row.
     */
    private AppCompatImageView mPlayIcon;
    private AppCompatImageView mIvMute;
    private ProgressBar mProgressBar;
    /**
     * PlayerView of the row holding the player. While it is non-null no other row can start, and
     * only stopPlayer clears it.
     */
    private PlayerView mPlayerView;
    /**
     * Start delay for a chosen row. It stays set after it fires, so a non-null value also tells
     * stopPlayer there is a started video to stop.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Counts played seconds for the five-second events. It is replaced each time playback reaches
     * the ready branch of the listener.
     */
    private CountDownTimer mVideoProgressTimer;
    private RecyclerView.Adapter mAdapter;
    /**
     * Percentage of a row's media view that must lie inside this list's visible rect before
     * isItemVisible counts it as shown.
     */
    private float visiblePercent = 96;
    /**
     * Set by initializeVideoPlay after its first pass succeeds, so later calls do nothing.
     */
    public boolean initilized = false;
    /**
     * Reset at the start of each pass. It becomes true once the pass finds the playing row still
     * shown or starts a new one, and from then on it keeps partly shown rows later in the pass
     * from stopping the player.
     */
    public boolean isViewFound = false;
    /**
     * Set by either pause method and cleared only by resume when its checks pass. While true, the
     * player listener turns playWhenReady back off when media becomes ready.
     */
    private boolean isPaused = false;
    /**
     * Adapter position of the row that holds the player, or -1 when none. It is set when a row
     * starts and reset to -1 when a pass stops the player.
     */
    private int playingIndex = -1;
    /**
     * Seconds of actual play counted since the progress timer last started; reset to 0 when that
     * timer is released.
     */
    private int mVideoProgress = 0;
    /**
     * Post of the row last started. The listener, the timers, pause, resume and stopPlayer read it
     * for event properties, and nothing here clears it.
     */
    private CommunityPost mCommunityPost;
    /**
     * Shared volume for every row. The mute handlers toggle it between 0 and 1, and it is applied
     * again each time a row starts, so a muted choice carries over to the next video.
     */
    private float mExoplayerVolume = 1f;
    /**
     * Read only in the two-argument constructor. When false, no player is built and
     * setItemViewedEvents skips every row.
     */
    private boolean isAutoPlayEnabled = false;
    /**
     * Last value given to pause(int) or resume(int); resume plays only when it is 1.
     */
    private int stackCount = 1;
    // Exo player related stuff.
    private SimpleExoPlayer exoPlayer;
    private androidx.media3.datasource.DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Kept so releaseExoPlayer1 can detach the same listener instance it added.
     */
    private Player.Listener playerListener;

    /**
     * Does not read the config flag, so autoplay stays off and no player is built.
     */
    public GroupPostRecyclerView(Context context) {
        super(context);
    }

    /**
     * The only constructor that reads the groups autoplay flag. The player is built here once, so
     * a list created another way never plays.
     */
    public GroupPostRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        isAutoPlayEnabled = SharedPreferenceManager.INSTANCE.getConfig().isGroupsAutoPlayVideoEnabled();
        if (isAutoPlayEnabled) {
            setExoPlayer();
        }
    }

    /**
     * Like the single-argument constructor, this one keeps autoplay off and builds no player.
     */
    public GroupPostRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Static entry points that route a tap to the instance's shared volume toggle, for code that
     * holds only the list and a row binding.
     */
    public static void toggleMuteFeedItem(GroupPostRecyclerView recyclerView, ItemCommunityFeedBinding binding, View view) {
        recyclerView.muteFeedItemClick(binding, view);
    }

    public static void toggleMuteQnaItem(GroupPostRecyclerView recyclerView, ItemCommunityFeedQnaBinding binding, View view) {
        recyclerView.muteQnaItemClick(binding, view);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Obtains the CustomRecyclerView attributes and recycles them at once, without reading any
        // value.
        context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView).recycle();
    }

    @Override
    public boolean getGlobalVisibleRect(Rect outRect, Point offset) {
        return super.getGlobalVisibleRect(outRect, offset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Runs one playing pass without waiting for a scroll, so a fully shown video row can start
     * when the feed first appears. A thrown exception is swallowed and leaves initilized false, so
     * the next call tries again.
     */
    public void initializeVideoPlay() {
        if (!initilized) {
            try {
                setItemViewedEvents(true);
                initilized = true;
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Compares the area of the view's on-screen rect with the part that overlaps this list's
     * global visible rect. Example: a 1080x600 view spanning y=1400 to 2000, in a list visible
     * from y=200 to 1920, overlaps 1080x520; 561600/648000 gives about 86.7, which is under 96, so
     * the result is false. A zero-width or zero-height view gives 0/0, which is NaN in float and
     * fails the test.
     */
    public boolean isItemVisible(View view) {
        if (view != null) {
            Rect recyclerRect = new Rect();
            getGlobalVisibleRect(recyclerRect);
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            Rect viewRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            float area = (viewRect.right - viewRect.left) * (viewRect.bottom - viewRect.top);
            float temp = Math.max(0, (Math.min(viewRect.right, recyclerRect.right) - Math.max(viewRect.left, recyclerRect.left))) * (Math.max(0, Math.min(viewRect.bottom, recyclerRect.bottom) - Math.max(viewRect.top, recyclerRect.top)));
            float AreaRatio = (temp / area) * 100;
            Log.d("isViewFound", " " + AreaRatio);
            if (AreaRatio >= visiblePercent) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Attaches a scroll listener that updates the autoplay state while scrolling and starts
     * playback once scrolling stops.
     */

    private void addCustomOnScrollListener() {
        // On every scroll callback a pass runs with isPlay false, which can only reset rows and
        // stop the player. Once scrolling goes idle, a pass runs with isPlay true, which lets a
        // row start.
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setItemViewedEvents(true);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setItemViewedEvents(false);
            }
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Keeps the adapter for the CommunityWallPostAdapter checks in setItemViewedEvents. Each
        // call adds another scroll listener, so calling setAdapter twice runs every pass twice.
        this.mAdapter = adapter;
        super.setAdapter(adapter);
        addCustomOnScrollListener();
    }

    /**
     * Walks the visible positions in order. For each row whose binding is a Q&A or feed card of a
     * CommunityWallPostAdapter, it measures the row's media view with isItemVisible. A shown row
     * with a play URL starts only when isPlay is true, no row holds a PlayerView and it is not
     * already the playing row. A row under the threshold with a play URL gets its play icon back
     * and its player hidden. It also stops the player if no row in this pass has claimed it yet.
     */
    public void setItemViewedEvents(boolean isPlay) {
        isViewFound = false;
        // The list must use a LinearLayoutManager, or these casts throw ClassCastException.
        int firstVisibleIndex = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleIndex = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (firstVisibleIndex >= -1) {
            if (isAutoPlayEnabled) {
                for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof BaseRecyclerViewAdapter.BaseViewHolder && mAdapter instanceof CommunityWallPostAdapter) {
                        ViewBinding viewDataBinding = ((BaseRecyclerViewAdapter.BaseViewHolder) viewHolder).getBinding();
                        if (viewDataBinding instanceof ItemCommunityFeedQnaBinding) {
                            CommunityPost post = (CommunityPost) ((CommunityWallPostAdapter) mAdapter).getItemAtPos(i);
                            ItemCommunityFeedQnaBinding binding = (ItemCommunityFeedQnaBinding) viewDataBinding;
                            if (isItemVisible(binding.middleCont)) {
                                // When isPlay is true and this is the playing row, the pass counts
                                // it as found, which blocks both a restart and a stop later in the
                                // pass. While scrolling, isPlay is false, so isViewFound stays
                                // false. Any partly shown video row in range then resets
                                // playingIndex and stops the player, even when it is not the
                                // playing row.
                                isViewFound |= isPlay && playingIndex == i;

                                // The playingIndex != i check keeps a row that is already playing
                                // from restarting on every idle pass, and a row starts only while
                                // no row holds the player. Rows without content or a play URL are
                                // skipped entirely.
                                if (post.getContent() != null && post.getContent().getVideoPlayUrl() != null && isPlay && !isViewFound && mPlayerView == null && playingIndex != i) {
                                    // Claims the player for this row before the timer fires.
                                    // playingIndex makes the next idle pass treat this row as
                                    // found, and isViewFound keeps later rows in this pass from
                                    // starting or stopping playback.
                                    isViewFound = true;
                                    playingIndex = i;
                                    mCommunityPost = post;
                                    binding.ivPlay.setVisibility(View.GONE);
                                    binding.ivMute.setVisibility(View.VISIBLE);
                                    binding.ivFullscreen.setVisibility(View.VISIBLE);
                                    // The icon follows the shared volume, so a mute chosen on an
                                    // earlier row shows correctly here.
                                    if (mExoplayerVolume == 0) {
                                        binding.ivMute.setImageResource(R.drawable.ic_mute);
                                    } else {
                                        binding.ivMute.setImageResource(R.drawable.ic_volume);
                                    }
                                    // Uses the player built in the two-argument constructor;
                                    // reaching this line requires autoplay to be on.
                                    exoPlayer.setVolume(mExoplayerVolume);
                                    binding.ivMute.setOnClickListener(v -> {
                                        muteQnaItemClick(binding, v);
                                    });
                                    // The row's views and parsed URL go to a 200 ms timer, which
                                    // attaches the player when it finishes.
                                    setCountDownTimerToPlayVideo(binding.mPlayer, binding.ivPlay, binding.ivMute, binding.videoProgress, Uri.parse(mCommunityPost.getContent().getVideoPlayUrl()));

                                }
                            } else {
                                if (post.getContent() != null && post.getContent().getVideoPlayUrl() != null) {
                                    binding.ivPlay.setVisibility(View.VISIBLE);
                                    binding.videoProgress.setVisibility(View.GONE);
                                    binding.mPlayer.setVisibility(View.GONE);
                                    binding.ivMute.setVisibility(View.GONE);
                                    binding.ivFullscreen.setVisibility(View.GONE);
                                    // Order matters here. A partly shown row visited before the
                                    // playing row still sees isViewFound as false and stops
                                    // playback.
                                    if (!isViewFound) {
                                        playingIndex = -1;
                                        stopPlayer();
                                    }
                                }
                            }
                            Log.d("isViewFound", "" + isViewFound);
                        } else if (viewDataBinding instanceof ItemCommunityFeedBinding) {
                            CommunityPost post = (CommunityPost) ((CommunityWallPostAdapter) mAdapter).getItemAtPos(i);
                            ItemCommunityFeedBinding binding = (ItemCommunityFeedBinding) viewDataBinding;
                            if (isItemVisible(binding.ivImage)) {
                                // Follows the same rules as the Q&A branch, but measures the
                                // card's image view instead of its middle container.
                                isViewFound |= isPlay && playingIndex == i;
                                Log.d("isViewFound", "-------1 " + isPlay);
                                if (post.getContent() != null && post.getContent().getVideoPlayUrl() != null && isPlay && !isViewFound && mPlayerView == null && playingIndex != i) {
                                    Log.d("isViewFound", "-------3 " + isPlay);
                                    isViewFound = true;
                                    playingIndex = i;
                                    mCommunityPost = post;
                                    binding.ivPlay.setVisibility(View.GONE);
                                    binding.ivMute.setVisibility(View.VISIBLE);
                                    binding.ivFullscreen.setVisibility(View.VISIBLE);
                                    if (mExoplayerVolume == 0) {
                                        binding.ivMute.setImageResource(R.drawable.ic_mute);
                                    } else {
                                        binding.ivMute.setImageResource(R.drawable.ic_volume);
                                    }
                                    exoPlayer.setVolume(mExoplayerVolume);
                                    binding.ivMute.setOnClickListener(v -> {
                                        muteFeedItemClick(binding, v);
                                    });
                                    setCountDownTimerToPlayVideo(binding.mPlayer, binding.ivPlay, binding.ivMute, binding.videoProgress, Uri.parse(mCommunityPost.getContent().getVideoPlayUrl()));
                                }
                            } else {
                                Log.d("isViewFound", "-------2");
                                if (post.getContent() != null && post.getContent().getVideoPlayUrl() != null) {
                                    binding.ivPlay.setVisibility(View.VISIBLE);
                                    binding.videoProgress.setVisibility(View.GONE);
                                    binding.mPlayer.setVisibility(View.GONE);
                                    binding.ivMute.setVisibility(View.GONE);
                                    binding.ivFullscreen.setVisibility(View.GONE);
                                    if (!isViewFound) {
                                        playingIndex = -1;
                                        stopPlayer();
                                    }
                                }
                            }
                            Log.d("isViewFound", "" + isViewFound);
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips the shared volume between 0 and 1, swaps the icon to match and applies the volume to
     * the player. The view argument is not used.
     */
    private void muteQnaItemClick(ItemCommunityFeedQnaBinding binding, View v) {
        if (mExoplayerVolume == 0) {
            mExoplayerVolume = 1;
            binding.ivMute.setImageResource(R.drawable.ic_volume);
        } else {
            mExoplayerVolume = 0;
            binding.ivMute.setImageResource(R.drawable.ic_mute);
        }
        exoPlayer.setVolume(mExoplayerVolume);
    }

    /**
     * Same toggle as the Q&A handler, but it also sends a mute or unmute event keyed by
     * mCommunityPost's id. setItemViewedEvents attaches this handler only after it sets that post.
     */
    private void muteFeedItemClick(ItemCommunityFeedBinding binding, View v) {
        if (mExoplayerVolume == 0) {
            mExoplayerVolume = 1;
            binding.ivMute.setImageResource(R.drawable.ic_volume);
            EventsManager.INSTANCE.setEventName("elsator_community")
                    .addProperty("status", "unmute_icon_clicked")
                    .addProperty("post_id", mCommunityPost.getId())
                    .send();
        } else {
            mExoplayerVolume = 0;
            binding.ivMute.setImageResource(R.drawable.ic_mute);
            EventsManager.INSTANCE.setEventName("elsator_community")
                    .addProperty("status", "mute_icon_clicked")
                    .addProperty("post_id", mCommunityPost.getId())
                    .send();
        }
        exoPlayer.setVolume(mExoplayerVolume);
    }

    /**
     * Starts playing the given video in the given player view after a short delay.
     */

    private void setCountDownTimerToPlayVideo(PlayerView ui, AppCompatImageView ivPlay, AppCompatImageView ivMute, ProgressBar videoProgress, Uri url) {

        // Only onFinish matters, since the tick is empty. stopPlayer cancels this timer, so a row
        // scrolled away within the 200 ms never gets the player.
        mCountDownTimer = new CountDownTimer(200, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                setPlayerView(ui, ivPlay, ivMute, videoProgress, url);
            }
        }.start();
    }

    /**
     * Builds the single shared player once. A default data source feeds the media source factory,
     * and the track selector and renderers factory complete the builder. The player starts with
     * play-when-ready on and the current shared volume. The listener added at the end is the only
     * link from player state to the row views and events.
     */
    private void setExoPlayer() {
        // ExoPlayerUtil builds ExoPlayer 2 sources; the rows' PlayerViews are media3, so this player reads through media3's own.
        dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(getContext());
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getContext()).build();
        trackSelector = new DefaultTrackSelector(/* context= */ getContext());


        trackSelector.setParameters(trackSelectorParameters);
        // Extension renderers stay off, as ExoPlayerUtil.useExtensionRenderers() says.
        RenderersFactory renderersFactory = new androidx.media3.exoplayer.DefaultRenderersFactory(getContext());
        androidx.media3.exoplayer.source.DefaultMediaSourceFactory mediaSourceFactory =
                new androidx.media3.exoplayer.source.DefaultMediaSourceFactory(dataSourceFactory);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
        builder.setMediaSourceFactory(mediaSourceFactory);
        builder.setTrackSelector(trackSelector);
        exoPlayer = builder.build();
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setRepeatMode(2);
        exoPlayer.setVideoScalingMode(1);
        exoPlayer.setVolume(mExoplayerVolume);
        // Only onPlaybackStateChanged has a body; every other callback is left empty.
        setPlayerListener(new Player.Listener() {
            public void onAudioAttributesChanged(androidx.media3.common.AudioAttributes audioAttributes) {

            }

            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onCues(List cues) {

            }

            @Override
            public void onDeviceInfoChanged(androidx.media3.common.DeviceInfo deviceInfo) {

            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Deprecated
            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            public void onMaxSeekToPreviousPositionChanged(int maxSeekToPreviousPositionMs) {

            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onMetadata(androidx.media3.common.Metadata metadata) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlaybackStateChanged(int i) {
                // contentType takes precedence over type. With no post, or both fields null, the
                // event type is an empty string.
                String type = "";
                if (mCommunityPost != null) {
                    if (mCommunityPost.getContentType() != null) {
                        type = mCommunityPost.getContentType();
                    } else if (mCommunityPost.getType() != null) {
                        type = mCommunityPost.getType();
                    }
                }
                switch (i) {
                    // This state hides the row's play icon, shows its progress bar and then sends
                    // the buffering event.
                    case 2:
                        mPlayIcon.setVisibility(GONE);
                        mProgressBar.setVisibility(VISIBLE);
                        if (mCommunityPost != null) {
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_buffering")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .send();
                        }
                        break;
                    // In this state a paused list turns playWhenReady back off, so a row that
                    // finished loading while paused does not play.
                    case 3:
                        if (isPaused) {
                            if (exoPlayer != null) {
                                exoPlayer.setPlayWhenReady(false);
                            }
                        }

                        if (mCommunityPost != null) {
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_started")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .send();
                        }
                        mPlayIcon.setVisibility(GONE);
                        mProgressBar.setVisibility(GONE);
                        // The played-seconds count restarts each time this state is reached,
                        // including after a buffering stall.
                        setVideoProgressTimer();
                        break;
                    // Sends the ended event with the player's reported duration, or 0 when the
                    // player is gone.
                    case 4:
                        if (mCommunityPost != null) {
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_ended")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                                    .send();
                        }
                        break;
                }

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {

            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {

            }

            @Deprecated
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            public void onPlaylistMetadataChanged(MediaMetadata playlistMetadata) {

            }

            @Deprecated
            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            @Deprecated
            public void onSeekProcessed() {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Deprecated
            public void onStaticMetadataChanged(List metadataList) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Deprecated
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }
        });
    }

    /**
     * The listener is stored before it is added so that releaseExoPlayer1 can remove the same
     * instance.
     */
    private void setPlayerListener(Player.Listener playerListener) {
        this.playerListener = playerListener;
        exoPlayer.addListener(playerListener);
    }

    /**
     * Runs when the start timer fires. If another row already took the PlayerView, nothing happens
     * and this row's views are ignored.
     */
    private void setPlayerView(PlayerView ui, AppCompatImageView ivPlay, AppCompatImageView ivMute, ProgressBar videoProgress, Uri url) {
        if (mPlayerView == null) {
            mPlayerView = ui;
            mPlayIcon = ivPlay;
            mIvMute = ivMute;
            mProgressBar = videoProgress;
            setVideoUri(url);
        }
    }

    /**
     * Cancels any earlier timer first, so only one timer counts. It runs up to 360000 ms with a
     * 1000 ms interval; each tick while the player is playing adds one second. Every fifth counted
     * second sends an event with the count as seek_position. Example: 12 s of play interrupted by
     * a 3 s pause sends events at counts 5 and 10.
     */
    private void setVideoProgressTimer() {
        releaseVideoTimer();
        mVideoProgressTimer = new CountDownTimer(360000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPlaying()) {
                    mVideoProgress = mVideoProgress + 1;
                    if (mVideoProgress > 0 && mVideoProgress % 5 == 0) {
                        EventsManager.INSTANCE.setEventName("elsator_community")
                                .addProperty("status", "5_seconds_video_played")
                                .addProperty("post_id", mCommunityPost.getId())
                                .addProperty("seek_position", mVideoProgress)
                                .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                                .send();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mVideoProgressTimer.start();
    }

    /**
     * Binds the shared player to this row's view and shows it before loading, so the first frames
     * render into the row that now holds the player.
     */
    private void setVideoUri(Uri url) {
        mPlayerView.setResizeMode(4);
        mPlayerView.setPlayer(exoPlayer);
        mPlayerView.setVisibility(View.VISIBLE);
        playVideoFromUri(url);
    }

    /**
     * setMediaItem replaces whatever the shared player held, and prepare starts loading it. Once
     * the player has been released, this does nothing.
     */
    private void playVideoFromUri(Uri url) {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            MediaItem mediaItem = MediaItem.fromUri(url);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
        }
    }

    /**
     * Reads from the shared player, which must exist; releaseExoPlayer1 cancels the progress timer
     * that calls this when it releases the player.
     */
    private Boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    /**
     * Also zeroes the played-seconds count, so the next timer starts from 0.
     */
    private void releaseVideoTimer() {
        if (mVideoProgressTimer != null) {
            mVideoProgressTimer.cancel();
            mVideoProgressTimer = null;
            mVideoProgress = 0;
        }
    }

    /**
     * Records stackCount for a later resume() and holds playback; isPaused keeps the listener from
     * restarting it when media becomes ready. Sends a paused event whenever a post has ever been
     * started, even if nothing is playing now.
     */
    public void pause(int stackCount) {
        this.stackCount = stackCount;
        isPaused = true;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        if (mCommunityPost != null) {
            String type = "";
            if (mCommunityPost.getContentType() != null) {
                type = mCommunityPost.getContentType();
            } else if (mCommunityPost.getType() != null) {
                type = mCommunityPost.getType();
            }
            EventsManager.INSTANCE.setEventName("elsator_community")
                    .addProperty("status", "video_autoplay_paused")
                    .addProperty("post_id", mCommunityPost.getId())
                    .addProperty("type", type)
                    .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                    .send();
        }

    }

    /**
     * Same as pause(int), but leaves the stored stackCount unchanged.
     */
    public void pause() {
        isPaused = true;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        if (mCommunityPost != null) {
            String type = "";
            if (mCommunityPost.getContentType() != null) {
                type = mCommunityPost.getContentType();
            } else if (mCommunityPost.getType() != null) {
                type = mCommunityPost.getType();
            }
            EventsManager.INSTANCE.setEventName("elsator_community")
                    .addProperty("status", "video_autoplay_paused")
                    .addProperty("post_id", mCommunityPost.getId())
                    .addProperty("type", type)
                    .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                    .send();
        }
    }

    /**
     * Plays again only when autoplay is on, a pause is pending, a row holds the player and
     * stackCount is 1. Otherwise isPaused stays true and playback stays held. Example: after
     * pause(2), resume(2) does nothing, while resume(1) resumes.
     */
    public void resume(int stackCount) {
        this.stackCount = stackCount;
        if (isAutoPlayEnabled) {
            if (isPaused) {
                if (playingIndex > -1) {
                    if (stackCount == 1) {
                        isPaused = false;
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(true);
                        }
                        if (mPlayIcon != null) {
                            mPlayIcon.setVisibility(View.GONE);
                        }
                        if (mCommunityPost != null) {

                            String type = "";
                            if (mCommunityPost.getContentType() != null) {
                                type = mCommunityPost.getContentType();
                            } else if (mCommunityPost.getType() != null) {
                                type = mCommunityPost.getType();
                            }
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_resumed")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                                    .send();
                        }
                    }

                }
            }
        }
    }

    /**
     * Uses the stackCount stored by the last pause(int) or resume(int), so after pause(2) this
     * does nothing until resume(1) is called.
     */
    public void resume() {
        if (isAutoPlayEnabled) {
            if (isPaused) {
                if (playingIndex > -1) {
                    if (stackCount == 1) {
                        isPaused = false;
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(true);
                        }
                        if (mPlayIcon != null) {
                            mPlayIcon.setVisibility(View.GONE);
                        }
                        if (mCommunityPost != null) {

                            String type = "";
                            if (mCommunityPost.getContentType() != null) {
                                type = mCommunityPost.getContentType();
                            } else if (mCommunityPost.getType() != null) {
                                type = mCommunityPost.getType();
                            }
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_resumed")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                                    .send();
                        }
                    }

                }
            }
        }
    }

    /**
     * Acts only while a start timer has been set since the last stop, so repeated calls from one
     * pass send one stopped event. It cancels a pending start and holds the player. It then
     * detaches and hides the row's PlayerView so another row can claim it, and drops the progress
     * timer.
     */
    private void stopPlayer() {
        if (mCountDownTimer != null) {
            if (mCommunityPost != null) {
                String type = "";
                if (mCommunityPost.getContentType() != null) {
                    type = mCommunityPost.getContentType();
                } else if (mCommunityPost.getType() != null) {
                    type = mCommunityPost.getType();
                }
                EventsManager.INSTANCE.setEventName("elsator_community")
                        .addProperty("status", "video_autoplay_stopped")
                        .addProperty("post_id", mCommunityPost.getId())
                        .addProperty("type", type)
                        .addProperty("duration", exoPlayer != null ? exoPlayer.getDuration() : 0)
                        .send();
            }
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            exoPlayer.setPlayWhenReady(false);
            if (mPlayerView != null) {
                mPlayerView.setVisibility(GONE);
                mPlayerView.setPlayer(null);
                mPlayerView = null;
            }
            releaseVideoTimer();
        }
    }

    /**
     * Stops and releases the shared player and drops the progress timer, but only when autoplay is
     * on. Nothing in this class builds the player again afterwards.
     */
    public void releaseExoPlayer1() {
        if (isAutoPlayEnabled) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                if (playerListener != null) {
                    exoPlayer.removeListener(playerListener);
                }
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            trackSelector = null;
            releaseVideoTimer();
        }
    }
}
