package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Generated holder object for live literals.
// It keeps the cached state and default values for the hash-code literals of the
// theme classes and the accessor functions that read them.
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
object `LiveLiterals$ClientViewThemeKt` {

  private var `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_HeaderTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_HeaderTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_HeaderTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_HeaderTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_HeaderTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ActiveTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ActiveTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ActiveTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ActiveTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_7$fun_hashCode$class_ActiveTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ComingSoonTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ComingSoonTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ComingSoonTheme`: Int = 31
  
  private var `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ComingSoonTheme`: Int = 31
  
  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-HeaderTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_HeaderTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-HeaderTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_HeaderTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-HeaderTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_HeaderTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-HeaderTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_HeaderTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-6$fun-hashCode$class-HeaderTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_HeaderTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-ActiveTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_ActiveTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-ActiveTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_ActiveTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-ActiveTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_ActiveTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-6$fun-hashCode$class-ActiveTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_ActiveTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-7$fun-hashCode$class-ActiveTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_7_fun_hashCode_class_ActiveTheme: State<Int>? = null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-ComingSoonTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_ComingSoonTheme: State<Int>? =
      null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-ComingSoonTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_ComingSoonTheme: State<Int>? =
      null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-ComingSoonTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_ComingSoonTheme: State<Int>? =
      null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-ComingSoonTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_ComingSoonTheme: State<Int>? =
      null

  // variable state for Int$arg-0$call-times$$this$call-plus$set-result-6$fun-hashCode$class-ComingSoonTheme
  private var State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_ComingSoonTheme: State<Int>? =
      null

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_ComingSoonTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ComingSoonTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_ComingSoonTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ComingSoonTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_ComingSoonTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-ComingSoonTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ComingSoonTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_ComingSoonTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ComingSoonTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_ComingSoonTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-ComingSoonTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ComingSoonTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_ComingSoonTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-5\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ComingSoonTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_ComingSoonTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-5\$fun-hashCode\$class-ComingSoonTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ComingSoonTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_ComingSoonTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-6\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ComingSoonTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ComingSoonTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_ComingSoonTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-6\$fun-hashCode\$class-ComingSoonTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ComingSoonTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_ComingSoonTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-HeaderTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_HeaderTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_HeaderTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-HeaderTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_HeaderTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_HeaderTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-HeaderTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_HeaderTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_HeaderTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-HeaderTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_HeaderTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_HeaderTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-HeaderTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_HeaderTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_HeaderTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-HeaderTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_HeaderTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_HeaderTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-5\$fun-hashCode\$class-HeaderTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_HeaderTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_HeaderTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-5\$fun-hashCode\$class-HeaderTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_HeaderTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_HeaderTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-6\$fun-hashCode\$class-HeaderTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_HeaderTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_HeaderTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-6\$fun-hashCode\$class-HeaderTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_HeaderTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_HeaderTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-ActiveTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ActiveTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_ActiveTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-ActiveTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_ActiveTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_3_fun_hashCode_class_ActiveTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-ActiveTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ActiveTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_ActiveTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-ActiveTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_ActiveTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_4_fun_hashCode_class_ActiveTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-5\$fun-hashCode\$class-ActiveTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ActiveTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_ActiveTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-5\$fun-hashCode\$class-ActiveTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_ActiveTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_5_fun_hashCode_class_ActiveTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-6\$fun-hashCode\$class-ActiveTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ActiveTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_ActiveTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-6\$fun-hashCode\$class-ActiveTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_ActiveTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_6_fun_hashCode_class_ActiveTheme = tmp1
      tmp1.value
    } else tmp0.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-7\$fun-hashCode\$class-ActiveTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_7$fun_hashCode$class_ActiveTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_7$fun_hashCode$class_ActiveTheme`
    }
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_7_fun_hashCode_class_ActiveTheme
    return if (tmp0 == null) {
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-7\$fun-hashCode\$class-ActiveTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_7$fun_hashCode$class_ActiveTheme`)
      State_Int_arg_0_call_times__this_call_plus_set_result_7_fun_hashCode_class_ActiveTheme = tmp1
      tmp1.value
    } else tmp0.value
  }
}
