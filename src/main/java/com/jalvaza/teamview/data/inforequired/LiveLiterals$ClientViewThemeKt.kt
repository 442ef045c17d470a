package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holds the cached live state and the accessor functions for the string literals used in the
// toString() output of the ClientViewTheme, ComingSoonTheme, HeaderTheme and ActiveTheme classes.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/user/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
internal object `LiveLiterals$ClientViewThemeKt` {
  /**
   * These fields hold the text returned when live literals are off, and they seed liveLiteral on
   * the first enabled call. Only the shown initialisers assign them. The index in each name
   * repeats across classes, as String$12 does for all four classes, so only the index together
   * with the class suffix tells two fields apart.
   */
  private var `String$10$str$fun_toString$class_HeaderTheme`: String = "letterSpacing="
  private var `String$12$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$13$str$fun_toString$class_HeaderTheme`: String = "fontColor="
  private var `String$15$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$16$str$fun_toString$class_HeaderTheme`: String = "modifier="
  private var `String$18$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$19$str$fun_toString$class_HeaderTheme`: String = "emptyModifier="
  /**
   * ActiveTheme's literals start at index 12. Unlike HeaderTheme and ComingSoonTheme, this set has
   * no "letterSpacing=" entry.
   */
  private var `String$12$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$13$str$fun_toString$class_ActiveTheme`: String = "fontFamily="
  private var `String$15$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$16$str$fun_toString$class_ActiveTheme`: String = "fontSize="
  private var `String$18$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$19$str$fun_toString$class_ActiveTheme`: String = "fontColor="
  private var `String$21$str$fun_toString$class_ActiveTheme`: String = ", "
  /**
   * ComingSoonTheme has eight literals, the most of any class here. Its last one, String$21, is a
   * ", " separator and not a label.
   */
  private var `String$10$str$fun_toString$class_ComingSoonTheme`: String = "isFontUpperCase="
  private var `String$12$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$13$str$fun_toString$class_ComingSoonTheme`: String = "letterSpacing="
  private var `String$15$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$16$str$fun_toString$class_ComingSoonTheme`: String = "buttonFontSize="
  private var `String$18$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$19$str$fun_toString$class_ComingSoonTheme`: String = "isButtonFontUpperCase="
  private var `String$21$str$fun_toString$class_ComingSoonTheme`: String = ", "
  /**
   * ClientViewTheme has just two literals, the "comingSoonTheme=" label and the closing ")".
   */
  private var `String$10$str$fun_toString$class_ClientViewTheme`: String = "comingSoonTheme="
  private var `String$12$str$fun_toString$class_ClientViewTheme`: String = ")"
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$10$str$fun_toString$class_HeaderTheme`(): String {
    // With the flag off, the State field is never read or written and stays null, and the result
    // is the field's initial text, here "letterSpacing=".
    if (!isLiveLiteralsEnabled) {
      return `String$10$str$fun_toString$class_HeaderTheme`
    }
    // The field is copied into a local so the null check can smart-cast it. A mutable property of
    // an object cannot be smart-cast, because it may change between the check and the use.
    var state = `State$String$10$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      // The "\$" escapes keep each dollar sign literal. Without them, "$str" would be read as a
      // string template for a variable named str. The key uses hyphens where the function name
      // uses underscores, so the key is not just the function name.
      state = liveLiteral("String\$10\$str\$fun-toString\$class-HeaderTheme",
          `String$10$str$fun_toString$class_HeaderTheme`)
      // Storing the State means later calls skip liveLiteral and read the cached instance
      // directly.
      `State$String$10$str$fun_toString$class_HeaderTheme` = state
    }
    // This returns the State's current value. It can differ from the field, because nothing in
    // this object ever writes back to the field after initialisation.
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$12$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$12$str$fun_toString$class_HeaderTheme`
    }
    var state = `State$String$12$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("String\$12\$str\$fun-toString\$class-HeaderTheme",
          `String$12$str$fun_toString$class_HeaderTheme`)
      `State$String$12$str$fun_toString$class_HeaderTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$13\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$13$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$13$str$fun_toString$class_HeaderTheme`
    }
    var state = `State$String$13$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("String\$13\$str\$fun-toString\$class-HeaderTheme",
          `String$13$str$fun_toString$class_HeaderTheme`)
      `State$String$13$str$fun_toString$class_HeaderTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$15\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$15$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$15$str$fun_toString$class_HeaderTheme`
    }
    var state = `State$String$15$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("String\$15\$str\$fun-toString\$class-HeaderTheme",
          `String$15$str$fun_toString$class_HeaderTheme`)
      `State$String$15$str$fun_toString$class_HeaderTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$16\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$16$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$16$str$fun_toString$class_HeaderTheme`
    }
    var state = `State$String$16$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("String\$16\$str\$fun-toString\$class-HeaderTheme",
          `String$16$str$fun_toString$class_HeaderTheme`)
      `State$String$16$str$fun_toString$class_HeaderTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$18\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$18$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$18$str$fun_toString$class_HeaderTheme`
    }
    var state = `State$String$18$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("String\$18\$str\$fun-toString\$class-HeaderTheme",
          `String$18$str$fun_toString$class_HeaderTheme`)
      `State$String$18$str$fun_toString$class_HeaderTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$19\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$19$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$19$str$fun_toString$class_HeaderTheme`
    }
    var state = `State$String$19$str$fun_toString$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("String\$19\$str\$fun-toString\$class-HeaderTheme",
          `String$19$str$fun_toString$class_HeaderTheme`)
      `State$String$19$str$fun_toString$class_HeaderTheme` = state
    }
    return state.value as String
  }
  /**
   * This is the same pattern for ActiveTheme. Its keys end in class-ActiveTheme, which keeps them
   * distinct from the HeaderTheme keys that share the same index.
   */
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$12$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$12$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$12$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$12\$str\$fun-toString\$class-ActiveTheme",
          `String$12$str$fun_toString$class_ActiveTheme`)
      `State$String$12$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$13\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$13$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$13$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$13$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$13\$str\$fun-toString\$class-ActiveTheme",
          `String$13$str$fun_toString$class_ActiveTheme`)
      `State$String$13$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$15\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$15$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$15$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$15$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$15\$str\$fun-toString\$class-ActiveTheme",
          `String$15$str$fun_toString$class_ActiveTheme`)
      `State$String$15$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$16\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$16$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$16$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$16$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$16\$str\$fun-toString\$class-ActiveTheme",
          `String$16$str$fun_toString$class_ActiveTheme`)
      `State$String$16$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$18\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$18$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$18$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$18$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$18\$str\$fun-toString\$class-ActiveTheme",
          `String$18$str$fun_toString$class_ActiveTheme`)
      `State$String$18$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$19\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$19$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$19$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$19$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$19\$str\$fun-toString\$class-ActiveTheme",
          `String$19$str$fun_toString$class_ActiveTheme`)
      `State$String$19$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$21\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$21$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$21$str$fun_toString$class_ActiveTheme`
    }
    var state = `State$String$21$str$fun_toString$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("String\$21\$str\$fun-toString\$class-ActiveTheme",
          `String$21$str$fun_toString$class_ActiveTheme`)
      `State$String$21$str$fun_toString$class_ActiveTheme` = state
    }
    return state.value as String
  }
  /**
   * This is the same pattern for ComingSoonTheme. Its keys end in class-ComingSoonTheme, so
   * String$10 here does not clash with String$10 of HeaderTheme or ClientViewTheme.
   */
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$10$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$10$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$10$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$10\$str\$fun-toString\$class-ComingSoonTheme",
          `String$10$str$fun_toString$class_ComingSoonTheme`)
      `State$String$10$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$12$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$12$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$12$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$12\$str\$fun-toString\$class-ComingSoonTheme",
          `String$12$str$fun_toString$class_ComingSoonTheme`)
      `State$String$12$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$13\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$13$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$13$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$13$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$13\$str\$fun-toString\$class-ComingSoonTheme",
          `String$13$str$fun_toString$class_ComingSoonTheme`)
      `State$String$13$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$15\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$15$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$15$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$15$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$15\$str\$fun-toString\$class-ComingSoonTheme",
          `String$15$str$fun_toString$class_ComingSoonTheme`)
      `State$String$15$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$16\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$16$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$16$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$16$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$16\$str\$fun-toString\$class-ComingSoonTheme",
          `String$16$str$fun_toString$class_ComingSoonTheme`)
      `State$String$16$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$18\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$18$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$18$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$18$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$18\$str\$fun-toString\$class-ComingSoonTheme",
          `String$18$str$fun_toString$class_ComingSoonTheme`)
      `State$String$18$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$19\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$19$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$19$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$19$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$19\$str\$fun-toString\$class-ComingSoonTheme",
          `String$19$str$fun_toString$class_ComingSoonTheme`)
      `State$String$19$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  @LiveLiteralInfo(key = "String\$21\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$21$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$21$str$fun_toString$class_ComingSoonTheme`
    }
    var state = `State$String$21$str$fun_toString$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("String\$21\$str\$fun-toString\$class-ComingSoonTheme",
          `String$21$str$fun_toString$class_ComingSoonTheme`)
      `State$String$21$str$fun_toString$class_ComingSoonTheme` = state
    }
    return state.value as String
  }
  /**
   * This is the same pattern for ClientViewTheme, covering the "comingSoonTheme=" label.
   */
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$10$str$fun_toString$class_ClientViewTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$10$str$fun_toString$class_ClientViewTheme`
    }
    var state = `State$String$10$str$fun_toString$class_ClientViewTheme`
    if (state == null) {
      state = liveLiteral("String\$10\$str\$fun-toString\$class-ClientViewTheme",
          `String$10$str$fun_toString$class_ClientViewTheme`)
      `State$String$10$str$fun_toString$class_ClientViewTheme` = state
    }
    return state.value as String
  }
  /**
   * This returns the closing ")" for ClientViewTheme. With the flag off, the value is exactly ")".
   */
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$12$str$fun_toString$class_ClientViewTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$12$str$fun_toString$class_ClientViewTheme`
    }
    var state = `State$String$12$str$fun_toString$class_ClientViewTheme`
    if (state == null) {
      state = liveLiteral("String\$12\$str\$fun-toString\$class-ClientViewTheme",
          `String$12$str$fun_toString$class_ClientViewTheme`)
      `State$String$12$str$fun_toString$class_ClientViewTheme` = state
    }
    return state.value as String
  }
  /**
   * Each cache starts as null and is assigned only inside its own accessor, the first time that
   * accessor runs with live literals on. There is one cache per literal field, 24 in all: seven
   * for HeaderTheme, seven for ActiveTheme, eight for ComingSoonTheme and two for ClientViewTheme.
   * Adding a literal needs three matching pieces: a value field, a State field and an accessor,
   * all under the same key.
   */
  private var `State$String$10$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$12$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$13$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$15$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$16$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$18$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$19$str$fun_toString$class_HeaderTheme`: State<String>? = null
  /**
   * The ActiveTheme caches follow, one for each of its seven literal fields.
   */
  private var `State$String$12$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$13$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$15$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$16$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$18$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$19$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$21$str$fun_toString$class_ActiveTheme`: State<String>? = null
  /**
   * The ComingSoonTheme caches follow, one for each of its eight literal fields.
   */
  private var `State$String$10$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$12$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$13$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$15$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$16$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$18$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$19$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$21$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  /**
   * The ClientViewTheme caches follow, one for the label and one for the closing ")".
   */
  private var `State$String$10$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  private var `State$String$12$str$fun_toString$class_ClientViewTheme`: State<String>? = null
}
