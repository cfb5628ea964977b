package jp.melrovio.streaksplayer.imaad.model;

/**
 * The templateType of VMAP ad data: the format of the ad document it holds or points to.
 */
public enum TemplateType {
    VAST1("vast1"),
    VAST2("vast2"),
    VAST3("vast3"),
    VAST4("vast4"),
    PROPRIETARY("proprietary"),
    UNKNOWN(null);

    private final String value;

    TemplateType(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive; null or unknown text gives UNKNOWN.
     */
    public static TemplateType fromString(String text) {
        if (text != null) {
            for (TemplateType type : values()) {
                if (type.value != null && type.value.equalsIgnoreCase(text.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
