/*
 * Publishes the inherited state only when it differs from the last state kept by the state holder.
 * doInBackground compares the two and records the new one, and onPostExecute sends the JSON text
 * as a changed state to active sessions whose IDs are in the task's set.
 */
package com.iab.omid.library.vungle.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.vungle.internal.AdSessionRegistry;
import com.iab.omid.library.vungle.utils.JsonUtils;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Publish only if this session state has not been processed.
 */
public class SessionStoreAndPublishTask extends AbstractPublishTask {
    public SessionStoreAndPublishTask(SerialTask.StateHolder callback, HashSet<String> validAdSessionIds, JSONObject rootView, long timeLimitInMsec) {
        super(callback, validAdSessionIds, rootView, timeLimitInMsec);
    }

    @Override
    public String doInBackground(Object... params) {
        // Returning null marks an unchanged state; onPostExecute treats it as empty and skips
        // publishing but still calls the parent step.
        if (JsonUtils.isEqual(state, stateHolder.getLastState())) {
            return null;
        }
        // The state is recorded before publishing, so the next task carrying an equal state is
        // skipped.
        stateHolder.setLastState(state);
        return state.toString();
    }

    @Override
    public void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            publishToSessions(result);
        }
        super.onPostExecute(result);
    }

    private void publishToSessions(String jsonString) {
        AdSessionRegistry sessionManager = AdSessionRegistry.getInstance();
        if (sessionManager != null) {
            for (com.iab.omid.library.vungle.adsession.InternalAdSession session : sessionManager.getActiveAdSessions()) {
                if (adSessionIds.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().publishChangedState(jsonString, timestamp);
                }
            }
        }
    }
}
