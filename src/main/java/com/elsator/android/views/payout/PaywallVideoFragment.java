/*
 * Plays one paywall video in an embedded player and ties its playback to the fragment lifecycle.
 * Companion.newInstance puts the video into the arguments as a Parcelable. onViewCreated reads it
 * back, stores it in paywalVideo, and loads its URL into the player with the play/pause control
 * hidden. onResume plays only while the fragment is visible, onPause pauses, and onDestroyView
 * calls releaseExoPlayer, each only when the stored video has a URL. The binding is set in
 * onCreateView and every later access throws if it is unset, so these callbacks rely on the normal
 * view lifecycle order.
 */
package com.elsator.android.views.payout;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsator.android.data.model.PaywallVideo;
import com.elsator.android.databinding.FragmentPaywallVideoBinding;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;

import kotlin.jvm.internal.Intrinsics;

public final class PaywallVideoFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private static final String TAG = "PaywallVideoFragment";
    /**
     * The binding is assigned in onCreateView. Each use checks it and throws an
     * uninitialized-property exception, rather than a NullPointerException, when the view has not
     * been created.
     */
    private FragmentPaywallVideoBinding binding;
    /**
     * This is set from the arguments in onViewCreated or through setPaywalVideo. The pause, resume
     * and destroy steps use its URL as the gate for touching the player.
     */
    private PaywallVideo paywalVideo;

    public static final class Companion {
        public final String getTAG() {
            return PaywallVideoFragment.TAG;
        }

        private Companion() {
        }

        /**
         * The video travels in the arguments Bundle under "paywall_video", the same key
         * onViewCreated checks and reads. Arguments are restored when the fragment is recreated,
         * and a constructor parameter would not be.
         */
        public final PaywallVideoFragment newInstance(PaywallVideo paywallVideo) {
            Intrinsics.checkNotNullParameter(paywallVideo, "paywallVideo");
            Bundle args = new Bundle();
            args.putParcelable("paywall_video", paywallVideo);
            PaywallVideoFragment f = new PaywallVideoFragment();
            f.setArguments(args);
            return f;
        }
    }

    /**
     * The player's position in whole seconds. Before onCreateView the binding is unset and this
     * throws instead of returning a position.
     */
    public final long getCurrentPosition() {
        FragmentPaywallVideoBinding fragmentPaywallVideoBinding = this.binding;
        if (fragmentPaywallVideoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return fragmentPaywallVideoBinding.videoPlayer.getPlayerCurrentPosition();
    }

    public final PaywallVideo getPaywalVideo() {
        return this.paywalVideo;
    }

    /**
     * Setting a video after onViewCreated changes what the lifecycle gates see, but it does not
     * load a new URL. Only onViewCreated calls setVideoUri.
     */
    public final void setPaywalVideo(PaywallVideo paywalVideo) {
        this.paywalVideo = paywalVideo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        FragmentPaywallVideoBinding inflate = FragmentPaywallVideoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without the key, nothing is stored or loaded and no video listener is set. paywalVideo
        // then keeps any value from setPaywalVideo.
        if (arguments == null ? false : arguments.containsKey("paywall_video")) {
            Bundle arguments2 = getArguments();
            PaywallVideo paywallVideo = null;
            if (arguments2 != null) {
                // If the key is present but holds null, paywalVideo becomes null. Every later
                // lifecycle gate then skips the player.
                paywallVideo = (PaywallVideo) arguments2.getParcelable("paywall_video");
            }
            this.paywalVideo = paywallVideo;
            String videoUrl = paywallVideo == null ? null : paywallVideo.getVideoUrl();
            // Uri.parse rejects null, so a missing URL leaves the player without a source
            Uri uri = videoUrl == null ? null : Uri.parse(videoUrl);
            if (uri != null) {
                FragmentPaywallVideoBinding fragmentPaywallVideoBinding = this.binding;
                if (fragmentPaywallVideoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The URL is loaded once per view creation. Recreating the view runs this again on
                // the new binding.
                fragmentPaywallVideoBinding.videoPlayer.setVideoUri(uri, 0L, "", false, false);
                FragmentPaywallVideoBinding fragmentPaywallVideoBinding2 = this.binding;
                if (fragmentPaywallVideoBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentPaywallVideoBinding2.videoPlayer.hidePlayPause();
            }
            FragmentPaywallVideoBinding fragmentPaywallVideoBinding3 = this.binding;
            if (fragmentPaywallVideoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The listener is attached whether or not a URI was loaded above.
            UIComponentVideoPlayer4 videoPlayer = fragmentPaywallVideoBinding3.videoPlayer;
            FragmentPaywallVideoBinding fragmentPaywallVideoBinding4 = this.binding;
            if (fragmentPaywallVideoBinding4 != null) {
                if (videoPlayer != null) {
                    // Playback events need no handling on this screen
                    videoPlayer.setVideoListener(new UIComponentVideoPlayer4.Listener() {
                        @Override
                        public void onVideoEnded() {
                        }

                        @Override
                        public void onVideoPlayFailed() {
                        }

                        @Override
                        public void onVideoProgress(int position, int duration) {
                        }
                    });
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pause ");
        PaywallVideo paywallVideo = this.paywalVideo;
        Log.d("onPageSelected", stringBuilder.append(paywallVideo != null ? paywallVideo.getId() : null).toString());
        // For example, a video with a null URL never got a source in onViewCreated, so pause here,
        // play in onResume and release in onDestroyView all skip it. This keeps the gates
        // consistent with the load step.
        if ((this.paywalVideo == null ? null : this.paywalVideo.getVideoUrl()) != null) {
            FragmentPaywallVideoBinding fragmentPaywallVideoBinding = this.binding;
            if (fragmentPaywallVideoBinding != null) {
                fragmentPaywallVideoBinding.videoPlayer.pause();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false unless the fragment is added, not hidden, and its view is attached
        // and shown. So resuming while off-screen or hidden leaves the player paused.
        if (isVisible()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("resume ");
            PaywallVideo paywallVideo = this.paywalVideo;
            Log.d("onPageSelected", stringBuilder.append(paywallVideo != null ? paywallVideo.getId() : null).toString());
            if ((this.paywalVideo == null ? null : this.paywalVideo.getVideoUrl()) != null) {
                FragmentPaywallVideoBinding fragmentPaywallVideoBinding = this.binding;
                if (fragmentPaywallVideoBinding != null) {
                    fragmentPaywallVideoBinding.videoPlayer.play();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView has run, but binding still refers to the old view here, so its
        // player can still be released. A later onCreateView replaces binding with a fresh
        // inflation.
        if ((this.paywalVideo == null ? null : this.paywalVideo.getVideoUrl()) != null) {
            FragmentPaywallVideoBinding fragmentPaywallVideoBinding = this.binding;
            if (fragmentPaywallVideoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            UIComponentVideoPlayer4 videoPlayer = fragmentPaywallVideoBinding.videoPlayer;
            if (videoPlayer != null) {
                // Releasing here keeps player resources from outliving the view they belong to.
                // After this, the old player object is not used again by this fragment.
                videoPlayer.releaseExoPlayer();
            }
        }
    }
}
