/*
 * Opens the SDK's one SQLCipher database of downloads through a lazily made, process-wide helper,
 * and lays out both tables when the file is first created. Stores such as the key table reach the
 * database through getInstance.
 */
package jp.melrovio.streaksplayer.download.db;

import android.content.Context;
import android.provider.Settings;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * The encrypted database of downloaded media: table str_media_data (one row per asset) and
 * str_key_data (the offline licence keys of an asset). The database is encrypted with a key of
 * this device (its ANDROID_ID).
 */
public class STRDataDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "str_data.db";
    private static final int DATABASE_VERSION = 1;
    private static STRDataDbHelper instance;

    private STRDataDbHelper(Context context) {
        super(context, DATABASE_NAME, deviceKey(context), null, DATABASE_VERSION, 0, null, null, false);
    }

    private static String deviceKey(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID falls back to the package name, so the password handed to SQLCipher is
        // never null.
        return id != null ? id : context.getPackageName();
    }

    public static synchronized STRDataDbHelper getInstance(Context context) {
        if (instance == null) {
            // Loaded before the first helper is built and, being inside the null check of a
            // synchronized method, only once per process.
            System.loadLibrary("sqlcipher");
            // The application context is kept so the singleton holds no Activity.
            instance = new STRDataDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE str_media_data (download_asset_id TEXT PRIMARY KEY, source BLOB, status BLOB,"
                + " expired_at INTEGER, file BLOB, capacity INTEGER, downloaded_at INTEGER, download_path TEXT)");
        // Keyed on asset and key URI together: one asset can store several keys, but only one per
        // URI.
        db.execSQL("CREATE TABLE str_key_data (asset_id TEXT, key_uri TEXT, license_type TEXT, key BLOB,"
                + " PRIMARY KEY (asset_id, key_uri))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
