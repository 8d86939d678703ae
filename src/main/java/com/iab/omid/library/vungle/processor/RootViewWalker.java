package com.iab.omid.library.vungle.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.vungle.internal.AdSessionRegistry;
import com.iab.omid.library.vungle.utils.JsonUtils;
import com.iab.omid.library.vungle.utils.OutputDeviceMonitor;
import com.iab.omid.library.vungle.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * View walker which visits the root views of the ad session views, ordered by z.
 *
 * This walker wraps a delegate walker. Each root view is handed to the visitor together with the delegate walker.
 */
public class RootViewWalker implements ViewWalker {

    private final ViewWalker delegate;

    /**
     * Never returns null. The list is empty when there is no registry instance or no session has a
     * visible view, and it is rebuilt on every call.
     */
    @NonNull
    public ArrayList<View> getRootViews() {
        ArrayList<View> rootViews = new ArrayList<>();
        AdSessionRegistry sessionManager = AdSessionRegistry.getInstance();
        if (sessionManager != null) {
            Collection<com.iab.omid.library.vungle.adsession.InternalAdSession> sessions = sessionManager.getAdSessions();
            // Identity keys, so roots are deduplicated by reference, not by equals. The expected
            // size is twice the session count plus three, e.g. 11 for 4 sessions.
            Map<View, View> viewsSet = new IdentityHashMap<>(sessions.size() * 2 + 3);
            for (com.iab.omid.library.vungle.adsession.InternalAdSession session : sessions) {
                View friendlyObstructionView = session.getView();

                // Sessions with no view or an invisible one add no root.
                if (friendlyObstructionView != null && ViewUtils.isViewVisible(friendlyObstructionView)) {
                    View topView = friendlyObstructionView.getRootView();
                    if (topView == null) {
                        continue;
                    }
                    // Several sessions can share one window root, and each root is listed and
                    // visited once.
                    if (viewsSet.containsKey(topView)) {
                        continue;
                    }
                    viewsSet.put(topView, topView);
                    float rootZ = ViewUtils.getZ(topView);
                    // Insertion starts at the end. For existing z values [0, 2, 5] and rootZ 2,
                    // the scan stops at index 2, giving [0, 2, new, 5].
                    int topViewIndex = rootViews.size();

                    // keep the root views sorted by ascending z; a view with equal z goes after the existing ones
                    for (; topViewIndex > 0; topViewIndex--) {
                        View currentHighestView = rootViews.get(topViewIndex - 1);
                        float currentHighestZ = ViewUtils.getZ(currentHighestView);
                        if (currentHighestZ <= rootZ) {
                            break;
                        }
                    }

                    rootViews.add(topViewIndex, topView);
                }
            }
        }
        return rootViews;
    }

    public RootViewWalker(ViewWalker delegate) {
        this.delegate = delegate;
    }

    /**
     * Return empty bounds together with the current output device status.
     *
     * @param view Not used.
     * @return Empty bounds with the output device status.
     */
    @Override
    public JSONObject getViewState(View view) {
        // All-zero bounds because this walker stands for the set of roots, not one view.
        JSONObject jRoot = JsonUtils.createBounds(0, 0, 0, 0);
        JsonUtils.addOutputDeviceStatus(jRoot, OutputDeviceMonitor.getOutputDeviceStatus());
        return jRoot;
    }

    /**
     * Visit each root view with the delegate walker.
     *
     * @param view Not used.
     * @param info JSONObject to store traverse information.
     * @param visitor The visitor that visits each view.
     */
    @Override
    public void walkViews(View view, JSONObject info, ViewWalker.ViewVisitor visitor, boolean isSibling, boolean isAd) {
        // In this walker, the provided view is not used; the root views are visited instead.
        List<View> rootViews = getRootViews();
        for (View rootView : rootViews) {
            // The delegate, not this walker, is passed on, so the visitor descends into each root
            // with the delegate's rules.
            visitor.visitView(rootView, delegate, info, isAd);
        }
    }
}
