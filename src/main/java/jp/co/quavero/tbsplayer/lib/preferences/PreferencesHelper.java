/*
 * Keeps the app's settings in a single private SharedPreferences file, opened through the
 * application context. Each setting pairs a key constant with a getter that returns a fixed
 * default when the key is absent, and a setter. String setters go through putString, where null
 * removes the key. Boolean setters go through putBoolean, and long and int setters write directly.
 * Every write uses its own editor and apply(), so each setter is a separate commit. The one
 * exception is setPrivacyOptInState, which writes its two opt-in keys in one edit.
 */
package jp.co.quavero.tbsplayer.lib.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.model.PlaybackSpeed;

/**
 * アプリの設定値を SharedPreferences に保存するHelperクラス
 * (Kotlin callers read it both as properties and through the getters, so it is Java.)
 */
public class PreferencesHelper {

    /**
     * The file name and every key below are what stored values are found by; renaming one leaves
     * the old value unreachable, and its getter falls back to the default.
     */
    private static final String PREF_NAME = "jp.co.quavero.tbsplayer.prefs";

    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String KEY_FINISHED_RESUME_DATA_DELETE_COMPLETED = "finished_resume_data_delete_completed";
    private static final String KEY_SHOWED_TUTORIAL = "showed_tutorial";
    private static final String KEY_PRIVACY_POLICY_SHOWN = "privacy_policy_shown";
    private static final String KEY_PRIVACY_OPT_IN_ACTION = "privacy_opt_in_action";
    private static final String KEY_PRIVACY_OPT_IN_APPROVED = "privacy_opt_in_approved";
    private static final String KEY_PRIVACY_OPT_IN_UPDATE_TIME = "privacy_opt_in_update_time";
    private static final String KEY_CONTINUOUS_PLAYBACK_ON = "continuous_playback_on";
    private static final String KEY_PLAYBACK_SPEED_INDEX = "playback_speed_index";
    private static final String KEY_PLAYBACK_QUALITY_ID = "playback_quality_id";
    private static final String KEY_PLAYBACK_SUBTITLE_ON = "playback_subtitle_on";
    private static final String KEY_VOD_ATI = "vod_ati";
    private static final String KEY_LIVE_ATI = "live_ati";
    private static final String KEY_DVR_ATI = "dvr_ati";
    private static final String KEY_CATALOGS_CONFIG = "catalogs_config";
    private static final String KEY_TAXY_CID = "taxy_cid";
    private static final String KEY_TAXY_HASHDATA = "taxy_hashdata";
    private static final String KEY_OPT_IN_STATE = "opt_in_state";
    private static final String KEY_INFORMATION_NEWS_LAST_TIME = "information_news_last_time";
    private static final String KEY_INFORMATION_NEWS_UPDATE_STATE = "information_news_update_state";
    private static final String KEY_QUESTIONNAIRE_DATA = "questionnaire_data";
    private static final String KEY_QUESTIONNAIRE_LAST_TIME = "questionnaire_last_time";
    private static final String KEY_DARK_MODE = "dark_mode";

    private final SharedPreferences pref;

    public PreferencesHelper(Context context) {
        // Taking the application context keeps a passed-in Activity from being held here; Android
        // returns the same SharedPreferences instance for the same name within a process, so
        // separate helpers see the same values.
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until a value is stored, and again after setDeviceUuid(null) removes the key.
     */
    @Nullable
    public String getDeviceUuid() { return pref.getString(KEY_DEVICE_UUID, null); }
    public void setDeviceUuid(@Nullable String value) { putString(KEY_DEVICE_UUID, value); }

    /**
     * Reads false until set; because putBoolean stores false explicitly, the key exists after any
     * call to the setter.
     */
    public boolean isFinishedResumeDataDeleteCompleted() { return pref.getBoolean(KEY_FINISHED_RESUME_DATA_DELETE_COMPLETED, false); }
    public void setFinishedResumeDataDeleteCompleted(boolean value) { putBoolean(KEY_FINISHED_RESUME_DATA_DELETE_COMPLETED, value); }

    public boolean getShowedTutorial() { return pref.getBoolean(KEY_SHOWED_TUTORIAL, false); }
    public void setShowedTutorial(boolean value) { putBoolean(KEY_SHOWED_TUTORIAL, value); }

    public boolean getPrivacyPolicyShown() { return pref.getBoolean(KEY_PRIVACY_POLICY_SHOWN, false); }
    public void setPrivacyPolicyShown(boolean value) { putBoolean(KEY_PRIVACY_POLICY_SHOWN, value); }

    /** 利用者がオプトインの同意・拒否を選んだか */
    public boolean isPrivacyOptInAction() { return pref.getBoolean(KEY_PRIVACY_OPT_IN_ACTION, false); }

    /** オプトインに同意しているか (初期値は同意) */
    public boolean isPrivacyOptInApproved() { return pref.getBoolean(KEY_PRIVACY_OPT_IN_APPROVED, true); }

    /** オプトインの選択を保存する (選択したことも記録する) */
    public void setPrivacyOptInState(boolean approved) {
        // Both keys go into one editor, so readers never see the action flag without the choice.
        // The action flag is always written as true, and nothing in this class sets it back to
        // false.
        pref.edit()
                .putBoolean(KEY_PRIVACY_OPT_IN_ACTION, true)
                .putBoolean(KEY_PRIVACY_OPT_IN_APPROVED, approved)
                .apply();
    }

    /** オプトイン状態の更新日時 (未保存なら null) */
    @Nullable
    public Long getPrivacyOptInUpdateTime() {
        // contains() separates never-set from a stored 0, so a stored 0 returns 0L while an absent
        // key returns null; the 0L passed to getLong is never the result.
        return pref.contains(KEY_PRIVACY_OPT_IN_UPDATE_TIME) ? pref.getLong(KEY_PRIVACY_OPT_IN_UPDATE_TIME, 0L) : null;
    }
    public void setPrivacyOptInUpdateTime(long value) { pref.edit().putLong(KEY_PRIVACY_OPT_IN_UPDATE_TIME, value).apply(); }

    /**
     * Defaults to true, so continuous playback is on until it is explicitly stored as false.
     */
    public boolean getContinuousPlaybackON() { return pref.getBoolean(KEY_CONTINUOUS_PLAYBACK_ON, true); }
    public void setContinuousPlaybackON(boolean value) { putBoolean(KEY_CONTINUOUS_PLAYBACK_ON, value); }

    /**
     * Falls back to PlaybackSpeed.START_INDEX and returns whatever int is stored, with no range
     * check here.
     */
    public int getPlaybackSpeedIndex() { return pref.getInt(KEY_PLAYBACK_SPEED_INDEX, PlaybackSpeed.START_INDEX); }
    public void setPlaybackSpeedIndex(int value) { pref.edit().putInt(KEY_PLAYBACK_SPEED_INDEX, value).apply(); }

    @Nullable
    public String getPlaybackQualityId() { return pref.getString(KEY_PLAYBACK_QUALITY_ID, null); }
    public void setPlaybackQualityId(@Nullable String value) { putString(KEY_PLAYBACK_QUALITY_ID, value); }

    public boolean getPlaybackSubtitleON() { return pref.getBoolean(KEY_PLAYBACK_SUBTITLE_ON, false); }
    public void setPlaybackSubtitleON(boolean value) { putBoolean(KEY_PLAYBACK_SUBTITLE_ON, value); }

    /**
     * Each of the three ati values lives under its own key, and passing null to a setter clears
     * only that key.
     */
    @Nullable
    public String getVodAti() { return pref.getString(KEY_VOD_ATI, null); }
    public void setVodAti(@Nullable String value) { putString(KEY_VOD_ATI, value); }

    @Nullable
    public String getLiveAti() { return pref.getString(KEY_LIVE_ATI, null); }
    public void setLiveAti(@Nullable String value) { putString(KEY_LIVE_ATI, value); }

    @Nullable
    public String getDvrAti() { return pref.getString(KEY_DVR_ATI, null); }
    public void setDvrAti(@Nullable String value) { putString(KEY_DVR_ATI, value); }

    /** カタログ設定のjson */
    @Nullable
    public String getCatalogsConfig() { return pref.getString(KEY_CATALOGS_CONFIG, null); }
    public void setCatalogsConfig(@Nullable String value) { putString(KEY_CATALOGS_CONFIG, value); }

    /**
     * Read and written independently of getTaxyHashdata; storing one does not touch the other.
     */
    @Nullable
    public String getTaxyCid() { return pref.getString(KEY_TAXY_CID, null); }
    public void setTaxyCid(@Nullable String value) { putString(KEY_TAXY_CID, value); }

    @Nullable
    public String getTaxyHashdata() { return pref.getString(KEY_TAXY_HASHDATA, null); }
    public void setTaxyHashdata(@Nullable String value) { putString(KEY_TAXY_HASHDATA, value); }

    /** 端末の広告ID・オプトイン状態のjson */
    @Nullable
    public String getOptInState() { return pref.getString(KEY_OPT_IN_STATE, null); }
    public void setOptInState(@Nullable String value) { putString(KEY_OPT_IN_STATE, value); }

    /**
     * Returns 0L when never set, so a stored 0 and an absent key read the same, unlike
     * getPrivacyOptInUpdateTime.
     */
    public long getInformationNewsLastTime() { return pref.getLong(KEY_INFORMATION_NEWS_LAST_TIME, 0L); }
    public void setInformationNewsLastTime(long value) { pref.edit().putLong(KEY_INFORMATION_NEWS_LAST_TIME, value).apply(); }

    public boolean getInformationNewsUpdateState() { return pref.getBoolean(KEY_INFORMATION_NEWS_UPDATE_STATE, false); }
    public void setInformationNewsUpdateState(boolean value) { putBoolean(KEY_INFORMATION_NEWS_UPDATE_STATE, value); }

    /** 未ログイン時のアンケート回答のjson */
    @Nullable
    public String getQuestionnaireData() { return pref.getString(KEY_QUESTIONNAIRE_DATA, null); }
    public void setQuestionnaireData(@Nullable String value) { putString(KEY_QUESTIONNAIRE_DATA, value); }

    /** アンケートを後で回答にした日時 */
    public long getQuestionnaireLastTime() { return pref.getLong(KEY_QUESTIONNAIRE_LAST_TIME, 0L); }
    public void setQuestionnaireLastTime(long value) { pref.edit().putLong(KEY_QUESTIONNAIRE_LAST_TIME, value).apply(); }

    /**
     * Off by default; ThemePreferencesManager reads this value to pick the night mode.
     */
    public boolean isDarkMode() { return pref.getBoolean(KEY_DARK_MODE, false); }
    public void setDarkMode(boolean value) { putBoolean(KEY_DARK_MODE, value); }

    private void putString(String key, @Nullable String value) {
        // null removes the entry, so a later read gets the default again
        if (value == null) {
            pref.edit().remove(key).apply();
        } else {
            pref.edit().putString(key, value).apply();
        }
    }

    /**
     * A false value is stored rather than removed, so for a key whose default is true, such as
     * continuous playback, setting false makes the getter return false from then on.
     */
    private void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }
}
