package jp.co.renrevia.integralcore.enums;

/**
 * Kind of request sent to the server. The numbers are placeholders: the server's values are not
 * known here.
 */
public enum REQUEST_TYPE {
    MEASURE(1),
    DMGR_CHECK_SUM_FETCH(2),
    QUESTIONNAIRE_FETCH(3),
    QUESTIONNAIRE_SEND(4);

    public final Integer value;

    REQUEST_TYPE(Integer value) {
        this.value = value;
    }
}
