/*
 * Serves 59 fixed Boolean, Int and String values, one zero-argument accessor each, so a value can
 * come straight from a private backing field or be swapped at run time through the Compose
 * runtime's live-literal mechanism. Every accessor first checks isLiveLiteralsEnabled, and while
 * it is false it returns the backing field and touches nothing else. While it is true, the
 * accessor reads its own nullable State cache, calls liveLiteral with its key and the backing
 * value only if that cache is still null, stores the result and returns the State's current value.
 * The object is a singleton, so these caches are shared by all callers and fill lazily, one
 * literal at a time, with no required call order. The opt-in is needed because the two
 * annotations, the flag and liveLiteral are marked as internal or compiler APIs of the Compose
 * runtime.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.jalvaza.teamview.data.json

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Literals used by [Published]. Each accessor returns the stored constant, or, while live
 * literals are enabled, a lazily created [State] keyed by the literal's name.
 */
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/json/Published.kt")
object `LiveLiterals$PublishedKt` {
    /**
     * Fallbacks for the five addElement Boolean accessors, suffixes none and _1 to _4, all false.
     * Each is returned unchanged while live literals are off, and is passed to liveLiteral as the
     * starting value the first time they are on. Within this object only the initializers assign
     * these private vars, so the fallback a caller sees with the flag off is always the value
     * written here.
     */
    private var `Boolean$arg_1$call_addElement$class_$serializer$class_Published`: Boolean = false
    private var `Boolean$arg_1$call_addElement_1$class_$serializer$class_Published`: Boolean = false
    private var `Boolean$arg_1$call_addElement_2$class_$serializer$class_Published`: Boolean = false
    private var `Boolean$arg_1$call_addElement_3$class_$serializer$class_Published`: Boolean = false
    private var `Boolean$arg_1$call_addElement_4$class_$serializer$class_Published`: Boolean = false
    /**
     * Fallbacks for the numbered fun_equals branches when_1 to when_6, all false. The unnumbered
     * branch field and the plain fun_equals field are declared further down and start as true, so
     * editing one group does not affect the other.
     */
    private var `Boolean$branch$when_1$fun_equals$class_Published`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_Published`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_Published`: Boolean = false
    private var `Boolean$branch$when_4$fun_equals$class_Published`: Boolean = false
    private var `Boolean$branch$when_5$fun_equals$class_Published`: Boolean = false
    private var `Boolean$branch$when_6$fun_equals$class_Published`: Boolean = false
    /**
     * Fallback 0 for cond_1 of the fun_deserialize comparisons. Its siblings cond and cond_2 to
     * cond_5 are declared further down with -1, 1, 2, 3 and 4, so the six together run from -1 up
     * to 4 in suffix order.
     */
    private var `Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: Int = 0
    /**
     * Fallback 0 for the unnumbered encodeNullableSerializableElement accessor. The numbered ones,
     * _1 to _4, are declared further down as 1 to 4, so across the five accessors each value
     * equals its suffix, with no suffix counting as 0.
     */
    private var `Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published`: Int = 0
    /**
     * Fallbacks for the four fun_hashCode plus-branch accessors (set_result, _1, _2, _3), each 0.
     * They pair by suffix with four times accessors declared further down, each of which defaults
     * to 31.
     */
    private var `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published`: Int = 0
    private var `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published`: Int = 0
    private var `Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published`: Int = 0
    private var `Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published`: Int = 0
    /**
     * Fallback 0 for the val_result branch of fun_hashCode. Unlike the four set_result steps, it
     * has no times partner in this object.
     */
    private var `Int$branch$when$val_result$fun_hashCode$class_Published`: Int = 0
    /**
     * The tmp2_index and tmp3_bitMask0 fallbacks for fun_deserialize both start at 0. Each still
     * has its own State cache and its own key, so changing one through live literals leaves the
     * other as it is.
     */
    private var `Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published`: Int = 0
    private var `Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published`: Int = 0
    /**
     * One nullable State cache per accessor, 59 in all, each null until its accessor first runs
     * with live literals enabled. No code in this object sets any of them back to null, so once
     * filled a cache is reused by every later enabled call, and a change to the flag does not
     * discard it.
     */
    private var `State$Boolean$arg_1$call_addElement$class_$serializer$class_Published`: State<Boolean>? = null
    private var `State$Boolean$arg_1$call_addElement_1$class_$serializer$class_Published`: State<Boolean>? = null
    private var `State$Boolean$arg_1$call_addElement_2$class_$serializer$class_Published`: State<Boolean>? = null
    private var `State$Boolean$arg_1$call_addElement_3$class_$serializer$class_Published`: State<Boolean>? = null
    private var `State$Boolean$arg_1$call_addElement_4$class_$serializer$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when_3$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when_4$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when_5$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$branch$when_6$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$fun_equals$class_Published`: State<Boolean>? = null
    private var `State$Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published`: State<Boolean>? = null
    private var `State$Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published`: State<Int>? = null
    private var `State$Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published`: State<Int>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published`: State<Int>? = null
    private var `State$Int$arg_1$call_throwMissingFieldException$branch$when$class_Published`: State<Int>? = null
    private var `State$Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$branch$when$val_result$fun_hashCode$class_Published`: State<Int>? = null
    private var `State$Int$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$class_Published`: State<Int>? = null
    private var `State$Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published`: State<Int>? = null
    private var `State$String$0$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$1$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$10$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$12$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$13$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$15$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$4$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$6$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$7$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$9$str$fun_toString$class_Published`: State<String>? = null
    private var `State$String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`: State<String>? = null
    private var `State$String$arg_0$call_addElement$class_$serializer$class_Published`: State<String>? = null
    private var `State$String$arg_0$call_addElement_1$class_$serializer$class_Published`: State<String>? = null
    private var `State$String$arg_0$call_addElement_2$class_$serializer$class_Published`: State<String>? = null
    private var `State$String$arg_0$call_addElement_3$class_$serializer$class_Published`: State<String>? = null
    private var `State$String$arg_0$call_addElement_4$class_$serializer$class_Published`: State<String>? = null
    /**
     * Starts as true, unlike the Boolean fallbacks above, which are all false. Only three Boolean
     * fallbacks in this object start as true: this flag and the two fun_equals fields further
     * down.
     */
    private var `Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published`: Boolean = true
    /**
     * Fallback -1, the only negative value among the fun_deserialize comparison fallbacks.
     * Together with cond_1 above and cond_2 to cond_5 below, the set reads -1, 0, 1, 2, 3, 4 for
     * suffixes none, _1, _2, _3, _4, _5.
     */
    private var `Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: Int = -1
    private var `Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: Int = 1
    private var `Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: Int = 2
    private var `Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: Int = 3
    private var `Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`: Int = 4
    private var `String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`: String = "com.jalvaza.teamview.data.json.Published"
    /**
     * Fallback 5 for the third argument of the serialDesc init. The five element-name strings that
     * follow (analyticsTag, launchType, screen, titles, type) are likewise five, one per
     * addElement suffix.
     */
    private var `Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`: Int = 5
    /**
     * Element names in suffix order none, _1, _2, _3, _4. Each name pairs by suffix with a Boolean
     * addElement fallback above that is false, so for example addElement_2 pairs screen with
     * false.
     */
    private var `String$arg_0$call_addElement$class_$serializer$class_Published`: String = "analyticsTag"
    private var `String$arg_0$call_addElement_1$class_$serializer$class_Published`: String = "launchType"
    private var `String$arg_0$call_addElement_2$class_$serializer$class_Published`: String = "screen"
    private var `String$arg_0$call_addElement_3$class_$serializer$class_Published`: String = "titles"
    private var `String$arg_0$call_addElement_4$class_$serializer$class_Published`: String = "type"
    /**
     * Fallback 8 for the serializer's class-level Int. Int$class_Published further down also holds
     * 8, and both accessors carry offset -1, the only two with that offset here.
     */
    private var `Int$class_$serializer$class_Published`: Int = 8
    /**
     * Read in the numeric order of their keys (0, 1, 3, 4, 6, 7, 9, 10, 12, 13, 15), these eleven
     * pieces join to Published(analyticsTag=, launchType=, screen=, titles=, type=). The four ", "
     * separators are separate fields with separate keys, so changing one through live literals
     * leaves the other three untouched.
     */
    private var `String$0$str$fun_toString$class_Published`: String = "Published("
    private var `String$1$str$fun_toString$class_Published`: String = "analyticsTag="
    private var `String$3$str$fun_toString$class_Published`: String = ", "
    private var `String$4$str$fun_toString$class_Published`: String = "launchType="
    private var `String$6$str$fun_toString$class_Published`: String = ", "
    private var `String$7$str$fun_toString$class_Published`: String = "screen="
    private var `String$9$str$fun_toString$class_Published`: String = ", "
    private var `String$10$str$fun_toString$class_Published`: String = "titles="
    private var `String$12$str$fun_toString$class_Published`: String = ", "
    private var `String$13$str$fun_toString$class_Published`: String = "type="
    private var `String$15$str$fun_toString$class_Published`: String = ")"
    /**
     * Four fallbacks of 31, one for each fun_hashCode times accessor with suffixes none, _1, _2,
     * _3. Each pairs by suffix with a plus-branch accessor above that defaults to 0.
     */
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published`: Int = 31
    private var `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published`: Int = 31
    private var `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published`: Int = 31
    private var `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published`: Int = 31
    /**
     * Both fun_equals Boolean fallbacks here start as true. The numbered branches when_1 to when_6
     * above start as false, so the unnumbered branch and the plain fun_equals value are the only
     * true ones besides the deserialize flag.
     */
    private var `Boolean$branch$when$fun_equals$class_Published`: Boolean = true
    private var `Boolean$fun_equals$class_Published`: Boolean = true
    /**
     * Fallbacks 1 to 4 for the numbered encodeNullableSerializableElement accessors, matching
     * their suffixes _1 to _4. With the unnumbered 0 above, the five values are consecutive.
     */
    private var `Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published`: Int = 1
    private var `Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published`: Int = 2
    private var `Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published`: Int = 3
    private var `Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published`: Int = 4
    /**
     * The two call_not condition values and the throwMissingFieldException argument that follows
     * all default to 31. That is the same number as the four fun_hashCode times fallbacks, but
     * each has its own key and cache, so they can diverge under live literals.
     */
    private var `Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published`: Int = 31
    private var `Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published`: Int = 31
    private var `Int$arg_1$call_throwMissingFieldException$branch$when$class_Published`: Int = 31
    private var `Int$class_Published`: Int = 8

    /**
     * Returns false while live literals are off. Otherwise it returns the current value of the
     * State registered under the key in its annotation, which is the same string passed to
     * liveLiteral below. The Kotlin name uses underscores where the key uses dashes (arg_1 against
     * arg-1), so the lookup depends only on the key string. Renaming the function leaves the
     * lookup unchanged, while editing either copy of the key string makes the two copies disagree.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-1\$call-addElement\$class-\$serializer\$class-Published", offset = 287)
    fun `Boolean$arg_1$call_addElement$class_$serializer$class_Published`(): Boolean {
        // The flag is read on every call, so the disabled path costs one check and never allocates
        // or looks up a State. A State cached while the flag was on stays in its field and is
        // simply bypassed.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_1$call_addElement$class_$serializer$class_Published`
        }
        // Copying the field into a local lets the null check below smart-cast it to a non-null
        // State. Kotlin does not smart-cast a mutable property of an object, since it could change
        // between the check and the use.
        var state = `State$Boolean$arg_1$call_addElement$class_$serializer$class_Published`
        if (state == null) {
            // Reached only on the first enabled call. liveLiteral returns a State for this key,
            // started from the plain backing field, which is false here.
            state = liveLiteral(
                "Boolean\$arg-1\$call-addElement\$class-\$serializer\$class-Published",
                `Boolean$arg_1$call_addElement$class_$serializer$class_Published`
            )
            // Keeping the State means later enabled calls skip liveLiteral entirely and read this
            // same holder.
            `State$Boolean$arg_1$call_addElement$class_$serializer$class_Published` = state
        }
        // Returning state.value on each call, rather than a value captured once, means a new value
        // stored in this State shows up on the next call. Reading a State's value inside a
        // composition also records the read, so that composition can be redone when the value
        // changes.
        return state.value
    }

    /**
     * Same path as the unnumbered addElement accessor, but with its own key, cache and fallback.
     * It returns false while the flag is off, and pairs by suffix _1 with the string launchType.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-1\$call-addElement-1\$class-\$serializer\$class-Published", offset = 287)
    fun `Boolean$arg_1$call_addElement_1$class_$serializer$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_1$call_addElement_1$class_$serializer$class_Published`
        }
        var state = `State$Boolean$arg_1$call_addElement_1$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$arg-1\$call-addElement-1\$class-\$serializer\$class-Published",
                `Boolean$arg_1$call_addElement_1$class_$serializer$class_Published`
            )
            `State$Boolean$arg_1$call_addElement_1$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns false while the flag is off, otherwise the State under its _2 key. It pairs by
     * suffix with the element name screen.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-1\$call-addElement-2\$class-\$serializer\$class-Published", offset = 287)
    fun `Boolean$arg_1$call_addElement_2$class_$serializer$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_1$call_addElement_2$class_$serializer$class_Published`
        }
        var state = `State$Boolean$arg_1$call_addElement_2$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$arg-1\$call-addElement-2\$class-\$serializer\$class-Published",
                `Boolean$arg_1$call_addElement_2$class_$serializer$class_Published`
            )
            `State$Boolean$arg_1$call_addElement_2$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns false while the flag is off, otherwise the State under its _3 key. It pairs by
     * suffix with the element name titles and keeps the offset 287 shared by all serializer-side
     * accessors.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-1\$call-addElement-3\$class-\$serializer\$class-Published", offset = 287)
    fun `Boolean$arg_1$call_addElement_3$class_$serializer$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_1$call_addElement_3$class_$serializer$class_Published`
        }
        var state = `State$Boolean$arg_1$call_addElement_3$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$arg-1\$call-addElement-3\$class-\$serializer\$class-Published",
                `Boolean$arg_1$call_addElement_3$class_$serializer$class_Published`
            )
            `State$Boolean$arg_1$call_addElement_3$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Last of the five addElement Boolean accessors. It returns false while the flag is off and
     * pairs by suffix _4 with the element name type.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-1\$call-addElement-4\$class-\$serializer\$class-Published", offset = 287)
    fun `Boolean$arg_1$call_addElement_4$class_$serializer$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_1$call_addElement_4$class_$serializer$class_Published`
        }
        var state = `State$Boolean$arg_1$call_addElement_4$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$arg-1\$call-addElement-4\$class-\$serializer\$class-Published",
                `Boolean$arg_1$call_addElement_4$class_$serializer$class_Published`
            )
            `State$Boolean$arg_1$call_addElement_4$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns true while the flag is off, the only fun_equals branch accessor whose fallback is
     * true. Its annotation carries offset -2, like the other fun_equals, fun_hashCode and toString
     * accessors.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when\$fun-equals\$class-Published",
                `Boolean$branch$when$fun_equals$class_Published`
            )
            `State$Boolean$branch$when$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns false while the flag is off. From here to when_6, each numbered fun_equals branch
     * uses the identical pattern with its own key and cache.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-1\$fun-equals\$class-Published",
                `Boolean$branch$when_1$fun_equals$class_Published`
            )
            `State$Boolean$branch$when_1$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * when_2 branch of fun_equals: false with the flag off, otherwise the State for its own key,
     * created on first enabled use.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-2\$fun-equals\$class-Published",
                `Boolean$branch$when_2$fun_equals$class_Published`
            )
            `State$Boolean$branch$when_2$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * when_3 branch of fun_equals: false with the flag off. Its cache is separate from when_2 and
     * when_4, so a change pushed to one key never affects the neighbouring branches.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when_3$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-3\$fun-equals\$class-Published",
                `Boolean$branch$when_3$fun_equals$class_Published`
            )
            `State$Boolean$branch$when_3$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * when_4 branch of fun_equals: false with the flag off, otherwise the current value under its
     * key.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when_4$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_4$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when_4$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-4\$fun-equals\$class-Published",
                `Boolean$branch$when_4$fun_equals$class_Published`
            )
            `State$Boolean$branch$when_4$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * when_5 branch of fun_equals: false with the flag off, and only the first enabled call
     * reaches liveLiteral.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-5\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when_5$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_5$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when_5$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-5\$fun-equals\$class-Published",
                `Boolean$branch$when_5$fun_equals$class_Published`
            )
            `State$Boolean$branch$when_5$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * when_6 branch of fun_equals: false with the flag off. It is the last of the six numbered
     * branches, all of which start as false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-6\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$branch$when_6$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_6$fun_equals$class_Published`
        }
        var state = `State$Boolean$branch$when_6$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-6\$fun-equals\$class-Published",
                `Boolean$branch$when_6$fun_equals$class_Published`
            )
            `State$Boolean$branch$when_6$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * The plain fun_equals value returns true while the flag is off. Its liveLiteral call fits on
     * one line, but the key passed there matches the annotation key exactly, as in every other
     * accessor.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-Published", offset = -2)
    fun `Boolean$fun_equals$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_Published`
        }
        var state = `State$Boolean$fun_equals$class_Published`
        if (state == null) {
            state = liveLiteral("Boolean\$fun-equals\$class-Published", `Boolean$fun_equals$class_Published`)
            `State$Boolean$fun_equals$class_Published` = state
        }
        return state.value
    }

    /**
     * The tmp1_flag of fun_deserialize returns true while the flag is off. The key keeps the
     * underscore in tmp1_flag and only turns the other separators into dashes, so copy keys
     * character for character when editing.
     */
    @LiveLiteralInfo(key = "Boolean\$val-tmp1_flag\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$val-tmp1_flag\$fun-deserialize\$class-\$serializer\$class-Published",
                `Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Boolean$val_tmp1_flag$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns 31 while the flag is off. The key begins with a doubled escaped dollar, Int\$\$this,
     * which in the string value reads as Int$$this, and the annotation and the liveLiteral call
     * must keep that same form.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-and\$arg-1\$call-EQEQ\$\$this\$call-not\$cond\$when\$class-Published", offset = 287)
    fun `Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published`
        }
        var state = `State$Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$\$this\$call-and\$arg-1\$call-EQEQ\$\$this\$call-not\$cond\$when\$class-Published",
                `Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published`
            )
            `State$Int$$this$call_and$arg_1$call_EQEQ$$this$call_not$cond$when$class_Published` = state
        }
        return state.value
    }

    /**
     * The arg_0 of the call_not comparison returns 31 while the flag is off, the same fallback as
     * the call_and accessor just above. The two keys differ, though, so each gets its own State.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-EQEQ\$\$this\$call-not\$cond\$when\$class-Published", offset = 287)
    fun `Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published`
        }
        var state = `State$Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-EQEQ\$\$this\$call-not\$cond\$when\$class-Published",
                `Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published`
            )
            `State$Int$arg_0$call_EQEQ$$this$call_not$cond$when$class_Published` = state
        }
        return state.value
    }

    /**
     * First fun_hashCode times accessor, returning 31 while the flag is off. It pairs by suffix
     * with the set_result plus-branch accessor, whose fallback is 0.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Published",
                `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published`
            )
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * times accessor for set_result_1, returning 31 while the flag is off, otherwise the State
     * under its own key.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-Published",
                `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published`
            )
            `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * times accessor for set_result_2, returning 31 while the flag is off. Because each of the
     * four times accessors has its own cache, overriding one leaves the other three at 31.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-Published",
                `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published`
            )
            `State$Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * Last of the four times accessors, for set_result_3, returning 31 while the flag is off.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-Published",
                `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published`
            )
            `State$Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * The unnumbered comparison value in the fun_deserialize loop. It returns -1 while the flag is
     * off, the only negative fallback served here.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-EQEQ\$cond\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$arg_1$call_EQEQ$cond$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Comparison value cond_1, returning 0 while the flag is off. It is the only cond fallback
     * declared in the first field block, but it follows the same lookup.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond-1\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-EQEQ\$cond-1\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$arg_1$call_EQEQ$cond_1$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Comparison value cond_2, returning 1 while the flag is off. From cond_2 to cond_5 each
     * fallback is one less than its suffix: 2 gives 1, 5 gives 4.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond-2\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-EQEQ\$cond-2\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$arg_1$call_EQEQ$cond_2$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Comparison value cond_3, returning 2 while the flag is off, otherwise the State under its
     * key.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond-3\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-EQEQ\$cond-3\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$arg_1$call_EQEQ$cond_3$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Comparison value cond_4, returning 3 while the flag is off.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond-4\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-EQEQ\$cond-4\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$arg_1$call_EQEQ$cond_4$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Comparison value cond_5, returning 4 while the flag is off. Together with the five before
     * it, the six accessors cover -1 to 4 once each.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond-5\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-EQEQ\$cond-5\$when\$body\$loop\$else\$when\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$arg_1$call_EQEQ$cond_5$when$body$loop$else$when$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * The unnumbered encodeNullableSerializableElement argument returns 0 while the flag is off.
     * For this accessor and the four after it, the fallback equals the suffix, counting no suffix
     * as 0.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-encodeNullableSerializableElement\$fun-write\$Self\$class-Published", offset = 287)
    fun `Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published`
        }
        var state = `State$Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-encodeNullableSerializableElement\$fun-write\$Self\$class-Published",
                `Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published`
            )
            `State$Int$arg_1$call_encodeNullableSerializableElement$fun_write$Self$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns 1 while the flag is off, matching its _1 suffix, otherwise the State under its own
     * key.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-encodeNullableSerializableElement-1\$fun-write\$Self\$class-Published", offset = 287)
    fun `Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published`
        }
        var state = `State$Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-encodeNullableSerializableElement-1\$fun-write\$Self\$class-Published",
                `Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published`
            )
            `State$Int$arg_1$call_encodeNullableSerializableElement_1$fun_write$Self$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns 2 while the flag is off, matching its _2 suffix.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-encodeNullableSerializableElement-2\$fun-write\$Self\$class-Published", offset = 287)
    fun `Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published`
        }
        var state = `State$Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-encodeNullableSerializableElement-2\$fun-write\$Self\$class-Published",
                `Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published`
            )
            `State$Int$arg_1$call_encodeNullableSerializableElement_2$fun_write$Self$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns 3 while the flag is off, matching its _3 suffix. Its annotation offset, 287, is the
     * same as the other write-side accessors.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-encodeNullableSerializableElement-3\$fun-write\$Self\$class-Published", offset = 287)
    fun `Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published`
        }
        var state = `State$Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-encodeNullableSerializableElement-3\$fun-write\$Self\$class-Published",
                `Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published`
            )
            `State$Int$arg_1$call_encodeNullableSerializableElement_3$fun_write$Self$class_Published` = state
        }
        return state.value
    }

    /**
     * Returns 4 while the flag is off, the highest of the five encode arguments.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-encodeNullableSerializableElement-4\$fun-write\$Self\$class-Published", offset = 287)
    fun `Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published`
        }
        var state = `State$Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-encodeNullableSerializableElement-4\$fun-write\$Self\$class-Published",
                `Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published`
            )
            `State$Int$arg_1$call_encodeNullableSerializableElement_4$fun_write$Self$class_Published` = state
        }
        return state.value
    }

    /**
     * The throwMissingFieldException argument returns 31 while the flag is off. It shares that
     * value with the two call_not accessors above, but not a cache or a key.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-throwMissingFieldException\$branch\$when\$class-Published", offset = 287)
    fun `Int$arg_1$call_throwMissingFieldException$branch$when$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_throwMissingFieldException$branch$when$class_Published`
        }
        var state = `State$Int$arg_1$call_throwMissingFieldException$branch$when$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-throwMissingFieldException\$branch\$when\$class-Published",
                `Int$arg_1$call_throwMissingFieldException$branch$when$class_Published`
            )
            `State$Int$arg_1$call_throwMissingFieldException$branch$when$class_Published` = state
        }
        return state.value
    }

    /**
     * The third serialDesc init argument returns 5 while the flag is off. The key contains
     * \$init\$\$, an escaped form that must stay identical in the annotation and the liveLiteral
     * call.
     */
    @LiveLiteralInfo(key = "Int\$arg-2\$call-\$init\$\$val-tmp0_serialDesc\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`
        }
        var state = `State$Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-2\$call-\$init\$\$val-tmp0_serialDesc\$class-\$serializer\$class-Published",
                `Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`
            )
            `State$Int$arg_2$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * First fun_hashCode plus-branch accessor, returning 0 while the flag is off. Its times
     * partner with the same suffix defaults to 31.
     */
    @LiveLiteralInfo(key = "Int\$branch\$when\$arg-0\$call-plus\$set-result\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published`
        }
        var state = `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$branch\$when\$arg-0\$call-plus\$set-result\$fun-hashCode\$class-Published",
                `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published`
            )
            `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * Plus-branch accessor for set_result_1, returning 0 while the flag is off, otherwise its
     * State.
     */
    @LiveLiteralInfo(key = "Int\$branch\$when\$arg-0\$call-plus\$set-result-1\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published`
        }
        var state = `State$Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$branch\$when\$arg-0\$call-plus\$set-result-1\$fun-hashCode\$class-Published",
                `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published`
            )
            `State$Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * Plus-branch accessor for set_result_2, returning 0 while the flag is off.
     */
    @LiveLiteralInfo(key = "Int\$branch\$when\$arg-0\$call-plus\$set-result-2\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published`
        }
        var state = `State$Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$branch\$when\$arg-0\$call-plus\$set-result-2\$fun-hashCode\$class-Published",
                `Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published`
            )
            `State$Int$branch$when$arg_0$call_plus$set_result_2$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * Plus-branch accessor for set_result_3, returning 0 while the flag is off. It is the last of
     * four that share this fallback but not a cache.
     */
    @LiveLiteralInfo(key = "Int\$branch\$when\$arg-0\$call-plus\$set-result-3\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published`
        }
        var state = `State$Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$branch\$when\$arg-0\$call-plus\$set-result-3\$fun-hashCode\$class-Published",
                `Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published`
            )
            `State$Int$branch$when$arg_0$call_plus$set_result_3$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * The val_result branch of fun_hashCode returns 0 while the flag is off. Unlike the four
     * set_result steps, it has no times partner.
     */
    @LiveLiteralInfo(key = "Int\$branch\$when\$val-result\$fun-hashCode\$class-Published", offset = -2)
    fun `Int$branch$when$val_result$fun_hashCode$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$branch$when$val_result$fun_hashCode$class_Published`
        }
        var state = `State$Int$branch$when$val_result$fun_hashCode$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$branch\$when\$val-result\$fun-hashCode\$class-Published",
                `Int$branch$when$val_result$fun_hashCode$class_Published`
            )
            `State$Int$branch$when$val_result$fun_hashCode$class_Published` = state
        }
        return state.value
    }

    /**
     * The serializer's class-level Int returns 8 while the flag is off. Offset -1 here and on
     * Int$class_Published sets these two apart from the 287 and -2 offsets used elsewhere.
     */
    @LiveLiteralInfo(key = "Int\$class-\$serializer\$class-Published", offset = -1)
    fun `Int$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_$serializer$class_Published`
        }
        var state = `State$Int$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$class-\$serializer\$class-Published",
                `Int$class_$serializer$class_Published`
            )
            `State$Int$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * The class-level Int returns 8 while the flag is off, the same as the serializer's class Int
     * above. Its liveLiteral call fits on one line with the same key as the annotation.
     */
    @LiveLiteralInfo(key = "Int\$class-Published", offset = -1)
    fun `Int$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_Published`
        }
        var state = `State$Int$class_Published`
        if (state == null) {
            state = liveLiteral("Int\$class-Published", `Int$class_Published`)
            `State$Int$class_Published` = state
        }
        return state.value
    }

    /**
     * The tmp2_index of fun_deserialize returns 0 while the flag is off, otherwise the State under
     * its key.
     */
    @LiveLiteralInfo(key = "Int\$val-tmp2_index\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$val-tmp2_index\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$val_tmp2_index$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * The tmp3_bitMask0 of fun_deserialize returns 0 while the flag is off. Its cache is separate
     * from tmp2_index, so each can be overridden alone.
     */
    @LiveLiteralInfo(key = "Int\$val-tmp3_bitMask0\$fun-deserialize\$class-\$serializer\$class-Published", offset = 287)
    fun `Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published`
        }
        var state = `State$Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "Int\$val-tmp3_bitMask0\$fun-deserialize\$class-\$serializer\$class-Published",
                `Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published`
            )
            `State$Int$val_tmp3_bitMask0$fun_deserialize$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 0 of toString, the opening text, returned as stored while the flag is off. The
     * accessors run in string order of their numbers (0, 1, 10, 12, 13, 15, 3, 4, 6, 7, 9), so the
     * declaration order here is not the joining order.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$0$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_Published`
        }
        var state = `State$String$0$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$0\$str\$fun-toString\$class-Published",
                `String$0$str$fun_toString$class_Published`
            )
            `State$String$0$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 1, the first label, analyticsTag=, returned as stored while the flag is off.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$1$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_Published`
        }
        var state = `State$String$1$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$1\$str\$fun-toString\$class-Published",
                `String$1$str$fun_toString$class_Published`
            )
            `State$String$1$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 10, the label titles=. In string order it follows 1 rather than 9, and in key order it
     * comes after the separator at 9.
     */
    @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$10$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$10$str$fun_toString$class_Published`
        }
        var state = `State$String$10$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$10\$str\$fun-toString\$class-Published",
                `String$10$str$fun_toString$class_Published`
            )
            `State$String$10$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 12, one of four ", " separators. It has its own key, so overriding it does not change
     * pieces 3, 6 or 9.
     */
    @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$12$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$12$str$fun_toString$class_Published`
        }
        var state = `State$String$12$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$12\$str\$fun-toString\$class-Published",
                `String$12$str$fun_toString$class_Published`
            )
            `State$String$12$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 13, the last label, type=, returned as stored while the flag is off.
     */
    @LiveLiteralInfo(key = "String\$13\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$13$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$13$str$fun_toString$class_Published`
        }
        var state = `State$String$13$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$13\$str\$fun-toString\$class-Published",
                `String$13$str$fun_toString$class_Published`
            )
            `State$String$13$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 15, the closing ")". In key order it is the final piece, after type= at 13.
     */
    @LiveLiteralInfo(key = "String\$15\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$15$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$15$str$fun_toString$class_Published`
        }
        var state = `State$String$15$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$15\$str\$fun-toString\$class-Published",
                `String$15$str$fun_toString$class_Published`
            )
            `State$String$15$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 3, the first ", " separator, placed between analyticsTag= at 1 and launchType= at 4 in
     * key order.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$3$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_Published`
        }
        var state = `State$String$3$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-Published",
                `String$3$str$fun_toString$class_Published`
            )
            `State$String$3$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 4, the label launchType=, returned as stored while the flag is off.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$4$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_Published`
        }
        var state = `State$String$4$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$4\$str\$fun-toString\$class-Published",
                `String$4$str$fun_toString$class_Published`
            )
            `State$String$4$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 6, the second separator, placed between launchType= at 4 and screen= at 7 in key
     * order.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$6$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_Published`
        }
        var state = `State$String$6$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$6\$str\$fun-toString\$class-Published",
                `String$6$str$fun_toString$class_Published`
            )
            `State$String$6$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 7, the label screen=, otherwise served through the same cached State lookup as every
     * other piece.
     */
    @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$7$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$7$str$fun_toString$class_Published`
        }
        var state = `State$String$7$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$7\$str\$fun-toString\$class-Published",
                `String$7$str$fun_toString$class_Published`
            )
            `State$String$7$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * Piece 9, the third separator, placed between screen= at 7 and titles= at 10 in key order. It
     * is the last toString accessor in declaration order.
     */
    @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-Published", offset = -2)
    fun `String$9$str$fun_toString$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$9$str$fun_toString$class_Published`
        }
        var state = `State$String$9$str$fun_toString$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$9\$str\$fun-toString\$class-Published",
                `String$9$str$fun_toString$class_Published`
            )
            `State$String$9$str$fun_toString$class_Published` = state
        }
        return state.value
    }

    /**
     * This returns the package-qualified name "com.jalvaza.teamview.data.json.Published".
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-\$init\$\$val-tmp0_serialDesc\$class-\$serializer\$class-Published", offset = 287)
    fun `String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`
        }
        var state = `State$String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`
        if (state == null) {
            // The State starts from the stored name, so enabled and disabled calls return the same
            // text until a different value is stored for this key.
            state = liveLiteral(
                "String\$arg-0\$call-\$init\$\$val-tmp0_serialDesc\$class-\$serializer\$class-Published",
                `String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published`
            )
            `State$String$arg_0$call_$init$$val_tmp0_serialDesc$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * First element name, analyticsTag, returned as stored while the flag is off. It pairs by
     * suffix with the unnumbered addElement Boolean, which defaults to false.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-addElement\$class-\$serializer\$class-Published", offset = 287)
    fun `String$arg_0$call_addElement$class_$serializer$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_addElement$class_$serializer$class_Published`
        }
        var state = `State$String$arg_0$call_addElement$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$arg-0\$call-addElement\$class-\$serializer\$class-Published",
                `String$arg_0$call_addElement$class_$serializer$class_Published`
            )
            `State$String$arg_0$call_addElement$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Element name launchType for suffix _1, returned as stored while the flag is off, otherwise
     * its State.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-addElement-1\$class-\$serializer\$class-Published", offset = 287)
    fun `String$arg_0$call_addElement_1$class_$serializer$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_addElement_1$class_$serializer$class_Published`
        }
        var state = `State$String$arg_0$call_addElement_1$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$arg-0\$call-addElement-1\$class-\$serializer\$class-Published",
                `String$arg_0$call_addElement_1$class_$serializer$class_Published`
            )
            `State$String$arg_0$call_addElement_1$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Element name screen for suffix _2. Overriding it through live literals changes only this
     * accessor's result, not the matching toString label screen=, which has its own key.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-addElement-2\$class-\$serializer\$class-Published", offset = 287)
    fun `String$arg_0$call_addElement_2$class_$serializer$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_addElement_2$class_$serializer$class_Published`
        }
        var state = `State$String$arg_0$call_addElement_2$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$arg-0\$call-addElement-2\$class-\$serializer\$class-Published",
                `String$arg_0$call_addElement_2$class_$serializer$class_Published`
            )
            `State$String$arg_0$call_addElement_2$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Element name titles for suffix _3, returned as stored while the flag is off.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-addElement-3\$class-\$serializer\$class-Published", offset = 287)
    fun `String$arg_0$call_addElement_3$class_$serializer$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_addElement_3$class_$serializer$class_Published`
        }
        var state = `State$String$arg_0$call_addElement_3$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$arg-0\$call-addElement-3\$class-\$serializer\$class-Published",
                `String$arg_0$call_addElement_3$class_$serializer$class_Published`
            )
            `State$String$arg_0$call_addElement_3$class_$serializer$class_Published` = state
        }
        return state.value
    }

    /**
     * Element name type for suffix _4, the last accessor in the object. Like all 59, it fills its
     * cache on first enabled use and reads that cache from then on.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-addElement-4\$class-\$serializer\$class-Published", offset = 287)
    fun `String$arg_0$call_addElement_4$class_$serializer$class_Published`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_addElement_4$class_$serializer$class_Published`
        }
        var state = `State$String$arg_0$call_addElement_4$class_$serializer$class_Published`
        if (state == null) {
            state = liveLiteral(
                "String\$arg-0\$call-addElement-4\$class-\$serializer\$class-Published",
                `String$arg_0$call_addElement_4$class_$serializer$class_Published`
            )
            `State$String$arg_0$call_addElement_4$class_$serializer$class_Published` = state
        }
        return state.value
    }
}
