/*
 * Gathers app, device and identifier details on Android and exchanges them with three configured
 * HTTP services: a measure endpoint, an opt-out endpoint and a questionnaire endpoint. Every other
 * public entry first calls doInit, which loads the bundled JSON config once into shared static
 * fields under the class lock. It then starts an AsyncTask whose doInBackground does all network
 * and file work and hands results to optional callbacks on that background thread. Measures wait
 * in a bounded shared queue and are sent as GET requests by access, which keeps an entry at the
 * head until it is accepted, refused with a 4xx status or found to have no usable URL. Opt-out
 * calls pick their action by rewriting the last path segment of the shared opt-out URL, and
 * questionnaire calls depend on a checksum cached under files/integralcore together with the
 * identifier it was issued for, which is the advertising ID when allowed and otherwise a random
 * UUID persisted in the same directory.
 */
package jp.co.renrevia.integralcore;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.co.renrevia.integralcore.dtos.IntegralcoreMeasureDto;
import jp.co.renrevia.integralcore.dtos.OptoutDto;
import jp.co.renrevia.integralcore.dtos.QuestionnaireDto;
import jp.co.renrevia.integralcore.enums.DEVICE_TYPE;
import jp.co.renrevia.integralcore.enums.OS_TYPE;
import jp.co.renrevia.integralcore.enums.REQUEST_TYPE;
import jp.co.renrevia.integralcore.interfaces.IntegralcoreFunction;
import jp.co.renrevia.integralcore.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Integralcore {
    /**
     * Tag for every message that publishLog writes; the GPS listener in setupCoordinate logs under
     * its own tag and is not gated by the debug flag.
     */
    private static String TAG = "integralcore";
    /**
     * Sent as integralcoreSdkVersion on measure, opt-out and questionnaire DTOs and in the
     * checksum query, so the server sees which build made each request.
     */
    private static final String VERSION = "1.6.0.1";
    /**
     * Latest GPS fix, replaced by the listener that setupCoordinate registers each time the
     * provider reports a new location.
     */
    private static Location location;
    /**
     * Set once setupCoordinate is past the permission check; from then on setupCoordinate returns
     * at its first check, even if the GPS provider was off when the manager was stored.
     */
    private static LocationManager locationManager;
    /**
     * Gates publishLog and is copied into each measure DTO; it stays false until doInit reads a
     * debug key, so messages logged earlier in the first doInit are dropped.
     */
    private static boolean isDebug;
    /**
     * Base URL of measure requests; it is copied into each measure DTO, where a function passed to
     * send may replace it for that entry alone.
     */
    private static String measureUrl;
    /**
     * Serves both as the GET endpoint for checksum and questionnaire fetches and as the POST
     * endpoint for questionnaire sends; only the query or the body tells the server which request
     * it is.
     */
    private static String dmgrUrl;
    /**
     * Its last path segment is rewritten by generateOptoutUrl before each opt-out task starts, so
     * after the first opt-out call it holds the action of the latest call rather than the
     * configured value.
     */
    private static String optoutUrl;
    /**
     * Required: doInit will not mark the class initialized while this is null, and it is sent as
     * siteHash or ish on every request built here.
     */
    private static String siteHash;
    /**
     * Connect and read timeouts in milliseconds, set on every HttpURLConnection this class opens;
     * both default to 1000, so a slow server fails an attempt after about a second per phase.
     */
    private static int connectTimeout;
    private static int readTimeout;
    /**
     * Total attempts per request, not extra tries after the first: with 3, a failing request is
     * sent at most three times, and with 0 no request is made at all and the DTO comes back as it
     * was built.
     */
    private static int retryCount;
    /**
     * Upper bound on pending measure entries; when the queue already holds this many, a new
     * measure is dropped instead of queued, and 0 means nothing is ever queued.
     */
    private static int queueLength;
    /**
     * Compared against enum constant names when a DTO is built and mapped to that constant's
     * value; a name that matches none falls back to the SP device type and the ANDROID OS type.
     */
    private static String deviceType;
    private static String osType;
    /**
     * Set true only at the end of a successful doInit under the class lock; every background task
     * checks it again and does nothing while it is false.
     */
    private static boolean initialized;
    /**
     * Asset name read by doInit; the asset holds one JSON object whose keys override the defaults
     * set in the static block.
     */
    private static String CONFIG = "integralcore.json";
    /**
     * Both files live in files/integralcore under the app's private files directory: the first
     * holds the fallback identifier as one line, the second the cached checksum as JSON with iuid
     * and dmgrCheckSum keys.
     */
    private static final String uuidFileName = "uuid.txt";
    private static final String dmgrCheckSumFileName = "dmgrCheckSum.txt";

    /**
     * A concurrent queue because measure tasks on different threads offer to it, while access,
     * being synchronized, is the only code that removes entries.
     */
    private static Queue<IntegralcoreMeasureDto> queue;

    /**
     * Private so the class is reached only through its static methods.
     */
    private Integralcore() {
    }

    static {
        // Defaults in force until doInit reads the config; any key the config leaves out keeps the
        // value set here for the life of the process.
        measureUrl = "https://stg.ic.example/measure";
        dmgrUrl = "https://stg.ic.example/dmgr";
        optoutUrl = "https://stg.ic.example/optout";
        connectTimeout = 1000;
        readTimeout = 1000;
        retryCount = 3;
        queueLength = 10;
        queue = new ConcurrentLinkedQueue<IntegralcoreMeasureDto>();
        deviceType = "SP";
        osType = "ANDROID";
    }

    /**
     * Loads the config once per process and reports whether the class is ready. After a success,
     * later calls return true at once without touching the asset or the context, even a null one.
     * A failure leaves initialized false, so the next call reads the whole config again; fields
     * overwritten before the failure keep their new values meanwhile.
     */
    public static boolean doInit(Context context) {
        // The class lock makes concurrent first calls read the config only once; a second caller
        // waits, then finds initialized true and returns it without reading again.
        synchronized (Integralcore.class) {
            if (!initialized) {

                // A null context fails only an uninitialized call; once initialized, this check is
                // never reached.
                if (context == null) {
                    return false;
                }

                // Assets are read-only and ship inside the app package, so the config cannot be
                // changed at run time through this path.
                AssetManager assetManager = context.getResources().getAssets();
                InputStream inputStream = null;
                InputStreamReader inputStreamReader = null;
                BufferedReader bufferedReader = null;

                try {
                    inputStream = assetManager.open(CONFIG);
                    inputStreamReader = new InputStreamReader(inputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are concatenated without their line breaks before the JSON is parsed.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }

                    // On the very first call isDebug is still false here, so this line is printed
                    // only when an earlier failed doInit had already read debug as true.
                    publishLog("json = ", sb.toString());

                    JSONObject jsonObject = new JSONObject(sb.toString());

                    // Every key is optional: a null read leaves the default, or the value from an
                    // earlier attempt, in place, so the config may hold only site-hash.
                    String measureUrlTemp = JsonUtil.readJsonNodeAsString(jsonObject, "measure-url");
                    if (measureUrlTemp != null)
                        measureUrl = measureUrlTemp;

                    String siteHashTemp = JsonUtil.readJsonNodeAsString(jsonObject, "site-hash");
                    if (siteHashTemp != null)
                        siteHash = siteHashTemp;

                    // Once debug is read as true, logging is on for the rest of this call, so the
                    // settings dump below appears only when the config enables debug.
                    Boolean isDebugTemp = JsonUtil.readJsonNodeAsBoolean(jsonObject, "debug");
                    if (isDebugTemp != null)
                        isDebug = isDebugTemp;

                    Integer connectTimeoutTemp = JsonUtil.readJsonNodeAsInteger(jsonObject, "connect-timeout");
                    if (connectTimeoutTemp != null)
                        connectTimeout = connectTimeoutTemp;

                    Integer readTimeoutTemp = JsonUtil.readJsonNodeAsInteger(jsonObject, "read-timeout");
                    if (readTimeoutTemp != null)
                        readTimeout = readTimeoutTemp;

                    Integer retryCountTemp = JsonUtil.readJsonNodeAsInteger(jsonObject, "retry-count");
                    if (retryCountTemp != null)
                        retryCount = retryCountTemp;

                    Integer queueLengthTemp = JsonUtil.readJsonNodeAsInteger(jsonObject, "queue-length");
                    if (queueLengthTemp != null)
                        queueLength = queueLengthTemp;

                    String dmgrUrlTemp = JsonUtil.readJsonNodeAsString(jsonObject, "dmgr-url");
                    if (dmgrUrlTemp != null)
                        dmgrUrl = dmgrUrlTemp;

                    String osTypeTemp = JsonUtil.readJsonNodeAsString(jsonObject, "os-type");
                    if (osTypeTemp != null)
                        osType = osTypeTemp;

                    String deviceTypeTemp = JsonUtil.readJsonNodeAsString(jsonObject, "device-type");
                    if (deviceTypeTemp != null)
                        deviceType = deviceTypeTemp;

                    String optoutUrlTemp = JsonUtil.readJsonNodeAsString(jsonObject, "optout-url");
                    if (optoutUrlTemp != null)
                        optoutUrl = optoutUrlTemp;

                } catch (IOException exception) {
                    // Like the other failure branches, this message is visible only if isDebug was
                    // already true, since the key that would enable it was not read in this
                    // attempt.
                    publishLog("Config file is not found. e = ", exception.getMessage());
                    return false;
                } catch (JSONException exception) {
                    publishLog("Config file is unparsable. e = ", exception.getMessage());
                    return false;
                } catch (Exception exception) {
                    publishLog("Unexpected error. e = ", exception.getMessage());
                    return false;
                } finally {
                    // Each stream is closed in its own try and close errors are ignored, so one
                    // failing close does not keep the others open.
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (Exception e) {

                    }
                    try {
                        if (inputStreamReader != null)
                            inputStreamReader.close();
                    } catch (Exception e) {

                    }
                    try {
                        if (bufferedReader != null)
                            bufferedReader.close();
                    } catch (Exception e) {

                    }
                }

                // site-hash is the only required key: without it the call fails even though every
                // other setting from the config was applied.
                if (siteHash == null) {
                    publishLog("site-hash is null.");
                    return false;
                }

                publishLog("measureUrl = ", measureUrl);
                publishLog("siteHash = ", siteHash);
                publishLog("debug = ", Boolean.toString(isDebug));
                publishLog("connectTimeout = ", Integer.toString(connectTimeout));
                publishLog("readTimeout = ", Integer.toString(readTimeout));
                publishLog("retryCount = ", Integer.toString(retryCount));
                publishLog("queueLength = ", Integer.toString(queueLength));
                publishLog("dmgrUrl = ", dmgrUrl);
                publishLog("deviceType = ", deviceType);
                publishLog("osType = ", osType);

                // Set only after the siteHash check, so whenever initialized is true siteHash is
                // non-null.
                initialized = true;
            }

            return initialized;
        }
    }

    /**
     * Shortest form: no function to edit the measure DTO and no callback for the response body.
     */
    public static void send(Context context) {
        send(context, null, null);
    }

    /**
     * The function may edit the built measure DTO or return another one; it runs before the DTO is
     * queued.
     */
    public static void send(Context context, IntegralcoreFunction<IntegralcoreMeasureDto, IntegralcoreMeasureDto> function) {
        send(context, function, null);
    }

    /**
     * Runs doInit on the calling thread, then passes context, function and callback to a measure
     * task; the task reads them by position, so the order must match its doInBackground. An
     * initialization failure only logs and nothing is queued.
     */
    public static void send(Context context, IntegralcoreFunction<IntegralcoreMeasureDto, IntegralcoreMeasureDto> function, IntegralcoreFunction<Object, Object> callback) {

        publishLog("Integralcore");

        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        new IntegralcoreAsyncTask().execute(context, function, callback);
    }

    /**
     * Joins the parts with no separator, so callers pass a label ending in " = " followed by the
     * value; e.g. ("retry = ", "2") logs retry = 2.
     */
    private static void publishLog(String... array) {

        if (!isDebug) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (String i : array) {
            sb.append(i);
        }
        Log.d(TAG, sb.toString());
    }

    /**
     * Drains the shared queue on whichever measure task calls it; synchronized so only one task at
     * a time peeks and polls the head. An entry is removed with poll after a 200 response, when it
     * has no or a malformed measure URL, or when the server refuses its last attempt with a 4xx
     * status. An entry whose attempts all fail otherwise (no answer, a server error) stays at the
     * head.
     */
    private static synchronized void access() {

        if (queue == null || queue.isEmpty()) {
            return;
        }

        // The size is read once, so one pass handles at most that many head entries and entries
        // offered meanwhile wait for a later call. An entry that stays at the head is tried again
        // on each remaining pass: three queued entries, an unreachable server and retryCount 3
        // give nine attempts on the first entry and none on the others.
        for (int i = 0, sizeQueue = queue.size(); i < sizeQueue; i++) {

            IntegralcoreMeasureDto measureDto = queue.peek();
            // peek returns null once the queue is empty, which ends the pass early.
            if (measureDto == null) {
                break;
            }
            if (measureDto.measureUrl == null) {
                publishLog("Measure Url is invalid.");
                queue.poll();
                continue;
            }
            int count = 0;
            StringBuilder sb = new StringBuilder();
            sb.append(measureDto.measureUrl).append("?");
            // Builds the query from every declared field of the DTO's runtime class except
            // measureUrl and callback, as name=value pairs; a null field gives an empty value such
            // as name=, and values are appended as they are, which is why ref is URL-encoded when
            // the DTO is built. Java does not promise any order for getDeclaredFields, so the
            // parameter order can vary.
            for (Field field : measureDto.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    // continue here also skips count++, so a skipped field never causes a leading
                    // '&'; e.g. fields measureUrl, siteHash and iuid give ?siteHash=x&iuid=y.
                    if ("measureUrl".equals(field.getName()) || "callback".equals(field.getName())) {
                        continue;
                    } else {
                        if (count > 0) {
                            sb.append("&");
                        }
                        sb.append(field.getName()).append("=");
                        if (field.get(measureDto) != null) {
                            sb.append(field.get(measureDto));
                        }
                    }
                } catch (Exception e) {
                    // A field that cannot be read is logged, count still rises below, and its
                    // name= may already be in the query because the name is appended before the
                    // value is read.
                    publishLog("Query Error. e = ", e.getMessage());
                }
                count++;
            }

            // Declared outside the loop so that the check after it can read the status of the
            // latest attempt's connection.
            HttpURLConnection httpURLConnection = null;
            // Up to retryCount GET attempts for this entry; break ends them on a 200 reply or a
            // malformed URL, and any other exception moves on to the next attempt.
            for (int j = 0; j < retryCount; j++) {

                if (j > 0) {
                    publishLog("retry = ", Integer.toString(j));
                }

                try {
                    URL url = new URL(sb.toString());
                    // A new connection per attempt, so the check after the loop sees only the last
                    // attempt's status.
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(readTimeout);
                    httpURLConnection.setConnectTimeout(connectTimeout);

                    publishLog("request = ", sb.toString());

                    StringBuilder response = new StringBuilder();
                    String line;

                    InputStream inputStream = null;
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        // getInputStream throws for error statuses, so a 4xx or 5xx reply reaches
                        // the generic catch below and is tried again; a non-error status other
                        // than 200, such as 204, is not treated as success either and the entry is
                        // sent again.
                        inputStream = httpURLConnection.getInputStream();

                        if (httpURLConnection.getResponseCode() == 200) {

                            inputStreamReader = new InputStreamReader(inputStream);
                            bufferedReader = new BufferedReader(inputStreamReader);
                            while ((line = bufferedReader.readLine()) != null) {
                                response.append(line);
                            }

                            // The response body goes to the callback only when send was given one,
                            // since the measure task sets isSdkCallback true exactly then; a DTO
                            // function may still have changed either field.
                            if (measureDto.callback != null && measureDto.isSdkCallback != null && measureDto.isSdkCallback) {
                                String ret = response.toString();
                                measureDto.callback.apply(ret);
                            }

                            // The head is this entry because access holds the lock and no other
                            // code removes entries.
                            queue.poll();

                            break;
                        }
                    } finally {
                        if (inputStream != null)
                            inputStream.close();
                        if (inputStreamReader != null)
                            inputStreamReader.close();
                        if (bufferedReader != null)
                            bufferedReader.close();

                        // Logs whatever body was read, which is empty when the status was not 200.
                        publishLog("response = ", response.toString());
                    }
                } catch (MalformedURLException e) {
                    // Like a missing measure URL, a malformed one can never be sent.
                    publishLog("Measure Url is invalid.");
                    queue.poll();
                    break;
                } catch (Exception e) {
                    publishLog("error = ", e.getMessage());
                }
            }

            // A 4xx status means the server refuses the request itself, so sending the same entry
            // again gets the same answer; it is removed so that the entries behind it are sent.
            try {
                if (httpURLConnection != null && httpURLConnection.getResponseCode() / 100 == 4) {
                    publishLog("Measure is refused.");
                    queue.poll();
                }
            } catch (IOException e) {
                publishLog("error = ", e.getMessage());
            }
        }
    }

    /**
     * Registers for GPS updates so the shared location tracks the latest fix. ACCESS_FINE_LOCATION
     * must be granted when this runs; without it nothing is stored and the next call checks the
     * permission again.
     */
    private void setupCoordinate(Context context) {
        if (locationManager != null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            publishLog("ACCESS_FINE_LOCATION is not permitted");
            return;
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            publishLog("locationManager.isProviderEnabled = false");
            return;
        }

        locationManager.getProvider(LocationManager.GPS_PROVIDER);
        // A minimum time and distance of 0 ask for every fix the GPS provider produces.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(final Location loc) {
                // Each fix replaces the previous one; the coordinates are also logged under the
                // GPS tag whatever isDebug is.
                location = loc;
                Log.d("GPS", "Lat=" + loc.getLatitude() + "\nLng=" + loc.getLongitude());
            }

            @Override
            public void onProviderDisabled(final String provider) {
            }

            @Override
            public void onProviderEnabled(final String provider) {
            }

            @Override
            public void onStatusChanged(
                    final String provider, final int status, final Bundle extras) {
            }
        });
    }

    // ------------------------- 　ここから アンケート表示用 -----------------------------------

    public static void fetchQuestionnaireDto(Context context, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function) {
        // The caller's function lands in the callback slot of the four-argument form, so it
        // receives the fetched DTO after the request instead of editing the request; no partner
        // cookie id is sent.
        fetchQuestionnaireDto(context, null, function, null);
    }

    public static void fetchQuestionnaireDto(Context context, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function, String partnerCookieId) {
        // Same as the two-argument form with a partner cookie id appended to the fetch query.
        fetchQuestionnaireDto(context, null, function, partnerCookieId);
    }

    /**
     * function edits the base DTO before the request and callback receives the DTO built from the
     * reply; either may be null.
     */
    public static void fetchQuestionnaireDto(Context context, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> callback, String partnerCookieId) {
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        // A null DTO in the second slot puts the task in fetch mode; the slots are context, DTO,
        // function, callback, partner cookie id.
        new IntegralcoreQuestionnaireAsyncTask().execute(context, null, function, callback, partnerCookieId);
    }

    public static void sendQuestionnaireDto(Context context, QuestionnaireDto questionnaireDto, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function) {
        // As with the fetch overloads, the caller's function goes into the callback slot, so it
        // sees the DTO built from the server's reply, not the outgoing one.
        sendQuestionnaireDto(context, questionnaireDto, null, function, null);
    }

    public static void sendQuestionnaireDto(Context context, QuestionnaireDto questionnaireDto, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function, String partnerCookieId) {
        sendQuestionnaireDto(context, questionnaireDto, null, function, partnerCookieId);
    }

    /**
     * A null dto here gives a fetch instead of a send, because the task chooses its mode from
     * whether a DTO was passed.
     */
    public static void sendQuestionnaireDto(Context context, QuestionnaireDto dto, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function, IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> callback, String partnerCookieId) {
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        // The task writes the base fields onto this dto, so values such as ish, siteUrl, iuid and
        // uuid set by the caller are replaced; only a dmgrCheckSum the caller set is kept.
        new IntegralcoreQuestionnaireAsyncTask().execute(context, dto, function, callback, partnerCookieId);
    }

    // ------------------------- 　ここまで アンケート表示用 -----------------------------------


    private static String supplyIuid(Context context) {

        // Returns the advertising ID unless the user limited ad tracking or reading it failed, and
        // otherwise the persisted identifier from supplyUuid; in that case iuid and uuid sent
        // together carry the same value.
        String iuid = null;

        try {
            // The FIRE_OS config value reads the ID from secure settings instead of Google Play
            // services; a missing limit_ad_tracking setting makes getInt throw, which leads to the
            // fallback below.
            if (osType.equals(OS_TYPE.FIRE_OS.name())) {
                ContentResolver contentResolver = context.getContentResolver();
                int adTrackingState = Settings.Secure.getInt(contentResolver, "limit_ad_tracking");
                // Any nonzero setting counts as limited: 0 allows tracking, while 1 gives no
                // advertising ID and the stored UUID is used.
                boolean limitAdTrackingEnabled = !(adTrackingState == 0);
                if (!limitAdTrackingEnabled) {
                    iuid = Settings.Secure.getString(contentResolver, "advertising_id");
                }
            } else {
                // This call blocks and must not run on the main thread; every caller in this class
                // reaches it from inside a task's doInBackground.
                AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                boolean limitAdTrackingEnabled = adIdInfo.isLimitAdTrackingEnabled();

                publishLog("limitAdTrackingEnabled = ", Boolean.toString(limitAdTrackingEnabled));

                if (!limitAdTrackingEnabled) {
                    iuid = adIdInfo.getId();
                }
            }
        } catch (Exception exception) {
            // Any failure while reading the ID is only logged, and the stored identifier below
            // takes its place.
            publishLog("error = ", exception.getMessage());
        }

        if (iuid == null) {
            iuid = supplyUuid(context);
        }

        return iuid;
    }

    private static String supplyUuid(Context context) {
        // Returns the first line of files/integralcore/uuid.txt, creating a random UUID and
        // storing it when the directory or file is missing, unreadable or empty. The file is
        // written without a newline, so readLine returns the whole value, and the same value is
        // returned across launches while the file survives.
        String uuid = null;
        File dir = new File(context.getFilesDir(), "integralcore");
        FileInputStream fin = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            // Both missing cases throw so they share the catch below and leave uuid null, which
            // leads to creating a new one.
            if (!dir.exists()) {
                throw new IOException("Directory is not found");
            }

            File file = new File(dir, uuidFileName);
            if (!file.exists()) {
                throw new IOException("File is not found");
            }

            fin = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fin);
            bufferedReader = new BufferedReader(inputStreamReader);

            uuid = bufferedReader.readLine();

            publishLog("uuid = ", uuid);

        } catch (IOException e) {
            publishLog("error = ", e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    publishLog("error = ", e.getMessage());
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    publishLog("error = ", e.getMessage());
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    publishLog("error = ", e.getMessage());
                }
            }
        }

        if (uuid == null) {

            // If storing fails the new UUID is still returned, but the next call finds no file and
            // generates a different one.
            uuid = UUID.randomUUID().toString();

            File file = new File(dir.getPath(), uuidFileName);
            FileOutputStream fileOutputStream = null;
            try {
                if (!dir.exists()) {
                    // If the directory cannot be made, opening the file below throws and the catch
                    // logs it.
                    dir.mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                fileOutputStream = new FileOutputStream(file);
                // getBytes uses the platform default charset; UUID text is ASCII hex digits and
                // hyphens, so common charsets give the same bytes.
                fileOutputStream.write(uuid.getBytes());

                publishLog("uuid = ", uuid);

            } catch (IOException e) {
                publishLog("error = ", e.getMessage());
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException exception) {
                        publishLog("error = ", exception.getMessage());
                    }
                }
            }
        }

        return uuid;
    }

    private static String generateXResponseString() {
        // Encodes the device model name as uppercase hex, two digits per byte of its
        // default-charset encoding; e.g. a model "AB" gives "4142". Formatter prints a negative
        // byte as its unsigned value, so each byte always yields exactly two digits. The result is
        // sent as the X-RESPONSE header on opt-out and questionnaire requests, not on measure
        // requests.
        StringBuilder sb = new StringBuilder();
        for (byte b : Build.MODEL.getBytes()) {
            sb.append(String.format("%02X", b));
        }
        String xResponse = sb.toString();
        Integralcore.publishLog("X-RESPONSE:", xResponse);
        return xResponse;
    }


    // ------------------------- 　ここから 計測・アウトオプト表示用 -----------------------------------

    /**
     * このメソッドを明示的に実行することでアウトオプトを行います。<br />
     *
     * @param context Activityのインスタンス
     */
    public static void optout(Context context) {
        // Every opt-out entry logs, initializes, rewrites the action of the shared opt-out URL and
        // passes the rewritten URL to its task; the task keeps that string, so a later call that
        // switches the action does not change a task already started.
        publishLog("Integralcore");
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        // optout and disOptout are sent as POST requests, while optoutStatus is a GET, as the task
        // decides from this last path segment.
        generateOptoutUrl("optout");
        new IntegralcoreOptoutAsyncTask().execute(context, null, null, optoutUrl);
    }

    /**
     * このメソッドを明示的に実行することでアウトオプトを行います。<br />
     *
     * @param context   Activityのインスタンス
     * @param apRequest アウトオプト処理後のレスポンス情報へのフックポイント。このフックポイントは必須ではない。
     */
    public static void optout(Context context, IntegralcoreFunction<OptoutDto, OptoutDto> apRequest) {
        publishLog("Integralcore");
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        generateOptoutUrl("optout");
        // Execute slots are context, function, callback, URL. apRequest goes in the callback slot, so
        // it receives the result DTO after the request and no pre-request function is set.
        new IntegralcoreOptoutAsyncTask().execute(context, null, apRequest, optoutUrl);
    }

    /**
     * このメソッドを明示的に実行することでアウトオプト解除を行います。<br />
     *
     * @param context Activityのインスタンス
     */
    public static void disOptout(Context context) {
        publishLog("Integralcore");
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        // Same flow as optout with the disOptout action, which the task also sends as a POST.
        generateOptoutUrl("disOptout");
        new IntegralcoreOptoutAsyncTask().execute(context, null, null, optoutUrl);
    }

    /**
     * このメソッドを明示的に実行することでアウトオプト解除を行います。<br />
     *
     * @param context   Activityのインスタンス
     * @param apRequest アウトオプト解除処理後のレスポンス情報へのフックポイント。このフックポイントは必須ではない。
     */
    public static void disOptout(Context context, IntegralcoreFunction<OptoutDto, OptoutDto> apRequest) {
        publishLog("Integralcore");
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        generateOptoutUrl("disOptout");
        new IntegralcoreOptoutAsyncTask().execute(context, null, apRequest, optoutUrl);
    }

    /**
     * このメソッドを明示的に実行することでアウトオプト状態を確認します。<br />
     *
     * @param context Activityのインスタンス
     */
    public static void optoutStatus(Context context) {
        publishLog("Integralcore");
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        // optoutStatus makes the task use fetchOptoutDto, a GET with the DTO's non-null fields in
        // the query.
        generateOptoutUrl("optoutStatus");
        new IntegralcoreOptoutAsyncTask().execute(context, null, null, optoutUrl);
    }

    /**
     * このメソッドを明示的に実行することでアウトオプト状態を確認します。<br />
     *
     * @param context   Activityのインスタンス
     * @param apRequest アウトオプト状態確認後のレスポンス情報へのフックポイント。このフックポイントは必須ではない。
     */
    public static void optoutStatus(Context context, IntegralcoreFunction<OptoutDto, OptoutDto> apRequest) {
        publishLog("Integralcore");
        if (!doInit(context)) {
            publishLog("Initialization error.");
            return;
        }
        generateOptoutUrl("optoutStatus");
        new IntegralcoreOptoutAsyncTask().execute(context, null, apRequest, optoutUrl);
    }

    /**
     * 各url末尾をアウトオプト処理に適した文字列とします。
     *
     * @param action オプトアウト停止またはオプトアウト解除またはアウトオプト状態確認を表す文字列
     */
    private static void generateOptoutUrl(String action) {
        // Any other action leaves the URL unchanged, so the task then sees the previous action or
        // the configured value.
        if (action.equals("optout") || action.equals("disOptout") || action.equals("optoutStatus")) {
            int point = optoutUrl.lastIndexOf("/");
            // Keeps everything up to and including the last '/', then appends the action; e.g.
            // a/b/optout with optoutStatus gives a/b/optoutStatus, and a URL with no '/' gives -1
            // from lastIndexOf, so it becomes just the action.
            String subUrl = optoutUrl.substring(0, point + 1);
            optoutUrl = subUrl + action;
        }
    }
    // ------------------------- 　ここまで 計測・アウトオプト表示用 -----------------------------------

    // ------------------------- 　ここから 計測・アウトオプト表示用 -----------------------------------
    private static class IntegralcoreOptoutAsyncTask extends AsyncTask<Object, Object, Object> {

        // The opt-out URL passed to execute, used in place of the shared one.
        private String taskOptoutUrl;

        @Override
        protected Object doInBackground(Object... objects) {

            // A task that runs while initialized is false does nothing and never calls its
            // callback.
            if (!Integralcore.initialized) {
                return null;
            }

            Context context = (Context) objects[0];
            // Slots are read by position: 0 context, 1 function, 2 callback, 3 URL; a slot of the
            // wrong type counts as absent, and a missing or non-String URL falls back to the
            // shared optoutUrl.
            IntegralcoreFunction<OptoutDto, OptoutDto> function = (objects.length > 1 && objects[1] != null && objects[1] instanceof IntegralcoreFunction) ? (IntegralcoreFunction<OptoutDto, OptoutDto>) objects[1] : null;
            IntegralcoreFunction<OptoutDto, OptoutDto> callback = (objects.length > 2 && objects[2] != null && objects[2] instanceof IntegralcoreFunction) ? (IntegralcoreFunction<OptoutDto, OptoutDto>) objects[2] : null;
            taskOptoutUrl = (objects.length > 3 && objects[3] instanceof String) ? (String) objects[3] : optoutUrl;

            publishLog("context = ", context != null ? context.toString() : "null");
            publishLog("optoutDto = ", "null");
            publishLog("function = ", function != null ? function.toString() : "null");
            publishLog("callback = ", callback != null ? callback.toString() : "null");

            // The base DTO carries site hash, package name, SDK version, identifier and user
            // agent; function may edit it or return another DTO, which is then the one sent.
            OptoutDto dto = createBaseOptoutDto(context, null);
            if (function != null) {
                dto = function.apply(dto);
            }

            // The action comes from the URL passed to execute. A last segment
            // other than the three actions sends nothing and passes the base DTO to the callback.
            int index = taskOptoutUrl.lastIndexOf("/");
            String optoutAction = taskOptoutUrl.substring(index + 1);

            if (optoutAction.equals("optout") || optoutAction.equals("disOptout")) {
                // Both POST actions go through sendOptoutDto; only the URL's last segment tells
                // the server which one it is.
                dto = sendOptoutDto(context, dto);
            } else if (optoutAction.equals("optoutStatus")) {
                dto = fetchOptoutDto(context, dto);
            }

            // The callback gets the DTO from the request, including one marked as an SDK
            // connection error, and runs on the background thread, not the main thread.
            if (callback != null) {
                callback.apply(dto);
            }
            return null;
        }

        /**
         * Posts the DTO's non-null fields as a JSON body to the task's URL and fills the same DTO
         * from the reply, trying up to retryCount times. A reply is accepted when its body parses
         * as JSON, either a success or an error carrying an errors array. An error body without
         * errors, an unparsable body or a connection failure marks the DTO with an SDK connection
         * error and tries again; after the last attempt the DTO is returned with that mark and the
         * latest status, or -1 when none could be read.
         */
        private OptoutDto sendOptoutDto(Context context, OptoutDto optoutDto) {

            // 送信するJSONデータを設定
            JSONObject postData = new JSONObject();
            // No setAccessible call here, unlike the GET builders, so a field this class cannot
            // read throws, is logged and is left out of the body.
            for (Field field : optoutDto.getClass().getDeclaredFields()) {
                try {
                    if (field.get(optoutDto) != null) {
                        postData.put(field.getName(), field.get(optoutDto));
                    }
                } catch (Exception e) {
                    publishLog("Query Error. e = ", e.getMessage());
                }
            }

            HttpURLConnection httpURLConnection = null;
            // Each attempt opens a new connection and sends the same body built above.
            for (int i = 0; i < retryCount; i++) {
                try {
                    URL url = new URL(taskOptoutUrl);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(readTimeout);
                    httpURLConnection.setConnectTimeout(connectTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestMethod("POST");

                    // xResponseヘッダの付与
                    httpURLConnection.setRequestProperty("X-RESPONSE", Integralcore.generateXResponseString());

                    OutputStream outputStream = null;
                    try {
                        // APIへPOSTデータを送信
                        outputStream = httpURLConnection.getOutputStream();
                        outputStream.write(postData.toString().getBytes("UTF-8"));
                        outputStream.flush();
                        publishLog("body = ", postData.toString());
                        // Reading the status right after the body is sent records it even when the
                        // reply later fails to parse.
                        optoutDto.statusCode = httpURLConnection.getResponseCode();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }

                    // JSONのパース
                    StringBuilder sb = new StringBuilder();
                    publishLog("request = ", url.toString());
                    String line;
                    InputStream inputStream = null;
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        // 成功時の読み込み処理
                        inputStream = httpURLConnection.getInputStream();
                        inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line);
                        }
                    } catch (FileNotFoundException exception) {
                        // 失敗時の読み込み処理
                        InputStream errorStream = null;
                        InputStreamReader errorInputStreamReader = null;
                        BufferedReader errorBufferedReader = null;
                        try {
                            // getErrorStream gives null when there is no error body; the reader
                            // then throws and the outer catch treats the attempt as failed.
                            errorStream = httpURLConnection.getErrorStream();
                            errorInputStreamReader = new InputStreamReader(errorStream);
                            errorBufferedReader = new BufferedReader(errorInputStreamReader);
                            while ((line = errorBufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            JSONObject obj = new JSONObject(sb.toString());
                            // An error body with an errors array is a definite answer: the errors
                            // are kept and the same body is parsed below, so no further attempt is
                            // made.
                            if (obj.isNull("errors")) {
                                Integralcore.publishLog("error = ", exception.getMessage());
                                Integralcore.publishLog("response = ", sb.toString());
                                // errors配列が存在しない場合SDKエラーとして次のリトライへ
                                optoutDto.setSdkConnectionError();
                                continue;
                            } else {
                                // errors配列をpopulate
                                optoutDto.errors = JsonUtil.readJsonArrayAsJsonList(obj.getJSONArray("errors"));
                            }
                        } finally {
                            if (errorStream != null) {
                                errorStream.close();
                            }
                            if (errorInputStreamReader != null) {
                                errorInputStreamReader.close();
                            }
                            if (errorBufferedReader != null) {
                                errorBufferedReader.close();
                            }
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }
                    publishLog("response = ", sb.toString());

                    // JSONデータをOptoutDtoにpopulate
                    JSONObject responseObject = new JSONObject(sb.toString());

                    // JSONデータのdata.を取得する
                    if (!responseObject.isNull("data")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        optoutDto.isOptout = JsonUtil.readJsonNodeAsBoolean(dataObject, "isOptout");
                        optoutDto.userAgent = JsonUtil.readJsonNodeAsString(dataObject, "userAgent");
                    }

                    // JSONデータのrequest.を取得する
                    if (!responseObject.isNull("request")) {
                        JSONObject requestObject = responseObject.getJSONObject("request");
                        optoutDto.ish = JsonUtil.readJsonNodeAsString(requestObject, "ish");
                        optoutDto.siteUrl = JsonUtil.readJsonNodeAsString(requestObject, "siteUrl");
                        optoutDto.iuid = JsonUtil.readJsonNodeAsString(requestObject, "iuid");
                    }

                    // STATUS CODEをdtoにpopulate
                    optoutDto.statusCode = httpURLConnection.getResponseCode();

                    return optoutDto;
                } catch (Exception e) {
                    publishLog("error = ", e.getMessage());
                    // getResponseCode can itself fail when the server never answered, and that
                    // case and a missing connection both record -1.
                    try {
                        if (null != httpURLConnection) {
                            // STATUS CODEをdtoにpopulate
                            optoutDto.statusCode = httpURLConnection.getResponseCode();
                        } else {
                            optoutDto.statusCode = -1;
                        }
                    } catch (IOException exception) {
                        publishLog("error = ", exception.getMessage());
                        // STATUS CODEをdtoにpopulate
                        optoutDto.statusCode = -1;
                    }

                    // SDKエラーに設定
                    optoutDto.setSdkConnectionError();
                }
            }

            return optoutDto;

        }

        /**
         * GETs the task's URL with the DTO's non-null fields as query parameters and parses the
         * reply like sendOptoutDto, trying up to retryCount times. Each attempt starts from a new
         * OptoutDto, so the DTO returned carries only what the reply and status provide, and the
         * caller's fields reach the server only through the query. With retryCount 0 no request is
         * made and the input DTO comes back unchanged.
         */
        private OptoutDto fetchOptoutDto(Context context, OptoutDto optoutDto) {
            StringBuilder sb = new StringBuilder();
            sb.append(taskOptoutUrl);
            sb.append("?");
            int count = 0;
            for (Field field : optoutDto.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    // Null fields are left out entirely and continue skips count++, so the first
                    // included field gets no '&'; values are not encoded here, which is why
                    // userAgent is URL-encoded in the base DTO.
                    if (field.get(optoutDto) == null) {
                        // スキップ
                        continue;
                    } else {
                        if (count > 0) {
                            sb.append("&");
                        }
                        sb.append(field.getName()).append("=");
                        if (field.get(optoutDto) != null) {
                            sb.append(field.get(optoutDto));
                        }
                    }
                } catch (Exception e) {
                    publishLog("Query Error. e = ", e.getMessage());
                }
                count++;
            }

            for (int i = 0; i < retryCount; i++) {
                HttpURLConnection httpURLConnection = null;
                optoutDto = new OptoutDto();
                try {
                    String urlStr = sb.toString();
                    URL url = new URL(urlStr);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(readTimeout);
                    httpURLConnection.setConnectTimeout(connectTimeout);

                    // xResponseヘッダの付与
                    httpURLConnection.setRequestProperty("X-RESPONSE", Integralcore.generateXResponseString());

                    publishLog("request = ", sb.toString());

                    StringBuilder response = new StringBuilder();
                    String line;

                    InputStream inputStream = null;
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        // 成功時の読み込み処理
                        inputStream = httpURLConnection.getInputStream();
                        inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while ((line = bufferedReader.readLine()) != null) {
                            response.append(line);
                        }
                    } catch (FileNotFoundException exception) {
                        // 失敗時の読み込み処理
                        InputStream errorStream = null;
                        InputStreamReader errorInputStreamReader = null;
                        BufferedReader errorBufferedReader = null;
                        try {
                            errorStream = httpURLConnection.getErrorStream();
                            errorInputStreamReader = new InputStreamReader(errorStream);
                            errorBufferedReader = new BufferedReader(errorInputStreamReader);
                            while ((line = errorBufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            // Same rule as in sendOptoutDto: with an errors array the reply is
                            // final, and without one the attempt counts as failed and the next one
                            // starts from another fresh DTO.
                            JSONObject obj = new JSONObject(response.toString());
                            if (obj.isNull("errors")) {
                                Integralcore.publishLog("error = ", exception.getMessage());
                                Integralcore.publishLog("response = ", response.toString());
                                // errors配列が存在しない場合SDKエラーとして次のリトライへ
                                optoutDto.setSdkConnectionError();
                                continue;
                            } else {
                                // errors配列をpopulate
                                optoutDto.errors = JsonUtil.readJsonArrayAsJsonList(obj.getJSONArray("errors"));
                            }
                        } finally {
                            if (errorStream != null) {
                                errorStream.close();
                            }
                            if (errorInputStreamReader != null) {
                                errorInputStreamReader.close();
                            }
                            if (errorBufferedReader != null) {
                                errorBufferedReader.close();
                            }
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }

                    // 読み込んだJSONデータ
                    publishLog("response = ", response.toString());

                    // JSONデータをOptoutDtoにpopulate
                    JSONObject responseObject = new JSONObject(response.toString());

                    // JSONデータのdata.を取得する
                    if (!responseObject.isNull("data")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        optoutDto.isOptout = JsonUtil.readJsonNodeAsBoolean(dataObject, "isOptout");
                        optoutDto.userAgent = JsonUtil.readJsonNodeAsString(dataObject, "userAgent");
                    }

                    // JSONデータのrequest.を取得する
                    if (!responseObject.isNull("request")) {
                        JSONObject requestObject = responseObject.getJSONObject("request");
                        optoutDto.ish = JsonUtil.readJsonNodeAsString(requestObject, "ish");
                        optoutDto.siteUrl = JsonUtil.readJsonNodeAsString(requestObject, "siteUrl");
                        optoutDto.iuid = JsonUtil.readJsonNodeAsString(requestObject, "iuid");
                    }

                    // STATUS CODEをdtoにpopulate
                    optoutDto.statusCode = httpURLConnection.getResponseCode();

                    // ここで初めて処理が終了する。
                    return optoutDto;

                } catch (Exception e) {
                    publishLog("error = ", e.getMessage());
                    try {
                        if (null != httpURLConnection) {
                            // STATUS CODEをdtoにpopulate
                            optoutDto.statusCode = httpURLConnection.getResponseCode();
                        } else {
                            optoutDto.statusCode = -1;
                        }
                    } catch (IOException exception) {
                        publishLog("error = ", exception.getMessage());
                        // STATUS CODEをdtoにpopulate
                        optoutDto.statusCode = -1;
                    }

                    // SDKエラーに設定
                    optoutDto.setSdkConnectionError();
                }
            }
            return optoutDto;
        }

        /**
         * Fills identity fields on the given DTO, or on a new one when null, replacing values
         * already there; the only caller shown passes null.
         */
        private OptoutDto createBaseOptoutDto(Context context, OptoutDto optoutDto) {
            if (optoutDto == null) {
                optoutDto = new OptoutDto();
            }

            //ish
            optoutDto.ish = siteHash;

            //siteUrl
            String packageName = (context != null) ? context.getPackageName() : null;
            // siteUrl carries the app's package name, not a web address, and stays null when no
            // context is given.
            optoutDto.siteUrl = packageName;

            //integralcoreSdkVersion
            optoutDto.integralcoreSdkVersion = VERSION;

            //iuid
            optoutDto.iuid = supplyIuid(context);

            //userAgent
            try {
                // The http.agent system property is URL-encoded because fetchOptoutDto puts field
                // values into the query as they are; an encoding failure only logs and leaves
                // userAgent unset.
                String userAgent = URLEncoder.encode(System.getProperty("http.agent"), "UTF-8");
                optoutDto.userAgent = userAgent;
            } catch (Exception e) {
                publishLog("error = ", e.getClass().toString(), ":", e.getMessage());
            }
            return optoutDto;
        }
    }

    // ------------------------- 　ここまで 計測・アウトオプト表示用 -----------------------------------

    private static class IntegralcoreAsyncTask extends AsyncTask<Object, Object, Object> {

        /**
         * Builds one measure DTO from config, app and device, queues it and drains the queue;
         * nothing is returned to the main thread, and the only result a caller can get is the
         * response body through the callback.
         */
        @Override
        protected Object doInBackground(Object... objects) {

            if (!Integralcore.initialized) {
                return null;
            }

            // Slots are read by position: 0 context, 1 function, 2 callback; a slot holding
            // anything but an IntegralcoreFunction counts as absent.
            Context context = (Context) objects[0];
            IntegralcoreFunction<IntegralcoreMeasureDto, IntegralcoreMeasureDto> function = (objects.length > 1 && objects[1] != null && objects[1] instanceof IntegralcoreFunction) ? (IntegralcoreFunction<IntegralcoreMeasureDto, IntegralcoreMeasureDto>) objects[1] : null;
            IntegralcoreFunction<Object, Object> callback = (objects.length > 2 && objects[2] != null && objects[2] instanceof IntegralcoreFunction) ? (IntegralcoreFunction<Object, Object>) objects[2] : null;

            publishLog("context = ", context != null ? context.toString() : "null");
            publishLog("function = ", function != null ? function.toString() : "null");
            publishLog("callback = ", callback != null ? callback.toString() : "null");

            //dto
            IntegralcoreMeasureDto measureDto = new IntegralcoreMeasureDto();

            //Measure Url
            measureDto.measureUrl = measureUrl;

            // デバッグフラグ
            measureDto.isDebug = isDebug;
            // サイトハッシュ
            measureDto.siteHash = siteHash;

            measureDto.integralcoreSdkVersion = VERSION;

            measureDto.requestType = REQUEST_TYPE.MEASURE.value;

            measureDto.iuid = supplyIuid(context);

            // uuid is the stored identifier even when iuid carries the advertising ID, so the
            // server receives both.
            measureDto.uuid = supplyUuid(context);

            //パッケージ名
            String packageName = context.getPackageName();
            if (packageName != null) {
                measureDto.packageName = packageName;
            }

            //sdk
            int sdk = Build.VERSION.SDK_INT;
            measureDto.sdk = sdk;

            //devicetype
            if (deviceType.equals(DEVICE_TYPE.TV.name())) {
                // Only the exact name TV selects the TV value; any other config value, including a
                // lowercase tv, is sent as SP.
                measureDto.deviceType = DEVICE_TYPE.TV.value;
            } else {
                measureDto.deviceType = DEVICE_TYPE.SP.value;
            }

            //ostype
            if (osType.equals(OS_TYPE.ANDROID_TV.name())) {
                // ANDROID_TV and FIRE_OS are matched by exact enum name; anything else, such as
                // the default ANDROID, is sent as ANDROID.
                measureDto.osType = OS_TYPE.ANDROID_TV.value;
            } else if (osType.equals(OS_TYPE.FIRE_OS.name())) {
                measureDto.osType = OS_TYPE.FIRE_OS.value;
            } else {
                measureDto.osType = OS_TYPE.ANDROID.value;
            }

            //言語
            String displayLanguage = context.getResources().getConfiguration().locale.getDisplayLanguage();
            // The language's display name in the current default locale, e.g. English, not a
            // language code.
            measureDto.language = displayLanguage;

            //解像度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            disp.getMetrics(outMetrics);

            // Width and height in pixels of the default display as getMetrics reports them.
            measureDto.width = outMetrics.widthPixels;
            measureDto.height = outMetrics.heightPixels;

            try {
                // pageIdentify and url are set only when the package lookup succeeds; both take
                // the context's simple class name, e.g. MainActivity for an activity of that
                // class.
                context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                measureDto.pageIdentify = context.getClass().getSimpleName();
                measureDto.url = context.getClass().getSimpleName();
            } catch (Exception exception) {
                publishLog("Unknown Package Error e = ", exception.getMessage());
            }

            // Wifi IsConnected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // isWifiConntected is set only when a network is active and connected; with none it
            // keeps whatever value a new DTO has.
            if (networkInfo != null && networkInfo.isConnected()) {
                boolean isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                measureDto.isWifiConntected = isWifi;
            }

            // Referrer and caller details exist only for an Activity context; any other context
            // leaves these fields unset.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;

                // Getting referral URL (if available)
                Uri uri = activity.getIntent().getData();

                if (null != uri) {
                    try {
                        // Encoded here because access puts field values into the query as they
                        // are.
                        String url = URLEncoder.encode(uri.toString(), "UTF-8");
                        measureDto.ref = url;
                    } catch (UnsupportedEncodingException e) {
                        publishLog("Encode Error = ", e.getMessage());
                    }
                }

                // Getting calling Activity information
                ComponentName component = activity.getCallingActivity();
                if (null != component) {
                    String pkg = component.getPackageName();
                    String className = component.getClassName();
                    if (pkg != null) {
                        measureDto.callingPackageName = pkg;
                    }
                    if (className != null) {
                        measureDto.callingClassName = className;
                    }
                }
            }

            // isSdkCallback tells access whether to hand the response body to callback; before the
            // function below runs it is true exactly when send got a callback.
            measureDto.isSdkCallback = false;

            if (callback != null) {
                measureDto.isSdkCallback = true;
                measureDto.callback = callback;
            }

            // The function runs last, so it can change any field set above, including measureUrl,
            // callback and isSdkCallback; it must return a DTO, since the concurrent queue rejects
            // null with a NullPointerException.
            if (function != null) {
                measureDto = function.apply(measureDto);
            }

            // When the queue is full the new entry is dropped but access still runs for the older
            // ones; e.g. with queueLength 10 and ten entries stuck, every new measure is lost
            // until one leaves the queue.
            if (queue.size() < queueLength) {
                queue.offer(measureDto);
                publishLog("queue.size() = ", Integer.toString(queue.size()));
            }

            // Runs on this task's thread; if another task is inside access, this one waits for the
            // lock and then drains whatever is left.
            access();

            publishLog("queue.size() = ", Integer.toString(queue.size()));

            return null;
        }
    }

    private static class IntegralcoreQuestionnaireAsyncTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... objects) {

            if (!Integralcore.initialized) {
                return null;
            }

            // Slots are read by position: 0 context, 1 DTO, 2 function, 3 callback, 4 partner
            // cookie id; a wrong type counts as absent.
            Context context = (Context) objects[0];
            QuestionnaireDto questionnaireDto = (objects.length > 1 && objects[1] != null && objects[1] instanceof QuestionnaireDto) ? (QuestionnaireDto) objects[1] : null;
            IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> function = (objects.length > 2 && objects[2] != null && objects[2] instanceof IntegralcoreFunction) ? (IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto>) objects[2] : null;
            IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto> callback = (objects.length > 3 && objects[3] != null && objects[3] instanceof IntegralcoreFunction) ? (IntegralcoreFunction<QuestionnaireDto, QuestionnaireDto>) objects[3] : null;
            String partnerCookieId = (objects.length > 4 && objects[4] != null && objects[4] instanceof String) ? (String) objects[4] : null;

            publishLog("context = ", context != null ? context.toString() : "null");
            publishLog("questionnaireDto = ", questionnaireDto != null ? questionnaireDto.toString() : "null");
            publishLog("function = ", function != null ? function.toString() : "null");
            publishLog("callback = ", callback != null ? callback.toString() : "null");
            publishLog("partnerCookieId = ", (partnerCookieId != null) ? partnerCookieId : "null");

            // questionnaireDtoがnullではない場合は送信モード
            boolean isQuestionnaireDtoSendMode = questionnaireDto != null;
            publishLog("isQuestionnaireDtoSendMode = ", Boolean.toString(isQuestionnaireDtoSendMode));

            // In send mode the base fields are written onto the caller's own DTO, so that object
            // is changed too.
            QuestionnaireDto dto = createBaseQuestionnaireDto(context, questionnaireDto);
            if (function != null) {
                dto = function.apply(dto);
            }

            if (isQuestionnaireDtoSendMode) {
                // Send mode does no checksum lookup here; the DTO posts whatever checksum
                // createBaseQuestionnaireDto found, possibly none.
                dto = sendQuestionnaireDto(context, dto, partnerCookieId);
            } else {
                // ローカルファイルキャッシュに保存されたdmgr-check-sumがない場合APIから取得
                if (dto.dmgrCheckSum == null) {
                    dto.dmgrCheckSum = fetchDmgrCheckSum(context);
                }

                // If neither the cache nor the server gives a checksum, no questionnaire request
                // is made and the callback receives the base DTO.
                if (dto.dmgrCheckSum != null) {
                    // The fetch returns a DTO built from the reply, which replaces dto for the
                    // callback.
                    dto = fetchQuestionnaireDto(context, dto, partnerCookieId);
                }
            }

            // Runs on the background thread with whatever DTO the request produced, including one
            // marked as an SDK connection error.
            if (callback != null) {
                callback.apply(dto);
            }

            return null;
        }

        /**
         * dmgr-check-sumを取得
         */
        private String fetchDmgrCheckSum(Context context) {

            // Returns data.dmgrCheckSum from the first reply that parses and caches it with the
            // current iuid; null means no attempt produced one.
            String dmgrCheckSum = null;

            // The query is built once and reused by every attempt, so supplyIuid and supplyUuid
            // run once per call here.
            StringBuilder sb = new StringBuilder();
            sb.append(dmgrUrl);
            sb.append("?");
            sb.append("requestType=");
            sb.append(REQUEST_TYPE.DMGR_CHECK_SUM_FETCH.value);
            sb.append("&ish=");
            sb.append(siteHash);
            sb.append("&iuid=");
            sb.append(supplyIuid(context));
            sb.append("&uuid=");
            sb.append(supplyUuid(context));
            sb.append("&integralcoreSdkVersion=");
            sb.append(VERSION);

            for (int i = 0; i < retryCount; i++) {
                HttpURLConnection httpURLConnection = null;
                try {
                    String url = sb.toString();
                    URL connection = new URL(url);
                    httpURLConnection = (HttpURLConnection) connection.openConnection();
                    httpURLConnection.setReadTimeout(readTimeout);
                    httpURLConnection.setConnectTimeout(connectTimeout);

                    // xResponseヘッダの付与
                    httpURLConnection.setRequestProperty("X-RESPONSE", Integralcore.generateXResponseString());

                    publishLog("request = ", sb.toString());

                    StringBuilder response = new StringBuilder();
                    String line;

                    InputStream inputStream = null;
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        // 成功時の読み込み処理
                        inputStream = httpURLConnection.getInputStream();
                        inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while ((line = bufferedReader.readLine()) != null) {
                            response.append(line);
                        }
                    } catch (FileNotFoundException exception) {
                        // 失敗時の読み込み処理
                        InputStream errorStream = null;
                        InputStreamReader errorInputStreamReader = null;
                        BufferedReader errorBufferedReader = null;
                        try {
                            errorStream = httpURLConnection.getErrorStream();
                            errorInputStreamReader = new InputStreamReader(errorStream);
                            errorBufferedReader = new BufferedReader(errorInputStreamReader);
                            while ((line = errorBufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            // Unlike the other requests, an error status always moves on to the
                            // next attempt here: the body is only logged, even when it carries an
                            // errors array.
                            Integralcore.publishLog("error = ", exception.getMessage());
                            Integralcore.publishLog("response = ", response.toString());
                            // 失敗時は次のリトライへ
                            continue;
                        } finally {
                            if (errorStream != null) {
                                errorStream.close();
                            }
                            if (errorInputStreamReader != null) {
                                errorInputStreamReader.close();
                            }
                            if (errorBufferedReader != null) {
                                errorBufferedReader.close();
                            }
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }
                    publishLog("response = ", response.toString());

                    JSONObject responseObject = new JSONObject(response.toString());

                    // JSONデータのdata.を取得する
                    if (!responseObject.isNull("data")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        dmgrCheckSum = JsonUtil.readJsonNodeAsString(dataObject, "dmgrCheckSum");
                    }

                    // A parsed reply without a checksum ends the attempts at once and the method
                    // returns null.
                    if (dmgrCheckSum == null) {
                        break;
                    }


                    try {
                        File targetDir = new File(context.getFilesDir(), "integralcore");
                        // iuid is read again for the cache entry, which createBaseQuestionnaireDto
                        // later compares with the identifier of that time.
                        writeDmgrCheckSumFile(supplyIuid(context), dmgrCheckSum, targetDir);
                    } catch (Exception e) {
                        publishLog("error = ", e.getClass().toString(), ":", e.getMessage());
                        // A failed write still returns the checksum for this call; only the cache
                        // is missing, so the next fetch asks the server again.
                        break;
                    }

                    // ここで初めて処理が終了する。
                    break;

                } catch (Exception e) {
                    publishLog("error = ", e.getMessage());
                }
            }

            return dmgrCheckSum;
        }

        /**
         * GETs dmgrUrl with the DTO's non-null fields, requestType set to the fetch value, plus an
         * optional partnerCookieId, and parses the questionnaire answer into a fresh DTO per
         * attempt. Error replies follow the opt-out rule: with an errors array the reply is final,
         * otherwise the attempt is retried. A 403 that reaches the status check, which on the
         * error path needs an errors array, deletes the cached checksum.
         */
        private QuestionnaireDto fetchQuestionnaireDto(Context context, QuestionnaireDto questionnaireDto, String partnerCookieId) {

            questionnaireDto.requestType = REQUEST_TYPE.QUESTIONNAIRE_FETCH.value;

            StringBuilder sb = new StringBuilder();
            sb.append(dmgrUrl);
            sb.append("?");
            int count = 0;
            for (Field field : questionnaireDto.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (field.get(questionnaireDto) == null) {
                        // スキップ
                        continue;
                    } else {
                        if (count > 0) {
                            sb.append("&");
                        }
                        sb.append(field.getName()).append("=");
                        if (field.get(questionnaireDto) != null) {
                            sb.append(field.get(questionnaireDto));
                        }
                    }
                } catch (Exception e) {
                    publishLog("Query Error. e = ", e.getMessage());
                }
                count++;
            }
            // The partner cookie id is appended after the fields without encoding, and the count
            // check keeps out the '&' when no field was included.
            if (partnerCookieId != null) {
                if (count > 0) {
                    sb.append("&");
                }
                sb.append("partnerCookieId=" + partnerCookieId);
            }
            for (int i = 0; i < retryCount; i++) {
                HttpURLConnection httpURLConnection = null;
                // Each attempt starts fresh, so the DTO returned holds only what the reply and
                // status provide; the checksum and identifiers that were sent are not copied over.
                questionnaireDto = new QuestionnaireDto();

                try {
                    String url = sb.toString();
                    URL connection = new URL(url);
                    httpURLConnection = (HttpURLConnection) connection.openConnection();
                    httpURLConnection.setReadTimeout(readTimeout);
                    httpURLConnection.setConnectTimeout(connectTimeout);

                    // xResponseヘッダの付与
                    httpURLConnection.setRequestProperty("X-RESPONSE", Integralcore.generateXResponseString());

                    publishLog("request = ", sb.toString());

                    StringBuilder response = new StringBuilder();
                    String line;

                    InputStream inputStream = null;
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        // 成功時の読み込み処理
                        inputStream = httpURLConnection.getInputStream();
                        inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while ((line = bufferedReader.readLine()) != null) {
                            response.append(line);
                        }
                    } catch (FileNotFoundException exception) {
                        // 失敗時の読み込み処理
                        InputStream errorStream = null;
                        InputStreamReader errorInputStreamReader = null;
                        BufferedReader errorBufferedReader = null;
                        try {
                            errorStream = httpURLConnection.getErrorStream();
                            errorInputStreamReader = new InputStreamReader(errorStream);
                            errorBufferedReader = new BufferedReader(errorInputStreamReader);
                            while ((line = errorBufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            JSONObject obj = new JSONObject(response.toString());
                            if (obj.isNull("errors")) {
                                Integralcore.publishLog("error = ", exception.getMessage());
                                Integralcore.publishLog("response = ", response.toString());
                                // errors配列が存在しない場合SDKエラーとして次のリトライへ
                                questionnaireDto.setSdkConnectionError();
                                continue;
                            } else {
                                // errors配列をpopulate
                                questionnaireDto.errors = JsonUtil.readJsonArrayAsJsonList(obj.getJSONArray("errors"));
                            }
                        } finally {
                            if (errorStream != null) {
                                errorStream.close();
                            }
                            if (errorInputStreamReader != null) {
                                errorInputStreamReader.close();
                            }
                            if (errorBufferedReader != null) {
                                errorBufferedReader.close();
                            }
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }

                    publishLog("response = ", response.toString());

                    // JSONデータをQuestionnaireDtoにpopulate
                    JSONObject responseObject = new JSONObject(response.toString());

                    // JSONデータのdata.を取得する
                    if (!responseObject.isNull("data")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        questionnaireDto.postDatetime = JsonUtil.readJsonNodeAsString(dataObject, "postDatetime");
                        questionnaireDto.userCookieId = JsonUtil.readJsonNodeAsString(dataObject, "userCookieId");
                        questionnaireDto.birthYyyymm01 = JsonUtil.readJsonNodeAsString(dataObject, "birthYyyymm01");
                        questionnaireDto.postCode = JsonUtil.readJsonNodeAsString(dataObject, "postCode");
                        questionnaireDto.prefName = JsonUtil.readJsonNodeAsString(dataObject, "prefName");
                        questionnaireDto.prefCode = JsonUtil.readJsonNodeAsString(dataObject, "prefCode");
                        questionnaireDto.cityName = JsonUtil.readJsonNodeAsString(dataObject, "cityName");
                        questionnaireDto.cityCode = JsonUtil.readJsonNodeAsString(dataObject, "cityCode");
                        questionnaireDto.genderCode = JsonUtil.readJsonNodeAsInteger(dataObject, "genderCode");
                        questionnaireDto.siteName = JsonUtil.readJsonNodeAsString(dataObject, "siteName");
                        questionnaireDto.userAgent = JsonUtil.readJsonNodeAsString(dataObject, "userAgent");
                        questionnaireDto.grossAudience = JsonUtil.readJsonNodeAsInteger(dataObject, "grossAudience");

                        // アウトオプトの有無を取得する
                        String s = JsonUtil.readJsonNodeAsString(dataObject, "isOptout");
                        if (s == null) {
                            questionnaireDto.isOptout = false;
                        } else {
                            questionnaireDto.isOptout = JsonUtil.readJsonNodeAsBoolean(dataObject, "isOptout");
                        }
                    }

                    // JSONデータのrequest.を取得する
                    if (!responseObject.isNull("request")) {
                        JSONObject requestObject = responseObject.getJSONObject("request");
                        questionnaireDto.ish = JsonUtil.readJsonNodeAsString(requestObject, "ish");
                        questionnaireDto.siteUrl = JsonUtil.readJsonNodeAsString(requestObject, "siteUrl");
                        questionnaireDto.iuid = JsonUtil.readJsonNodeAsString(requestObject, "iuid");
                        questionnaireDto.requestType = JsonUtil.readJsonNodeAsInteger(requestObject, "requestType");
                    }

                    // STATUS CODEをdtoにpopulate
                    questionnaireDto.statusCode = httpURLConnection.getResponseCode();

                    // With the file gone, the next fetch finds no cache and fetchDmgrCheckSum asks
                    // for a new checksum first. If the directory cannot be created, the
                    // IOException reaches the catch below, which marks an SDK error and tries
                    // again.
                    if (questionnaireDto.statusCode.intValue() == 403) {
                        File targetDir = context.getFilesDir();
                        resetDmgrCheckSumFile(new File(targetDir, "integralcore"));
                    }

                    // ここで初めて処理が終了する。
                    return questionnaireDto;

                } catch (Exception e) {
                    publishLog("error = ", e.getMessage());
                    try {
                        if (null != httpURLConnection) {
                            // STATUS CODEをdtoにpopulate
                            questionnaireDto.statusCode = httpURLConnection.getResponseCode();
                        } else {
                            questionnaireDto.statusCode = -1;
                        }
                    } catch (IOException exception) {
                        publishLog("error = ", exception.getMessage());
                        // STATUS CODEをdtoにpopulate
                        questionnaireDto.statusCode = -1;
                    }

                    // SDKエラーに設定
                    questionnaireDto.setSdkConnectionError();
                }
            }

            return questionnaireDto;

        }

        /**
         * Posts the DTO as JSON to dmgrUrl with requestType set to the send value and the partner
         * cookie id as an extra key, and fills the same DTO from the reply. The checksum echoed
         * back is cached with the current iuid, so later fetches can skip fetchDmgrCheckSum.
         * Unlike the GET requests, the posted DTO is reused, so what the caller supplied stays on
         * it wherever the reply does not overwrite it.
         */
        private QuestionnaireDto sendQuestionnaireDto(Context context, QuestionnaireDto questionnaireDto, String partnerCookieId) {

            questionnaireDto.requestType = REQUEST_TYPE.QUESTIONNAIRE_SEND.value;

            // 送信するJSONデータを設定
            JSONObject postData = new JSONObject();
            try {
                // The partner cookie id goes only into the body; it is not stored on the DTO.
                if (partnerCookieId != null) {
                    postData.put("partnerCookieId", partnerCookieId);
                }
            } catch (Exception e) {
                publishLog("Query Error. e = ", e.getMessage());
            }
            // As in sendOptoutDto, fields are read without setAccessible; one that cannot be read
            // is logged and left out of the body.
            for (Field field : questionnaireDto.getClass().getDeclaredFields()) {
                try {
                    if (field.get(questionnaireDto) != null) {
                        postData.put(field.getName(), field.get(questionnaireDto));
                    }
                } catch (Exception e) {
                    publishLog("Query Error. e = ", e.getMessage());
                }
            }

            HttpURLConnection httpURLConnection = null;
            for (int i = 0; i < retryCount; i++) {
                try {
                    // Posted to dmgrUrl with no query string; everything, including requestType,
                    // travels in the body.
                    URL url = new URL(dmgrUrl);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(readTimeout);
                    httpURLConnection.setConnectTimeout(connectTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestMethod("POST");

                    // xResponseヘッダの付与
                    httpURLConnection.setRequestProperty("X-RESPONSE", Integralcore.generateXResponseString());

                    OutputStream outputStream = null;
                    try {
                        // APIへPOSTデータを送信
                        outputStream = httpURLConnection.getOutputStream();
                        outputStream.write(postData.toString().getBytes("UTF-8"));
                        outputStream.flush();
                        publishLog("body = ", postData.toString());
                        questionnaireDto.statusCode = httpURLConnection.getResponseCode();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }

                    // JSONのパース
                    StringBuilder sb = new StringBuilder();
                    publishLog("request = ", url.toString());
                    String line;
                    InputStream inputStream = null;
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        // 成功時の読み込み処理
                        inputStream = httpURLConnection.getInputStream();
                        inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line);
                        }
                    } catch (FileNotFoundException exception) {
                        // 失敗時の読み込み処理
                        InputStream errorStream = null;
                        InputStreamReader errorInputStreamReader = null;
                        BufferedReader errorBufferedReader = null;
                        try {
                            errorStream = httpURLConnection.getErrorStream();
                            errorInputStreamReader = new InputStreamReader(errorStream);
                            errorBufferedReader = new BufferedReader(errorInputStreamReader);
                            while ((line = errorBufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            // Same error rule as the other JSON requests: an errors array makes
                            // the reply final and it is parsed below, otherwise the attempt is
                            // retried.
                            JSONObject obj = new JSONObject(sb.toString());
                            if (obj.isNull("errors")) {
                                Integralcore.publishLog("error = ", exception.getMessage());
                                Integralcore.publishLog("response = ", sb.toString());
                                // errors配列が存在しない場合SDKエラーとして次のリトライへ
                                questionnaireDto.setSdkConnectionError();
                                continue;
                            } else {
                                // errors配列をpopulate
                                questionnaireDto.errors = JsonUtil.readJsonArrayAsJsonList(obj.getJSONArray("errors"));
                            }
                        } finally {
                            if (errorStream != null) {
                                errorStream.close();
                            }
                            if (errorInputStreamReader != null) {
                                errorInputStreamReader.close();
                            }
                            if (errorBufferedReader != null) {
                                errorBufferedReader.close();
                            }
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }

                    // 読み込んだJSONデータ
                    publishLog("response = ", sb.toString());

                    // JSONデータをQuestionnaireDtoにpopulate
                    JSONObject responseObject = new JSONObject(sb.toString());

                    // JSONデータのdata.を取得する
                    if (!responseObject.isNull("data")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        questionnaireDto.postDatetime = JsonUtil.readJsonNodeAsString(dataObject, "postDatetime");
                        questionnaireDto.userCookieId = JsonUtil.readJsonNodeAsString(dataObject, "userCookieId");
                        questionnaireDto.birthYyyymm01 = JsonUtil.readJsonNodeAsString(dataObject, "birthYyyymm01");
                        questionnaireDto.postCode = JsonUtil.readJsonNodeAsString(dataObject, "postCode");
                        questionnaireDto.prefName = JsonUtil.readJsonNodeAsString(dataObject, "prefName");
                        questionnaireDto.prefCode = JsonUtil.readJsonNodeAsString(dataObject, "prefCode");
                        questionnaireDto.cityName = JsonUtil.readJsonNodeAsString(dataObject, "cityName");
                        questionnaireDto.cityCode = JsonUtil.readJsonNodeAsString(dataObject, "cityCode");
                        questionnaireDto.genderCode = JsonUtil.readJsonNodeAsInteger(dataObject, "genderCode");
                        questionnaireDto.siteName = JsonUtil.readJsonNodeAsString(dataObject, "siteName");
                        questionnaireDto.userAgent = JsonUtil.readJsonNodeAsString(dataObject, "userAgent");
                        questionnaireDto.grossAudience = JsonUtil.readJsonNodeAsInteger(dataObject, "grossAudience");
                    }

                    // JSONデータのrequest.を取得する
                    if (!responseObject.isNull("request")) {
                        JSONObject requestObject = responseObject.getJSONObject("request");
                        questionnaireDto.ish = JsonUtil.readJsonNodeAsString(requestObject, "ish");
                        questionnaireDto.siteUrl = JsonUtil.readJsonNodeAsString(requestObject, "siteUrl");
                        questionnaireDto.iuid = JsonUtil.readJsonNodeAsString(requestObject, "iuid");
                        // The echoed checksum replaces the posted one; when the reply has no
                        // request object, the posted checksum stays and is written to the cache
                        // again below.
                        questionnaireDto.dmgrCheckSum = JsonUtil.readJsonNodeAsString(requestObject, "dmgrCheckSum");
                        questionnaireDto.requestType = JsonUtil.readJsonNodeAsInteger(requestObject, "requestType");
                    }

                    // STATUS CODEをdtoにpopulate
                    questionnaireDto.statusCode = httpURLConnection.getResponseCode();
                    String dmgrCheckSum = questionnaireDto.dmgrCheckSum;

                    if (dmgrCheckSum == null) {
                        // nullの場合はJSONデータにdmgr-check-sumが無い。
                        return questionnaireDto;
                    }

                    try {
                        File dir = new File(context.getFilesDir(), "integralcore");
                        writeDmgrCheckSumFile(supplyIuid(context), questionnaireDto.dmgrCheckSum, dir);
                    } catch (Exception e) {
                        publishLog("error = ", e.getClass().toString(), ":", e.getMessage());
                        // break instead of continue, so a failed cache write does not post the
                        // answers again; the filled DTO is returned after the loop.
                        break;
                    }

                    // ここで初めて処理が終了する。
                    return questionnaireDto;

                } catch (Exception e) {
                    publishLog("error = ", e.getMessage());
                    try {
                        if (null != httpURLConnection) {
                            // STATUS CODEをdtoにpopulate
                            questionnaireDto.statusCode = httpURLConnection.getResponseCode();
                        } else {
                            questionnaireDto.statusCode = -1;
                        }
                    } catch (IOException exception) {
                        publishLog("error = ", exception.getMessage());
                        // STATUS CODEをdtoにpopulate
                        questionnaireDto.statusCode = -1;
                    }

                    // SDKエラーに設定
                    questionnaireDto.setSdkConnectionError();
                }
            }

            return questionnaireDto;

        }

        /**
         * Fills identity and device fields on the given DTO, or a new one when null, and supplies
         * a checksum from the cache when the DTO has none; a checksum the caller set is kept as it
         * is.
         */
        private QuestionnaireDto createBaseQuestionnaireDto(Context context, QuestionnaireDto questionnaireDto) {
            if (questionnaireDto == null) {
                questionnaireDto = new QuestionnaireDto();
            }

            //ish
            questionnaireDto.ish = siteHash;

            //siteUrl
            String packageName = (context != null) ? context.getPackageName() : null;
            questionnaireDto.siteUrl = packageName;

            //integralcoreSdkVersion
            questionnaireDto.integralcoreSdkVersion = VERSION;

            //iuid
            questionnaireDto.iuid = supplyIuid(context);

            //uuid
            questionnaireDto.uuid = supplyUuid(context);

            //devicetype
            if (deviceType.equals(DEVICE_TYPE.TV.name())) {
                questionnaireDto.deviceType = DEVICE_TYPE.TV.value;
            } else {
                questionnaireDto.deviceType = DEVICE_TYPE.SP.value;
            }

            //ostype
            if (osType.equals(OS_TYPE.ANDROID_TV.name())) {
                questionnaireDto.osType = OS_TYPE.ANDROID_TV.value;
            } else if (osType.equals(OS_TYPE.FIRE_OS.name())) {
                questionnaireDto.osType = OS_TYPE.FIRE_OS.value;
            } else {
                questionnaireDto.osType = OS_TYPE.ANDROID.value;
            }

            // dmgrCheckSumがなければローカルのdmgrCheckSum.txtファイルから補完する。
            if (questionnaireDto.dmgrCheckSum == null) {
                try {
                    File targetDir = new File(context.getFilesDir(), "integralcore");
                    JSONObject cacheCheckSump = readDmgrCheckSumFile(targetDir);

                    String iuid = JsonUtil.readJsonNodeAsString(cacheCheckSump, "iuid");
                    String dmgrCheckSum = JsonUtil.readJsonNodeAsString(cacheCheckSump, "dmgrCheckSum");

                    // The cache is used only when it was written for the current iuid; e.g. after
                    // the advertising ID changes or tracking becomes limited, the stored iuid
                    // differs and the checksum counts as absent.
                    if (cacheCheckSump != null
                            && supplyIuid(context).contentEquals(iuid)
                            ) {
                        questionnaireDto.dmgrCheckSum = dmgrCheckSum;
                    } else {
                        // dmgrCheckSumがないとりあえず初回アクセスと同様に扱う。
                        questionnaireDto.dmgrCheckSum = null;
                    }
                } catch (IOException exception) {
                    // A missing directory or file arrives here as IOException, the normal case
                    // before any checksum was cached.
                    publishLog("error = ", exception.getClass().toString(), ":", exception.getMessage());
                    // dmgrCheckSumがないとりあえず初回アクセスと同様に扱う。
                    questionnaireDto.dmgrCheckSum = null;
                }
            }

            //userAgent
            try {
                // Encoded because fetchQuestionnaireDto writes field values into the query as they
                // are; an encoding failure only logs and leaves userAgent unset.
                String userAgent = URLEncoder.encode(System.getProperty("http.agent"), "UTF-8");
                questionnaireDto.userAgent = userAgent;
            } catch (Exception e) {
                publishLog("error = ", e.getClass().toString(), ":", e.getMessage());
            }
            return questionnaireDto;
        }

        /**
         * Returns the cached JSON, or null when its text does not parse; a missing directory or
         * file is thrown as IOException, which the caller treats as no cache.
         */
        private JSONObject readDmgrCheckSumFile(File targetDir) throws IOException {

            JSONObject dmgrCheckSumJson = null;

            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;

            try {
                if (!targetDir.exists()) {
                    throw new IOException("Directory is not found." + "[ " + targetDir.getAbsolutePath() + "]");
                }

                File dmgrCheckSumFile = new File(targetDir, dmgrCheckSumFileName);
                if (!dmgrCheckSumFile.exists()) {
                    throw new IOException("File is not found." + "[ " + dmgrCheckSumFile.getAbsolutePath() + "]");
                }

                // 書き込まれているjsonデータを取得
                fileInputStream = new FileInputStream(dmgrCheckSumFile);
                inputStreamReader = new InputStreamReader(fileInputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are joined without separators before parsing; the file is written as one
                // line of JSON, so nothing is lost.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                publishLog("dmgrCheckSumJson = ", sb.toString());
                dmgrCheckSumJson = new JSONObject(sb.toString());

            } catch (JSONException e) {
                dmgrCheckSumJson = null;
                publishLog("dmgrチェックサムの読み込み失敗", " e = " + e.getMessage());
            } finally {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }

                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }

                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }

            return dmgrCheckSumJson;
        }

        /**
         * @param targetDir dmgrCheckSum.txtの格納場所
         */
        private void writeDmgrCheckSumFile(String iuid, String dmgrCheckSum, File targetDir) throws IOException {

            // Throws when the directory cannot be created; both callers catch it and stop trying
            // without caching.
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    throw new IOException("Directory not created." + "[" + targetDir.getAbsolutePath() + "]");
                }
            }

            publishLog("targetDir.exists() = ", Boolean.toString(targetDir.exists()));

            File dmgrCheckSumFile = new File(targetDir.getPath(), dmgrCheckSumFileName);

            // Deleting first means that a write failing after this point leaves no cache at all
            // rather than the earlier entry.
            if (dmgrCheckSumFile.exists()) {
                dmgrCheckSumFile.delete();
            }

            FileOutputStream fileOutputStream = null;
            try {
                JSONObject dmgrCheckSumJSON = new JSONObject();
                // Stored with the iuid so createBaseQuestionnaireDto can tell whether the checksum
                // belongs to the current identifier.
                dmgrCheckSumJSON.put("iuid", iuid);
                dmgrCheckSumJSON.put("dmgrCheckSum", dmgrCheckSum);

                fileOutputStream = new FileOutputStream(dmgrCheckSumFile);

                // Written as one line of JSON in the platform default charset, which
                // readDmgrCheckSumFile reads back with the same default.
                fileOutputStream.write(dmgrCheckSumJSON.toString().getBytes());

                publishLog("successed write checkSum! iuid = ", iuid, ", dmgrCheckSum = " + dmgrCheckSum);
            } catch (JSONException e) {
                publishLog("failed write checkSum! iuid = ", iuid, ", dmgrCheckSum = " + dmgrCheckSum);
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        }

        private void resetDmgrCheckSumFile(File targetDir) throws IOException {

            // Creates the directory when missing, throwing if it cannot, then deletes the cache
            // file if present; a missing file is not an error.
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    throw new IOException("Directory not created." + "[" + targetDir.getAbsolutePath() + "]");
                }
            }

            publishLog("targetDir.exists() = ", Boolean.toString(targetDir.exists()));

            File dmgrCheckSumFile = new File(targetDir.getPath(), dmgrCheckSumFileName);

            if (dmgrCheckSumFile.exists()) {
                dmgrCheckSumFile.delete();
            }
        }
    }

}
