package jp.co.renrevia.integralcore.enums;

/**
 * OS type sent with a measurement. The numbers are placeholders: the server's values are not
 * known here.
 */
public enum OS_TYPE {
    ANDROID(1),
    ANDROID_TV(2),
    FIRE_OS(3);

    public final Integer value;

    OS_TYPE(Integer value) {
        this.value = value;
    }
}
