@file:OptIn(InternalComposeApi::class)

package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Live-literal holder for ClientViewTheme.kt: the cached boolean literals and their
// state holders for the "when" branch equality checks, and the getters that read them.
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
class `LiveLiterals$ClientViewThemeKt` {
  /**
   * The annotation key and the string passed to liveLiteral below must stay identical. The escaped
   * \$ gives the runtime key "Boolean$branch$when$fun-equals$class-ComingSoonTheme", which uses
   * hyphens where the function name has underscores. Renaming only one side breaks the link
   * between the value and its key.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_ComingSoonTheme`(): Boolean {
    // With live literals off, the getter returns the plain companion field and never creates a
    // State object. This path costs one flag check and one field read.
    if (!isLiveLiteralsEnabled) {
      // The field is private to the companion and only these getters read it, so its initializer
      // is exactly what this path returns.
      return `Boolean$branch$when$fun_equals$class_ComingSoonTheme`
    }
    // The State holder lives in the companion object, so all instances of this class share it. It
    // is created at most once per literal, because nothing here sets it back to null.
    var tmp0 = `State$Boolean$branch$when$fun_equals$class_ComingSoonTheme`
    // Null means this literal has not been read since live literals were enabled.
    if (tmp0 == null) {
      // The current companion field value becomes the starting value. Later reads go through the
      // State, so a value pushed under this key overrides the default without changing the field.
      tmp0 = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when$fun_equals$class_ComingSoonTheme` = tmp0
    }
    // Reading a Compose State's value during composition records the read. A change under this key
    // can therefore recompose the caller.
    return tmp0.value
  }

  /**
   * Same pattern as the getter above. This getter and the unnumbered ComingSoonTheme one are the
   * only two whose default is true.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-HeaderTheme", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_HeaderTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when$fun_equals$class_HeaderTheme`
    }
    var tmp0 = `State$Boolean$branch$when$fun_equals$class_HeaderTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-HeaderTheme", `Boolean$branch$when$fun_equals$class_HeaderTheme`)
      `State$Boolean$branch$when$fun_equals$class_HeaderTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * The number is part of the key, so "when-1" and "when-2" for the same class are independent
   * values with separate defaults and holders.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_1$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ClientViewTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`(): Boolean {
    // ClientViewTheme has no unnumbered literal; its keys begin at "when-1" and end at "when-2".
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_ClientViewTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ClientViewTheme", `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_ClientViewTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-HeaderTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_HeaderTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_HeaderTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_HeaderTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-HeaderTheme", `Boolean$branch$when_1$fun_equals$class_HeaderTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_HeaderTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * Getters follow the string order of their keys, so "when-10" through "when-15" come before
   * "when-2". Find a branch by its full key, not by its position.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-10\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_10$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_10$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_10$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-10\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_10$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_10$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-10\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-10\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_10$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-11\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_11$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_11$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_11$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-11\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_11$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_11$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-11\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-11\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_11$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-12\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_12$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_12$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_12$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-12\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_12$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_12$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-12\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-12\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_12$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-13\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_13$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_13$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_13$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-13\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_13$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_13$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-13\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-13\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_13$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-14\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_14$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_14$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_14$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-14\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_14$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_14$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * Only ActiveTheme has a "when-15" literal. ComingSoonTheme's highest is "when-13", and
   * HeaderTheme and ClientViewTheme go no higher than "when-2".
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-15\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_15$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_15$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_15$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-15\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_15$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_15$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * Although it appears after "when-15", this is ActiveTheme's second numbered branch; the
   * placement comes from string ordering.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_2$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ClientViewTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_ClientViewTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ClientViewTheme", `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_ClientViewTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-HeaderTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_HeaderTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_HeaderTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_HeaderTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-HeaderTheme", `Boolean$branch$when_2$fun_equals$class_HeaderTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_HeaderTheme` = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_3$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_3$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_3$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_3$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * Each literal needs two companion fields: a Boolean default, read directly while live literals
   * are off, and a nullable State<Boolean>, filled on first read once they are on. A new getter
   * needs both fields plus a key that matches its annotation exactly.
   */
  companion object {
    // Boolean literals for 'ClientViewTheme.kt'
    private var `Boolean$branch$when_1$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`: Boolean = false
    private var `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`: Boolean = false
    private var `Boolean$branch$when_1$fun_equals$class_HeaderTheme`: Boolean = false
    private var `Boolean$branch$when_10$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`: Boolean = false
    private var `Boolean$branch$when_11$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`: Boolean = false
    private var `Boolean$branch$when_12$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`: Boolean = false
    private var `Boolean$branch$when_13$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`: Boolean = false
    private var `Boolean$branch$when_14$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_15$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_ActiveTheme`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_HeaderTheme`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_ActiveTheme`: Boolean = false
    /**
     * Every holder starts null. A holder whose literal is never read stays null and costs only the
     * field itself.
     */
    private var `State$Boolean$branch$when$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when$fun_equals$class_HeaderTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_ClientViewTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_HeaderTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_10$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_11$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_12$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_13$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_14$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_15$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_ClientViewTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_HeaderTheme`: State<Boolean>? = null
    private var `State$Boolean$branch$when_3$fun_equals$class_ActiveTheme`: State<Boolean>? = null
    /**
     * Only these two defaults are true; every numbered-branch default is false. Flipping one
     * changes what the matching getter returns while live literals are off, and the starting State
     * value once they are on.
     */
    private var `Boolean$branch$when$fun_equals$class_HeaderTheme`: Boolean = true
    private var `Boolean$branch$when$fun_equals$class_ComingSoonTheme`: Boolean = true
  }
}
