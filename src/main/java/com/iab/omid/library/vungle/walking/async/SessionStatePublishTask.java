/*
 * Turns the inherited state into JSON text in the background step. When the task finishes, it
 * pushes that text to every active ad session whose ID is in the task's ID set, stamped with the
 * task's timestamp. It never compares against a previous state, so identical states are published
 * again each time.
 */
package com.iab.omid.library.vungle.walking.async;

import com.iab.omid.library.vungle.internal.AdSessionRegistry;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Publish ad session state without storage check.
 */
public class SessionStatePublishTask extends AbstractPublishTask {

    public SessionStatePublishTask(SerialTask.StateHolder callback, HashSet<String> validAdSessionIds, JSONObject rootView, long timeLimitInMsec) {
        super(callback, validAdSessionIds, rootView, timeLimitInMsec);
    }

    @Override
    public String doInBackground(Object... params) {
        return state.toString();
    }

    @Override
    public void onPostExecute(String result) {
        publishToSessions(result);
        // Sessions receive the state before the parent's post-execute step runs.
        super.onPostExecute(result);
    }


    private void publishToSessions(String jsonString) {
        AdSessionRegistry sessionManager = AdSessionRegistry.getInstance();
        if (sessionManager != null) {
            for (com.iab.omid.library.vungle.adsession.InternalAdSession session : sessionManager.getActiveAdSessions()) {
                if (adSessionIds.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().publishState(jsonString, timestamp);
                }
            }
        }
    }
}
