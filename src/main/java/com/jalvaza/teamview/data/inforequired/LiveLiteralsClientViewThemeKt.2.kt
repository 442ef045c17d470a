package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Live-literal holder for ClientViewTheme: cached states and accessors for the font size and
// hashCode multiplier literals of several themes.
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "C:/Users/devuser/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
internal object `LiveLiterals$ClientViewThemeKt` {
  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme
  private var `hashMultiplierClientViewState`: State<Int>? = null
  /**
   * The key here must match the string passed to liveLiteral below character for character. If the
   * two drift apart, a value edited under this key never reaches this accessor. Every multiplier
   * key shares offset -2, so only the key tells them apart.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ClientViewTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_ClientViewTheme`(): Int {
    // With live literals off, the backing field is returned directly. No State is created and the
    // cache field stays null. For this key that value is 31.
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme`
    }
    // The cached State is read once into a local, so the null check and the later .value read use
    // the same object even if the field is reassigned in between.
    val tmp0 = hashMultiplierClientViewState
    // .value is read on every call rather than stored as an Int. A change to the State therefore
    // shows up on the next call instead of being frozen at the first read.
    return if (tmp0 == null) {
      // This runs only while the cache is null. liveLiteral gets the key and the backing field's
      // current value as its default, so before any edit the State holds 31.
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ClientViewTheme", `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme`)
      // Caching the State lets later calls skip the lookup. There is no lock, so two first calls
      // at once can both reach liveLiteral. Each passes the same key and default.
      hashMultiplierClientViewState = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ClientViewTheme
  private var `hashMultiplierClientView1State`: State<Int>? = null
  /**
   * This follows the same pattern as the accessor above, but with its own key (suffix -1), its own
   * State field and its own default of 31. Copying a block means renaming all three; otherwise two
   * literals end up sharing one State.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ClientViewTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_ClientViewTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ClientViewTheme`
    }
    val tmp0 = hashMultiplierClientView1State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ClientViewTheme", `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ClientViewTheme`)
      hashMultiplierClientView1State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ClientViewTheme
  private var `hashMultiplierClientView2State`: State<Int>? = null
  /**
   * This is the third ClientViewTheme multiplier. Suffix -2 keeps it apart from -1 and the
   * unsuffixed key, and all three default to 31.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ClientViewTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ClientViewTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ClientViewTheme`
    }
    val tmp0 = hashMultiplierClientView2State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ClientViewTheme", `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ClientViewTheme`)
      hashMultiplierClientView2State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$$$this$call-$get-sp$$param-fontSize$class-HeaderTheme
  private var `headerFontSizeState`: State<Int>? = null
  /**
   * This is the font size literal for HeaderTheme, with a default of 14. Unlike the multiplier
   * keys, it carries its own offset, 1861.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-HeaderTheme", offset = 1861)
  fun `Int$$$this$call_$get_sp$$param_fontSize$class_HeaderTheme`(): Int {
    // With live literals off this returns 14, the same value the State is seeded with below. Both
    // paths agree until an edit arrives.
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call-$get-sp$$param-fontSize$class-HeaderTheme`
    }
    val tmp0 = headerFontSizeState
    return if (tmp0 == null) {
      // The default passed here is 14. The header font size keeps that value until a different one
      // is set under this key.
      val tmp1 = liveLiteral("Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-HeaderTheme", `Int$$$this$call-$get-sp$$param-fontSize$class-HeaderTheme`)
      headerFontSizeState = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-HeaderTheme
  private var `hashMultiplierHeaderState`: State<Int>? = null
  /**
   * HeaderTheme keys restart at the unsuffixed form. They do not clash with the ClientViewTheme
   * keys because the class name ends each key.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-HeaderTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-HeaderTheme`
    }
    val tmp0 = hashMultiplierHeaderState
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-HeaderTheme", `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-HeaderTheme`)
      hashMultiplierHeaderState = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-HeaderTheme
  private var `hashMultiplierHeader1State`: State<Int>? = null
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-HeaderTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-HeaderTheme`
    }
    val tmp0 = hashMultiplierHeader1State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-HeaderTheme", `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-HeaderTheme`)
      hashMultiplierHeader1State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ComingSoonTheme
  private var `hashMultiplierComingSoonState`: State<Int>? = null
  /**
   * ComingSoonTheme uses suffixes none, -1 and -10, but not -2. Lookup goes only by exact key, so
   * the gap has no effect.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ComingSoonTheme`
    }
    val tmp0 = hashMultiplierComingSoonState
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ComingSoonTheme", `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ComingSoonTheme`)
      hashMultiplierComingSoonState = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ComingSoonTheme
  private var `hashMultiplierComingSoon1State`: State<Int>? = null
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ComingSoonTheme`
    }
    val tmp0 = hashMultiplierComingSoon1State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ComingSoonTheme", `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ComingSoonTheme`)
      hashMultiplierComingSoon1State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ActiveTheme
  private var `hashMultiplierActiveState`: State<Int>? = null
  /**
   * ActiveTheme has the most multipliers: unsuffixed, -1, -2, -10, -11 and -12. All of them
   * default to 31, and each has a separate State field.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ActiveTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ActiveTheme`
    }
    val tmp0 = hashMultiplierActiveState
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ActiveTheme", `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ActiveTheme`)
      hashMultiplierActiveState = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ActiveTheme
  private var `hashMultiplierActive1State`: State<Int>? = null
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ActiveTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ActiveTheme`
    }
    val tmp0 = hashMultiplierActive1State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-ActiveTheme", `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ActiveTheme`)
      hashMultiplierActive1State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ActiveTheme
  private var `hashMultiplierActive2State`: State<Int>? = null
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ActiveTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ActiveTheme`
    }
    val tmp0 = hashMultiplierActive2State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ActiveTheme", `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ActiveTheme`)
      hashMultiplierActive2State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ActiveTheme
  private var `hashMultiplierActive10State`: State<Int>? = null
  /**
   * Suffixes -10, -11 and -12 are distinct strings from -1 and -2. Matching is exact, so the -1
   * key never picks up a value stored under -10.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-10\$fun-hashCode\$class-ActiveTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_10$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ActiveTheme`
    }
    val tmp0 = hashMultiplierActive10State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-10\$fun-hashCode\$class-ActiveTheme", `Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ActiveTheme`)
      hashMultiplierActive10State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-11$fun-hashCode$class-ActiveTheme
  private var `hashMultiplierActive11State`: State<Int>? = null
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-11\$fun-hashCode\$class-ActiveTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_11$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-11$fun-hashCode$class-ActiveTheme`
    }
    val tmp0 = hashMultiplierActive11State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-11\$fun-hashCode\$class-ActiveTheme", `Int$arg-0$call-times$$this$call-plus$set-result-11$fun-hashCode$class-ActiveTheme`)
      hashMultiplierActive11State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-12$fun-hashCode$class-ActiveTheme
  private var `hashMultiplierActive12State`: State<Int>? = null
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-12\$fun-hashCode\$class-ActiveTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_12$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-12$fun-hashCode$class-ActiveTheme`
    }
    val tmp0 = hashMultiplierActive12State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-12\$fun-hashCode\$class-ActiveTheme", `Int$arg-0$call-times$$this$call-plus$set-result-12$fun-hashCode$class-ActiveTheme`)
      hashMultiplierActive12State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$$$this$call-$get-sp$$param-fontSize$class-ComingSoonTheme
  private var `comingSoonFontSizeState`: State<Int>? = null
  /**
   * This is the ComingSoonTheme font size, with a default of 20 and its own offset, 3818, apart
   * from the -2 shared by the multipliers.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-ComingSoonTheme", offset = 3818)
  fun `Int$$$this$call_$get_sp$$param_fontSize$class_ComingSoonTheme`(): Int {
    // With live literals off this returns 20, the same value used to seed the State below. Both
    // paths agree until an edit arrives.
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call-$get-sp$$param-fontSize$class-ComingSoonTheme`
    }
    val tmp0 = comingSoonFontSizeState
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-ComingSoonTheme", `Int$$$this$call-$get-sp$$param-fontSize$class-ComingSoonTheme`)
      comingSoonFontSizeState = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ComingSoonTheme
  private var `hashMultiplierComingSoon10State`: State<Int>? = null
  /**
   * This is the last ComingSoonTheme multiplier, with a default of 31. Its State field is separate
   * from the unsuffixed and -1 fields, so an edit under -10 leaves them unchanged.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-10\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_10$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ComingSoonTheme`
    }
    val tmp0 = hashMultiplierComingSoon10State
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-10\$fun-hashCode\$class-ComingSoonTheme", `Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ComingSoonTheme`)
      hashMultiplierComingSoon10State = tmp1
      tmp1
    } else {
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ClientViewTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ClientViewTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ClientViewTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ClientViewTheme`: Int = 31

  // Int$$$this$call-$get-sp$$param-fontSize$class-HeaderTheme
  private var `Int$$$this$call-$get-sp$$param-fontSize$class-HeaderTheme`: Int = 14

  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-HeaderTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-HeaderTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-HeaderTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-HeaderTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ActiveTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ActiveTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ActiveTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ActiveTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ActiveTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ActiveTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ActiveTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ActiveTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-11$fun-hashCode$class-ActiveTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-11$fun-hashCode$class-ActiveTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-12$fun-hashCode$class-ActiveTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-12$fun-hashCode$class-ActiveTheme`: Int = 31

  // Int$$$this$call-$get-sp$$param-fontSize$class-ComingSoonTheme
  private var `Int$$$this$call-$get-sp$$param-fontSize$class-ComingSoonTheme`: Int = 20

  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ComingSoonTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ComingSoonTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ComingSoonTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ComingSoonTheme`: Int = 31

  // Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ComingSoonTheme
  private var `Int$arg-0$call-times$$this$call-plus$set-result-10$fun-hashCode$class-ComingSoonTheme`: Int = 31
}
