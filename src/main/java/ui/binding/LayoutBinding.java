/*
 * View binding for the media-source bottom sheet layout, which holds camera and gallery options, a
 * title and a cross button. inflate builds the layout and hands it to bind, which looks up each of
 * the eight required child views by ID and throws if any is missing. A LayoutBinding therefore
 * exists only when every reference is non-null, and callers then reach the views through the
 * public fields instead of repeated lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout cameraOptionContainer;
    public final LinearLayout contentContainer;
    public final ZIconFontTextView crossButton;
    public final FrameLayout crossButtonContainer;
    public final LinearLayout galleryOptionContainer;
    public final ZTextView pageTitle;
    public final ZIconFontTextView pickFromCamera;
    public final ZIconFontTextView pickFromGallery;

    /**
     * The parameters are positional and easy to mix up: the unnamed LinearLayouts are the camera
     * option, content and gallery option containers in that order, and the unnamed icon views are
     * the cross button, pick-from-camera and pick-from-gallery.
     */
    public LayoutBinding(LinearLayout rootLayout, LinearLayout linearLayout, LinearLayout linearLayout2, ZIconFontTextView zIconFontTextView, FrameLayout frameLayout, LinearLayout linearLayout3, ZTextView zTextView, ZIconFontTextView zIconFontTextView2, ZIconFontTextView zIconFontTextView3) {
        this.rootLayout = rootLayout;
        this.cameraOptionContainer = linearLayout;
        this.contentContainer = linearLayout2;
        this.crossButton = zIconFontTextView;
        this.crossButtonContainer = frameLayout;
        this.galleryOptionContainer = linearLayout3;
        this.pageTitle = zTextView;
        this.pickFromCamera = zIconFontTextView2;
        this.pickFromGallery = zIconFontTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the root by hand means the returned view
        // is the inflated layout itself, and passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.media_source_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBinding bind(View rootView) {
        // id is updated before each lookup, so when a lookup returns null it still holds the ID
        // that failed and the exception below can name it.
        int id = R.id.cameraOptionContainer;
        LinearLayout cameraOptionContainer = ViewBindings.findChildViewById(rootView, id);
        if (cameraOptionContainer != null) {
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer != null) {
                id = R.id.crossButton;
                ZIconFontTextView crossButton = ViewBindings.findChildViewById(rootView, id);
                if (crossButton != null) {
                    id = R.id.crossButtonContainer;
                    FrameLayout crossButtonContainer = ViewBindings.findChildViewById(rootView, id);
                    if (crossButtonContainer != null) {
                        id = R.id.galleryOptionContainer;
                        LinearLayout galleryOptionContainer = ViewBindings.findChildViewById(rootView, id);
                        if (galleryOptionContainer != null) {
                            id = R.id.pageTitle;
                            ZTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
                            if (pageTitle != null) {
                                id = R.id.pickFromCamera;
                                ZIconFontTextView pickFromCamera = ViewBindings.findChildViewById(rootView, id);
                                if (pickFromCamera != null) {
                                    id = R.id.pickFromGallery;
                                    ZIconFontTextView pickFromGallery = ViewBindings.findChildViewById(rootView, id);
                                    if (pickFromGallery != null) {
                                        // The root is cast to LinearLayout, so binding a root of
                                        // any other type throws ClassCastException.
                                        return new LayoutBinding((LinearLayout) rootView, cameraOptionContainer, contentContainer, crossButton, crossButtonContainer, galleryOptionContainer, pageTitle, pickFromCamera, pickFromGallery);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, a missing pageTitle leaves id at
        // R.id.pageTitle, and the message then gives that ID's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
