/*
 * Wraps an ExoPlayer video view with a cover image, a play/pause button, a slider and an
 * elapsed-time label in one FrameLayout. Callers pass a video to setVideoUri, which builds a fresh
 * player through setExoPlayer, loads the media item, starts the one-second ticker in
 * updateVideoProgress and sizes the slider. Playback starts only when the play button is tapped or
 * when play() resumes after pause(). The ticker and slider drags share seekTime, a count in
 * seconds, and releaseExoPlayer tears down the player and disposes every ticker kept in
 * appDisposable.
 */
package com.elsator.android.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.material.slider.Slider;
import com.elsator.android.R;
import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.databinding.UiComponentVideoPlayer1Binding;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.utils.ExoPlayerUtil;
import com.elsator.android.utils.TimeUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class UIComponentVideoPlayer1 extends FrameLayout {

    /**
     * Collects the progress ticker subscriptions so releaseExoPlayer can end them with one dispose
     * call.
     */
    private AppDisposable appDisposable = new AppDisposable();
    private PlayerView mPlayerView;
    private DefaultTrackSelector trackSelector;
    private AppCompatImageView ivVideoImage, ivPlay;
    private ProgressBar videoLoader;
    private Uri uri;
    /**
     * isPlayable gates the play button. autoPaused is set only by pause(), and play() resumes only
     * while it is set, so a pause made with the button is never undone by play().
     */
    private boolean isPlayable = true, autoPaused;
    private ExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private Cache cache;
    private boolean sliderDragPaused;
    private Slider playerSeekBar;
    private AppCompatTextView tvPlayerTime;
    private Listener listener;
    /**
     * seekTime is the elapsed position in whole seconds, counted up by the ticker and overwritten
     * by slider drags. duration comes from setVideoUri and is the point where the ticker wraps
     * seekTime back to zero.
     */
    private long seekTime, duration;
    /**
     * Set when a drag starts during playback, so the end of the drag knows to resume.
     */
    private boolean wasPlaying;
    /**
     * Holds only the latest ticker; updateVideoProgress disposes it before creating another.
     */
    private Disposable progressDisposable;

    public UIComponentVideoPlayer1(@NonNull Context context) {
        super(context);
        initView();
    }

    public UIComponentVideoPlayer1(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
        initAttributes(attributeSet);
    }

    public UIComponentVideoPlayer1(@NonNull Context context, @Nullable AttributeSet attributeSet,
                                   int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
        initAttributes(attributeSet);
    }

    /**
     * Reads no attribute value; the styled attributes are recycled as soon as they are obtained.
     */
    private void initAttributes(AttributeSet attributeSet) {
        getContext().obtainStyledAttributes(attributeSet,
                R.styleable.UIComponentEmptyStates).recycle();
    }

    /**
     * Inflates the layout without a parent and adds its root as this view's child. The view
     * references are copied from the binding first, because the click listener uses them.
     */
    private void initView() {
        UiComponentVideoPlayer1Binding binding =
                UiComponentVideoPlayer1Binding.inflate(LayoutInflater.from(getContext()));

        mPlayerView = binding.playerView;
        ivVideoImage = binding.ivVideoImage;
        videoLoader = binding.videoLoader;
        ivPlay = binding.ivPlay;
        tvPlayerTime = binding.tvPlayerTime;
        playerSeekBar = binding.playerSeekBar;

        if (ivPlay != null) {
            // Taps do nothing until a uri is set and isPlayable is true. A tap while playing
            // pauses and shows the play icon; otherwise it hides the cover image, sets
            // play-when-ready and shows the pause icon.
            ivPlay.setOnClickListener((view) -> {
                if (uri != null && isPlayable) {
                    if (exoPlayer != null && exoPlayer.isPlaying()) {
                        exoPlayer.setPlayWhenReady(false);
                        ivPlay.setImageResource(R.drawable.exo_icon_play);
                    } else {
                        if (ivVideoImage != null) {
                            ivVideoImage.setVisibility(GONE);
                        }
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(true);
                        }
                        ivPlay.setImageResource(R.drawable.exo_icon_pause);
                    }
                }
            });
        }
        addView(binding.getRoot());
    }

    /**
     * Builds an ExoPlayer user-agent string from the app label the package manager reports. It
     * throws NameNotFoundException if the lookup of this app's own package fails.
     */
    public String getUserAgent(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);

        String appName = info.applicationInfo.loadLabel(packageManager).toString();
        return Util.getUserAgent(context, appName);
    }

    /**
     * Stops and releases the player, drops it and the track selector, and detaches the view. It
     * clears uri and seekTime and restores the cover image and the play icon. Because uri becomes
     * null, the play button ignores taps until setVideoUri runs again.
     */
    public void releaseExoPlayer() {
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
        seekTime = 0;
        if (ivVideoImage != null) {
            ivVideoImage.setVisibility(VISIBLE);
        }
        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.exo_icon_play);
        }
        appDisposable.dispose();
    }

    public void setVideoImage(String url) {
        ImageManager.INSTANCE.loadImage(Objects.requireNonNull(ivVideoImage), url);
    }

    /**
     * Truncates to whole seconds; for example, 125500 ms gives 125. With no player, or while the
     * duration is still C.TIME_UNSET, it returns 0.
     */
    public int getVideoDuration() {
        long mls = 0L;
        if (exoPlayer != null && exoPlayer.getDuration() != C.TIME_UNSET) {
            mls = exoPlayer.getDuration();
        }
        return (int) TimeUnit.MILLISECONDS.toSeconds(mls);
    }

    /**
     * Marks the pause as automatic, so a later play() may resume it; a player that is not playing
     * is left untouched.
     */
    public void pause() {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            autoPaused = true;
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void play() {
        if (exoPlayer != null && !exoPlayer.isPlaying() && autoPaused) {
            autoPaused = false;
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Only loads and prepares the item. Playback waits for play-when-ready, which setExoPlayer
     * leaves false, and nothing happens without a player.
     */
    public void playVideoFromUri(Uri uri) {
        if (exoPlayer != null) {
            exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        }
        if (exoPlayer != null) {
            exoPlayer.prepare();
        }
    }

    /**
     * Releases any earlier player and builds a new one. It uses ExoPlayerUtil's data-source and
     * renderer factories and a default track selector, sets full volume and starts paused.
     */
    public void setExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        ExoPlayerUtil exoPlayerUtil = ExoPlayerUtil.INSTANCE;
        dataSourceFactory = exoPlayerUtil.getDataSourceFactory(getContext());
        trackSelectorParameters = (new DefaultTrackSelector.ParametersBuilder(getContext())).build();
        trackSelector = new DefaultTrackSelector(getContext());
        trackSelector.setParameters(Objects.requireNonNull(trackSelectorParameters));
        exoPlayer = (new SimpleExoPlayer.Builder(getContext(),
                Objects.requireNonNull(exoPlayerUtil.buildRenderersFactory(getContext(),
                        exoPlayerUtil.useExtensionRenderers()))))
                .setMediaSourceFactory(new DefaultMediaSourceFactory(Objects.requireNonNull(dataSourceFactory)))
                .setTrackSelector(trackSelector).build();
        exoPlayer.setVolume(1.0F);
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        // repeat all
        exoPlayer.setRepeatMode(2);
        if (mPlayerView != null) {
            // zoom
            mPlayerView.setResizeMode(4);
        }
        if (exoPlayer != null) {
            // scale to fit with cropping
            ((SimpleExoPlayer) exoPlayer).setVideoScalingMode(2);
        }
        // The player is attached last, so the view receives it fully configured.
        if (mPlayerView != null) {
            mPlayerView.setPlayer(exoPlayer);
        }
    }

    /**
     * setExoPlayer must run before playVideoFromUri, because that method does nothing without a
     * player. The slider spans 0 to duration, or 0 to 260 when duration is not positive: duration
     * 90 gives 0–90, and 0 gives 0–260. The label first shows the value of duration.
     */
    public void setVideoUri(Uri uri, long duration, String videoImage) {
        this.duration = duration;
        setExoPlayer();
        this.uri = uri;
        playVideoFromUri(uri);
        updateVideoProgress();
        float dura = duration > 0 ? duration : 260f;
        if (playerSeekBar != null) {
            playerSeekBar.setValueFrom(0f);
        }
        if (playerSeekBar != null) {
            playerSeekBar.setValueTo(dura);
        }
        if (tvPlayerTime != null) {
            tvPlayerTime.setText(TimeUtils.getFormmatedTimeFromMilliseconds1(getContext(), (int) duration));
        }
        ImageManager.INSTANCE.loadImage(Objects.requireNonNull(ivVideoImage), videoImage);
    }

    /**
     * Ticks on the main looper, first after one second and then every second. Each tick does
     * nothing while the player is paused, so seekTime freezes. During playback it advances
     * seekTime and the label, wraps seekTime at duration, and moves the slider only while seekTime
     * is within the slider's maximum. With duration 3, a tick from 2 shows 3 in the label, resets
     * seekTime to 0 and sets the slider to 0. Errors go to logError.
     */
    public final void updateVideoProgress() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        progressDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.from(getContext() != null ? getContext().getMainLooper() : null))
                .subscribeOn(AndroidSchedulers.from(getContext() != null ? getContext().getMainLooper() : null))
                .subscribe(
                        (view) -> {
                            if (isPlaying()) {
                                seekTime++;
                                if (tvPlayerTime != null) {
                                    tvPlayerTime.setText(TimeUtils.getFormmatedTimeFromMilliseconds1(getContext(),
                                            (int) seekTime));
                                }
                                if (seekTime >= duration) {
                                    seekTime = 0;
                                }
                                float maxValue = playerSeekBar != null ? playerSeekBar.getValueTo() : 0f;
                                if (seekTime <= maxValue) {
                                    if (playerSeekBar != null) {
                                        playerSeekBar.setValue((int) seekTime);
                                    }
                                }
                                Log.d("progress_items", (float) seekTime + " " + maxValue);
                            }
                        },
                        (throwable) -> logError(throwable)
                );
        appDisposable.add(progressDisposable);
    }

    public final boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    /**
     * Each call adds another touch listener to the slider. A drag that starts during playback
     * pauses through pause(), so autoPaused is set and play() can resume at the end of the drag.
     */
    public final void setSeekbarDrag(Listener listener) {
        if (playerSeekBar != null) {
            playerSeekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

                @SuppressLint("RestrictedApi")
                @Override
                public void onStartTrackingTouch(Slider slider) {
                    if (isPlaying()) {
                        wasPlaying = true;
                        pause();
                    }
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(Slider slider) {
                    try {
                        if (ivVideoImage != null) {
                            ivVideoImage.setVisibility(GONE);
                        }
                        setSeekTime((long) slider.getValue());
                        if (wasPlaying) {
                            wasPlaying = false;
                            play();
                        }
                        if (exoPlayer != null) {
                            exoPlayer.seekTo(getSeekTime() * 1000);
                        }
                        if (tvPlayerTime != null) {
                            tvPlayerTime.setText(TimeUtils.getFormmatedTimeFromMilliseconds1(getContext(),
                                    (int) getSeekTime()));
                        }
                        listener.onSeekbarDragged(getSeekTime());
                    } catch (Exception e) {
                    }
                }

            });
        }
    }

    /**
     * Receives seekTime, in the slider's units, after each drag ends.
     */
    public interface Listener {
        public void onSeekbarDragged(long seekTime);
    }

    /**
     * Logs only the throwable's localized message.
     */
    private static final void logError(Throwable throwable) {
        Log.e("PlayingPartsAdapter",
                " => " + throwable.getLocalizedMessage());
    }

    /**
     * The cache is only stored and returned in this class.
     */
    public final Cache getCache() {
        return this.cache;
    }

    public final ExoPlayer getExoPlayer() {
        return this.exoPlayer;
    }

    /**
     * Replaces the reference only; the old player is not released and the new one is not attached
     * to the view.
     */
    public final void setExoPlayer(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public final PlayerView getMPlayerView() {
        return this.mPlayerView;
    }

    public final long getSeekTime() {
        return this.seekTime;
    }

    public final boolean isPlayable() {
        return this.isPlayable;
    }

    public final void setCache(Cache cache) {
        this.cache = cache;
    }

    /**
     * Replaces the reference only; the inflated view stays in the layout.
     */
    public final void setMPlayerView(PlayerView mPlayerView) {
        this.mPlayerView = mPlayerView;
    }

    /**
     * With false, the play button ignores taps.
     */
    public final void setPlayable(boolean isPlayable) {
        this.isPlayable = isPlayable;
    }

    /**
     * Changes the counter only; the player does not seek.
     */
    public final void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }
}
