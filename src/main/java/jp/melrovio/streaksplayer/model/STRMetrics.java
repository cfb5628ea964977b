package jp.melrovio.streaksplayer.model;

/**
 * Where and how often the player monitor reports: the beacon host, a fixed session id with its
 * expiry, the ping interval and the session's maximum age. 0 or null means the monitor's default.
 */
public class STRMetrics {
    private final String host;
    private final String session;
    private final long sessionExpire;
    private final int pingTime;
    private final int sessionMaxAge;

    public STRMetrics(String host, String session, long sessionExpire, int pingTime, int sessionMaxAge) {
        this.host = host;
        this.session = session;
        this.sessionExpire = sessionExpire;
        this.pingTime = pingTime;
        this.sessionMaxAge = sessionMaxAge;
    }

    public String getHost() {
        return host;
    }

    public String getSession() {
        return session;
    }

    public long getSessionExpire() {
        return sessionExpire;
    }

    public int getPingTime() {
        return pingTime;
    }

    public int getSessionMaxAge() {
        return sessionMaxAge;
    }
}
