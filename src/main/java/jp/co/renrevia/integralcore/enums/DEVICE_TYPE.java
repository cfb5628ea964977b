package jp.co.renrevia.integralcore.enums;

/**
 * Device type sent with a measurement. The numbers are placeholders: the server's values are not
 * known here.
 */
public enum DEVICE_TYPE {
    SP(1),
    TV(2);

    public final Integer value;

    DEVICE_TYPE(Integer value) {
        this.value = value;
    }
}
