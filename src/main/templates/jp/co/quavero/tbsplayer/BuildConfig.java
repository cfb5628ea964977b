package jp.co.quavero.tbsplayer;

// Generated at build time by Maven from src/main/templates (like Gradle's buildConfigField).
public final class BuildConfig {
    public static final boolean DEBUG = ${app.debug};
    public static final String APPLICATION_ID = "jp.co.quavero.tbsplayer";
    public static final boolean NOT_LOGGED_IN_RESUME_FEATURED = ${app.notLoggedInResumeFeatured};
    /** The one base URL from which every API config is built (the stubs/ server by default). */
    public static final String BASE_URL = "${app.baseUrl}";
}
