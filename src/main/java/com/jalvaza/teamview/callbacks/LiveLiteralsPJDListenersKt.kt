/*
 * Returns three constants, two Boolean and one Long, either straight from private fields or, when
 * live literals are enabled, from a Compose State. Each accessor pairs a default-value field with
 * a nullable State cache. The first enabled call passes the key string and default to liveLiteral
 * and stores the returned State. Later calls reuse that State, so the returned value can change at
 * runtime while the field stays fixed.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.jalvaza.teamview.callbacks

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Live-literal accessors for the constants used in PJDListeners.onItemTap.
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/callbacks/PJDListeners.kt")
object LiveLiteralsPJDListenersKt {
  /**
   * Default for the first Boolean accessor: returned as-is when live literals are off, and used as
   * the starting value handed to liveLiteral.
   */
  private var branchShouldProceedValue: Boolean = false
  /**
   * Null until the first call made with live literals on fills it.
   */
  private var stateBranchShouldProceed: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-\$set-shouldProceed\$\$branch\$if\$branch\$if\$fun-onItemTap\$class-PJDListeners", offset = 1392)
  fun `Boolean$arg-0$call-$set-shouldProceed$$branch$if$branch$if$fun-onItemTap$class-PJDListeners`(): Boolean {
      // With live literals off, the State cache is never touched and stays null.
      if (!isLiveLiteralsEnabled) {
        return branchShouldProceedValue
      }
      val state = stateBranchShouldProceed
      // The accessor returns the State's current value, not the field, so after the first enabled
      // call it can differ from the default.
      return if (state == null) {
        val newState = liveLiteral("Boolean\$arg-0\$call-\$set-shouldProceed\$\$branch\$if\$branch\$if\$fun-onItemTap\$class-PJDListeners", branchShouldProceedValue)
        stateBranchShouldProceed = newState
        newState
      } else {
        state
      }.value
    }
  private var stateAnonymousShouldProceed: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-\$set-shouldProceed\$\$fun-\$anonymous\$\$arg-2\$call-launch\$branch\$if\$fun-onItemTap\$class-PJDListeners", offset = 1534)
  fun `Boolean$arg-0$call-$set-shouldProceed$$fun-$anonymous$$arg-2$call-launch$branch$if$fun-onItemTap$class-PJDListeners`(): Boolean {
      if (!isLiveLiteralsEnabled) {
        return anonymousShouldProceedValue
      }
      val state = stateAnonymousShouldProceed
      return if (state == null) {
        val newState = liveLiteral("Boolean\$arg-0\$call-\$set-shouldProceed\$\$fun-\$anonymous\$\$arg-2\$call-launch\$branch\$if\$fun-onItemTap\$class-PJDListeners", anonymousShouldProceedValue)
        stateAnonymousShouldProceed = newState
        newState
      } else {
        state
      }.value
    }
  /**
   * Declared after its accessor but set when the object is initialized, so the accessor reads true
   * and not a zero default.
   */
  private var anonymousShouldProceedValue: Boolean = true
  private var stateAnonymousDelay: State<Long>? = null
  @LiveLiteralInfo(key = "Long\$arg-0\$call-delay\$fun-\$anonymous\$\$arg-2\$call-launch\$branch\$if\$fun-onItemTap\$class-PJDListeners", offset = 1504)
  fun `Long$arg-0$call-delay$fun-$anonymous$$arg-2$call-launch$branch$if$fun-onItemTap$class-PJDListeners`(): Long {
      if (!isLiveLiteralsEnabled) {
        return anonymousDelayValue
      }
      val state = stateAnonymousDelay
      return if (state == null) {
        val newState = liveLiteral("Long\$arg-0\$call-delay\$fun-\$anonymous\$\$arg-2\$call-launch\$branch\$if\$fun-onItemTap\$class-PJDListeners", anonymousDelayValue)
        stateAnonymousDelay = newState
        newState
      } else {
        state
      }.value
    }
  /**
   * The Long accessor's default of 1000L matches the delay(1000) literal in
   * PJDListeners.onItemTap.
   */
  private var anonymousDelayValue: Long = 1000L
}
