/*
 * Supplies the Int and String constants that JsonViewModel reads, each through a getter here, so
 * their values can change while the app runs. Each literal has a private default field, a nullable
 * State cache and a getter. The getter first checks the Compose runtime flag
 * isLiveLiteralsEnabled. When the flag is off, it returns the default field directly. When the
 * flag is on, its first call asks liveLiteral for a State under the literal's key and caches it,
 * and every later call returns that State's current value.
 */
package com.jalvaza.teamview.viewmodel

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holds the literals of JsonViewModel; each one is read from a live State when live literals are enabled.
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/viewmodel/JsonViewModel.kt")
object `LiveLiterals$JsonViewModelKt` {
  /**
   * Default for one Int getter: 0, returned as is while live literals are off, and passed to
   * liveLiteral as the starting value on the first read with them on.
   */
  private var `Int$arg_0$call_get$val_tmp0_elvis_lhs$branch$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`: Int = 0
  /**
   * A second Int default, also 0, with its own key and State, so the two values can diverge once
   * they are edited separately.
   */
  private var `Int$arg_0$call_get$val_tmp1_elvis_lhs$else$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`: Int = 0
  /**
   * Default of 8 for the class-level Int getter; nothing in this object changes it after start-up.
   */
  private var `Int$class_JsonViewModel`: Int = 8
  /**
   * Stays null until the matching getter runs with live literals on, and nothing in this object
   * sets it back to null.
   */
  private var State_Int_arg_0_call_get_val_tmp0_elvis_lhs_branch_if_1_branch_if_fun__anonymous__arg_0_call_let_else_when_val_tmp1_elvis_lhs_branch_if_fun_getText_class_JsonViewModel: State<Int>? = null
  private var State_Int_arg_0_call_get_val_tmp1_elvis_lhs_else_if_1_branch_if_fun__anonymous__arg_0_call_let_else_when_val_tmp1_elvis_lhs_branch_if_fun_getText_class_JsonViewModel: State<Int>? = null
  /**
   * Only the class-level Int getter reads and fills this cache.
   */
  private var State_Int_class_JsonViewModel: State<Int>? = null
  /**
   * Four fields hold the same "Json-Data: " text but are separate literals with separate keys, so
   * editing one changes only the call site that reads its getter.
   */
  private var `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData$class_JsonViewModel`: String =
      "Json-Data: "
  private var `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_1$class_JsonViewModel`: String =
      "Json-Data: "
  private var `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_2$class_JsonViewModel`: String =
      "Json-Data: "
  private var `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`: String =
      "Json-Data: "
  /**
   * The two "JSON" defaults are likewise separate, one per conversion function named in their
   * keys.
   */
  private var `String$arg_0$call_d$fun_convertJSONObjectToModelClass$class_JsonViewModel`: String =
      "JSON"
  private var `String$arg_0$call_d$fun_convertStringToModelClass$class_JsonViewModel`: String =
      "JSON"
  /**
   * Four separate copies of the request-initiated message follow, one each for the three
   * renderJsonData variants and requestHttpCall.
   */
  private var `String$arg_0$call_e$fun_renderJsonData$class_JsonViewModel`: String = "API-RESPONSE: Request initiated........."
  private var `String$arg_0$call_e$fun_renderJsonData_1$class_JsonViewModel`: String =
      "API-RESPONSE: Request initiated........."
  private var `String$arg_0$call_e$fun_renderJsonData_2$class_JsonViewModel`: String =
      "API-RESPONSE: Request initiated........."
  private var `String$arg_0$call_e$fun_requestHttpCall$class_JsonViewModel`: String =
      "API-RESPONSE: Request initiated........."
  /**
   * Two separate String defaults for the first and second arguments of a fetchJsonData call, each
   * with its own key.
   */
  private var `String$branch$when$arg_0$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`: String =
      ""
  private var `String$branch$when$arg_1$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`: String =
      ""
  /**
   * One State<String> cache per String default above, matched by the same name segments, all
   * starting null.
   */
  private var State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_class_JsonViewModel: State<String>? =
      null
  private var State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_1_class_JsonViewModel: State<String>? =
      null
  private var State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_2_class_JsonViewModel: State<String>? =
      null
  private var State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel: State<String>? =
      null
  private var State_String_arg_0_call_d_fun_convertJSONObjectToModelClass_class_JsonViewModel: State<String>? =
      null
  private var State_String_arg_0_call_d_fun_convertStringToModelClass_class_JsonViewModel: State<String>? =
      null
  private var State_String_arg_0_call_e_fun_renderJsonData_class_JsonViewModel: State<String>? =
      null
  private var State_String_arg_0_call_e_fun_renderJsonData_1_class_JsonViewModel: State<String>? =
      null
  private var State_String_arg_0_call_e_fun_renderJsonData_2_class_JsonViewModel: State<String>? =
      null
  private var State_String_arg_0_call_e_fun_requestHttpCall_class_JsonViewModel: State<String>? =
      null
  private var State_String_branch_when_arg_0_call_fetchJsonData_val_response_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel: State<String>? =
      null
  private var State_String_branch_when_arg_1_call_fetchJsonData_val_response_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel: State<String>? =
      null

  /**
   * The key in this annotation is the same text passed to liveLiteral below; the backquoted
   * function name is that key with dashes turned into underscores.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-get\$val-tmp0_elvis_lhs\$branch\$if-1\$branch\$if\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$val-tmp1_elvis_lhs\$branch\$if\$fun-getText\$class-JsonViewModel", offset = 3620)
  fun `Int$arg_0$call_get$val_tmp0_elvis_lhs$branch$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`(): Int {
    // When the flag is off, this returns before touching the cache, so no State is ever created
    // and the cache field stays null.
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_get$val_tmp0_elvis_lhs$branch$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`
    }
    // Copying the field into a local lets the null check smart-cast it, which a mutable property
    // could not be, so state.value below compiles without a null assertion.
    var state = State_Int_arg_0_call_get_val_tmp0_elvis_lhs_branch_if_1_branch_if_fun__anonymous__arg_0_call_let_else_when_val_tmp1_elvis_lhs_branch_if_fun_getText_class_JsonViewModel
    if (state == null) {
      // The current default field is passed as the starting value, so the State begins at 0 for
      // this literal.
      state = liveLiteral("Int\$arg-0\$call-get\$val-tmp0_elvis_lhs\$branch\$if-1\$branch\$if\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$val-tmp1_elvis_lhs\$branch\$if\$fun-getText\$class-JsonViewModel",
          `Int$arg_0$call_get$val_tmp0_elvis_lhs$branch$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`)
      // Caching means liveLiteral runs once per getter, and later calls go straight to the stored
      // State.
      State_Int_arg_0_call_get_val_tmp0_elvis_lhs_branch_if_1_branch_if_fun__anonymous__arg_0_call_let_else_when_val_tmp1_elvis_lhs_branch_if_fun_getText_class_JsonViewModel = state
    }
    // Once the State exists, the result comes from it, not from the field, so a value changed
    // through the State is returned even though the field still holds 0.
    return state.value
  }

  /**
   * Same lookup as the getter above, with its own key, field and cache, so its State is
   * independent of that one.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-get\$val-tmp1_elvis_lhs\$else\$if-1\$branch\$if\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$val-tmp1_elvis_lhs\$branch\$if\$fun-getText\$class-JsonViewModel", offset = 3671)
  fun `Int$arg_0$call_get$val_tmp1_elvis_lhs$else$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_get$val_tmp1_elvis_lhs$else$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`
    }
    // This reads the cache for the else-branch Int, not the one used by the previous getter.
    var state = State_Int_arg_0_call_get_val_tmp1_elvis_lhs_else_if_1_branch_if_fun__anonymous__arg_0_call_let_else_when_val_tmp1_elvis_lhs_branch_if_fun_getText_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("Int\$arg-0\$call-get\$val-tmp1_elvis_lhs\$else\$if-1\$branch\$if\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$val-tmp1_elvis_lhs\$branch\$if\$fun-getText\$class-JsonViewModel",
          `Int$arg_0$call_get$val_tmp1_elvis_lhs$else$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getText$class_JsonViewModel`)
      State_Int_arg_0_call_get_val_tmp1_elvis_lhs_else_if_1_branch_if_fun__anonymous__arg_0_call_let_else_when_val_tmp1_elvis_lhs_branch_if_fun_getText_class_JsonViewModel = state
    }
    // The result can differ from the previous getter's result once either State's value has been
    // changed.
    return state.value
  }

  /**
   * Unlike the other keys, this one has no function segment, only the class, and its offset is -1
   * where the rest are positive.
   */
  @LiveLiteralInfo(key = "Int\$class-JsonViewModel", offset = -1)
  fun `Int$class_JsonViewModel`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_JsonViewModel`
    }
    var state = State_Int_class_JsonViewModel
    if (state == null) {
      // Worked case: the flag is on and this getter has not run yet. The first call creates a
      // State seeded with 8 and stores it, and this and later calls return 8 until that State's
      // value is changed.
      state = liveLiteral("Int\$class-JsonViewModel", `Int$class_JsonViewModel`)
      State_Int_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * Getters for the four "Json-Data: " literals follow the same pattern; their keys differ only in
   * the function segment (renderJsonData, renderJsonData-1, renderJsonData-2 or requestHttpCall).
   */
  @LiveLiteralInfo(key = "String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-renderJsonData\$class-JsonViewModel", offset = 2245)
  fun `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData$class_JsonViewModel`
    }
    var state = State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_class_JsonViewModel
    if (state == null) {
      // The \$ escapes put literal dollar signs into the key string, matching the annotation key
      // text.
      state = liveLiteral("String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-renderJsonData\$class-JsonViewModel",
          `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData$class_JsonViewModel`)
      State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * This key adds "-1" after renderJsonData, which keeps it apart from the getter above even
   * though both defaults hold the same text.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-renderJsonData-1\$class-JsonViewModel", offset = 2564)
  fun `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_1$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_1$class_JsonViewModel`
    }
    var state = State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_1_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-renderJsonData-1\$class-JsonViewModel",
          `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_1$class_JsonViewModel`)
      State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_1_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * The "-2" variant; a change to its State leaves the other two renderJsonData literals as they
   * were.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-renderJsonData-2\$class-JsonViewModel", offset = 2887)
  fun `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_2$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_2$class_JsonViewModel`
    }
    var state = State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_2_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-renderJsonData-2\$class-JsonViewModel",
          `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_renderJsonData_2$class_JsonViewModel`)
      State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_renderJsonData_2_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * This is the requestHttpCall copy of the "Json-Data: " text, read by its own getter and cache.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-requestHttpCall\$class-JsonViewModel", offset = 1941)
  fun `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`
    }
    var state = State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$0\$str\$arg-0\$call-e\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-requestHttpCall\$class-JsonViewModel",
          `String$0$str$arg_0$call_e$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`)
      State_String_0_str_arg_0_call_e_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * Returns the "JSON" default while live literals are off; with them on, it returns the State
   * registered under the convertJSONObjectToModelClass key.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-d\$fun-convertJSONObjectToModelClass\$class-JsonViewModel", offset = 4795)
  fun `String$arg_0$call_d$fun_convertJSONObjectToModelClass$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_d$fun_convertJSONObjectToModelClass$class_JsonViewModel`
    }
    var state = State_String_arg_0_call_d_fun_convertJSONObjectToModelClass_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-d\$fun-convertJSONObjectToModelClass\$class-JsonViewModel",
          `String$arg_0$call_d$fun_convertJSONObjectToModelClass$class_JsonViewModel`)
      State_String_arg_0_call_d_fun_convertJSONObjectToModelClass_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * This key names convertStringToModelClass, so its State is separate from the one for the
   * JSON-object conversion above.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-d\$fun-convertStringToModelClass\$class-JsonViewModel", offset = 4482)
  fun `String$arg_0$call_d$fun_convertStringToModelClass$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_d$fun_convertStringToModelClass$class_JsonViewModel`
    }
    var state = State_String_arg_0_call_d_fun_convertStringToModelClass_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-d\$fun-convertStringToModelClass\$class-JsonViewModel",
          `String$arg_0$call_d$fun_convertStringToModelClass$class_JsonViewModel`)
      State_String_arg_0_call_d_fun_convertStringToModelClass_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * The request-initiated message for renderJsonData; the next two getters serve its -1 and -2
   * variants with separate keys.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-e\$fun-renderJsonData\$class-JsonViewModel", offset = 2085)
  fun `String$arg_0$call_e$fun_renderJsonData$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_e$fun_renderJsonData$class_JsonViewModel`
    }
    var state = State_String_arg_0_call_e_fun_renderJsonData_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-e\$fun-renderJsonData\$class-JsonViewModel",
          `String$arg_0$call_e$fun_renderJsonData$class_JsonViewModel`)
      State_String_arg_0_call_e_fun_renderJsonData_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * This key includes renderJsonData-1 and must match the key string passed to liveLiteral inside,
   * as it does here.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-e\$fun-renderJsonData-1\$class-JsonViewModel", offset = 2416)
  fun `String$arg_0$call_e$fun_renderJsonData_1$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_e$fun_renderJsonData_1$class_JsonViewModel`
    }
    var state = State_String_arg_0_call_e_fun_renderJsonData_1_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-e\$fun-renderJsonData-1\$class-JsonViewModel",
          `String$arg_0$call_e$fun_renderJsonData_1$class_JsonViewModel`)
      State_String_arg_0_call_e_fun_renderJsonData_1_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * The renderJsonData-2 variant, with its own offset and cache field.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-e\$fun-renderJsonData-2\$class-JsonViewModel", offset = 2717)
  fun `String$arg_0$call_e$fun_renderJsonData_2$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_e$fun_renderJsonData_2$class_JsonViewModel`
    }
    var state = State_String_arg_0_call_e_fun_renderJsonData_2_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-e\$fun-renderJsonData-2\$class-JsonViewModel",
          `String$arg_0$call_e$fun_renderJsonData_2$class_JsonViewModel`)
      State_String_arg_0_call_e_fun_renderJsonData_2_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * The requestHttpCall copy of the request-initiated message, independent of the three
   * renderJsonData copies.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-e\$fun-requestHttpCall\$class-JsonViewModel", offset = 1663)
  fun `String$arg_0$call_e$fun_requestHttpCall$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_e$fun_requestHttpCall$class_JsonViewModel`
    }
    var state = State_String_arg_0_call_e_fun_requestHttpCall_class_JsonViewModel
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-e\$fun-requestHttpCall\$class-JsonViewModel",
          `String$arg_0$call_e$fun_requestHttpCall$class_JsonViewModel`)
      State_String_arg_0_call_e_fun_requestHttpCall_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * The arg-0 segment of this key picks out the first argument of the fetchJsonData call, and the
   * next getter's arg-1 key picks out the second.
   */
  @LiveLiteralInfo(key = "String\$branch\$when\$arg-0\$call-fetchJsonData\$val-response\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-requestHttpCall\$class-JsonViewModel", offset = 1855)
  fun `String$branch$when$arg_0$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$branch$when$arg_0$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`
    }
    var state = State_String_branch_when_arg_0_call_fetchJsonData_val_response_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel
    // The cache is filled with liveLiteral's result on the first read with the flag on, and that
    // State is then returned on every later read.
    if (state == null) {
      state = liveLiteral("String\$branch\$when\$arg-0\$call-fetchJsonData\$val-response\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-requestHttpCall\$class-JsonViewModel",
          `String$branch$when$arg_0$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`)
      State_String_branch_when_arg_0_call_fetchJsonData_val_response_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel = state
    }
    return state.value
  }

  /**
   * The last getter, for the second fetchJsonData argument; its key differs from the previous one
   * only in arg-1.
   */
  @LiveLiteralInfo(key = "String\$branch\$when\$arg-1\$call-fetchJsonData\$val-response\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-requestHttpCall\$class-JsonViewModel", offset = 1889)
  fun `String$branch$when$arg_1$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$branch$when$arg_1$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`
    }
    var state = State_String_branch_when_arg_1_call_fetchJsonData_val_response_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel
    // As in every getter, the flag is checked before this cache, so the State is created only on a
    // read with live literals on.
    if (state == null) {
      state = liveLiteral("String\$branch\$when\$arg-1\$call-fetchJsonData\$val-response\$fun-\$anonymous\$\$arg-2\$call-launch\$fun-requestHttpCall\$class-JsonViewModel",
          `String$branch$when$arg_1$call_fetchJsonData$val_response$fun_$anonymous$$arg_2$call_launch$fun_requestHttpCall$class_JsonViewModel`)
      State_String_branch_when_arg_1_call_fetchJsonData_val_response_fun__anonymous__arg_2_call_launch_fun_requestHttpCall_class_JsonViewModel = state
    }
    // Once the cache is filled, this returns the State's current value even if live literals are
    // later turned off, because the flag is checked again at the top of each call.
    return state.value
  }
}
