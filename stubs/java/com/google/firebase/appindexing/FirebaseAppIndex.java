// Stand-in for Firebase App Indexing (com.google.firebase.appindexing; not served by Maven Central):
// called members only. The index is a small in-memory one on this device, keyed by each entry's URL.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {
    private static FirebaseAppIndex instance;

    private final Map<Object, Indexable> index = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    /** Adds the entries; an entry with the URL of an earlier one replaces it. */
    public Task<Void> update(Indexable... indexables) {
        synchronized (index) {
            for (Indexable indexable : indexables) {
                index.put(indexable.getProperties().get("url"), indexable);
            }
        }
        return Tasks.forResult(null);
    }
}
