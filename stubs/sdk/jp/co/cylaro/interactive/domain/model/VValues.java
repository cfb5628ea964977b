// Stand-in for part of the VR beacon SDK, which is shipped as a binary that no registry serves
// and whose protocol cannot be derived: the values one beacon carries.
package jp.co.cylaro.interactive.domain.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class VValues {
    private final Map<String, String> values;

    private VValues(Map<String, String> values) {
        this.values = values;
    }

    /** The values that are set, by name. */
    public Map<String, String> toMap() {
        return values;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        private Builder with(String name, String value) {
            if (value != null) {
                values.put(name, value);
            }
            return this;
        }

        public Builder withC(String c) { return with("c", c); }
        public Builder withR(String r) { return with("r", r); }
        public Builder withT(String t) { return with("t", t); }
        public Builder withAppid(String appid) { return with("appid", appid); }
        public Builder withDcid(String dcid) { return with("dcid", dcid); }
        public Builder withDnt(String dnt) { return with("dnt", dnt); }
        public Builder withPf(String pf) { return with("pf", pf); }
        public Builder withPc(String pc) { return with("pc", pc); }
        public Builder withEtime(String etime) { return with("etime", etime); }
        public Builder withEvent(String event) { return with("event", event); }
        public Builder withSpeed(String speed) { return with("speed", speed); }
        public Builder withU2(String u2) { return with("u2", u2); }

        public VValues build() {
            return new VValues(new LinkedHashMap<>(values));
        }
    }
}
