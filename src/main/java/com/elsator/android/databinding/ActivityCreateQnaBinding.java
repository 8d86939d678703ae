/*
 * Holds typed references to the views of the activity_create_qna layout and builds them in one
 * pass. inflate creates the layout, adds it to a parent when asked, and hands the root to bind.
 * bind looks up each of the 27 required children by ID under that root and returns a binding only
 * when every lookup succeeds. The first view not found stops the lookup and causes a
 * NullPointerException naming its resource ID. The fields are final and set once in the private
 * constructor, so a binding always refers to the views of a single inflated tree.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * succeeded, so each public field is non-null for the life of the binding.
 */
public final class ActivityCreateQnaBinding implements ViewBinding {
    /**
     * answerInput and questionInput are both TextInputEditText, so the compiler cannot tell them
     * apart; swapping them at a call site compiles but reads the wrong field.
     */
    @NonNull
    public final TextInputEditText answerInput;
    @NonNull
    public final ConstraintLayout bottomCont;
    @NonNull
    public final MaterialButton btnSubmit;
    /**
     * divider is typed as plain View, so bind applies no cast to it and accepts any view class
     * under that ID.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout headerCont;
    @NonNull
    public final ScrollView inputCont;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivCategory;
    /**
     * ivClose, ivPicture and ivVideo are AppCompatImageButton while the other iv fields are
     * AppCompatImageView; bind casts to these exact types, so a class change in the layout must be
     * mirrored here.
     */
    @NonNull
    public final AppCompatImageButton ivClose;
    @NonNull
    public final AppCompatImageView ivDelete;
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final AppCompatImageButton ivPicture;
    @NonNull
    public final AppCompatImageView ivUser;
    @NonNull
    public final AppCompatImageButton ivVideo;
    @NonNull
    public final AppCompatImageView ivVideoDelete;
    @NonNull
    public final MaterialCardView mcImage;
    @NonNull
    public final MaterialCardView mcVideo;
    @NonNull
    public final ConstraintLayout metaCont;
    /**
     * progress and uploadProgress are two separate ProgressBar views found under different IDs.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextInputEditText questionInput;
    @NonNull
    public final AppCompatTextView tvCategory;
    @NonNull
    public final AppCompatTextView tvPercentage;
    @NonNull
    public final AppCompatTextView tvQna;
    @NonNull
    public final AppCompatTextView tvQuestionTitle;
    @NonNull
    public final ProgressBar uploadProgress;
    /**
     * videoPlayer is the project's UIComponentVideoPlayer widget; bind casts the found view to it,
     * so the layout must declare that class or a subclass under R.id.videoPlayer.
     */
    @NonNull
    public final UIComponentVideoPlayer videoPlayer;
    @NonNull
    public final ConstraintLayout videoUploadProgressCont;
    /**
     * The inflated layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so
     * the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to get a binding; it only copies references and does no
     * lookup or checking of its own.
     */
    private ActivityCreateQnaBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText answerInput, @NonNull ConstraintLayout bottomCont, @NonNull MaterialButton btnSubmit, @NonNull View divider, @NonNull ConstraintLayout headerCont, @NonNull ScrollView inputCont, @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCategory, @NonNull AppCompatImageButton ivClose, @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageButton ivPicture, @NonNull AppCompatImageView ivUser, @NonNull AppCompatImageButton ivVideo, @NonNull AppCompatImageView ivVideoDelete, @NonNull MaterialCardView mcImage, @NonNull MaterialCardView mcVideo, @NonNull ConstraintLayout metaCont, @NonNull ProgressBar progress, @NonNull TextInputEditText questionInput, @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvQna, @NonNull AppCompatTextView tvQuestionTitle, @NonNull ProgressBar uploadProgress, @NonNull UIComponentVideoPlayer videoPlayer, @NonNull ConstraintLayout videoUploadProgressCont) {
        this.rootView = rootView;
        this.answerInput = answerInput;
        this.bottomCont = bottomCont;
        this.btnSubmit = btnSubmit;
        this.divider = divider;
        this.headerCont = headerCont;
        this.inputCont = inputCont;
        this.ivArrow = ivArrow;
        this.ivCategory = ivCategory;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.ivPicture = ivPicture;
        this.ivUser = ivUser;
        this.ivVideo = ivVideo;
        this.ivVideoDelete = ivVideoDelete;
        this.mcImage = mcImage;
        this.mcVideo = mcVideo;
        this.metaCont = metaCont;
        this.progress = progress;
        this.questionInput = questionInput;
        this.tvCategory = tvCategory;
        this.tvPercentage = tvPercentage;
        this.tvQna = tvQna;
        this.tvQuestionTitle = tvQuestionTitle;
        this.uploadProgress = uploadProgress;
        this.videoPlayer = videoPlayer;
        this.videoUploadProgressCont = videoUploadProgressCont;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that was passed to bind, not a new view, and an Android view can
        // have only one parent, so it may be added to a container once.
        return this.rootView;
    }

    @NonNull
    public static ActivityCreateQnaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned root is detached and the caller
        // must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateQnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false even when the caller asked to attach, so parent only
        // supplies layout params during inflation and the real attach is the addView below. parent
        // must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_create_qna, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached; if a required child is missing it
        // throws before any binding is returned.
        return bind(root);
    }

    @NonNull
    public static ActivityCreateQnaBinding bind(@NonNull View rootView) {
        // id always holds the resource ID of the lookup about to run, so when a lookup yields null
        // the throw at the end names that view.
        int id = R.id.answerInput;
        // The cast assumes the layout declares answerInput as TextInputEditText or a subclass; any
        // other class throws ClassCastException here rather than the NullPointerException below.
        TextInputEditText answerInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.answerInput);
        if (answerInput != null) {
            id = R.id.bottomCont;
            // Each nested if continues only on a non-null result, so no later ID is looked up once
            // one is missing; if several views are absent, only the first in this order is
            // reported.
            ConstraintLayout bottomCont = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottomCont);
            if (bottomCont != null) {
                id = R.id.btnSubmit;
                MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnSubmit);
                if (btnSubmit != null) {
                    id = R.id.divider;
                    // No cast here, matching the View-typed divider field.
                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        id = R.id.headerCont;
                        ConstraintLayout headerCont = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.headerCont);
                        if (headerCont != null) {
                            id = R.id.inputCont;
                            ScrollView inputCont = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.inputCont);
                            if (inputCont != null) {
                                id = R.id.ivArrow;
                                AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivArrow);
                                if (ivArrow != null) {
                                    id = R.id.ivCategory;
                                    AppCompatImageView ivCategory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivCategory);
                                    if (ivCategory != null) {
                                        id = R.id.ivClose;
                                        AppCompatImageButton ivClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.ivClose);
                                        if (ivClose != null) {
                                            id = R.id.ivDelete;
                                            AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDelete);
                                            if (ivDelete != null) {
                                                id = R.id.ivImage;
                                                AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
                                                if (ivImage != null) {
                                                    id = R.id.ivPicture;
                                                    AppCompatImageButton ivPicture = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.ivPicture);
                                                    if (ivPicture != null) {
                                                        id = R.id.ivUser;
                                                        AppCompatImageView ivUser = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivUser);
                                                        if (ivUser != null) {
                                                            id = R.id.ivVideo;
                                                            AppCompatImageButton ivVideo = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.ivVideo);
                                                            if (ivVideo != null) {
                                                                id = R.id.ivVideoDelete;
                                                                AppCompatImageView ivVideoDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivVideoDelete);
                                                                if (ivVideoDelete != null) {
                                                                    id = R.id.mcImage;
                                                                    MaterialCardView mcImage = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.mcImage);
                                                                    if (mcImage != null) {
                                                                        id = R.id.mcVideo;
                                                                        MaterialCardView mcVideo = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.mcVideo);
                                                                        if (mcVideo != null) {
                                                                            id = R.id.metaCont;
                                                                            ConstraintLayout metaCont = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.metaCont);
                                                                            if (metaCont != null) {
                                                                                id = R.id.progress;
                                                                                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                                                                                if (progress != null) {
                                                                                    id = R.id.questionInput;
                                                                                    TextInputEditText questionInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.questionInput);
                                                                                    if (questionInput != null) {
                                                                                        id = R.id.tvCategory;
                                                                                        AppCompatTextView tvCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCategory);
                                                                                        if (tvCategory != null) {
                                                                                            id = R.id.tvPercentage;
                                                                                            AppCompatTextView tvPercentage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPercentage);
                                                                                            if (tvPercentage != null) {
                                                                                                id = R.id.tvQna;
                                                                                                AppCompatTextView tvQna = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvQna);
                                                                                                if (tvQna != null) {
                                                                                                    id = R.id.tvQuestionTitle;
                                                                                                    AppCompatTextView tvQuestionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvQuestionTitle);
                                                                                                    if (tvQuestionTitle != null) {
                                                                                                        id = R.id.uploadProgress;
                                                                                                        ProgressBar uploadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.uploadProgress);
                                                                                                        if (uploadProgress != null) {
                                                                                                            id = R.id.videoPlayer;
                                                                                                            // The found view must be a UIComponentVideoPlayer or
                                                                                                            // subclass for this cast to succeed.
                                                                                                            UIComponentVideoPlayer videoPlayer = (UIComponentVideoPlayer) ViewBindings.findChildViewById(rootView, R.id.videoPlayer);
                                                                                                            if (videoPlayer != null) {
                                                                                                                id = R.id.videoUploadProgressCont;
                                                                                                                ConstraintLayout videoUploadProgressCont = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.videoUploadProgressCont);
                                                                                                                if (videoUploadProgressCont != null) {
                                                                                                                    // Reached only when all 27 lookups returned
                                                                                                                    // non-null. Arguments follow the constructor's
                                                                                                                    // parameter order, and because many share a type, a
                                                                                                                    // misplaced argument would still compile but bind
                                                                                                                    // the wrong view. Adding a view means adding a
                                                                                                                    // field, a parameter, a nested lookup and an
                                                                                                                    // argument in matching positions.
                                                                                                                    return new ActivityCreateQnaBinding((ConstraintLayout) rootView, answerInput, bottomCont, btnSubmit, divider, headerCont, inputCont, ivArrow, ivCategory, ivClose, ivDelete, ivImage, ivPicture, ivUser, ivVideo, ivVideoDelete, mcImage, mcVideo, metaCont, progress, questionInput, tvCategory, tvPercentage, tvQna, tvQuestionTitle, uploadProgress, videoPlayer, videoUploadProgressCont);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through the nested ifs to this line; getResourceName turns the
        // stored id into its package:type/entry form, so a missing tvQna yields a message ending
        // in id/tvQna.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
