/*
 * A player fragment inflates the video item layout. If the detail container has a layout
 * transition, that transition is set so that it does not animate the parent hierarchy. Nothing
 * else is set up in onViewCreated beyond the base class's own work.
 */
package com.elsator.android.views.videoActivity;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsator.android.R;
import com.elsator.android.views.base.BaseFragmentPlayer;

public final class VideoFragmentOld extends BaseFragmentPlayer {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with the fragment's own inflater rather than the one passed in.
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = getLayoutInflater().inflate(R.layout.item_container_video_v2, viewGroup, false);
        // The fragment's own view is not attached yet, so look inside the freshly inflated layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.detailContainer);
        if (constraintLayout != null) {
            LayoutTransition layoutTransition = constraintLayout.getLayoutTransition();
            // getLayoutTransition returns null when the container has no transition set, so the
            // adjustment is then skipped.
            if (layoutTransition != null) {
                // With this off, changes inside the detail container animate only that container
                // and do not also animate the bounds of its ancestors.
                layoutTransition.setAnimateParentHierarchy(false);
            }
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
