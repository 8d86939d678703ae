/*
 * Wraps a view tree inflated from R.layout.course_certificate_layout, exposing an image view and
 * two text views found by ID, plus the FrameLayout root under two names. As in the coupons
 * binding, inflate leads to bind, which builds an instance only when every view is found and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class CourseCertificateLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivCertifcateImage;

    /**
     * Same object as rootView, but exposed publicly; it comes from casting the root, not from an
     * ID lookup.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final AppCompatTextView tvCertificateMess;

    @NonNull
    public final AppCompatTextView tvUserName;

    private CourseCertificateLayoutBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatImageView ivCertifcateImage,
            @NonNull final FrameLayout rootContainer,
            @NonNull final AppCompatTextView tvCertificateMess,
            @NonNull final AppCompatTextView tvUserName) {
        this.rootView = rootView;
        this.ivCertifcateImage = ivCertifcateImage;
        this.rootContainer = rootContainer;
        this.tvCertificateMess = tvCertificateMess;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseCertificateLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseCertificateLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.course_certificate_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourseCertificateLayoutBinding bind(@NonNull final View rootView) {
        // id tracks the current lookup so the exception below names the missing view; the order is
        // ivCertifcateImage, then tvCertificateMess, then tvUserName.
        int id;
        missingId: {
            id = R.id.ivCertifcateImage;
            final AppCompatImageView ivCertifcateImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCertifcateImage != null) {
                // Because this cast sits between lookups, a root that is not a FrameLayout throws
                // ClassCastException as soon as ivCertifcateImage is found, before the two text
                // views are searched.
                final FrameLayout rootContainer = (FrameLayout) rootView;
                id = R.id.tvCertificateMess;
                final AppCompatTextView tvCertificateMess = ViewBindings.findChildViewById(rootView, id);
                if (tvCertificateMess != null) {
                    id = R.id.tvUserName;
                    final AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                    if (tvUserName != null) {
                        return new CourseCertificateLayoutBinding((FrameLayout) rootView, ivCertifcateImage, rootContainer, tvCertificateMess, tvUserName);
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
