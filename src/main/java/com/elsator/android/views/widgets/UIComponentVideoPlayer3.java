/*
 * A FrameLayout that inflates a player view, a preview image and a progress bar, and drives a
 * media3 player through them. setVideoUri builds the player the first time, hands it the URI, and
 * attaches a fresh Player.Listener. That listener tells the caller's Listener about buffering,
 * start, end and errors, and hides the progress bar and preview once playback is ready. pause()
 * and play() share the autoPaused flag, so play() only resumes a stop that this class made itself.
 * releaseExoPlayer tears everything down and clears isExoplayerSet, so the next setVideoUri builds
 * a new player.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.MediaMetadata;

import androidx.media3.common.util.Util;

import androidx.media3.common.PlaybackException;
import androidx.media3.ui.PlayerView;
import androidx.media3.datasource.cache.Cache;
import com.elsator.android.R;
import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.databinding.UiComponentVideoPlayer3Binding;
import com.elsator.android.utils.ExoPlayerUtil;

import androidx.media3.common.VideoSize;

import androidx.media3.common.AudioAttributes;

import androidx.media3.exoplayer.source.TrackGroupArray;

import java.util.List;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;

public final class UIComponentVideoPlayer3 extends FrameLayout {
    private Cache cache;
    private androidx.media3.datasource.DataSource.Factory dataSourceFactory;
    private long duration;
    private SimpleExoPlayer exoPlayer;
    /**
     * Makes setVideoUri build the player only once. releaseExoPlayer clears it, and
     * setExoplayerSet can force it; forcing it true with no player turns every later null-guarded
     * player call into a no-op.
     */
    private boolean isExoplayerSet;
    private PlayerView mPlayerView;
    private AppCompatImageView mPreviewImage;
    private ProgressBar mProgressBar;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DefaultTrackSelector trackSelector;
    private Uri uri;
    /**
     * Start offset that the ready state multiplies by 1000 before seeking. Each setVideoUri resets
     * it to 0, so setSeekTime only takes effect when called after setVideoUri and before the
     * player first reaches the ready state.
     */
    private long seekTime;
    private Listener listener;
    private boolean sliderDragPaused, wasPlaying;
    /**
     * True when pause() or the end of a clip stopped playback. A pause made directly on the player
     * leaves it false, so play() then does nothing.
     */
    private boolean autoPaused;
    private boolean pauseClicked;
    private AppDisposable appDisposable = new AppDisposable();
    private boolean isPlayable = true;
    /**
     * Kept so setExoplayerListener can remove the previous callback before adding a new one;
     * otherwise repeated setVideoUri calls would each add another listener.
     */
    private Player.Listener playerListener;
    /**
     * Set by setVideoUri and cleared at the first ready state, so the start seek happens once per
     * URI and not after every later rebuffer.
     */
    private boolean startSeekPending;

    /**
     * Returns false whenever no player exists; otherwise the result is whatever the player
     * reports.
     */
    public final boolean isPlaying() {
        if (exoPlayer!=null) {
            exoPlayer.getDuration();
        }
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    /**
     * Acts only while the player is playing, so calling it on an already paused player does not
     * mark it autoPaused. Clearing playWhenReady keeps the current position.
     */
    public final void pause() {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            autoPaused = true;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Example: pause() then play() resumes at the same spot. After a clip ends, autoPaused is
     * true, so play() restarts from the one-second position set in the ended branch.
     */
    public final void play() {
        if (!isPlaying() && autoPaused) {
            autoPaused = false;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Replaces any current item and prepares it. playWhenReady is not touched here, so if pause()
     * or an ended clip left it false, the new item loads but stays paused until play().
     */
    public final void playVideoFromUri(Uri uri) {
        if (exoPlayer != null) {
            exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        }
        if (exoPlayer != null) {
            exoPlayer.prepare();
        }
    }

    /**
     * Stops and releases the player before dropping the reference and detaching it from the view,
     * so the view never holds a released player. Because the caller's Listener is cleared too,
     * setVideoListener must be called again before the next video.
     */
    public final void releaseExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        exoPlayer = null;
        if (mPlayerView != null) {
            mPlayerView.setPlayer(null);
        }
        trackSelector = null;
        uri = null;
        appDisposable.dispose();
        removeVideoListener();
        isExoplayerSet = false;
    }

    public final void removeVideoListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Only swaps the reference. It neither attaches the player to the view nor sets
     * isExoplayerSet, so a later setVideoUri still builds and uses its own player unless
     * setExoplayerSet(true) was called.
     */
    public final void setExoPlayer(SimpleExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }


    /**
     * Builds a track selector with default parameters, a default renderers factory and a media
     * source factory over the data source factory, then builds the player from them. This must run
     * before playVideoFromUri or setExoplayerListener, since both do nothing without a player.
     */
    public final void setExoPlayer() {
        isExoplayerSet = true;
        ExoPlayerUtil exoPlayerUtil = ExoPlayerUtil.INSTANCE;
        Context context = getContext();
        // ExoPlayerUtil builds ExoPlayer 2 sources; this player and its view are media3, so it reads through media3's own.
        dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(context);
        Context context2 = getContext();
        this.trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context2).build();
        trackSelector = new DefaultTrackSelector(getContext());
        trackSelector.setParameters(trackSelectorParameters);
        Context context3 = getContext();
        ExoPlayerUtil exoPlayerUtil2 = ExoPlayerUtil.INSTANCE;
        // Extension renderers stay off, as ExoPlayerUtil.useExtensionRenderers() says.
        RenderersFactory buildRenderersFactory = new androidx.media3.exoplayer.DefaultRenderersFactory(context3);
        androidx.media3.datasource.DataSource.Factory factory = dataSourceFactory;
        // Lets playVideoFromUri pass a plain MediaItem from a URI without building a MediaSource
        // itself.
        androidx.media3.exoplayer.source.DefaultMediaSourceFactory defaultMediaSourceFactory = new androidx.media3.exoplayer.source.DefaultMediaSourceFactory(factory);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(), buildRenderersFactory);
        builder.setMediaSourceFactory(defaultMediaSourceFactory);
        DefaultTrackSelector trackSelector = this.trackSelector;
        builder.setTrackSelector(trackSelector);
        SimpleExoPlayer build = builder.build();
        exoPlayer = build;
        // The player's own volume is set to full scale, where 1.0 is the maximum.
        build.setVolume(1.0f);


        if (exoPlayer != null) {
            // Set before any media is loaded, so the first prepare starts playback as soon as the
            // player is ready.
            exoPlayer.setPlayWhenReady(true);
        }

        if (exoPlayer != null) {
            exoPlayer.setRepeatMode(0);
        }
        if (mPlayerView != null) {
            mPlayerView.setResizeMode(4);
        }
        if (exoPlayer != null) {
            exoPlayer.setVideoScalingMode(2);
        }
        if (mPlayerView != null) {
            // The view comes from initView, so it is present unless setMPlayerView replaced it
            // with null.
            mPlayerView.setPlayer(exoPlayer);
        }
    }


    private void initAttributes(AttributeSet attrs) {
        getContext().obtainStyledAttributes(attrs, R.styleable.UIComponentEmptyStates).recycle();
    }

    private void initView() {
        // Inflated without a parent and then added, so all three child views exist as soon as any
        // constructor returns.
        UiComponentVideoPlayer3Binding binding = UiComponentVideoPlayer3Binding.inflate(LayoutInflater.from(getContext()));
        mPlayerView = binding.playerView;
        mPreviewImage = binding.ivVideoImage;
        mProgressBar = binding.progressBar;
        addView(binding.getRoot());
    }

    public final void setExoplayerListener() {
        // Shown here and hidden again only by the ready or ended branch. An error leaves it
        // visible.
        if (mProgressBar!=null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (exoPlayer!=null) {
            if (playerListener != null) {
                exoPlayer.removeListener(playerListener);
            }
            // Only onPlaybackStateChanged and onPlayerError do anything; every other callback is
            // empty.
            playerListener = new Player.Listener() {
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                }

                public void onAudioSessionIdChanged(int i) {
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
                public void onDeviceVolumeChanged(int i, boolean muted) {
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

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {
                }

                public void onMaxSeekToPreviousPositionChanged(int i) {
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
                public void onPlaybackStateChanged(int state) {
                    // States arrive as the player's integer constants, and only buffering, ready
                    // and ended act.
                    switch (state) {
                        // idle
                        case 1:
                            break;
                        // buffering
                        case 2:
                            // Can fire again mid-playback, for example after a seek. This branch
                            // does not show the progress bar again.
                            if (listener != null) {
                                listener.onVideoBuffering();
                            }
                            break;
                        // ready
                        case 3:

                            /**
                             * Start Playback
                             */
                            if (exoPlayer!=null && startSeekPending) {
                                // seekTime is scaled by 1000 here, so a seekTime of 12 is passed
                                // as 12000. This runs only on the first entry into this state
                                // after setVideoUri, with the current seekTime.
                                startSeekPending = false;
                                exoPlayer.seekTo(seekTime*1000);
                            }


                            // Runs on every entry into the ready state, not just the first, so
                            // seeks and rebuffers also hide these views.
                            if (mProgressBar!=null) {
                                mProgressBar.setVisibility(View.GONE);
                            }

                            if (mPreviewImage!=null) {
                                mPreviewImage.setVisibility(View.GONE);
                            }

                            if (listener!=null) {
                                // Fires on each entry into the ready state, so a listener may
                                // receive it more than once for one clip.
                                listener.onVideoStarted();
                            }

                            break;

                        // ended
                        case 4:
                            // Marks the stop as this class's own, so play() may resume it
                            // afterwards.
                            autoPaused= true;
                            if (exoPlayer != null) {
                                exoPlayer.setPlayWhenReady(false);
                            }
                            if (exoPlayer != null) {
                                // The position is in milliseconds, so this parks the clip one
                                // second in rather than at its start.
                                exoPlayer.seekTo(1000);
                            }
                            if (listener!=null) {
                                listener.onVideoEnded();
                            }

                            if (mProgressBar!=null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int i) {
                }

                @Override
                public void onPlayerError(PlaybackException error) {

                    if (listener!=null) {
                        // The error reaches the caller's Listener only if one is set; this branch
                        // changes no view.
                        listener.onVideoError(error);
                    }
                }

                @Override
                public void onPlayerErrorChanged(@Nullable PlaybackException playbackException) {
                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int i) {
                }

                public void onPlaylistMetadataChanged(MediaMetadata playlistMetadata) {
                }

                @Override
                @Deprecated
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
                public void onTimelineChanged(Timeline timeline, int i) {
                }

                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelectionArray) {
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
            };
            exoPlayer.addListener(playerListener);
        }
    }

    /**
     * The trailer screens pass the clip's length in seconds (kept in duration) and an empty tag.
     */
    public final void setVideoUri(Uri uri, long duration, String tag) {
        // Stored only; this overload then follows the same path as setVideoUri(Uri).
        this.duration = duration;
        setVideoUri(uri);
    }

    public final void setVideoUri(Uri uri) {
        // The reset happens before the player is built or loaded, so any earlier setSeekTime value
        // is discarded here.
        seekTime=0;
        startSeekPending = true;
        if (!isExoplayerSet) {
            setExoPlayer();
        }
        this.uri = uri;
        // Loading comes before attaching the listener. The state changes that prepare triggers are
        // delivered later through the player's looper, so the new listener still receives them.
        playVideoFromUri(uri);
        setExoplayerListener();
    }

    /**
     * Combines the app's label with the player library's version string through Util.getUserAgent.
     * It throws NameNotFoundException if the package manager cannot find this app's own package.
     */
    public final String getUserAgent(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String buildUserAgent = Util.getUserAgent(context, packageInfo.applicationInfo.loadLabel(packageManager).toString());
        return buildUserAgent;
    }

    /**
     * Called from the player listener: onVideoBuffering for the buffering state, onVideoStarted
     * for each ready state, onVideoEnded after the end-of-clip pause and seek, and onVideoError
     * for player errors.
     */
    public interface Listener {
        void onVideoStarted();
        void onVideoBuffering();
        void onVideoEnded();
        void onVideoError(PlaybackException error);
    }

    public final void setVideoListener(Listener l) {
        this.listener = l;
    }

    /**
     * This constructor has no attribute set, so it skips initAttributes.
     */
    public UIComponentVideoPlayer3(Context context) {
        super(context);
        initView();
    }

    public UIComponentVideoPlayer3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttributes(attrs);
    }

    public UIComponentVideoPlayer3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttributes(attrs);
    }

    public final Cache getCache() {
        return cache;
    }

    public final SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public final PlayerView getMPlayerView() {
        return mPlayerView;
    }

    public final AppCompatImageView getMPreviewImage() {
        return mPreviewImage;
    }

    public final ProgressBar getMProgressBar() {
        return mProgressBar;
    }

    public final long getSeekTime() {
        return seekTime;
    }

    public final boolean isExoplayerSet() {
        return isExoplayerSet;
    }

    public final boolean isPlayable() {
        return isPlayable;
    }

    public final void setCache(Cache cache) {
        this.cache = cache;
    }

    /**
     * Overrides the build guard that setVideoUri checks; true means no new player is built there.
     */
    public final void setExoplayerSet(boolean isExoplayerSet) {
        this.isExoplayerSet = isExoplayerSet;
    }

    /**
     * Replacing the view does not move the player onto it, because setExoPlayer() only attaches to
     * the view present at build time.
     */
    public final void setMPlayerView(PlayerView mPlayerView) {
        this.mPlayerView = mPlayerView;
    }

    public final void setMPreviewImage(AppCompatImageView mPreviewImage) {
        this.mPreviewImage = mPreviewImage;
    }

    public final void setMProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public final void setPlayable(boolean isPlayable) {
        this.isPlayable = isPlayable;
    }

    /**
     * The preview is hidden on the first ready state, and nothing here makes it visible again, so
     * a later image only shows if the caller restores its visibility.
     */
    public final void setPreviewImage(int resId) {
        if (mPreviewImage != null) {
            mPreviewImage.setImageResource(resId);
        }
    }

    /**
     * Takes effect only between setVideoUri and the first ready state, where it is multiplied by
     * 1000 before seeking.
     */
    public final void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }
}
