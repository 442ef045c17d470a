/*
 * Supplies each literal constant used by ClientInfo's hashCode, equals and toString, and its
 * enablePullToRefresh default, through a zero-argument accessor. Every accessor checks
 * isLiveLiteralsEnabled on each call. When the flag is off, it returns a plain seed field. When it
 * is on, it creates a State through liveLiteral on first use, seeded from that field and stored in
 * the matching nullable cache, and from then on it returns that State's value. Each literal
 * therefore has three linked members (a seed field, a cache field and an accessor) tied together
 * by one key string. The caches are private vars, filled on first enabled use and never reset
 * here.
 */
package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holders for the literals of ClientInfo: each accessor returns the plain constant,
// or a cached editable State for it when live literals are enabled.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/dev/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientInfo.kt")
object `LiveLiterals$ClientInfoKt` {
  // state objects for literals in `fun hashCode()`
  private var stateIntArgCallTimesSetResult: State<Int>? = null
  /**
   * Caches for the three further 31 literals in hashCode; each stays null until its own accessor
   * runs once with live literals enabled.
   */
  private var stateIntArgCallTimesSetResult1: State<Int>? = null
  private var stateIntArgCallTimesSetResult2: State<Int>? = null
  private var stateIntArgCallTimesSetResult3: State<Int>? = null

  // state objects for literals in `fun equals()`
  private var stateBoolBranchWhen: State<Boolean>? = null
  /**
   * This cache's key names equals as a whole, with no when-branch segment, unlike its neighbours.
   */
  private var stateBoolFunEquals: State<Boolean>? = null
  private var stateBoolBranchWhen1: State<Boolean>? = null
  private var stateBoolBranchWhen2: State<Boolean>? = null
  private var stateBoolBranchWhen3: State<Boolean>? = null
  private var stateBoolBranchWhen4: State<Boolean>? = null

  // state objects for literals in `fun toString()` and the `enablePullToRefresh` default
  private var stateStringToString0: State<String>? = null
  /**
   * String caches skip indices 2, 5, 8, 11 and 14; the seed fields and accessors below skip the
   * same indices.
   */
  private var stateStringToString1: State<String>? = null
  private var stateStringToString3: State<String>? = null
  private var stateStringToString4: State<String>? = null
  private var stateStringToString6: State<String>? = null
  private var stateStringToString7: State<String>? = null
  private var stateStringToString9: State<String>? = null
  private var stateStringToString10: State<String>? = null
  private var stateStringToString12: State<String>? = null
  private var stateStringToString13: State<String>? = null
  private var stateStringToString15: State<String>? = null
  /**
   * Cache for the parameter default; like every cache here, it is written only by its own
   * accessor.
   */
  private var stateBoolParamEnablePullToRefresh: State<Boolean>? = null

  // state objects for the remaining literals
  private var stateBoolBranchWhen5: State<Boolean>? = null
  /**
   * This is the only Int cache whose key names a when branch in hashCode rather than the argument
   * of times.
   */
  private var stateIntBranchWhenArgCallPlusSetResult1: State<Int>? = null
  private var stateBoolBranchWhen6: State<Boolean>? = null
  /**
   * Cache for the one key that names the class alone, with no function segment.
   */
  private var stateIntClass: State<Int>? = null

  // literal values
  private var boolBranchWhen1Value: Boolean = false
  /**
   * Seed values: each is passed once to liveLiteral as the starting value and is returned directly
   * while live literals are off. Nothing here writes them again, so a value changed through a
   * State never flows back into these fields.
   */
  private var boolBranchWhen2Value: Boolean = false
  private var boolBranchWhen3Value: Boolean = false
  private var boolBranchWhen4Value: Boolean = false
  private var boolBranchWhen5Value: Boolean = false
  private var boolBranchWhen6Value: Boolean = false
  private var boolParamEnablePullToRefreshValue: Boolean = false
  /**
   * Per its key, this zero is the argument of a plus call inside a when branch at the set-result-1
   * step of hashCode.
   */
  private var intBranchWhenArgCallPlusSetResult1Value: Int = 0
  /**
   * toString pieces numbered by position. Reading indices 0, 1, 3, 4 and onward to 15 in order
   * gives "ClientInfo(", "apiUrl=", ", ", "jwtToken=" and so on up to ")", with no field for the
   * skipped indices.
   */
  private var stringToString0Value: String = "ClientInfo("
  private var stringToString1Value: String = "apiUrl="
  private var stringToString3Value: String = ", "
  private var stringToString4Value: String = "jwtToken="
  private var stringToString6Value: String = ", "
  private var stringToString7Value: String = "clientViewTheme="
  private var stringToString9Value: String = ", "
  private var stringToString10Value: String = "enablePullToRefresh="
  private var stringToString12Value: String = ", "
  private var stringToString13Value: String = "language="
  private var stringToString15Value: String = ")"
  /**
   * Each 31 seed belongs to a separate times call in hashCode, one per set-result step. Changing
   * one through its State affects only that step.
   */
  private var intArgCallTimesSetResultValue: Int = 31
  private var intArgCallTimesSetResult1Value: Int = 31
  private var intArgCallTimesSetResult2Value: Int = 31
  private var intArgCallTimesSetResult3Value: Int = 31
  /**
   * True seeds for the unnumbered when branch and for equals itself; the numbered branches 1 to 6
   * above start false.
   */
  private var boolBranchWhenValue: Boolean = true
  private var boolFunEqualsValue: Boolean = true
  /**
   * Seed for the class-level key; its annotation uses offset -1, where most accessors here use -2.
   */
  private var intClassValue: Int = 8

  /**
   * The key string appears twice, in this annotation and in the liveLiteral call below, and the
   * two copies are identical. Editing one without the other would split the annotation from the
   * State it describes.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ClientInfo", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_ClientInfo`(): Int {
    // The flag is read on every call. Turning it on later moves the next call onto the State path.
    // Turning it off again goes back to the seed field, while any State already created stays
    // cached.
    if (!isLiveLiteralsEnabled) {
      return intArgCallTimesSetResultValue
    } else {
      // Copying the mutable property into a local lets Kotlin smart-cast it to non-null after the
      // check, which it will not do for a var property.
      var state = stateIntArgCallTimesSetResult
      // The cache is null only before the first enabled call; later calls skip creation and reuse
      // the same State.
      if (state == null) {
        state =
          liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ClientInfo",
            intArgCallTimesSetResultValue)
        // Storing the State means liveLiteral is called at most once for this key, and later calls
        // read this same object.
        stateIntArgCallTimesSetResult = state
      }
      // This value can differ from the seed field, because the field is never updated from the
      // State.
      return state.value
    }
  }

  /**
   * Same pattern as the first accessor; only the key, cache and seed differ. A change to this
   * structure has to be repeated in all twenty-six accessors.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ClientInfo", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_ClientInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return intArgCallTimesSetResult1Value
    } else {
      var state = stateIntArgCallTimesSetResult1
      // This check and the store below are the only places that touch
      // stateIntArgCallTimesSetResult1.
      if (state == null) {
        state =
          liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ClientInfo",
            intArgCallTimesSetResult1Value)
        stateIntArgCallTimesSetResult1 = state
      }
      return state.value
    }
  }

  /**
   * Returns the 31 for the set-result-2 step of hashCode.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ClientInfo", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ClientInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return intArgCallTimesSetResult2Value
    } else {
      var state = stateIntArgCallTimesSetResult2
      if (state == null) {
        state =
          liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ClientInfo",
            intArgCallTimesSetResult2Value)
        stateIntArgCallTimesSetResult2 = state
      }
      return state.value
    }
  }

  /**
   * Returns the last 31 multiplier; its key ends the set-result sequence at 3.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-ClientInfo", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ClientInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return intArgCallTimesSetResult3Value
    } else {
      var state = stateIntArgCallTimesSetResult3
      if (state == null) {
        state =
          liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-ClientInfo",
            intArgCallTimesSetResult3Value)
        stateIntArgCallTimesSetResult3 = state
      }
      return state.value
    }
  }

  /**
   * Returns true while disabled; its key marks the unnumbered branch of the when in equals.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhenValue
    } else {
      var state = stateBoolBranchWhen
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when\$fun-equals\$class-ClientInfo",
            boolBranchWhenValue)
        stateBoolBranchWhen = state
      }
      return state.value
    }
  }

  /**
   * Shares the true seed with the unnumbered branch literal, but it has its own key and cache, so
   * the two can diverge once live literals are on.
   */
  @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolFunEqualsValue
    } else {
      var state = stateBoolFunEquals
      if (state == null) {
        state =
          liveLiteral("Boolean\$fun-equals\$class-ClientInfo", boolFunEqualsValue)
        stateBoolFunEquals = state
      }
      return state.value
    }
  }

  /**
   * Returns false while disabled; branches 1 to 6 all start false but keep separate keys and
   * caches, so each can change on its own.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhen1Value
    } else {
      var state = stateBoolBranchWhen1
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ClientInfo",
            boolBranchWhen1Value)
        stateBoolBranchWhen1 = state
      }
      return state.value
    }
  }

  /**
   * Second numbered equals branch, seeded false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhen2Value
    } else {
      var state = stateBoolBranchWhen2
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ClientInfo",
            boolBranchWhen2Value)
        stateBoolBranchWhen2 = state
      }
      return state.value
    }
  }

  /**
   * Third numbered equals branch, seeded false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhen3Value
    } else {
      var state = stateBoolBranchWhen3
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-ClientInfo",
            boolBranchWhen3Value)
        stateBoolBranchWhen3 = state
      }
      return state.value
    }
  }

  /**
   * Fourth numbered equals branch, seeded false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when_4$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhen4Value
    } else {
      var state = stateBoolBranchWhen4
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when-4\$fun-equals\$class-ClientInfo",
            boolBranchWhen4Value)
        stateBoolBranchWhen4 = state
      }
      return state.value
    }
  }

  /**
   * Fifth numbered equals branch; its cache is declared under the remaining-literals group, not
   * with when-1 to when-4.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-5\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when_5$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhen5Value
    } else {
      var state = stateBoolBranchWhen5
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when-5\$fun-equals\$class-ClientInfo",
            boolBranchWhen5Value)
        stateBoolBranchWhen5 = state
      }
      return state.value
    }
  }

  /**
   * Returns 0 while disabled, or whatever Int its State holds once created.
   */
  @LiveLiteralInfo(key = "Int\$branch\$when\$arg-0\$call-plus\$set-result-1\$fun-hashCode\$class-ClientInfo", offset = -2)
  fun `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_ClientInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return intBranchWhenArgCallPlusSetResult1Value
    } else {
      var state = stateIntBranchWhenArgCallPlusSetResult1
      if (state == null) {
        state =
          liveLiteral("Int\$branch\$when\$arg-0\$call-plus\$set-result-1\$fun-hashCode\$class-ClientInfo",
            intBranchWhenArgCallPlusSetResult1Value)
        stateIntBranchWhenArgCallPlusSetResult1 = state
      }
      return state.value
    }
  }

  /**
   * Last numbered equals branch. It sits after a hashCode accessor in this object, so the order of
   * accessors does not follow the key numbering.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-6\$fun-equals\$class-ClientInfo", offset = -2)
  fun `Boolean$branch$when_6$fun_equals$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return boolBranchWhen6Value
    } else {
      var state = stateBoolBranchWhen6
      if (state == null) {
        state =
          liveLiteral("Boolean\$branch\$when-6\$fun-equals\$class-ClientInfo",
            boolBranchWhen6Value)
        stateBoolBranchWhen6 = state
      }
      return state.value
    }
  }

  /**
   * Returns 8 while disabled; this key carries offset -1, not -2.
   */
  @LiveLiteralInfo(key = "Int\$class-ClientInfo", offset = -1)
  fun `Int$class_ClientInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return intClassValue
    } else {
      var state = stateIntClass
      if (state == null) {
        // Same lazy creation as the other accessors, written on one line because the key is short.
        state = liveLiteral("Int\$class-ClientInfo", intClassValue)
        stateIntClass = state
      }
      return state.value
    }
  }

  /**
   * Opening piece of the toString text, at index 0.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$0$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString0Value
    } else {
      var state = stateStringToString0
      if (state == null) {
        state =
          liveLiteral("String\$0\$str\$fun-toString\$class-ClientInfo",
            stringToString0Value)
        stateStringToString0 = state
      }
      return state.value
    }
  }

  /**
   * Offset 631 is the only non-negative offset in this object. The accessor returns false unless a
   * State holds another value.
   */
  @LiveLiteralInfo(key = "Boolean\$param-enablePullToRefresh\$class-ClientInfo", offset = 631)
  fun `Boolean$param_enablePullToRefresh$class_ClientInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      // The seed field is false, so with live literals off the default is always false.
      return boolParamEnablePullToRefreshValue
    } else {
      var state = stateBoolParamEnablePullToRefresh
      if (state == null) {
        state =
          liveLiteral("Boolean\$param-enablePullToRefresh\$class-ClientInfo",
            boolParamEnablePullToRefreshValue)
        stateBoolParamEnablePullToRefresh = state
      }
      return state.value
    }
  }

  /**
   * The label for apiUrl, at index 1, follows the opening piece directly, with no separator in
   * between.
   */
  @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$1$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString1Value
    } else {
      var state = stateStringToString1
      if (state == null) {
        state =
          liveLiteral("String\$1\$str\$fun-toString\$class-ClientInfo",
            stringToString1Value)
        stateStringToString1 = state
      }
      return state.value
    }
  }

  /**
   * Separator at index 3. Indices 3, 6, 9 and 12 hold the same ", " text in separate fields and
   * States, so changing one leaves the others alone.
   */
  @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$3$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString3Value
    } else {
      var state = stateStringToString3
      if (state == null) {
        state =
          liveLiteral("String\$3\$str\$fun-toString\$class-ClientInfo",
            stringToString3Value)
        stateStringToString3 = state
      }
      return state.value
    }
  }

  /**
   * The label for jwtToken, at index 4.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$4$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString4Value
    } else {
      var state = stateStringToString4
      if (state == null) {
        state =
          liveLiteral("String\$4\$str\$fun-toString\$class-ClientInfo",
            stringToString4Value)
        stateStringToString4 = state
      }
      return state.value
    }
  }

  /**
   * Separator at index 6, between the jwtToken and clientViewTheme segments.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$6$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString6Value
    } else {
      var state = stateStringToString6
      if (state == null) {
        state =
          liveLiteral("String\$6\$str\$fun-toString\$class-ClientInfo",
            stringToString6Value)
        stateStringToString6 = state
      }
      return state.value
    }
  }

  /**
   * The label for clientViewTheme, at index 7.
   */
  @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$7$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString7Value
    } else {
      var state = stateStringToString7
      if (state == null) {
        state =
          liveLiteral("String\$7\$str\$fun-toString\$class-ClientInfo",
            stringToString7Value)
        stateStringToString7 = state
      }
      return state.value
    }
  }

  /**
   * Separator at index 9.
   */
  @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$9$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString9Value
    } else {
      var state = stateStringToString9
      if (state == null) {
        state =
          liveLiteral("String\$9\$str\$fun-toString\$class-ClientInfo",
            stringToString9Value)
        stateStringToString9 = state
      }
      return state.value
    }
  }

  /**
   * The label for enablePullToRefresh, at index 10.
   */
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$10$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString10Value
    } else {
      var state = stateStringToString10
      if (state == null) {
        state =
          liveLiteral("String\$10\$str\$fun-toString\$class-ClientInfo",
            stringToString10Value)
        stateStringToString10 = state
      }
      return state.value
    }
  }

  /**
   * Separator at index 12, the last separator before the language label.
   */
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$12$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString12Value
    } else {
      var state = stateStringToString12
      if (state == null) {
        state =
          liveLiteral("String\$12\$str\$fun-toString\$class-ClientInfo",
            stringToString12Value)
        stateStringToString12 = state
      }
      return state.value
    }
  }

  /**
   * The label for language, at index 13.
   */
  @LiveLiteralInfo(key = "String\$13\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$13$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString13Value
    } else {
      var state = stateStringToString13
      if (state == null) {
        state =
          liveLiteral("String\$13\$str\$fun-toString\$class-ClientInfo",
            stringToString13Value)
        stateStringToString13 = state
      }
      return state.value
    }
  }

  /**
   * Closing ")" at index 15, the highest index among the toString pieces.
   */
  @LiveLiteralInfo(key = "String\$15\$str\$fun-toString\$class-ClientInfo", offset = -2)
  fun `String$15$str$fun_toString$class_ClientInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return stringToString15Value
    } else {
      var state = stateStringToString15
      if (state == null) {
        state =
          liveLiteral("String\$15\$str\$fun-toString\$class-ClientInfo",
            stringToString15Value)
        stateStringToString15 = state
      }
      return state.value
    }
  }
}
