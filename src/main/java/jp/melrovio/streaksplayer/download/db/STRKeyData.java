package jp.melrovio.streaksplayer.download.db;

import android.content.Context;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * The offline licence keys of downloaded assets (table str_key_data), by key URI.
 */
public class STRKeyData {

    public static STRKeyData getInstance() {
        return new STRKeyData();
    }

    /**
     * The stored keys of the asset by key URI; empty when there are none.
     */
    public synchronized Map<String, byte[]> getOfflineLicenseKeys(Context context, String assetId) {
        Map<String, byte[]> keys = new HashMap<>();
        SQLiteDatabase database = STRDataDbHelper.getInstance(context).getReadableDatabase();
        try (Cursor cursor = database.rawQuery("SELECT key_uri, key FROM str_key_data WHERE asset_id=?",
                new Object[]{String.valueOf(assetId)})) {
            while (cursor.moveToNext()) {
                keys.put(cursor.getString(0), cursor.getBlob(1));
            }
        }
        return keys;
    }
}
