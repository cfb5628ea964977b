package jp.co.quavero.tbsplayer.data.source.bi.model

/**
 * api's customer data needs to authenticate to identity server.
 */
class BiApiCustomer(
        val gender: Gender?,
        val birthYear: String?,
        val gaid: String?,
        val postCode: String?
) {
    // valid only when gender and birth year are present
    val isValid: Boolean
        get() = gender != null && birthYear != null

    /**
     * value holds the code string, not the enum name; for example FEMALE carries "2".
     */
    enum class Gender constructor(val value: String) {
        MALE("1"),
        FEMALE("2"),
        OTHER("3");
    }

}
