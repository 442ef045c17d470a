package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holds live-literal accessors for the string pieces used in the theme classes' toString output.
// Each accessor returns the current value of one literal, backed by a cached State.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
object `LiveLiterals$ClientViewThemeKt` {
  // String
  private var `String$4$str$fun_toString$class_ClientViewTheme`: String = "headerTheme="
  /**
   * Each field holds the default text for one piece. Pieces with equal text, such as the repeated
   * ", ", still get their own field and key, so one can change without the others.
   */
  private var `String$6$str$fun_toString$class_ClientViewTheme`: String = ", "
  private var `String$7$str$fun_toString$class_ClientViewTheme`: String = "activeTheme="
  private var `String$9$str$fun_toString$class_ClientViewTheme`: String = ", "
  /**
   * HeaderTheme pieces use their own keys. The number after "String" repeats across classes, so
   * only the class part of the key keeps them apart.
   */
  private var `String$4$str$fun_toString$class_HeaderTheme`: String = "isFontUpperCase="
  private var `String$6$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$7$str$fun_toString$class_HeaderTheme`: String = "fontSize="
  private var `String$9$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$4$str$fun_toString$class_ActiveTheme`: String = "separatorColor="
  private var `String$6$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$7$str$fun_toString$class_ActiveTheme`: String = "separatorThickness="
  private var `String$9$str$fun_toString$class_ActiveTheme`: String = ", "
  /**
   * ActiveTheme has more pieces than the other classes, so its numbers run past 9 (36 to 42). Each
   * number is used only once within this class's keys.
   */
  private var `String$36$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$37$str$fun_toString$class_ActiveTheme`: String = "defaultRowBackgroundColor="
  private var `String$39$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$40$str$fun_toString$class_ActiveTheme`: String = "maxLines="
  /**
   * This piece is ")", not a separator, so a change here affects only the final piece of this
   * class's pieces.
   */
  private var `String$42$str$fun_toString$class_ActiveTheme`: String = ")"
  private var `String$4$str$fun_toString$class_ComingSoonTheme`: String = "fontColor="
  private var `String$6$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$7$str$fun_toString$class_ComingSoonTheme`: String = "fontSize="
  private var `String$9$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$34$str$fun_toString$class_ComingSoonTheme`: String = "buttonMaxLines="
  /**
   * Like ActiveTheme, ComingSoonTheme ends with its own ")" piece under a separate key.
   */
  private var `String$36$str$fun_toString$class_ComingSoonTheme`: String = ")"

  // State
  private var `State$String$4$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  /**
   * The key in this annotation must match the key passed to liveLiteral below character for
   * character. The key uses hyphens ("fun-toString", "class-ClientViewTheme") where the member
   * names use underscores, so one cannot be copied from the other. The escaped \$ keeps each
   * dollar sign literal instead of starting a string template.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$4$str$fun_toString$class_ClientViewTheme`(): String {
    // This flag is checked on every call, before the cache. If live literals are turned off later,
    // the plain field is returned even though a State already exists.
    if (!isLiveLiteralsEnabled) {
      // With live literals off, nothing is allocated and no State is created; the call costs one
      // field read.
      return `String$4$str$fun_toString$class_ClientViewTheme`
    }
    // The cache is copied into a local because a mutable property cannot be smart-cast after a
    // null check. The local also makes the check and the final read use the same reference.
    var tmp = `State$String$4$str$fun_toString$class_ClientViewTheme`
    if (tmp == null) {
      // Only the first call made while live literals are on creates the State, and the field's
      // current value becomes its initial value. Later writes to the field are not seen through
      // the State.
      tmp = liveLiteral("String\$4\$str\$fun-toString\$class-ClientViewTheme",
          `String$4$str$fun_toString$class_ClientViewTheme`)
      // Caching means every later call returns the same State, and so sees any value pushed under
      // this key, instead of registering a fresh one.
      `State$String$4$str$fun_toString$class_ClientViewTheme` = tmp
    }
    // The value is read through the State, so it can differ from the field above once a new value
    // has been pushed under the key.
    return tmp.value
  }
  private var `State$String$6$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  /**
   * This follows the same pattern as the accessor above. The key in the annotation, the key passed
   * to liveLiteral, the default field and the cache field must all name the same piece. If a copy
   * mixes them up, this piece would be read from or written to another piece's State.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$6$str$fun_toString$class_ClientViewTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_ClientViewTheme`
    }
    var tmp = `State$String$6$str$fun_toString$class_ClientViewTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$6\$str\$fun-toString\$class-ClientViewTheme",
          `String$6$str$fun_toString$class_ClientViewTheme`)
      `State$String$6$str$fun_toString$class_ClientViewTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$7$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$7$str$fun_toString$class_ClientViewTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$7$str$fun_toString$class_ClientViewTheme`
    }
    var tmp = `State$String$7$str$fun_toString$class_ClientViewTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$7\$str\$fun-toString\$class-ClientViewTheme",
          `String$7$str$fun_toString$class_ClientViewTheme`)
      `State$String$7$str$fun_toString$class_ClientViewTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$9$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$9$str$fun_toString$class_ClientViewTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$9$str$fun_toString$class_ClientViewTheme`
    }
    var tmp = `State$String$9$str$fun_toString$class_ClientViewTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$9\$str\$fun-toString\$class-ClientViewTheme",
          `String$9$str$fun_toString$class_ClientViewTheme`)
      `State$String$9$str$fun_toString$class_ClientViewTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$4$str$fun_toString$class_HeaderTheme`: State<String>? = null
  /**
   * This is the first HeaderTheme accessor. Its key differs from the ClientViewTheme one with the
   * same number only in the class part.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$4$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_HeaderTheme`
    }
    var tmp = `State$String$4$str$fun_toString$class_HeaderTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$4\$str\$fun-toString\$class-HeaderTheme",
          `String$4$str$fun_toString$class_HeaderTheme`)
      `State$String$4$str$fun_toString$class_HeaderTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$6$str$fun_toString$class_HeaderTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$6$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_HeaderTheme`
    }
    var tmp = `State$String$6$str$fun_toString$class_HeaderTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$6\$str\$fun-toString\$class-HeaderTheme",
          `String$6$str$fun_toString$class_HeaderTheme`)
      `State$String$6$str$fun_toString$class_HeaderTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$7$str$fun_toString$class_HeaderTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$7$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$7$str$fun_toString$class_HeaderTheme`
    }
    var tmp = `State$String$7$str$fun_toString$class_HeaderTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$7\$str\$fun-toString\$class-HeaderTheme",
          `String$7$str$fun_toString$class_HeaderTheme`)
      `State$String$7$str$fun_toString$class_HeaderTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$9$str$fun_toString$class_HeaderTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$9$str$fun_toString$class_HeaderTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$9$str$fun_toString$class_HeaderTheme`
    }
    var tmp = `State$String$9$str$fun_toString$class_HeaderTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$9\$str\$fun-toString\$class-HeaderTheme",
          `String$9$str$fun_toString$class_HeaderTheme`)
      `State$String$9$str$fun_toString$class_HeaderTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$4$str$fun_toString$class_ActiveTheme`: State<String>? = null
  /**
   * This is the first ActiveTheme accessor. The offset here is the same as on every other accessor
   * in this object.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$4$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$4$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$4\$str\$fun-toString\$class-ActiveTheme",
          `String$4$str$fun_toString$class_ActiveTheme`)
      `State$String$4$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$6$str$fun_toString$class_ActiveTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$6$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$6$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$6\$str\$fun-toString\$class-ActiveTheme",
          `String$6$str$fun_toString$class_ActiveTheme`)
      `State$String$6$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$7$str$fun_toString$class_ActiveTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$7$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$7$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$7$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$7\$str\$fun-toString\$class-ActiveTheme",
          `String$7$str$fun_toString$class_ActiveTheme`)
      `State$String$7$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$9$str$fun_toString$class_ActiveTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$9$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$9$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$9$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$9\$str\$fun-toString\$class-ActiveTheme",
          `String$9$str$fun_toString$class_ActiveTheme`)
      `State$String$9$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$36$str$fun_toString$class_ActiveTheme`: State<String>? = null
  /**
   * The key number 36 is also used by ComingSoonTheme below. The class part of the key keeps the
   * two apart, so both parts must be kept when renaming.
   */
  @LiveLiteralInfo(key = "String\$36\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$36$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$36$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$36$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$36\$str\$fun-toString\$class-ActiveTheme",
          `String$36$str$fun_toString$class_ActiveTheme`)
      `State$String$36$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$37$str$fun_toString$class_ActiveTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$37\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$37$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$37$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$37$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$37\$str\$fun-toString\$class-ActiveTheme",
          `String$37$str$fun_toString$class_ActiveTheme`)
      `State$String$37$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$39$str$fun_toString$class_ActiveTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$39\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$39$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$39$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$39$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$39\$str\$fun-toString\$class-ActiveTheme",
          `String$39$str$fun_toString$class_ActiveTheme`)
      `State$String$39$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$40$str$fun_toString$class_ActiveTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$40\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$40$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$40$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$40$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$40\$str\$fun-toString\$class-ActiveTheme",
          `String$40$str$fun_toString$class_ActiveTheme`)
      `State$String$40$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$42$str$fun_toString$class_ActiveTheme`: State<String>? = null
  /**
   * This closing piece follows the same rule as the separators: it has its own default, its own
   * cache and its own key.
   */
  @LiveLiteralInfo(key = "String\$42\$str\$fun-toString\$class-ActiveTheme", offset = -2)
  fun `String$42$str$fun_toString$class_ActiveTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$42$str$fun_toString$class_ActiveTheme`
    }
    var tmp = `State$String$42$str$fun_toString$class_ActiveTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$42\$str\$fun-toString\$class-ActiveTheme",
          `String$42$str$fun_toString$class_ActiveTheme`)
      `State$String$42$str$fun_toString$class_ActiveTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$4$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  /**
   * This is the first ComingSoonTheme accessor. Its numbers skip from 9 to 34, and each must stay
   * in step with the matching field and key.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$4$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_ComingSoonTheme`
    }
    var tmp = `State$String$4$str$fun_toString$class_ComingSoonTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$4\$str\$fun-toString\$class-ComingSoonTheme",
          `String$4$str$fun_toString$class_ComingSoonTheme`)
      `State$String$4$str$fun_toString$class_ComingSoonTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$6$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$6$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_ComingSoonTheme`
    }
    var tmp = `State$String$6$str$fun_toString$class_ComingSoonTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$6\$str\$fun-toString\$class-ComingSoonTheme",
          `String$6$str$fun_toString$class_ComingSoonTheme`)
      `State$String$6$str$fun_toString$class_ComingSoonTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$7$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$7$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$7$str$fun_toString$class_ComingSoonTheme`
    }
    var tmp = `State$String$7$str$fun_toString$class_ComingSoonTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$7\$str\$fun-toString\$class-ComingSoonTheme",
          `String$7$str$fun_toString$class_ComingSoonTheme`)
      `State$String$7$str$fun_toString$class_ComingSoonTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$9$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$9$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$9$str$fun_toString$class_ComingSoonTheme`
    }
    var tmp = `State$String$9$str$fun_toString$class_ComingSoonTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$9\$str\$fun-toString\$class-ComingSoonTheme",
          `String$9$str$fun_toString$class_ComingSoonTheme`)
      `State$String$9$str$fun_toString$class_ComingSoonTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$34$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  @LiveLiteralInfo(key = "String\$34\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$34$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$34$str$fun_toString$class_ComingSoonTheme`
    }
    var tmp = `State$String$34$str$fun_toString$class_ComingSoonTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$34\$str\$fun-toString\$class-ComingSoonTheme",
          `String$34$str$fun_toString$class_ComingSoonTheme`)
      `State$String$34$str$fun_toString$class_ComingSoonTheme` = tmp
    }
    return tmp.value
  }
  private var `State$String$36$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  /**
   * The last accessor reuses number 36 from ActiveTheme. It only stays separate because
   * "class-ComingSoonTheme" differs in its key.
   */
  @LiveLiteralInfo(key = "String\$36\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
  fun `String$36$str$fun_toString$class_ComingSoonTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$36$str$fun_toString$class_ComingSoonTheme`
    }
    var tmp = `State$String$36$str$fun_toString$class_ComingSoonTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$36\$str\$fun-toString\$class-ComingSoonTheme",
          `String$36$str$fun_toString$class_ComingSoonTheme`)
      `State$String$36$str$fun_toString$class_ComingSoonTheme` = tmp
    }
    return tmp.value
  }
}
