/*
 * Uploads cached events and decides when to do it. scheduleSync either posts syncEvents to a
 * background HandlerThread right away, or delays it until 50 seconds after the last sync.
 * syncEvents sends the cached records as one JSON batch, deletes the sent rows and repeats until
 * the cache is empty or an upload fails. lastSyncTime, set at the end of each run that passes the
 * session check, drives the delay.
 */
package app.jumbo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.chat.sdk.ChatSdkIdentity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class SyncManager {
    public static SyncManager instance;
    /**
     * Wall-clock milliseconds at the end of the last sync run; 0 makes the next scheduleSync run
     * at once.
     */
    public long lastSyncTime;
    /**
     * Background thread created on first need and reused by every scheduled sync.
     */
    public WorkerThread worker;

    /**
     * Builds a one-line summary of a response from its code, message, error body and body, adding
     * each part only when present; a part that throws is reported and left out. The result is cut
     * to 98 characters, so a 500 with a long error body keeps only the first 98 characters of
     * "response_code = 500, response_error_body = ...".
     */
    public static String describeResponse(Response response) {
        StringBuilder sb = new StringBuilder();
        sb.append("response_code = " + response.code());
        if (response.message() != null && !TextUtils.isEmpty(response.message())) {
            try {
                sb.append(", response_message = " + response.message());
            } catch (Exception e) {
                JumboAppCommunicator.reportException(e);
            }
        }
        if (response.errorBody() != null) {
            try {
                sb.append(", response_error_body = " + response.errorBody().string());
            } catch (Exception e2) {
                JumboAppCommunicator.reportException(e2);
            } catch (OutOfMemoryError e3) {
                JumboAppCommunicator.reportException(e3);
            }
        }
        if (response.body() != null) {
            try {
                sb.append(", response_body = " + (String) response.body());
            } catch (Exception e4) {
                JumboAppCommunicator.reportException(e4);
            }
        }
        if (sb.length() > 98) {
            return sb.substring(0, 98);
        }
        return sb.toString();
    }

    // Uploads cached events batch by batch until the cache is empty or an upload fails.
    public final boolean syncEvents() {
        ChatSdkIdentity chatSdkIdentity = JumboAppCommunicator.clientInfo;
        boolean synced = false;
        // Without a client identity or a non-empty session id, sync is skipped and returns false,
        // and lastSyncTime is left unchanged.
        if (chatSdkIdentity != null && !TextUtils.isEmpty(chatSdkIdentity.getSessionId())) {
            InstanceHolder.getInstance().getClass();
            CacheDatabase database = CacheDatabase.getInstance();
            if (database == null) {
                return false;
            }
            ArrayList records = database.getCachedRecords();
            // Each pass sends the current records as one batch; synced becomes true only when a
            // fresh read finds the cache empty, so a failed upload returns false.
            while (true) {
                if (records.isEmpty()) {
                    synced = true;
                    break;
                }
                JumboAppCommunicator.logMessage("JumboSync", "sync init");
                if (!records.isEmpty()) {
                    JSONObject jSONObject = new JSONObject();
                    JSONArray jSONArray = new JSONArray();
                    String sessionId = JumboAppCommunicator.clientInfo.getSessionId();
                    Iterator it = records.iterator();
                    while (it.hasNext()) {
                        CacheRecord cacheRecord = (CacheRecord) it.next();
                        if (cacheRecord != null) {
                            EventPayload eventPayload = cacheRecord.payload;
                            JSONObject jSONObject2 = eventPayload.json;
                            // Records not yet persisted get the current session id written to
                            // header.device_id; a payload without a header object is sent as is.
                            if (!eventPayload.isPersisted) {
                                try {
                                    if (jSONObject2.has("header")) {
                                        jSONObject2.getJSONObject("header").put("device_id", sessionId);
                                    }
                                } catch (JSONException e) {
                                    JumboAppCommunicator.reportException(e);
                                }
                            }
                            jSONArray.put(jSONObject2);
                        }
                    }
                    try {
                        jSONObject.put("app_payload", jSONArray);
                    } catch (JSONException e2) {
                        JumboAppCommunicator.reportException(e2);
                    }
                    RequestBody create = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jSONObject.toString());
                    // Double-checked creation of the shared ApiClient; the instance field is
                    // volatile, so other threads see a fully built object.
                    if (ApiClient.instance == null) {
                        synchronized (ApiClient.class) {
                            if (ApiClient.instance == null) {
                                ApiClient.instance = new ApiClient();
                            }
                        }
                    }
                    // A new EventApi proxy is made for each batch, and execute() runs the call
                    // synchronously on the calling thread.
                    Call<String> postEvents = ApiClient.instance.client.retrofit.create(EventApi.class).postEvents(create);
                    try {
                        Response<String> execute = postEvents.execute();
                        if (execute != null) {
                            // A non-2xx response and a null response become exceptions so they
                            // share the failure path below, which reports, logs and stops without
                            // deleting, leaving the rows for a later sync.
                            if (!execute.isSuccessful()) {
                                throw new RuntimeException(describeResponse(execute));
                            }
                        } else {
                            throw new RuntimeException("Response is null");
                        }
                    } catch (IOException | RuntimeException e3) {
                        JumboAppCommunicator.reportException(e3);
                        JumboAppCommunicator.logMessage("JumboSync", "sync failed");
                        break;
                    }
                }
                JumboAppCommunicator.logMessage("JumboSync", "sync successful");
                SQLiteDatabase writableDatabase = database.getWritableDatabase();
                // Builds a WHERE clause that lists each sent key in quotes; for example, keys a
                // and b give id IN ('a','b').
                StringBuilder sb = new StringBuilder("id IN (");
                StringBuilder sb2 = new StringBuilder();
                if (!records.isEmpty()) {
                    StringBuilder sb3 = new StringBuilder();
                    for (int i = 0; i < records.size() - 1; i++) {
                        CacheRecord cacheRecord2 = (CacheRecord) records.get(i);
                        if (cacheRecord2 != null) {
                            sb3.append("'" + cacheRecord2.key + "'");
                            sb3.append(",");
                        }
                    }
                    sb2 = sb3.append("'" + ((CacheRecord) records.get(records.size() - 1)).key + "'");
                }
                sb.append(sb2.toString());
                sb.append(")");
                // Only the rows just sent are deleted, so events cached during the upload stay for
                // the next pass.
                writableDatabase.delete("cache", sb.toString(), null);
                ChatSdkIdentity chatSdkIdentity2 = JumboAppCommunicator.clientInfo;
                // Re-reading after the delete picks up rows added in the meantime; the loop ends
                // when this read is empty.
                records = database.getCachedRecords();
            }
            if (records.isEmpty()) {
                JumboAppCommunicator.logMessage("jumbo_cache", "cache is now empty");
            }
            // Set after both success and failure, so a failed run also pushes the next delayed
            // sync back by the full 50 seconds.
            this.lastSyncTime = System.currentTimeMillis();
            return synced;
        }
        JumboAppCommunicator.logMessage("jumbo_cache", "jumbo device id not generated, skipping sync");
        return false;
    }

    // Syncs at once when the last sync is old enough or more than 50 rows are cached; otherwise schedules a delayed sync.
    public final void scheduleSync() {
        int i;
        // If more than 50000 ms have passed since the last sync, a sync is posted immediately
        // without counting rows.
        if (System.currentTimeMillis() - this.lastSyncTime > 50000) {
            if (this.worker == null) {
                this.worker = new WorkerThread("JSync thread");
            }
            this.worker.post(new SyncRunnable(this));
            return;
        }
        InstanceHolder.getInstance().getClass();
        if (CacheDatabase.getInstance() != null) {
            InstanceHolder.getInstance().getClass();
            SQLiteDatabase readableDatabase = CacheDatabase.getInstance().getReadableDatabase();
            i = 0;
            try {
                // Counts cached rows; on any query error the count stays 0, which falls through to
                // the delayed path.
                Cursor rawQuery = readableDatabase.rawQuery("SELECT count (*) as count FROM cache", null);
                int count = 0;
                try {
                    if (rawQuery.moveToFirst()) {
                        count = rawQuery.getInt(rawQuery.getColumnIndex("count"));
                    }
                } catch (Throwable th) {
                    if (rawQuery != null) {
                        try {
                            rawQuery.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                rawQuery.close();
                i = count;
            } catch (Exception e) {
                JumboAppCommunicator.reportException(e);
            }
        } else {
            i = 0;
        }
        ChatSdkIdentity chatSdkIdentity = JumboAppCommunicator.clientInfo;
        if (i > 50) {
            if (this.worker == null) {
                this.worker = new WorkerThread("JSync thread");
            }
            this.worker.post(new SyncRunnable(this));
            return;
        }
        if (this.worker == null) {
            this.worker = new WorkerThread("JSync thread");
        }
        WorkerThread workerThread = this.worker;
        SyncStarter syncStarter = new SyncStarter(this);
        // The delay is what remains of the 50-second window: a sync 20000 ms ago gives 30000 ms.
        // The value is clamped at 0.
        long max = Math.max(50000 - (System.currentTimeMillis() - this.lastSyncTime), 0L);
        // The delayed SyncStarter only posts a SyncRunnable, so the sync still runs on the worker
        // thread; each call made inside the window queues another starter.
        workerThread.handler.postDelayed(syncStarter, max);
    }
}
