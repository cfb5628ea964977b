package jp.co.lanrevan.android.domain.model.simid.player

/**
 * SIMID Messaging を参照
 */
enum class SIMIDPlayerType(val value: String) {
    /**
     * none
     */
    NONE(""),

    /**
     * resolve
     */
    RESOLVE("resolve"),

    /**
     * reject
     */
    REJECT("reject"),

    /**
     * SIMID:Player:init
     */
    INIT("SIMID:Player:init"),

    /**
     * SIMID:Player:startCreative
     */
    START("SIMID:Player:startCreative"),

    /**
     * SIMID:Player:adSkipped
     */
    SKIP("SIMID:Player:adSkipped"),

    /**
     * SIMID:Player:adStopped
     */
    STOP("SIMID:Player:adStopped"),

    /**
     * SIMID:Player:appBackgrounded
     */
    BACKGROUND("SIMID:Player:appBackgrounded"),

    /**
     * SIMID:Player:appForegrounded
     */
    FOREGROUNDED("SIMID:Player:appForegrounded"),

    /**
     * SIMID:Player:fatalError
     */
    FATAL_ERROR("SIMID:Player:fatalError")
}
