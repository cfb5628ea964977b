/*
 * Holds the state of a monitoring session as one bit per state in an int, which setFlag and
 * hasFlag set and test. Ad state is kept in a separate flag set, alongside an enabled switch.
 * reset clears only the main bits and leaves adStatus and enabled unchanged.
 */
package jp.melrovio.streaksplayer.monitor;

public class MonitoringStatus {
    MonitoringAdStatus adStatus = new MonitoringAdStatus();
    /**
     * Bits: init 1, start 2, prepared 4, join 8, pause 16, resume 32, seek 64, buffer 128,
     * fallback 256, ad 512, fail 1024, end 2048, view 4096.
     */
    private int flags;
    boolean enabled = true;

    /**
     * This class has its own int, so its viewable bit 4 does not clash with prepared in the outer
     * flags.
     */
    static class MonitoringAdStatus {
        private int flags;

        public void setViewable(boolean value) {
            setFlag(4, value);
        }

        @Override
        public String toString() {
            return "MonitoringAdStatus{view=" + isViewable() + "}";
        }

        public boolean isViewable() {
            return hasFlag(4);
        }

        private void setFlag(int flag, boolean value) {
            if (value) {
                this.flags = flag | this.flags;
            } else {
                this.flags = (~flag) & this.flags;
            }
        }

        private boolean hasFlag(int flag) {
            return (flag & this.flags) != 0;
        }
    }

    public void setAd(boolean value) {
        setFlag(512, value);
    }

    public void setBuffer(boolean value) {
        setFlag(128, value);
    }

    public void setEnd(boolean value) {
        setFlag(2048, value);
    }

    public void setFail(boolean value) {
        setFlag(1024, value);
    }

    public void setInit(boolean value) {
        setFlag(1, value);
    }

    public boolean isInit() {
        return hasFlag(1);
    }

    public boolean isPrepared() {
        return hasFlag(4);
    }

    public boolean isPause() {
        return hasFlag(16);
    }

    public void setJoin(boolean value) {
        setFlag(8, value);
    }

    public void setPrepared(boolean value) {
        setFlag(4, value);
    }

    public boolean isStart() {
        return hasFlag(2);
    }

    public boolean isJoin() {
        return hasFlag(8);
    }

    public void reset() {
        this.flags = 0;
    }

    @Override
    public String toString() {
        return "MonitoringStatus{init=" + isInit() + ", start=" + isStart() + ", join=" + isJoin() + ", pause=" + isPause() + ", resume=" + isResume() + ", seek=" + isSeek() + ", buffer=" + isBuffer() + ", fallback=" + isFallback() + ", ad=" + isAd() + ", fail=" + isFail() + ", end=" + isEnd() + ", adStatus=" + this.adStatus + ", enable=" + this.enabled + "}";
    }

    public boolean isAd() {
        return hasFlag(512);
    }

    /**
     * Whether the content's "view" was sent in this session.
     */
    public void setView(boolean value) {
        setFlag(4096, value);
    }

    public boolean isView() {
        return hasFlag(4096);
    }

    public boolean isBuffer() {
        return hasFlag(128);
    }

    public boolean isEnd() {
        return hasFlag(2048);
    }

    public boolean isFail() {
        return hasFlag(1024);
    }

    public boolean isFallback() {
        return hasFlag(256);
    }

    public void setPause(boolean value) {
        setFlag(16, value);
    }

    public void setResume(boolean value) {
        setFlag(32, value);
    }

    public void setStart(boolean value) {
        setFlag(2, value);
    }

    public boolean isResume() {
        return hasFlag(32);
    }

    public boolean isSeek() {
        return hasFlag(64);
    }

    /**
     * Setting ORs the bit in, and clearing ANDs with its complement, so other bits are left
     * intact. Example: flags 5 (init and prepared) followed by setPrepared(false) gives ~4 & 5 =
     * 1.
     */
    private void setFlag(int flag, boolean value) {
        if (value) {
            this.flags = flag | this.flags;
        } else {
            this.flags = (~flag) & this.flags;
        }
    }

    /**
     * Returns true when the given bit is set, whatever other bits are set.
     */
    private boolean hasFlag(int flag) {
        return (flag & this.flags) != 0;
    }
}
