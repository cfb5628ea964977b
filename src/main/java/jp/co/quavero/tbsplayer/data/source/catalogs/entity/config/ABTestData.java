/*
 * Holds one A/B-test rule for personalized thumbnails, parsed from loosely typed JSON maps. parse
 * walks each entry and keeps gender only if it is a string, age only if it is a number, and values
 * only as string keys with integer weights. The Gender enum maps a questionnaire answer to a fixed
 * set of string values, and its static checks test a raw gender string against the no-answer and
 * na values. equals and hashCode cover all three fields, so parsed lists can be compared by
 * content.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.quavero.tbsplayer.model.QuestionnaireData;

/**
 * パーソナライズ・サムネイル A/Bテストの設定 (custom_data.ab_test の1件)
 * e.g. {"gender": "male", "age": 20, "values": {"0": 50, "1": 30, "2": 20}}
 * (Gender's isQANoAnswer is read both as a property and as a call, so this is Java.)
 */
public final class ABTestData {

    @Nullable private final String gender;
    @Nullable private final Integer age;
    @Nullable private final Map<String, Integer> values;

    public ABTestData(@Nullable String gender, @Nullable Integer age, @Nullable Map<String, Integer> values) {
        this.gender = gender;
        this.age = age;
        this.values = values;
    }

    @Nullable public String getGender() { return gender; }
    @Nullable public Integer getAge() { return age; }
    /** サムネイルのindex(文字列)ごとの重み */
    @Nullable public Map<String, Integer> getValues() { return values; }

    /**
     * Entries that are not objects of this shape are skipped; a null list gives an empty one.
     */
    @NonNull
    public static List<ABTestData> parse(@Nullable List<? extends Map<String, ?>> list) {
        // A null list returns an immutable empty list, so callers must not add to the result.
        if (list == null) return Collections.emptyList();
        List<ABTestData> result = new ArrayList<>();
        for (Map<String, ?> map : list) {
            // A null element is skipped rather than turned into an entry with every field null.
            if (map == null) continue;
            Object g = map.get("gender");
            Object a = map.get("age");
            Object v = map.get("values");
            Map<String, Integer> values = null;
            // values stays null when "values" is absent or not an object, while an object with no
            // numeric entries gives an empty map; keep the two cases apart.
            if (v instanceof Map) {
                values = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    // Entries with a null key or a non-numeric value are dropped. Keys are turned
                    // into strings, and intValue truncates, so a decoded 50.0 becomes 50 and 12.7
                    // becomes 12. The LinkedHashMap keeps the weights in document order.
                    if (e.getKey() != null && e.getValue() instanceof Number) {
                        values.put(e.getKey().toString(), ((Number) e.getValue()).intValue());
                    }
                }
            }
            // Example: {"gender":"male","age":20.0,"values":{"0":50.0,"x":"a"}} gives gender
            // "male", age 20 and values {"0"=50}; an age given as the string "20" would give null.
            result.add(new ABTestData(
                    g instanceof String ? (String) g : null,
                    a instanceof Number ? ((Number) a).intValue() : null,
                    values));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ABTestData)) return false;
        ABTestData that = (ABTestData) o;
        // Objects.equals treats two nulls as equal, and maps compare by entries, so insertion
        // order does not matter.
        return Objects.equals(gender, that.gender) && Objects.equals(age, that.age) && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() { return Objects.hash(gender, age, values); }

    @NonNull
    @Override
    public String toString() { return "ABTestData(gender=" + gender + ", age=" + age + ", values=" + values + ")"; }

    public enum Gender {
        MALE("male"),
        FEMALE("female"),
        NA("na"),
        QA_NO_ANSWER("qa_no_answer");

        @NonNull private final String value;

        Gender(@NonNull String value) { this.value = value; }

        @NonNull public String getValue() { return value; }

        /** QA未回答か */
        public boolean isQANoAnswer() { return this == QA_NO_ANSWER; }

        /**
         * No answer gives QA_NO_ANSWER; an answer other than male or female gives NA.
         */
        @NonNull
        public static Gender of(@Nullable QuestionnaireData.Gender gender) {
            if (gender == null) return QA_NO_ANSWER;
            switch (gender) {
                case MALE: return MALE;
                case FEMALE: return FEMALE;
                default: return NA;
            }
        }

        /**
         * The constant's value is on the left, so a null argument gives false instead of throwing;
         * isNa below works the same way.
         */
        public static boolean isQANoAnswer(@Nullable String value) { return QA_NO_ANSWER.value.equals(value); }

        public static boolean isNa(@Nullable String value) { return NA.value.equals(value); }
    }
}
