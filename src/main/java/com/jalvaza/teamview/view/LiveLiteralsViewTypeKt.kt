/*
 * Supplies the three String arguments that ViewType.kt passes to the constructors of its HEADER,
 * ACTIVE and COMING_SOON entries, each equal to its entry's name. Each getter returns its plain
 * field while isLiveLiteralsEnabled is false, and otherwise a cached State from liveLiteral seeded
 * with that field.
 */
package com.jalvaza.teamview.view

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of ViewType.kt; while live literals are enabled they are read from tooling-backed states.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/dev/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/view/ViewType.kt")
object `LiveLiterals$ViewTypeKt` {
  /**
   * With live literals off the HEADER entry receives exactly "HEADER". An enum entry is
   * constructed once, so a later change to this State does not alter the argument that entry
   * already received.
   */
  private var headerLiteralValue: String = "HEADER"
  private var headerLiteralState: State<String>? = null
  @LiveLiteralInfo(key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-HEADER${'$'}class-ViewType", offset = 351)
  fun `String$arg_0$call_$init$$entry_HEADER$class_ViewType`(): String {
    if (!isLiveLiteralsEnabled) {
      return headerLiteralValue
    }
    val headerLiteralState_004 = headerLiteralState
    if (headerLiteralState_004 == null) {
      val headerLiteralState_004 = liveLiteral("String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-HEADER${'$'}class-ViewType", headerLiteralValue)
      this.headerLiteralState = headerLiteralState_004
      return headerLiteralState_004.value
    } else {
      return headerLiteralState_004.value
    }
  }

  /**
   * Constructor argument "ACTIVE" for the ACTIVE entry, read once when that entry is created.
   */
  private var activeLiteralValue: String = "ACTIVE"
  private var activeLiteralState: State<String>? = null
  @LiveLiteralInfo(key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-ACTIVE${'$'}class-ViewType", offset = 371)
  fun `String$arg_0$call_$init$$entry_ACTIVE$class_ViewType`(): String {
    if (!isLiveLiteralsEnabled) {
      return activeLiteralValue
    }
    val activeLiteralState_004 = activeLiteralState
    if (activeLiteralState_004 == null) {
      val activeLiteralState_004 = liveLiteral("String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-ACTIVE${'$'}class-ViewType", activeLiteralValue)
      this.activeLiteralState = activeLiteralState_004
      return activeLiteralState_004.value
    } else {
      return activeLiteralState_004.value
    }
  }

  /**
   * Constructor argument "COMING_SOON", underscore included, for the COMING_SOON entry. Like the
   * other two it has its own key, so the three values can change independently.
   */
  private var comingSoonLiteralValue: String = "COMING_SOON"
  private var comingSoonLiteralState: State<String>? = null
  @LiveLiteralInfo(key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-COMING_SOON${'$'}class-ViewType", offset = 396)
  fun `String$arg_0$call_$init$$entry_COMING_SOON$class_ViewType`(): String {
    if (!isLiveLiteralsEnabled) {
      return comingSoonLiteralValue
    }
    val comingSoonLiteralState_004 = comingSoonLiteralState
    if (comingSoonLiteralState_004 == null) {
      val comingSoonLiteralState_004 = liveLiteral("String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-COMING_SOON${'$'}class-ViewType", comingSoonLiteralValue)
      this.comingSoonLiteralState = comingSoonLiteralState_004
      return comingSoonLiteralState_004.value
    } else {
      return comingSoonLiteralState_004.value
    }
  }
}
