/*
 * Supplies the literal constants that PjdTeamView.kt reads: the starting value of its isRefreshing
 * state, an operand of an == test, the isSwipeEnabled branch value, two Int constants and a text
 * prefix. Every getter follows the same order. With isLiveLiteralsEnabled false it returns its
 * private plain field. With it true, the first call creates a State through liveLiteral, keyed by
 * the same string as its @LiveLiteralInfo annotation and seeded from the plain field, and caches
 * it in a nullable field. That call and every later one return State.value. Each literal owns one
 * value field and one State field, and no getter touches another literal's fields.
 */
package com.jalvaza.teamview.view

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of PjdTeamView.kt; while live literals are enabled they are read from tooling-backed states.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/dev/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/view/PjdTeamView.kt")
object `LiveLiterals$PjdTeamViewKt` {
  /**
   * Fallback and seed value. It is returned as is while live literals are off, and it is passed to
   * liveLiteral as the starting value, so the first enabled read also yields false.
   */
  private var isRefreshingLiteralValue: Boolean = false
  /**
   * Stays null until the first call made with live literals on. After that it holds the State
   * whose value the getter returns, so later calls skip liveLiteral.
   */
  private var isRefreshingLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-mutableStateOf${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-remember${'$'}val-isRefreshing${'$'}delegate${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", offset = 2321)
  fun `Boolean$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_isRefreshing$delegate$fun_MyCustomComposable$class_PjdTeamView`(): Boolean {
    // The flag is checked before the cache, so with live literals off no State is ever created or
    // read and the State field stays null.
    if (!isLiveLiteralsEnabled) {
      return isRefreshingLiteralValue
    }
    // Copies the mutable property into a local once, so the null test and the .value read below
    // work on one reference; Kotlin cannot smart-cast the var itself.
    val isRefreshingLiteralState_008 = isRefreshingLiteralState
    if (isRefreshingLiteralState_008 == null) {
      // This key string must stay exactly equal to the annotation key above. A different string
      // would register a separate State, which changes made under the annotated key would not
      // reach.
      val isRefreshingLiteralState_008 = liveLiteral("Boolean${'$'}arg-0${'$'}call-mutableStateOf${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-remember${'$'}val-isRefreshing${'$'}delegate${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", isRefreshingLiteralValue)
      this.isRefreshingLiteralState = isRefreshingLiteralState_008
      // Returning .value rather than the plain field means a read inside composition follows later
      // changes to this State.
      return isRefreshingLiteralState_008.value
    } else {
      return isRefreshingLiteralState_008.value
    }
  }

  /**
   * Per its key, this true is the second operand of an == comparison in an if inside a let block
   * on MyCustomComposable's else path.
   */
  private var equalityOperandLiteralValue: Boolean = true
  private var equalityOperandLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-1${'$'}call-EQEQ${'$'}cond${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", offset = 2503)
  fun `Boolean$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_0$call_let$else$when$fun_MyCustomComposable$class_PjdTeamView`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return equalityOperandLiteralValue
    }
    val equalityOperandLiteralState_004 = equalityOperandLiteralState
    if (equalityOperandLiteralState_004 == null) {
      val equalityOperandLiteralState_004 = liveLiteral("Boolean${'$'}arg-1${'$'}call-EQEQ${'$'}cond${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", equalityOperandLiteralValue)
      this.equalityOperandLiteralState = equalityOperandLiteralState_004
      return equalityOperandLiteralState_004.value
    } else {
      return equalityOperandLiteralState_004.value
    }
  }

  /**
   * Default false for the when branch that assigns isSwipeEnabled in MyCustomComposable.
   */
  private var swipeEnabledLiteralValue: Boolean = false
  private var swipeEnabledLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when${'$'}val-isSwipeEnabled${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", offset = 2592)
  fun `Boolean$branch$when$val_isSwipeEnabled$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_MyCustomComposable$class_PjdTeamView`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return swipeEnabledLiteralValue
    }
    val swipeEnabledLiteralState_004 = swipeEnabledLiteralState
    if (swipeEnabledLiteralState_004 == null) {
      val swipeEnabledLiteralState_004 = liveLiteral("Boolean${'$'}branch${'$'}when${'$'}val-isSwipeEnabled${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", swipeEnabledLiteralValue)
      this.swipeEnabledLiteralState = swipeEnabledLiteralState_004
      return swipeEnabledLiteralState_004.value
    } else {
      return swipeEnabledLiteralState_004.value
    }
  }

  /**
   * Int 8, whose key names only the class PjdTeamView and no function or parameter, unlike every
   * other key in this object.
   */
  private var classIntLiteralValue: Int = 8
  private var classIntLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}class-PjdTeamView", offset = -1)
  fun `Int$class_PjdTeamView`(): Int {
    if (!isLiveLiteralsEnabled) {
      return classIntLiteralValue
    }
    val classIntLiteralState_004 = classIntLiteralState
    if (classIntLiteralState_004 == null) {
      val classIntLiteralState_004 = liveLiteral("Int${'$'}class-PjdTeamView", classIntLiteralValue)
      this.classIntLiteralState = classIntLiteralState_004
      return classIntLiteralState_004.value
    } else {
      return classIntLiteralState_004.value
    }
  }

  /**
   * Default 0 for PjdTeamView's defStyleAttr parameter.
   */
  private var defStyleAttrLiteralValue: Int = 0
  private var defStyleAttrLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}param-defStyleAttr${'$'}class-PjdTeamView", offset = 1512)
  fun `Int$param_defStyleAttr$class_PjdTeamView`(): Int {
    if (!isLiveLiteralsEnabled) {
      return defStyleAttrLiteralValue
    }
    val defStyleAttrLiteralState_004 = defStyleAttrLiteralState
    if (defStyleAttrLiteralState_004 == null) {
      val defStyleAttrLiteralState_004 = liveLiteral("Int${'$'}param-defStyleAttr${'$'}class-PjdTeamView", defStyleAttrLiteralValue)
      this.defStyleAttrLiteralState = defStyleAttrLiteralState_004
      return defStyleAttrLiteralState_004.value
    } else {
      return defStyleAttrLiteralState_004.value
    }
  }

  /**
   * Text prefix. With live literals off a call returns exactly "API-RESPONSE: ", trailing space
   * included. The key marks it as part 0 of a string template inside MyCustomComposable.
   */
  private var apiResponsePrefixLiteralValue: String = "API-RESPONSE: "
  private var apiResponsePrefixLiteralState: State<String>? = null
  @LiveLiteralInfo(key = "String${'$'}0${'$'}str${'$'}arg-0${'$'}call-e${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", offset = 2429)
  fun `String$0$str$arg_0$call_e$fun_$anonymous$$arg_0$call_let$else$when$fun_MyCustomComposable$class_PjdTeamView`(): String {
    if (!isLiveLiteralsEnabled) {
      return apiResponsePrefixLiteralValue
    }
    val apiResponsePrefixLiteralState_004 = apiResponsePrefixLiteralState
    if (apiResponsePrefixLiteralState_004 == null) {
      val apiResponsePrefixLiteralState_004 = liveLiteral("String${'$'}0${'$'}str${'$'}arg-0${'$'}call-e${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}fun-MyCustomComposable${'$'}class-PjdTeamView", apiResponsePrefixLiteralValue)
      this.apiResponsePrefixLiteralState = apiResponsePrefixLiteralState_004
      return apiResponsePrefixLiteralState_004.value
    } else {
      return apiResponsePrefixLiteralState_004.value
    }
  }
}
