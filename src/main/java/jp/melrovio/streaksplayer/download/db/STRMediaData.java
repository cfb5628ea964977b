/*
 * Persists downloaded-media records in the str_media_data table of an SQLCipher database, keyed by
 * download_asset_id. Each row holds a serialized STRMedia in source, a serialized
 * STRDownloadStatus in status, raw offline-license bytes in file, and expiry, estimated size,
 * download time and download path. The static update method writes a row as an upsert. The
 * instance methods read rows back, deserializing blobs with Java object streams, or delete rows by
 * one id or by a list. Before touching the table, each operation calls openSqLiteDatabase, which
 * stores the writable handle in a shared static field, and most then wrap their work in a
 * transaction that is ended in finally, so any path that skips setTransactionSuccessful rolls
 * back.
 */
package jp.melrovio.streaksplayer.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import jp.melrovio.streaksplayer.model.STRDownloadStatus;
import jp.melrovio.streaksplayer.model.STRMedia;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Instance methods are synchronized on the instance, while update is static synchronized and locks
 * on the class, so the two groups do not exclude each other.
 */
public final class STRMediaData {

    /**
     * Shared by every method and by every instance. It is overwritten by each openSqLiteDatabase
     * call and set to null by closeSqLiteDatabase, and the finally blocks test it for null before
     * ending a transaction.
     */
    private static SQLiteDatabase sqLiteDatabase;
    /**
     * Separator placed between the escaped ids when deleteAssetIds builds its IN list.
     */
    private static final String COMMA = ",";

    /**
     * {@linkplain STRMediaData インスタンス}の生成
     *
     * @return {@linkplain STRMediaData インスタンス}
     */
    public static STRMediaData getInstance() {
        // Builds a new object on each call, so synchronized instance methods only serialize calls
        // made through the same returned object.
        return new STRMediaData();
    }

    /**
     * Read Write Database Open
     *
     * @param context Context
     */
    public static void openSqLiteDatabase(Context context) {
        STRDataDbHelper strDataDbHelper = STRDataDbHelper.getInstance(context);
        // Replaces the static handle on every call, so each operation gets a usable handle even
        // after closeSqLiteDatabase has cleared it.
        sqLiteDatabase = strDataDbHelper.getWritableDatabase();
    }

    /**
     * {@linkplain SQLiteDatabase} のクローズ
     */
    public static void closeSqLiteDatabase() {
        // A second call finds the field null and does nothing.
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
            sqLiteDatabase = null;
        }
    }

    /**
     * テーブルのレコードを全部取得
     *
     * @param database SQLiteDatabase
     * @return レコードを指しているカーソル
     */
    private synchronized Cursor getAllCursor(SQLiteDatabase database) {
        final String LIST_SQL = "SELECT * FROM str_media_data";
        // A platform SQLiteDatabase is routed through the SQLiteInstrumentation wrapper; any other
        // handle, such as the SQLCipher one, is queried directly. The same two-way dispatch is
        // repeated for every database call in this class.
        return !((Object) database instanceof android.database.sqlite.SQLiteDatabase)
                ? database.rawQuery(LIST_SQL, null)
                : SQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) database, LIST_SQL, null);
    }

    /**
     * オブジェクトのバイナリ取得
     *
     * @param obj シリアライズするオブジェクト
     * @return バイナリ
     */
    private static byte[] getBinaryObject(Object obj) throws IOException {
        byte[] binaryObject = null;
        ByteArrayOutputStream bout = null;
        ObjectOutputStream out = null;
        try {
            bout = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bout);
            // The whole object graph must be Serializable. Otherwise writeObject throws
            // NotSerializableException, an IOException, which is printed and rethrown to update.
            out.writeObject(obj);
            binaryObject = bout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (bout != null) {
                bout.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return binaryObject;
    }

    /**
     * Check for the expiration of the offline license key
     *
     * @param context be passed
     * @param assetId id of contents
     * @return result true : Contents with validate license false : Contents with expired license
     */
    public boolean checkExpirationOfflineLicenseKey(Context context, String assetId) {
        Cursor cursor = null;
        try {
            // The transaction here only brackets a read, so leaving it unmarked on the false path
            // changes no data.
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getCursor(sqLiteDatabase, assetId);
            // Only the first row for the id is consulted.
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("expired_at");
                if (index >= 0) {
                    long time = cursor.getLong(index);
                    // A stored value of 0 means no expiry and counts as valid. For example, with
                    // now at 1000, a stored 1500 gives true, 900 gives false, and 0 gives true.
                    if (time > System.currentTimeMillis() || time == 0) {
                        sqLiteDatabase.setTransactionSuccessful();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing compiles without a throws clause because the try body can only raise
            // unchecked exceptions.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        // Reached when no row matches, the column is absent, or the stored time is in the past.
        return false;
    }

    /**
     * STRMediaDataObjectオブジェクトの取得
     *
     * @param context Context
     * @param assetId id of contents
     * @param columnName カラム名
     * @return データの入ったObject.
     */
    private synchronized Object getMediaDataObject(Context context, String assetId, String columnName) throws IOException, ClassNotFoundException {
        // Reads the named blob column from the first row for assetId and deserializes it. Returns
        // null when no row matches, the column is absent, or the blob is null. getDownloadStatus
        // passes "status" and getMedia passes "source".
        ObjectInputStream in = null;
        ByteArrayInputStream bin = null;
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getCursor(sqLiteDatabase, assetId);
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex(columnName);
                if (index >= 0) {
                    byte[] sourceByte = cursor.getBlob(index);
                    if (sourceByte != null) {
                        bin = new ByteArrayInputStream(sourceByte);
                        in = new ObjectInputStream(bin);
                        // Corrupt bytes raise IOException, and a class absent at runtime raises
                        // ClassNotFoundException. Both are rethrown, so callers see an exception
                        // rather than null.
                        Object object = in.readObject();
                        sqLiteDatabase.setTransactionSuccessful();
                        return object;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (bin != null) {
                bin.close();
            }
            if (in != null) {
                in.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * カーソル取得
     *
     * @param assetId id of contents
     * @return カーソル
     */
    private static synchronized Cursor getCursor(SQLiteDatabase database, String assetId) {
        final String GET_SQL = "SELECT * FROM str_media_data WHERE download_asset_id=?";
        // String.valueOf turns a null assetId into the text "null", which is bound as an ordinary
        // value. The ? placeholder means the id needs no escaping.
        final String[] selectionArgs = {String.valueOf(assetId)};
        return !((Object) database instanceof android.database.sqlite.SQLiteDatabase)
                ? database.rawQuery(GET_SQL, selectionArgs)
                : SQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) database, GET_SQL, selectionArgs);
    }

    /**
     * レコード挿入・更新
     *
     * @param assetId id of contents
     * @param file OfflineLicenseKeyのバイナリ
     * @param source STRMediaオブジェクト
     * @param status STRDownloadステータスオブジェクト
     * @param estimateDownloadSize contents size
     * @param expirationTime OfflineLicenseKeyの有効期限
     * @param path Path param
     */
    public static synchronized void update(Context context, String assetId, byte[] file, Object source, Object status,
                               long estimateDownloadSize, long expirationTime, String path) throws IOException {
        // Sentinels decide which columns change: -1 for expirationTime or estimateDownloadSize,
        // null for file or source, a status that is not an STRDownloadStatus, and an empty or null
        // path each leave that column out of the write.
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();

            // Only the columns put into values are written, so on an update every omitted column
            // keeps its stored value.
            ContentValues values = new ContentValues();
            values.put("download_asset_id", assetId);
            if (source != null) {
                byte[] sourceByte = getBinaryObject(source);
                values.put("source", sourceByte);
            }
            // A non-null status of any other type is skipped without error.
            if (status != null && status instanceof STRDownloadStatus) {
                byte[] statusByte = getBinaryObject(status);
                values.put("status", statusByte);
            }
            if (expirationTime != -1) {
                values.put("expired_at", expirationTime);
            }
            if (file != null) {
                values.put("file", file);
            }
            if (estimateDownloadSize != -1) {
                values.put("capacity", estimateDownloadSize);
            }
            // Written on every call, so it records the time of the latest insert or update.
            values.put("downloaded_at", System.currentTimeMillis());
            if (!TextUtils.isEmpty(path)) {
                values.put("download_path", path);
            }

            cursor = getCursor(sqLiteDatabase, assetId);
            // The row count selects insert or update. For example, a first call for "A1" finds 0
            // rows and inserts, and a later call for "A1" with only a new status updates that
            // row's status and downloaded_at.
            if (cursor.getCount() == 0) {
                final String INSERT_SQL = "str_media_data";
                if (!((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                    sqLiteDatabase.insert(INSERT_SQL, null, values);
                } else {
                    SQLiteInstrumentation.insert((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, INSERT_SQL, null, values);
                }
            } else {
                final String UPDATE_SQL = "str_media_data";
                final String UPDATE_WHERE_SQL = "download_asset_id = ?";
                final String[] whereArgs = {String.valueOf(assetId)};
                if (!((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                    // Updates every row carrying this id, not just one.
                    sqLiteDatabase.update(UPDATE_SQL, values, UPDATE_WHERE_SQL, whereArgs);
                } else {
                    SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, UPDATE_SQL, values, UPDATE_WHERE_SQL, whereArgs);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception before setTransactionSuccessful, such as a serialization failure, rolls
            // back the whole write.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * id of contents単位のレコード削除
     *
     * @param context Context
     * @param assetId assetId of STRMedia array
     * @return 削除したレコード数
     */
    public synchronized int delete(Context context, String assetId) {
        // Returns 0 when no row has the id, because the loop body never runs.
        int count = 0;
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            final String LIST_SQL = "SELECT * FROM str_media_data WHERE download_asset_id=?";
            final String[] selectionArgs = {String.valueOf(assetId)};
            cursor = !((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)
                    ? sqLiteDatabase.rawQuery(LIST_SQL, selectionArgs)
                    : SQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, LIST_SQL, selectionArgs);

            // The first delete removes every row with the id, and later passes within the same
            // transaction match none, so count ends as the number of rows removed.
            while (cursor.moveToNext()) {
                final String DELETE_SQL = "str_media_data";
                final String DELETE_WHERE_SQL = "download_asset_id = ?";
                if (!((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                    count += sqLiteDatabase.delete(DELETE_SQL, DELETE_WHERE_SQL, selectionArgs);
                } else {
                    count += SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, DELETE_SQL, DELETE_WHERE_SQL, selectionArgs);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return count;
    }

    /**
     * AssetId指定のレコードを削除
     *
     * @param context Context
     * @param assetIds assetIds to delete records of STRMedia
     * @return 削除したレコード数
     */
    public synchronized int deleteAssetIds(Context context, ArrayList<String> assetIds) {
        // A null list fails at size() and is rethrown after the transaction is ended.
        int count;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < assetIds.size(); i++) {
                // sqlEscapeString wraps each id in single quotes and doubles any quote inside it.
                // A null element becomes the text "null" before escaping.
                stringBuilder.append(DatabaseUtils.sqlEscapeString(String.valueOf(assetIds.get(i))));
                if (i != assetIds.size() - 1) {
                    stringBuilder.append(COMMA);
                }
            }
            // For example, the ids a and b'c produce download_asset_id IN ('a','b''c').
            String assetIdStrings = String.format("download_asset_id IN (%s)", stringBuilder.toString());
            final String DELETE_SQL = "str_media_data";
            // Where args are null because the ids are already inlined as escaped literals.
            count = !((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)
                    ? sqLiteDatabase.delete(DELETE_SQL, assetIdStrings, null)
                    : SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, DELETE_SQL, assetIdStrings, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return count;
    }

    /**
     * ダウンロード先ディレクトリの存在確認
     *
     * @param context Context
     * @param assetId id of contents
     * @return ディレクトリが存在する場合 true
     */
    public boolean checkDownloadFile(Context context, String assetId) {
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getCursor(sqLiteDatabase, assetId);

            String path = null;
            // Only the first row's download_path is read. If no row matches, path stays null.
            if(cursor.moveToNext()) {
                int index = cursor.getColumnIndex("download_path");
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }

            // With no stored path, the app's files directory is the base.
            if (TextUtils.isEmpty(path)) {
                return new File(context.getFilesDir() + "/STRMovieFileDir/" + assetId).isDirectory();
            }

            // For example, a path of /data/x with asset A1 checks /data/x/STRMovieFileDir/A1,
            // which must be a directory, not a file.
            return new File(path + "/STRMovieFileDir/" + assetId).isDirectory();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * STRDownloadStatusの取得
     *
     * @param context Context
     * @param assetId assetId
     * @return STRDownloadStatus
     * @throws IOException
     */
    public synchronized STRDownloadStatus getDownloadStatus(Context context, String assetId) throws IOException, ClassNotFoundException {
        // A stored object of another type, or a missing row, yields null.
        final Object object = getMediaDataObject(context, assetId, "status");
        if (object instanceof STRDownloadStatus)  {
            return (STRDownloadStatus) object;
        }
        return null;
    }

    /**
     * All STRDownloadStatusのArrayListの取得
     *
     * @param context Context
     * @return ArrayList
     * @throws IOException
     */
    public synchronized ArrayList<STRDownloadStatus> getAllDownloadStatus(Context context) throws IOException, ClassNotFoundException {
        // Builds one list with an entry for every row whose status blob deserializes to
        // STRDownloadStatus.
        ObjectInputStream in = null;
        ByteArrayInputStream bin = null;
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getAllCursor(sqLiteDatabase);
            final ArrayList<STRDownloadStatus> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("status");
                // Rows without the column or with a null blob are skipped rather than failing the
                // call.
                if (index < 0) {
                    continue;
                }

                byte[] statusByte = cursor.getBlob(index);
                if (statusByte == null) {
                    continue;
                }

                bin = new ByteArrayInputStream(statusByte);
                in = new ObjectInputStream(bin);
                // A deserialization error on any row aborts the whole call and discards the partly
                // built list.
                Object object = in.readObject();
                if (object instanceof STRDownloadStatus) {
                    result.add((STRDownloadStatus) object);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (bin != null) {
                bin.close();
            }
            if (in != null) {
                in.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * STRMediaの取得
     *
     * @param context Context
     * @param assetId assetId
     * @return STRMedia
     * @throws IOException
     */
    public synchronized STRMedia getMedia(Context context, String assetId) throws IOException, ClassNotFoundException {
        // A stored object of another type, or a missing row, yields null.
        final Object object = getMediaDataObject(context, assetId, "source");
        if (object instanceof STRMedia) {
            return (STRMedia) object;
        }
        return null;
    }

    /**
     * All STRMediaのArrayListの取得
     *
     * @param context Context
     * @return List
     * @throws IOException
     */
    public synchronized ArrayList<STRMedia> getAllMedia(Context context) throws IOException {
        ObjectInputStream in = null;
        ByteArrayInputStream bin = null;
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getAllCursor(sqLiteDatabase);
            final ArrayList<STRMedia> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Unlike getAllDownloadStatus, a row whose blob fails to deserialize is printed
                // and skipped, so the remaining rows are still returned.
                try {
                    int index = cursor.getColumnIndex("source");
                    if (index < 0) {
                        continue;
                    }

                    byte[] statusByte = cursor.getBlob(index);
                    if (statusByte == null) {
                        continue;
                    }

                    bin = new ByteArrayInputStream(statusByte);
                    in = new ObjectInputStream(bin);
                    Object object = in.readObject();
                    if (object instanceof STRMedia) {
                        result.add((STRMedia) object);
                    }
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (bin != null) {
                bin.close();
            }
            if (in != null) {
                in.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Pair(STRMedia, STRDownloadStatus)の取得
     *
     * @param context Context
     * @param assetId of contents
     * @return Pair
     * @throws IOException
     */
    public synchronized Pair<STRMedia, STRDownloadStatus> getMediaAndDownloadStatusPair(Context context, String assetId) throws IOException, ClassNotFoundException {
        // Makes two separate lookups, each opening the database and running its own transaction.
        // Either element of the pair may be null. Re-entering the synchronized methods on the same
        // instance is allowed.
        STRMedia media = getMedia(context, assetId);
        STRDownloadStatus downloadStatus = getDownloadStatus(context, assetId);
        return new Pair<>(media, downloadStatus);
    }

    /**
     * OffineLicenseKeyの取得
     *
     * @param context Context
     * @param assetId of contents
     * @return OffineLicenseKeyのバイナリ
     */
    public synchronized byte[] getOfflineLicenseKey(Context context, String assetId) {
        // Returns the file blob as stored, without deserializing it, as written by update.
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getCursor(sqLiteDatabase, assetId);
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("file");
                // Returning here leaves the read transaction unmarked, which only rolls back a
                // read.
                if (index < 0) {
                    return null;
                }
                byte[] bytes = cursor.getBlob(index);
                if (bytes == null) {
                    return null;
                }
                sqLiteDatabase.setTransactionSuccessful();
                return bytes;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 推定容量の取得
     *
     * @param context Context
     * @param assetId of contents
     * @return 推定容量
     */
    public long getEstimateDownloadSize(Context context, String assetId) {
        // Returns 0 when no row matches or the column is absent. No transaction is opened here, so
        // the finally block only closes the cursor.
        long capacity = 0;
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            cursor = getCursor(sqLiteDatabase, assetId);
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("capacity");
                if (index >= 0) {
                    capacity = cursor.getLong(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return capacity;
    }

    /**
     * Returns the download_path of the first row for assetId, or null when no row matches or the
     * column is absent.
     */
    public synchronized String getDownloadPath(Context context, String assetId) {
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            cursor = getCursor(sqLiteDatabase, assetId);
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("download_path");
                if (index < 0) {
                    return null;
                }
                String path = cursor.getString(index);
                sqLiteDatabase.setTransactionSuccessful();
                return path;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * STRMediaDataテーブル(str_media_data)のassetId全取得
     *
     * @param context Context
     */
    public synchronized void showAssetIds(Context context) {
        // Walks every row reading download_asset_id.
        Cursor cursor = null;
        try {
            openSqLiteDatabase(context);
            sqLiteDatabase.beginTransaction();
            final String LIST_SQL = "SELECT * FROM str_media_data";
            cursor = !((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)
                    ? sqLiteDatabase.rawQuery(LIST_SQL, null)
                    : SQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, LIST_SQL, null);
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("download_asset_id");
                if (index < 0) {
                    continue;
                }
                cursor.getString(index);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Unlike the other methods, exceptions are printed and not rethrown, so a failure here
            // does not reach the caller.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }
}
