package com.iab.omid.library.vungle.processor;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.vungle.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Default view hierarchy walker.
 * Traverse the view tree from the given view(container view).
 */
public class ViewHierarchyWalker implements ViewWalker {

    /**
     * One buffer reused by every getViewState call. getLocationOnScreen overwrites both entries
     * each time.
     */
    private final int[] screenLocation = new int[2];

    /**
     * Return rectangle bounds of the view.
     *
     * @param view The view to get the rectangle bounds from.
     * @return The rectangle bounds of the view.
     */
    @Override
    public JSONObject getViewState(View view) {
        // A null view yields zero bounds instead of failing.
        if (view == null) {
            return JsonUtils.createBounds(0, 0, 0, 0);
        }

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        view.getLocationOnScreen(screenLocation);

        return JsonUtils.createBounds(screenLocation[0], screenLocation[1], viewWidth, viewHeight);
    }

    /**
     * Traverse the children of the given view.
     *
     * @param rootView  the container view to traverse.
     * @param rootInfo  JSONObject to store traverse information.
     * @param visitor    The visitor that visits each view.
     * @param isSibling if true, the children are visited in order of ascending z
     */
    @Override
    public void walkViews(View rootView, JSONObject rootInfo, ViewWalker.ViewVisitor visitor, boolean isSibling, boolean isAd) {
        // A leaf view has no children, so nothing is visited.
        if (!(rootView instanceof ViewGroup)) {
            return;
        }

        ViewGroup containerView = (ViewGroup) rootView;
        if (isSibling) {
            walkChildrenByZ(containerView, rootInfo, visitor, isAd);
        } else {
            walkChildren(containerView, rootInfo, visitor, isAd);
        }
    }

    private void walkChildren(ViewGroup containerView, JSONObject rootInfo, ViewWalker.ViewVisitor visitor, boolean isAd) {
        for (int i = 0; i < containerView.getChildCount(); i++) {
            // Children are visited in index order, and each visit gets this walker so the visitor
            // can recurse.
            visitor.visitView(containerView.getChildAt(i), this, rootInfo, isAd);
        }
    }

    /**
     * View.getZ needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void walkChildrenByZ(ViewGroup containerView, JSONObject rootInfo, ViewWalker.ViewVisitor visitor, boolean isAd) {
        // Children with equal z share one list and keep their index order within it.
        Map<Float, ArrayList<View>> viewsByElevation = new HashMap<>();//One list per elevation

        for (int i = 0; i < containerView.getChildCount(); i++) {
            View view = containerView.getChildAt(i);
            ArrayList<View> viewGroup = viewsByElevation.get(view.getZ());
            if (viewGroup == null) {
                viewGroup = new ArrayList<>();
                viewsByElevation.put(view.getZ(), viewGroup);
            }
            viewGroup.add(view);
        }

        ArrayList<Float> elevations = new ArrayList<>(viewsByElevation.keySet());
        // Ascending z, so higher views are visited later. Children with z [4, 0, 4] are visited as
        // child 1, child 0, child 2.
        Collections.sort(elevations);
        for (Float elevation : elevations) {
            ArrayList<View> views = viewsByElevation.get(elevation);
            for (View view : views) {
                visitor.visitView(view, this, rootInfo, isAd);
            }
        }
    }
}
