package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Live-literal accessors and their cached state for the theme classes in ClientViewTheme.kt.
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
@OptIn(InternalComposeApi::class)
internal object `LiveLiterals$ClientViewThemeKt` {

    /**
     * Each plain field is both the value returned when live literals are off and the seed handed
     * to liveLiteral when they are on, so changing one affects both paths.
     */
    private var String_0_str_fun_toString_class_ClientViewTheme: String =
        "ClientViewTheme("

    private var String_1_str_fun_toString_class_ClientViewTheme: String =
        "parentViewModifier="

    /**
     * Each theme class has one Int_class_ entry with its own accessor; here its value is 0 in
     * every class.
     */
    private var Int_class_ClientViewTheme: Int =
        0

    /**
     * All maxLines-style entries start at 1, but each is keyed separately. Changing one leaves the
     * others as they are.
     */
    private var Int_param_maxLines_class_HeaderTheme: Int =
        1

    private var String_0_str_fun_toString_class_HeaderTheme: String =
        "HeaderTheme("

    private var String_1_str_fun_toString_class_HeaderTheme: String =
        "fontFamily="

    private var Int_class_HeaderTheme: Int =
        0

    private var Int_param_maxLines_class_ActiveTheme: Int =
        1

    private var String_0_str_fun_toString_class_ActiveTheme: String =
        "ActiveTheme("

    private var String_1_str_fun_toString_class_ActiveTheme: String =
        "enableSeparatorDisplay="

    private var String_10_str_fun_toString_class_ActiveTheme: String =
        "separatorModifier="

    /**
     * The key ties this 31 to the first argument of a times call for result 8 in
     * ActiveTheme.hashCode. The result 9 entry holds the same value under its own key, so each
     * must be edited separately.
     */
    private var Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme: Int =
        31

    private var Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme: Int =
        31

    private var Int_class_ActiveTheme: Int =
        0

    private var Int_param_maxLines_class_ComingSoonTheme: Int =
        1

    private var Int_param_buttonMaxLines_class_ComingSoonTheme: Int =
        1

    private var String_0_str_fun_toString_class_ComingSoonTheme: String =
        "ComingSoonTheme("

    /**
     * This is the same text as the HeaderTheme entry, but it has its own field and key, so the two
     * can diverge on the enabled path.
     */
    private var String_1_str_fun_toString_class_ComingSoonTheme: String =
        "fontFamily="

    /**
     * ComingSoonTheme keeps three separate 31 entries for results 7, 8 and 9 of its hashCode.
     * Equal values do not share a field, State or key.
     */
    private var Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme: Int =
        31

    private var Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme: Int =
        31

    private var Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme: Int =
        31

    private var Int_class_ComingSoonTheme: Int =
        0

    /**
     * A null cache means no enabled lookup has run yet. Nothing in this object clears a cache once
     * set, so after the first enabled read the plain field is no longer consulted on that path.
     */
    private var State_String_0_str_fun_toString_class_ClientViewTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_ClientViewTheme: State<String>? =
        null

    private var State_Int_class_ClientViewTheme: State<Int>? =
        null

    private var State_Int_param_maxLines_class_HeaderTheme: State<Int>? =
        null

    private var State_String_0_str_fun_toString_class_HeaderTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_HeaderTheme: State<String>? =
        null

    private var State_Int_class_HeaderTheme: State<Int>? =
        null

    private var State_Int_param_maxLines_class_ActiveTheme: State<Int>? =
        null

    private var State_String_0_str_fun_toString_class_ActiveTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_ActiveTheme: State<String>? =
        null

    private var State_String_10_str_fun_toString_class_ActiveTheme: State<String>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme: State<Int>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme: State<Int>? =
        null

    private var State_Int_class_ActiveTheme: State<Int>? =
        null

    private var State_Int_param_maxLines_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_param_buttonMaxLines_class_ComingSoonTheme: State<Int>? =
        null

    private var State_String_0_str_fun_toString_class_ComingSoonTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_ComingSoonTheme: State<String>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_class_ComingSoonTheme: State<Int>? =
        null

    /**
     * Every accessor below follows one shape. The key in the annotation must match the key passed
     * to liveLiteral character for character, or the two refer to different entries.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
    fun `String$0$str$fun_toString$class_ClientViewTheme`(): String {
        // With live literals off, the plain field is returned directly, so no State is created or
        // cached on this path.
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_ClientViewTheme
        }
        // On the first enabled call, liveLiteral builds a State seeded with the plain field and
        // the cache keeps it. Later calls read .value from that same State. For example, the first
        // call creates a State holding "ClientViewTheme(" and the second call skips liveLiteral
        // entirely.
        return (State_String_0_str_fun_toString_class_ClientViewTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-ClientViewTheme",
                String_0_str_fun_toString_class_ClientViewTheme
            ).also {
                // Without this write, every enabled call would go back to liveLiteral instead of
                // reusing the cached State.
                State_String_0_str_fun_toString_class_ClientViewTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
    fun `String$1$str$fun_toString$class_ClientViewTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_ClientViewTheme
        }
        return (State_String_1_str_fun_toString_class_ClientViewTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-ClientViewTheme",
                String_1_str_fun_toString_class_ClientViewTheme
            ).also {
                State_String_1_str_fun_toString_class_ClientViewTheme = it
            }).value
    }

    /**
     * The Int_class_ accessors carry offset -1, while the toString strings and hashCode
     * multipliers carry -2. Only the maxLines and buttonMaxLines entries have positive offsets.
     */
    @LiveLiteralInfo(key = "Int\$class-ClientViewTheme", offset = -1)
    fun `Int$class_ClientViewTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_ClientViewTheme
        }
        return (State_Int_class_ClientViewTheme
            ?: liveLiteral("Int\$class-ClientViewTheme", Int_class_ClientViewTheme).also {
                State_Int_class_ClientViewTheme = it
            }).value
    }

    /**
     * The positive offset belongs to this key alone; keep the two together if either is edited.
     */
    @LiveLiteralInfo(key = "Int\$param-maxLines\$class-HeaderTheme", offset = 2217)
    fun `Int$param_maxLines$class_HeaderTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_maxLines_class_HeaderTheme
        }
        return (State_Int_param_maxLines_class_HeaderTheme
            ?: liveLiteral(
                "Int\$param-maxLines\$class-HeaderTheme",
                Int_param_maxLines_class_HeaderTheme
            ).also {
                State_Int_param_maxLines_class_HeaderTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-HeaderTheme", offset = -2)
    fun `String$0$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_HeaderTheme
        }
        return (State_String_0_str_fun_toString_class_HeaderTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-HeaderTheme",
                String_0_str_fun_toString_class_HeaderTheme
            ).also {
                State_String_0_str_fun_toString_class_HeaderTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-HeaderTheme", offset = -2)
    fun `String$1$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_HeaderTheme
        }
        return (State_String_1_str_fun_toString_class_HeaderTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-HeaderTheme",
                String_1_str_fun_toString_class_HeaderTheme
            ).also {
                State_String_1_str_fun_toString_class_HeaderTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "Int\$class-HeaderTheme", offset = -1)
    fun `Int$class_HeaderTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_HeaderTheme
        }
        return (State_Int_class_HeaderTheme ?: liveLiteral(
            "Int\$class-HeaderTheme",
            Int_class_HeaderTheme
        ).also {
            State_Int_class_HeaderTheme = it
        }).value
    }

    @LiveLiteralInfo(key = "Int\$param-maxLines\$class-ActiveTheme", offset = 3397)
    fun `Int$param_maxLines$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_maxLines_class_ActiveTheme
        }
        return (State_Int_param_maxLines_class_ActiveTheme
            ?: liveLiteral(
                "Int\$param-maxLines\$class-ActiveTheme",
                Int_param_maxLines_class_ActiveTheme
            ).also {
                State_Int_param_maxLines_class_ActiveTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ActiveTheme", offset = -2)
    fun `String$0$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_ActiveTheme
        }
        return (State_String_0_str_fun_toString_class_ActiveTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-ActiveTheme",
                String_0_str_fun_toString_class_ActiveTheme
            ).also {
                State_String_0_str_fun_toString_class_ActiveTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ActiveTheme", offset = -2)
    fun `String$1$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_ActiveTheme
        }
        return (State_String_1_str_fun_toString_class_ActiveTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-ActiveTheme",
                String_1_str_fun_toString_class_ActiveTheme
            ).also {
                State_String_1_str_fun_toString_class_ActiveTheme = it
            }).value
    }

    /**
     * The key uses index 10, so it does not collide with the 0 and 1 string entries of the same
     * class.
     */
    @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-ActiveTheme", offset = -2)
    fun `String$10$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_10_str_fun_toString_class_ActiveTheme
        }
        return (State_String_10_str_fun_toString_class_ActiveTheme
            ?: liveLiteral(
                "String\$10\$str\$fun-toString\$class-ActiveTheme",
                String_10_str_fun_toString_class_ActiveTheme
            ).also {
                State_String_10_str_fun_toString_class_ActiveTheme = it
            }).value
    }

    /**
     * This returns the multiplier the key ties to result 8 of ActiveTheme.hashCode. With live
     * literals off it is always 31.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ActiveTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_8$fun_hashCode$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ActiveTheme",
                Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme =
                    it
            }).value
    }

    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ActiveTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_9$fun_hashCode$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ActiveTheme",
                Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme =
                    it
            }).value
    }

    @LiveLiteralInfo(key = "Int\$class-ActiveTheme", offset = -1)
    fun `Int$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_ActiveTheme
        }
        return (State_Int_class_ActiveTheme
            ?: liveLiteral("Int\$class-ActiveTheme", Int_class_ActiveTheme).also {
                State_Int_class_ActiveTheme = it
            }).value
    }

    /**
     * buttonMaxLines is read through its own key, so on the enabled path it can differ from
     * maxLines even though both start at 1.
     */
    @LiveLiteralInfo(key = "Int\$param-buttonMaxLines\$class-ComingSoonTheme", offset = 4372)
    fun `Int$param_buttonMaxLines$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_buttonMaxLines_class_ComingSoonTheme
        }
        return (State_Int_param_buttonMaxLines_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$param-buttonMaxLines\$class-ComingSoonTheme",
                Int_param_buttonMaxLines_class_ComingSoonTheme
            ).also {
                State_Int_param_buttonMaxLines_class_ComingSoonTheme = it
            }).value
    }

    /**
     * The accessor order here differs from the field order, which is harmless because each
     * accessor touches only its own field and cache.
     */
    @LiveLiteralInfo(key = "Int\$param-maxLines\$class-ComingSoonTheme", offset = 4330)
    fun `Int$param_maxLines$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_maxLines_class_ComingSoonTheme
        }
        return (State_Int_param_maxLines_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$param-maxLines\$class-ComingSoonTheme",
                Int_param_maxLines_class_ComingSoonTheme
            ).also {
                State_Int_param_maxLines_class_ComingSoonTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
    fun `String$0$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_ComingSoonTheme
        }
        return (State_String_0_str_fun_toString_class_ComingSoonTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-ComingSoonTheme",
                String_0_str_fun_toString_class_ComingSoonTheme
            ).also {
                State_String_0_str_fun_toString_class_ComingSoonTheme = it
            }).value
    }

    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
    fun `String$1$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_ComingSoonTheme
        }
        return (State_String_1_str_fun_toString_class_ComingSoonTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-ComingSoonTheme",
                String_1_str_fun_toString_class_ComingSoonTheme
            ).also {
                State_String_1_str_fun_toString_class_ComingSoonTheme = it
            }).value
    }

    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-7\$fun-hashCode\$class-ComingSoonTheme",
        offset = -2
    )
    /**
     * Result 7 is the first of the three ComingSoonTheme hashCode multipliers. Each accessor reads
     * only its own field and cache, so their call order does not matter.
     */
    fun `Int$arg_0$call_times$$this$call_plus$set_result_7$fun_hashCode$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-7\$fun-hashCode\$class-ComingSoonTheme",
                Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme =
                    it
            }).value
    }

    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ComingSoonTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_8$fun_hashCode$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ComingSoonTheme",
                Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme =
                    it
            }).value
    }

    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ComingSoonTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_9$fun_hashCode$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ComingSoonTheme",
                Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme =
                    it
            }).value
    }

    /**
     * This is the last accessor and matches the Int_class_ shape above. A new entry needs a plain
     * field, a nullable State cache and an accessor with one key used in both places.
     */
    @LiveLiteralInfo(key = "Int\$class-ComingSoonTheme", offset = -1)
    fun `Int$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_ComingSoonTheme
        }
        return (State_Int_class_ComingSoonTheme
            ?: liveLiteral("Int\$class-ComingSoonTheme", Int_class_ComingSoonTheme).also {
                State_Int_class_ComingSoonTheme = it
            }).value
    }
}
