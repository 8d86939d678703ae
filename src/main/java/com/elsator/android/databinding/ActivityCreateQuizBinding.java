/*
 * Holds typed references to the views of the activity_create_quiz layout: a question field, four
 * option fields, a video player, a progress bar, titles and buttons. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up all 15 children by ID
 * in a fixed order and returns a binding only if every one is found. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentQuizOptionField;
import com.elsator.android.views.widgets.UIComponentQuizQuestionField;
import com.elsator.android.views.widgets.UIComponentVideoPlayer1;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once a binding exists.
 */
public final class ActivityCreateQuizBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnSubmit;
    /**
     * etOption1 to etOption4 are four separate UIComponentQuizOptionField views; bind fills them
     * in numeric order from their own R.id entries.
     */
    @NonNull
    public final UIComponentQuizOptionField etOption1;
    @NonNull
    public final UIComponentQuizOptionField etOption2;
    @NonNull
    public final UIComponentQuizOptionField etOption3;
    @NonNull
    public final UIComponentQuizOptionField etOption4;
    /**
     * etQuestion is a UIComponentQuizQuestionField, a different class from the option fields, so
     * bind's cast rejects an option widget placed under R.id.etQuestion.
     */
    @NonNull
    public final UIComponentQuizQuestionField etQuestion;
    @NonNull
    public final ConstraintLayout headerCont;
    @NonNull
    public final AppCompatImageButton ivClose;
    @NonNull
    public final AppCompatImageView ivDelete;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView tvOptionTitle;
    @NonNull
    public final AppCompatTextView tvQuestionTitle;
    @NonNull
    public final AppCompatTextView tvQuizTimeTitle;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * videoPlayer here is UIComponentVideoPlayer1, not the UIComponentVideoPlayer used by
     * ActivityCreateQnaBinding, so the quiz layout must declare that class under R.id.videoPlayer.
     */
    @NonNull
    public final UIComponentVideoPlayer1 videoPlayer;
    /**
     * The layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so the
     * layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only copies the already-found views; all lookup and failure handling happens in bind.
     */
    private ActivityCreateQuizBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull UIComponentQuizOptionField etOption1, @NonNull UIComponentQuizOptionField etOption2, @NonNull UIComponentQuizOptionField etOption3, @NonNull UIComponentQuizOptionField etOption4, @NonNull UIComponentQuizQuestionField etQuestion, @NonNull ConstraintLayout headerCont, @NonNull AppCompatImageButton ivClose, @NonNull AppCompatImageView ivDelete, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvOptionTitle, @NonNull AppCompatTextView tvQuestionTitle, @NonNull AppCompatTextView tvQuizTimeTitle, @NonNull AppCompatTextView tvTitle, @NonNull UIComponentVideoPlayer1 videoPlayer) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etOption1 = etOption1;
        this.etOption2 = etOption2;
        this.etOption3 = etOption3;
        this.etOption4 = etOption4;
        this.etQuestion = etQuestion;
        this.headerCont = headerCont;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.progressBar = progressBar;
        this.tvOptionTitle = tvOptionTitle;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvQuizTimeTitle = tvQuizTimeTitle;
        this.tvTitle = tvTitle;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, so it can be added to only one parent.
        return this.rootView;
    }

    @NonNull
    public static ActivityCreateQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent only supplies layout params, and the explicit addView
        // below does the attach. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_create_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateQuizBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that the throw at the end can name the view that was
        // not found.
        int id = R.id.btnSubmit;
        MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnSubmit);
        if (btnSubmit != null) {
            id = R.id.etOption1;
            // The cast requires the view under R.id.etOption1 to be a UIComponentQuizOptionField
            // or subclass; another class throws ClassCastException instead of the missing-view
            // error.
            UIComponentQuizOptionField etOption1 = (UIComponentQuizOptionField) ViewBindings.findChildViewById(rootView, R.id.etOption1);
            if (etOption1 != null) {
                id = R.id.etOption2;
                UIComponentQuizOptionField etOption2 = (UIComponentQuizOptionField) ViewBindings.findChildViewById(rootView, R.id.etOption2);
                if (etOption2 != null) {
                    id = R.id.etOption3;
                    UIComponentQuizOptionField etOption3 = (UIComponentQuizOptionField) ViewBindings.findChildViewById(rootView, R.id.etOption3);
                    if (etOption3 != null) {
                        id = R.id.etOption4;
                        UIComponentQuizOptionField etOption4 = (UIComponentQuizOptionField) ViewBindings.findChildViewById(rootView, R.id.etOption4);
                        if (etOption4 != null) {
                            id = R.id.etQuestion;
                            UIComponentQuizQuestionField etQuestion = (UIComponentQuizQuestionField) ViewBindings.findChildViewById(rootView, R.id.etQuestion);
                            if (etQuestion != null) {
                                id = R.id.headerCont;
                                ConstraintLayout headerCont = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.headerCont);
                                if (headerCont != null) {
                                    id = R.id.ivClose;
                                    AppCompatImageButton ivClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.ivClose);
                                    if (ivClose != null) {
                                        id = R.id.ivDelete;
                                        AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDelete);
                                        if (ivDelete != null) {
                                            id = R.id.progressBar;
                                            // progressBar is the only ProgressBar in this binding,
                                            // unlike the Qna binding's progress and uploadProgress
                                            // pair.
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                            if (progressBar != null) {
                                                id = R.id.tvOptionTitle;
                                                AppCompatTextView tvOptionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvOptionTitle);
                                                if (tvOptionTitle != null) {
                                                    id = R.id.tvQuestionTitle;
                                                    AppCompatTextView tvQuestionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvQuestionTitle);
                                                    if (tvQuestionTitle != null) {
                                                        id = R.id.tvQuizTimeTitle;
                                                        AppCompatTextView tvQuizTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvQuizTimeTitle);
                                                        if (tvQuizTimeTitle != null) {
                                                            id = R.id.tvTitle;
                                                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                            if (tvTitle != null) {
                                                                id = R.id.videoPlayer;
                                                                // Cast to UIComponentVideoPlayer1; a layout using a
                                                                // different player class fails here.
                                                                UIComponentVideoPlayer1 videoPlayer = (UIComponentVideoPlayer1) ViewBindings.findChildViewById(rootView, R.id.videoPlayer);
                                                                if (videoPlayer != null) {
                                                                    // Reached only when all 15 lookups succeeded;
                                                                    // arguments follow the constructor's order, and the
                                                                    // four same-typed option fields would compile even
                                                                    // if swapped.
                                                                    return new ActivityCreateQuizBinding((ConstraintLayout) rootView, btnSubmit, etOption1, etOption2, etOption3, etOption4, etQuestion, headerCont, ivClose, ivDelete, progressBar, tvOptionTitle, tvQuestionTitle, tvQuizTimeTitle, tvTitle, videoPlayer);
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
        // Any failed lookup falls through to here; getResourceName turns id into its
        // package:type/entry name, so a missing etOption3 yields a message ending in id/etOption3.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
