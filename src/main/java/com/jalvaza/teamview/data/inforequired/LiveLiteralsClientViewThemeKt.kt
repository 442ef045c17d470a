package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Holds the integer literals of the theme file named below so each one can be read through a
 * getter instead of inline. Every literal has a pair of fields: a plain Int holding its value, and
 * a State that stays null until first read while live literals are on.
 */
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "C:/Users/devuser/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
internal object `LiveLiterals$ClientViewThemeKt` {
  /**
   * State cache, one per literal and all null at start. A field is filled at most once, by its
   * getter, and only while isLiveLiteralsEnabled is true. With the flag off these stay null for
   * the life of the object.
   */
  private var `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`:
      State<Int>? =
      null

  /**
   * The emptyModifier and modifier literals of HeaderTheme hold the same numbers but use separate
   * keys and separate State fields, so a change pushed to one never reaches the other.
   */
  private var `State$Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`:
      State<Int>? =
      null

  private var `State$Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`: State<Int>? =
      null

  private var `State$Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`: State<Int>? = null

  /**
   * Plain values, used directly when live literals are off and as the starting value when a State
   * is first built. A bare Int carries no unit; the dp or sp in the name is not applied here.
   */
  private
      var `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`:
      Int =
      16

  /**
   * HeaderTheme's modifier reads 24 here and 8 from the arg-3 field below, two different arguments
   * of the same padding call.
   */
  private
      var `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`:
      Int =
      24

  private
      var `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`:
      Int =
      8

  /**
   * Same 24 and 8 as the modifier pair above, kept under their own keys.
   */
  private
      var `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`:
      Int =
      24

  private
      var `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`:
      Int =
      8

  private var `Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`: Int = 20

  private var `Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`: Int =
      12

  private
      var `Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`:
      Int =
      10

  private
      var `Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`:
      Int =
      4

  private
      var `Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`:
      Int =
      0

  private
      var `Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`: Int = 0

  private
      var `Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`:
      Int =
      0

  /**
   * The three ComingSoonTheme modifier sides (top, start, end) all start at 0 but are separate
   * literals. Changing one field leaves the others at 0.
   */
  private var `Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`: Int =
      0

  private var `Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`:
      Int =
      0

  private var `Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`:
      Int =
      0

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-parentViewModifier\$class-ClientViewTheme",
      offset = 1219)
  /**
   * Returns 16 while live literals are off. While they are on, it returns the current value of the
   * State for this key, which starts at 16.
   */
  fun `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`():
      Int {
    // Checked on every call, before any State is touched, so with the flag off no State is ever
    // built and the plain field is the only source.
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`
    }
    // Read into a local so the null test and the later .value use the same reference.
    var state = `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`
    // Built only on the first read for this key and cached afterwards. Once built, later writes to
    // the plain Int field are not seen here, because the State already holds its own value.
    if (state == null) {
      // The "\$" escapes keep each dollar sign literal instead of starting a string template. The
      // key swaps the member name's underscores for hyphens in most places, so it cannot be
      // rebuilt from the name by a simple replace.
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-parentViewModifier\$class-ClientViewTheme",
          `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`)
      `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme` =
          state
    }
    // The value comes from the State, not the plain field, for as long as the flag stays on.
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$\$\$this\$call-height\$param-modifier\$class-HeaderTheme",
      offset = 2036)
  /**
   * Same read path as above, for a HeaderTheme literal that starts at 24.
   */
  fun `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$\$\$this\$call-height\$param-modifier\$class-HeaderTheme",
          `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`)
      `State$Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-padding\$\$\$this\$call-height\$param-modifier\$class-HeaderTheme",
      offset = 2052)
  /**
   * Starts at 8. Its offset of 2052 sits just after 2036, the arg-1 literal of the same padding
   * call.
   */
  fun `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-padding\$\$\$this\$call-height\$param-modifier\$class-HeaderTheme",
          `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`)
      `State$Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$\$\$this\$call-height\$param-emptyModifier\$class-HeaderTheme",
      offset = 2147)
  fun `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$\$\$this\$call-height\$param-emptyModifier\$class-HeaderTheme",
          `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`)
      `State$Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-padding\$\$\$this\$call-height\$param-emptyModifier\$class-HeaderTheme",
      offset = 2163)
  fun `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-padding\$\$\$this\$call-height\$param-emptyModifier\$class-HeaderTheme",
          `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme`)
      `State$Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_emptyModifier$class_HeaderTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-modifier\$class-ActiveTheme",
      offset = 3164)
  /**
   * Starts at 0. This is the only ActiveTheme modifier literal here; the separatorModifier pair is
   * kept apart from it.
   */
  fun `Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-modifier\$class-ActiveTheme",
          `Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`)
      `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-separatorModifier\$class-ActiveTheme",
      offset = 2710)
  fun `Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-separatorModifier\$class-ActiveTheme",
          `Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`)
      `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-separatorModifier\$class-ActiveTheme",
      offset = 2727)
  fun `Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-separatorModifier\$class-ActiveTheme",
          `Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`)
      `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-ActiveTheme",
      offset = 2913)
  /**
   * Starts at 20. This is the only ActiveTheme literal read through get_sp rather than get_dp.
   */
  fun `Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`
    }
    var state = `State$Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-ActiveTheme",
          `Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`)
      `State$Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme` = state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-sp\$\$param-buttonFontSize\$class-ComingSoonTheme",
      offset = 3971)
  /**
   * Starts at 12, the ComingSoonTheme button font size.
   */
  fun `Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`
    }
    var state = `State$Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-sp\$\$param-buttonFontSize\$class-ComingSoonTheme",
          `Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`)
      `State$Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme` = state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-soonButtonTextModifier\$class-ComingSoonTheme",
      offset = 4178)
  /**
   * Starts at 10. This is arg 0 of the soonButtonTextModifier padding call, and the getter below
   * returns its arg 1, which starts at 4.
   */
  fun `Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-soonButtonTextModifier\$class-ComingSoonTheme",
          `Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`)
      `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-soonButtonTextModifier\$class-ComingSoonTheme",
      offset = 4196)
  fun `Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-soonButtonTextModifier\$class-ComingSoonTheme",
          `Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`)
      `State$Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme` =
          state
    }
    return state.value
  }

  /**
   * The key keeps the underscore in "tmp1_top" while the other underscores become hyphens. Copy it
   * exactly if it is ever edited.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$val-tmp1_top\$param-modifier\$class-ComingSoonTheme",
      offset = 4264)
  fun `Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$val-tmp1_top\$param-modifier\$class-ComingSoonTheme",
          `Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`)
      `State$Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme` = state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$val-tmp2_start\$param-modifier\$class-ComingSoonTheme",
      offset = 4278)
  /**
   * Same rule for "tmp2_start": its underscore stays in the key.
   */
  fun `Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$val-tmp2_start\$param-modifier\$class-ComingSoonTheme",
          `Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`)
      `State$Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme` =
          state
    }
    return state.value
  }

  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$val-tmp3_end\$param-modifier\$class-ComingSoonTheme",
      offset = 4290)
  /**
   * Same rule for "tmp3_end": its underscore stays in the key.
   */
  fun `Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`
    }
    var state = `State$Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$val-tmp3_end\$param-modifier\$class-ComingSoonTheme",
          `Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`)
      `State$Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme` = state
    }
    return state.value
  }
}
