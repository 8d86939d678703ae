/*
 * Holds typed references to the eight required views of the activity_series_form layout, which
 * sits under a FrameLayout root. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each view by id in a fixed order and throws a NullPointerException naming
 * the first one that is missing, so an instance exists only with every field set.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentAddVideoPhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldDescription;

public final class ActivityTorneFenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and non-null, assigned once in the constructor from a lookup that
     * bind has already checked.
     */
    @NonNull
    public final UIComponentAddVideoPhoto addPhoto;

    @NonNull
    public final UIComponentInputField categoryEt;

    @NonNull
    public final UIComponentInputField colorEt;

    @NonNull
    public final UIComponentInputFieldDescription descEt;

    @NonNull
    public final UIComponentInputField nameEt;

    @NonNull
    public final MaterialButton nextBtn;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Three parameters share the UIComponentInputField type, so categoryEt, colorEt and nameEt
     * must keep the same order here and in the call from bind; a swap would compile but mix up the
     * fields.
     */
    private ActivityTorneFenBinding(@NonNull FrameLayout rootView,
            @NonNull UIComponentAddVideoPhoto addPhoto,
            @NonNull UIComponentInputField categoryEt,
            @NonNull UIComponentInputField colorEt,
            @NonNull UIComponentInputFieldDescription descEt,
            @NonNull UIComponentInputField nameEt,
            @NonNull MaterialButton nextBtn,
            @NonNull ProgressBar progressBar,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addPhoto = addPhoto;
        this.categoryEt = categoryEt;
        this.colorEt = colorEt;
        this.descEt = descEt;
        this.nameEt = nameEt;
        this.nextBtn = nextBtn;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTorneFenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTorneFenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates activity_series_form, whose root must be a FrameLayout for the cast in bind.
        // attachToRoot is false, so the returned view is that root, not the parent.
        View root = inflater.inflate(R.layout.activity_series_form, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree of this layout. Unlike a cast made up front, a root that is not a
     * FrameLayout passes every lookup and then fails the cast in the constructor call.
     */
    @NonNull
    public static ActivityTorneFenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so on break it names the first missing view; for example,
        // with both nameEt and toolbar absent, nameEt is reported.
        missingId: {
            id = R.id.addPhoto;
            // Searches only below rootView, and a view of the wrong class under this id fails the
            // implicit cast instead of breaking out.
            UIComponentAddVideoPhoto addPhoto = ViewBindings.findChildViewById(rootView, id);
            if (addPhoto == null) {
                break missingId;
            }

            id = R.id.categoryEt;
            UIComponentInputField categoryEt = ViewBindings.findChildViewById(rootView, id);
            if (categoryEt == null) {
                break missingId;
            }

            id = R.id.colorEt;
            UIComponentInputField colorEt = ViewBindings.findChildViewById(rootView, id);
            if (colorEt == null) {
                break missingId;
            }

            id = R.id.descEt;
            UIComponentInputFieldDescription descEt = ViewBindings.findChildViewById(rootView, id);
            if (descEt == null) {
                break missingId;
            }

            id = R.id.nameEt;
            UIComponentInputField nameEt = ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityTorneFenBinding((FrameLayout) rootView, addPhoto, categoryEt,
                    colorEt, descEt, nameEt, nextBtn, progressBar, toolbar);
        }
        // Turns the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
