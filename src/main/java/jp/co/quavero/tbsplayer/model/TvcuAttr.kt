/*
 * Groups user attributes and maps an age in years to an age-group code through fixed ranges.
 */
package jp.co.quavero.tbsplayer.model

data class TvcuAttr(
    val pcode: String?,
    val ccode: String?,
    val zcode: String?,
    val gender: Gender?,
    val genderCode: Int?,
    val age: Int?,
    val ageGrp: AgeGrp?
) {
    @Suppress("unused")
    enum class Gender(val id: String) {
        MALE("m"),
        FEMALE("f")
    }

    @Suppress("unused")
    enum class AgeGrp(val id: Int, private val yoRange: IntRange?) {
        CHILD(1, 4..12),
        TEEN(2, 13..19),
        FM1(3, 20..34),
        FM2(4, 35..49),
        FM3(5, 50..79),
        OTHER(6, null);

        companion object {
            /**
             * A null age gives null; an age outside every range, e.g. 3 or 85, falls to OTHER,
             * while 35 gives FM2.
             */
            fun of(yo: Int?): AgeGrp? = if (yo == null) null else entries
                .firstOrNull { it.yoRange?.contains(yo) == true }
                ?: OTHER
        }
    }
}
