package app.jumbo;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local store of events waiting for upload: table "cache" with the row key, the event JSON and
 * whether the event already carried a device id. Inserts run on {@link #worker}.
 */
public final class CacheDatabase extends SQLiteOpenHelper {
    private static volatile CacheDatabase instance;
    public final WorkerThread worker = new WorkerThread("JCache thread");

    private CacheDatabase(Context context) {
        super(context, "jumbo_cache.db", null, 1);
    }

    /**
     * Null until JumboAppCommunicator has an application to open the database with.
     */
    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                Application application = JumboAppCommunicator.getApplication();
                if (instance == null && application != null) {
                    instance = new CacheDatabase(application);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cache (id TEXT PRIMARY KEY, cache_data TEXT, device_id_present INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }

    /**
     * Every cached row as a record; a row whose JSON no longer parses is reported and skipped.
     */
    public ArrayList<CacheRecord> getCachedRecords() {
        ArrayList<CacheRecord> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("cache", new String[]{"id", "cache_data", "device_id_present"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                try {
                    JSONObject json = new JSONObject(cursor.getString(1));
                    records.add(new CacheRecord(cursor.getString(0), new EventPayload(json, cursor.getInt(2) == 1)));
                } catch (JSONException e) {
                    JumboAppCommunicator.reportException(e);
                }
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
