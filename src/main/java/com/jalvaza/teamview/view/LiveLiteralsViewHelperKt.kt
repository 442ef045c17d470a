/*
 * Supplies the literal constants read by ViewHelper.kt, grouped by the code path each key names.
 * The ACTIVE layout uses isSelected values set in a when inside pointerInteropFilter, that when's
 * results, a 500L delay in a launch block, a weight and dp paddings. The COMING_SOON layout uses a
 * weight, a border width, a minimum size and a corner size, EMPTY_VIEW uses a getItemText
 * argument, and getRowData uses two index arguments for get calls. Every getter returns its plain
 * field while isLiveLiteralsEnabled is false. Otherwise it lazily obtains a State from
 * liveLiteral, seeded with that field, caches it and returns its value. The getters share no
 * fields with one another.
 */
package com.jalvaza.teamview.view

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal values of ViewHelper.kt; while live literals are enabled they are read from tooling-backed states.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/dev/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/view/ViewHelper.kt")
object `LiveLiterals$ViewHelperKt` {
  /**
   * True is the isSelected setter argument in the first branch of the when inside
   * pointerInteropFilter. The branch-1 and branch-2 getters below default to false, so of the
   * three setter branches only this one sets isSelected to true by default.
   */
  private var selectedBranchLiteralValue: Boolean = true
  private var selectedBranchLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}branch${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3196)
  fun `Boolean$arg_0$call_$set_isSelected$$branch$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return selectedBranchLiteralValue
    }
    val selectedBranchLiteralState_004 = selectedBranchLiteralState
    if (selectedBranchLiteralState_004 == null) {
      // Seeded with the plain field's true, so switching live literals on does not change what the
      // first read returns; only a later change to the State does.
      val selectedBranchLiteralState_004 = liveLiteral("Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}branch${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", selectedBranchLiteralValue)
      this.selectedBranchLiteralState = selectedBranchLiteralState_004
      return selectedBranchLiteralState_004.value
    } else {
      return selectedBranchLiteralState_004.value
    }
  }

  /**
   * False is the isSelected setter argument in the when's branch-1. It has its own key and State,
   * so changing it leaves the branch and branch-2 values alone.
   */
  private var selectedBranch1LiteralValue: Boolean = false
  private var selectedBranch1LiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}branch-1${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3352)
  fun `Boolean$arg_0$call_$set_isSelected$$branch_1$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return selectedBranch1LiteralValue
    }
    val selectedBranch1LiteralState_004 = selectedBranch1LiteralState
    if (selectedBranch1LiteralState_004 == null) {
      val selectedBranch1LiteralState_004 = liveLiteral("Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}branch-1${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", selectedBranch1LiteralValue)
      this.selectedBranch1LiteralState = selectedBranch1LiteralState_004
      return selectedBranch1LiteralState_004.value
    } else {
      return selectedBranch1LiteralState_004.value
    }
  }

  /**
   * False is the isSelected setter argument in the when's branch-2. Its default matches branch-1
   * but the two values are stored and looked up separately.
   */
  private var selectedBranch2LiteralValue: Boolean = false
  private var selectedBranch2LiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}branch-2${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3574)
  fun `Boolean$arg_0$call_$set_isSelected$$branch_2$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return selectedBranch2LiteralValue
    }
    val selectedBranch2LiteralState_004 = selectedBranch2LiteralState
    if (selectedBranch2LiteralState_004 == null) {
      val selectedBranch2LiteralState_004 = liveLiteral("Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}branch-2${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", selectedBranch2LiteralValue)
      this.selectedBranch2LiteralState = selectedBranch2LiteralState_004
      return selectedBranch2LiteralState_004.value
    } else {
      return selectedBranch2LiteralState_004.value
    }
  }

  /**
   * False is passed to the isSelected setter inside the launch block on the when's else path, the
   * same launch block that calls delay with the Long literal at the end of this object.
   */
  private var selectedLaunchLiteralValue: Boolean = false
  private var selectedLaunchLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-2${'$'}call-launch${'$'}else${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3810)
  fun `Boolean$arg_0$call_$set_isSelected$$fun_$anonymous$$arg_2$call_launch$else$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return selectedLaunchLiteralValue
    }
    val selectedLaunchLiteralState_004 = selectedLaunchLiteralState
    if (selectedLaunchLiteralState_004 == null) {
      val selectedLaunchLiteralState_004 = liveLiteral("Boolean${'$'}arg-0${'$'}call-${'$'}set-isSelected${'$'}${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-2${'$'}call-launch${'$'}else${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", selectedLaunchLiteralValue)
      this.selectedLaunchLiteralState = selectedLaunchLiteralState_004
      return selectedLaunchLiteralState_004.value
    } else {
      return selectedLaunchLiteralState_004.value
    }
  }

  /**
   * False is passed as argument 0 to getItemText for the Text shown by EMPTY_VIEW. With live
   * literals off every call returns false.
   */
  private var emptyViewTextLiteralValue: Boolean = false
  private var emptyViewTextLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-getItemText${'$'}arg-0${'$'}call-Text${'$'}fun-EMPTY_VIEW", offset = 6849)
  fun `Boolean$arg_0$call_getItemText$arg_0$call_Text$fun_EMPTY_VIEW`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return emptyViewTextLiteralValue
    }
    val emptyViewTextLiteralState_004 = emptyViewTextLiteralState
    if (emptyViewTextLiteralState_004 == null) {
      val emptyViewTextLiteralState_004 = liveLiteral("Boolean${'$'}arg-0${'$'}call-getItemText${'$'}arg-0${'$'}call-Text${'$'}fun-EMPTY_VIEW", emptyViewTextLiteralValue)
      this.emptyViewTextLiteralState = emptyViewTextLiteralState_004
      return emptyViewTextLiteralState_004.value
    } else {
      return emptyViewTextLiteralState_004.value
    }
  }

  /**
   * Initial value given to mutableStateOf inside remember for the isSelected delegate in ACTIVE. A
   * freshly remembered state therefore starts false, and only the setter literals above move it to
   * true or back.
   */
  private var isSelectedLiteralValue: Boolean = false
  private var isSelectedLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}arg-0${'$'}call-mutableStateOf${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-remember${'$'}val-isSelected${'$'}delegate${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 2796)
  fun `Boolean$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_isSelected$delegate$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return isSelectedLiteralValue
    }
    val isSelectedLiteralState_004 = isSelectedLiteralState
    if (isSelectedLiteralState_004 == null) {
      val isSelectedLiteralState_004 = liveLiteral("Boolean${'$'}arg-0${'$'}call-mutableStateOf${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-remember${'$'}val-isSelected${'$'}delegate${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", isSelectedLiteralValue)
      this.isSelectedLiteralState = isSelectedLiteralState_004
      return isSelectedLiteralState_004.value
    } else {
      return isSelectedLiteralState_004.value
    }
  }

  /**
   * Result of the when's first branch inside pointerInteropFilter. This result and the branch-1,
   * branch-2 and else results all default to true, yet each has its own key and State, so one can
   * be changed without the others.
   */
  private var branchLiteralValue: Boolean = true
  private var branchLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3229)
  fun `Boolean$branch$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return branchLiteralValue
    }
    val branchLiteralState_004 = branchLiteralState
    if (branchLiteralState_004 == null) {
      val branchLiteralState_004 = liveLiteral("Boolean${'$'}branch${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", branchLiteralValue)
      this.branchLiteralState = branchLiteralState_004
      return branchLiteralState_004.value
    } else {
      return branchLiteralState_004.value
    }
  }

  /**
   * Result of the when's branch-1, true by default. Its key differs from the branch result above
   * only in the branch-1 step.
   */
  private var branch1LiteralValue: Boolean = true
  private var branch1LiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}branch-1${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3447)
  fun `Boolean$branch_1$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return branch1LiteralValue
    }
    val branch1LiteralState_004 = branch1LiteralState
    if (branch1LiteralState_004 == null) {
      val branch1LiteralState_004 = liveLiteral("Boolean${'$'}branch-1${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", branch1LiteralValue)
      this.branch1LiteralState = branch1LiteralState_004
      return branch1LiteralState_004.value
    } else {
      return branch1LiteralState_004.value
    }
  }

  /**
   * Result of the when's branch-2, true by default.
   */
  private var branch2LiteralValue: Boolean = true
  private var branch2LiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}branch-2${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3608)
  fun `Boolean$branch_2$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return branch2LiteralValue
    }
    val branch2LiteralState_004 = branch2LiteralState
    if (branch2LiteralState_004 == null) {
      val branch2LiteralState_004 = liveLiteral("Boolean${'$'}branch-2${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", branch2LiteralValue)
      this.branch2LiteralState = branch2LiteralState_004
      return branch2LiteralState_004.value
    } else {
      return branch2LiteralState_004.value
    }
  }

  /**
   * Result of the when's else path, true by default. It is the branch that also holds the launch
   * block using the delay and the false setter literal.
   */
  private var elseLiteralValue: Boolean = true
  private var elseLiteralState: State<Boolean>? = null
  @LiveLiteralInfo(key = "Boolean${'$'}else${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3875)
  fun `Boolean$else$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return elseLiteralValue
    }
    val elseLiteralState_004 = elseLiteralState
    if (elseLiteralState_004 == null) {
      val elseLiteralState_004 = liveLiteral("Boolean${'$'}else${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", elseLiteralValue)
      this.elseLiteralState = elseLiteralState_004
      return elseLiteralState_004.value
    } else {
      return elseLiteralState_004.value
    }
  }

  /**
   * Float 1f passed to weight in the ACTIVE Row modifier chain, which per the key applies padding,
   * then fillMaxWidth, then weight. It is a Float because weight takes a Float.
   */
  private var activeWeightLiteralValue: Float = 1f
  private var activeWeightLiteralState: State<Float>? = null
  @LiveLiteralInfo(key = "Float${'$'}arg-0${'$'}call-weight${'$'}${'$'}${'$'}this${'$'}call-fillMaxWidth${'$'}${'$'}${'$'}this${'$'}call-padding${'$'}val-tmp6_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 4349)
  fun `Float$arg_0$call_weight$$$this$call_fillMaxWidth$$$this$call_padding$val_tmp6_modifier$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Float {
    if (!isLiveLiteralsEnabled) {
      return activeWeightLiteralValue
    }
    val activeWeightLiteralState_004 = activeWeightLiteralState
    if (activeWeightLiteralState_004 == null) {
      val activeWeightLiteralState_004 = liveLiteral("Float${'$'}arg-0${'$'}call-weight${'$'}${'$'}${'$'}this${'$'}call-fillMaxWidth${'$'}${'$'}${'$'}this${'$'}call-padding${'$'}val-tmp6_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", activeWeightLiteralValue)
      this.activeWeightLiteralState = activeWeightLiteralState_004
      return activeWeightLiteralState_004.value
    } else {
      return activeWeightLiteralState_004.value
    }
  }

  /**
   * Float 1f passed to weight in the COMING_SOON Row modifier. It is separate from the ACTIVE
   * weight, so changing one leaves the other at 1f.
   */
  private var comingSoonWeightLiteralValue: Float = 1f
  private var comingSoonWeightLiteralState: State<Float>? = null
  @LiveLiteralInfo(key = "Float${'$'}arg-0${'$'}call-weight${'$'}val-tmp6_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", offset = 5524)
  fun `Float$arg_0$call_weight$val_tmp6_modifier$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_COMING_SOON`(): Float {
    if (!isLiveLiteralsEnabled) {
      return comingSoonWeightLiteralValue
    }
    val comingSoonWeightLiteralState_004 = comingSoonWeightLiteralState
    if (comingSoonWeightLiteralState_004 == null) {
      val comingSoonWeightLiteralState_004 = liveLiteral("Float${'$'}arg-0${'$'}call-weight${'$'}val-tmp6_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", comingSoonWeightLiteralValue)
      this.comingSoonWeightLiteralState = comingSoonWeightLiteralState_004
      return comingSoonWeightLiteralState_004.value
    } else {
      return comingSoonWeightLiteralState_004.value
    }
  }

  /**
   * Int 1 that COMING_SOON converts with .dp for the BorderStroke width, giving a 1.dp border with
   * the default value.
   */
  private var comingSoonBorderWidthLiteralValue: Int = 1
  private var comingSoonBorderWidthLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-0${'$'}call-BorderStroke${'$'}val-tmp12_border${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", offset = 5920)
  fun `Int$$$this$call_$get_dp$$arg_0$call_BorderStroke$val_tmp12_border$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_COMING_SOON`(): Int {
    if (!isLiveLiteralsEnabled) {
      return comingSoonBorderWidthLiteralValue
    }
    val comingSoonBorderWidthLiteralState_004 = comingSoonBorderWidthLiteralState
    if (comingSoonBorderWidthLiteralState_004 == null) {
      val comingSoonBorderWidthLiteralState_004 = liveLiteral("Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-0${'$'}call-BorderStroke${'$'}val-tmp12_border${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", comingSoonBorderWidthLiteralValue)
      this.comingSoonBorderWidthLiteralState = comingSoonBorderWidthLiteralState_004
      return comingSoonBorderWidthLiteralState_004.value
    } else {
      return comingSoonBorderWidthLiteralState_004.value
    }
  }

  /**
   * Int 1 passed through .dp as argument 0 of defaultMinSize in COMING_SOON. Together with the
   * argument-1 value below the default is a minimum of 1.dp by 1.dp.
   */
  private var comingSoonMinSizeWidthLiteralValue: Int = 1
  private var comingSoonMinSizeWidthLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-0${'$'}call-defaultMinSize${'$'}val-tmp11_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", offset = 5857)
  fun `Int$$$this$call_$get_dp$$arg_0$call_defaultMinSize$val_tmp11_modifier$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_COMING_SOON`(): Int {
    if (!isLiveLiteralsEnabled) {
      return comingSoonMinSizeWidthLiteralValue
    }
    val comingSoonMinSizeWidthLiteralState_004 = comingSoonMinSizeWidthLiteralState
    if (comingSoonMinSizeWidthLiteralState_004 == null) {
      val comingSoonMinSizeWidthLiteralState_004 = liveLiteral("Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-0${'$'}call-defaultMinSize${'$'}val-tmp11_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", comingSoonMinSizeWidthLiteralValue)
      this.comingSoonMinSizeWidthLiteralState = comingSoonMinSizeWidthLiteralState_004
      return comingSoonMinSizeWidthLiteralState_004.value
    } else {
      return comingSoonMinSizeWidthLiteralState_004.value
    }
  }

  /**
   * Int 6 that ACTIVE turns into 6.dp for padding on the if branch, stored in the modifier the key
   * names tmp4_modifier.
   */
  private var activePaddingLiteralValue: Int = 6
  private var activePaddingLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-0${'$'}call-padding${'$'}val-tmp4_modifier${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 4885)
  fun `Int$$$this$call_$get_dp$$arg_0$call_padding$val_tmp4_modifier$branch$if$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Int {
    if (!isLiveLiteralsEnabled) {
      return activePaddingLiteralValue
    }
    val activePaddingLiteralState_004 = activePaddingLiteralState
    if (activePaddingLiteralState_004 == null) {
      val activePaddingLiteralState_004 = liveLiteral("Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-0${'$'}call-padding${'$'}val-tmp4_modifier${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", activePaddingLiteralValue)
      this.activePaddingLiteralState = activePaddingLiteralState_004
      return activePaddingLiteralState_004.value
    } else {
      return activePaddingLiteralState_004.value
    }
  }

  /**
   * Int 1 passed through .dp as argument 1 of defaultMinSize in COMING_SOON, paired with the
   * argument-0 value above.
   */
  private var comingSoonMinSizeHeightLiteralValue: Int = 1
  private var comingSoonMinSizeHeightLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-1${'$'}call-defaultMinSize${'$'}val-tmp11_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", offset = 5875)
  fun `Int$$$this$call_$get_dp$$arg_1$call_defaultMinSize$val_tmp11_modifier$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_COMING_SOON`(): Int {
    if (!isLiveLiteralsEnabled) {
      return comingSoonMinSizeHeightLiteralValue
    }
    val comingSoonMinSizeHeightLiteralState_004 = comingSoonMinSizeHeightLiteralState
    if (comingSoonMinSizeHeightLiteralState_004 == null) {
      val comingSoonMinSizeHeightLiteralState_004 = liveLiteral("Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-1${'$'}call-defaultMinSize${'$'}val-tmp11_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", comingSoonMinSizeHeightLiteralValue)
      this.comingSoonMinSizeHeightLiteralState = comingSoonMinSizeHeightLiteralState_004
      return comingSoonMinSizeHeightLiteralState_004.value
    } else {
      return comingSoonMinSizeHeightLiteralState_004.value
    }
  }

  /**
   * Int 8 passed through .dp as argument 1 of padding in the ACTIVE Row modifier chain that also
   * uses the 1f weight.
   */
  private var activeRowPaddingLiteralValue: Int = 8
  private var activeRowPaddingLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-1${'$'}call-padding${'$'}val-tmp6_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 4429)
  fun `Int$$$this$call_$get_dp$$arg_1$call_padding$val_tmp6_modifier$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Int {
    if (!isLiveLiteralsEnabled) {
      return activeRowPaddingLiteralValue
    }
    val activeRowPaddingLiteralState_004 = activeRowPaddingLiteralState
    if (activeRowPaddingLiteralState_004 == null) {
      val activeRowPaddingLiteralState_004 = liveLiteral("Int${'$'}${'$'}${'$'}this${'$'}call-${'$'}get-dp${'$'}${'$'}arg-1${'$'}call-padding${'$'}val-tmp6_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", activeRowPaddingLiteralValue)
      this.activeRowPaddingLiteralState = activeRowPaddingLiteralState_004
      return activeRowPaddingLiteralState_004.value
    } else {
      return activeRowPaddingLiteralState_004.value
    }
  }

  /**
   * An Int argument to RoundedCornerShape is read as a percentage rather than a dp value. With the
   * default, the COMING_SOON shape gets corners of 15 percent, not 15.dp.
   */
  private var comingSoonCornerLiteralValue: Int = 15
  private var comingSoonCornerLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}arg-0${'$'}call-RoundedCornerShape${'$'}val-tmp13_shape${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", offset = 5981)
  fun `Int$arg_0$call_RoundedCornerShape$val_tmp13_shape$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_1$call_with$fun_COMING_SOON`(): Int {
    if (!isLiveLiteralsEnabled) {
      return comingSoonCornerLiteralValue
    }
    val comingSoonCornerLiteralState_004 = comingSoonCornerLiteralState
    if (comingSoonCornerLiteralState_004 == null) {
      val comingSoonCornerLiteralState_004 = liveLiteral("Int${'$'}arg-0${'$'}call-RoundedCornerShape${'$'}val-tmp13_shape${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Row${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-COMING_SOON", comingSoonCornerLiteralValue)
      this.comingSoonCornerLiteralState = comingSoonCornerLiteralState_004
      return comingSoonCornerLiteralState_004.value
    } else {
      return comingSoonCornerLiteralState_004.value
    }
  }

  /**
   * Index 0 for the get call on the if-1 branch inside getRowData, whose result is the left side
   * of an elvis. The else path uses the separate getter below, so the two indices can differ.
   */
  private var rowDataFirstLiteralValue: Int = 0
  private var rowDataFirstLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}arg-0${'$'}call-get${'$'}val-tmp0_elvis_lhs${'$'}branch${'$'}if-1${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}val-tmp1_elvis_lhs${'$'}branch${'$'}if${'$'}fun-getRowData", offset = 7548)
  fun `Int$arg_0$call_get$val_tmp0_elvis_lhs$branch$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getRowData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return rowDataFirstLiteralValue
    }
    val rowDataFirstLiteralState_004 = rowDataFirstLiteralState
    if (rowDataFirstLiteralState_004 == null) {
      val rowDataFirstLiteralState_004 = liveLiteral("Int${'$'}arg-0${'$'}call-get${'$'}val-tmp0_elvis_lhs${'$'}branch${'$'}if-1${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}val-tmp1_elvis_lhs${'$'}branch${'$'}if${'$'}fun-getRowData", rowDataFirstLiteralValue)
      this.rowDataFirstLiteralState = rowDataFirstLiteralState_004
      return rowDataFirstLiteralState_004.value
    } else {
      return rowDataFirstLiteralState_004.value
    }
  }

  /**
   * Index 0 for the get call on getRowData's else path of the same if-1 test, also the left side
   * of an elvis.
   */
  private var rowDataSecondLiteralValue: Int = 0
  private var rowDataSecondLiteralState: State<Int>? = null
  @LiveLiteralInfo(key = "Int${'$'}arg-0${'$'}call-get${'$'}val-tmp1_elvis_lhs${'$'}else${'$'}if-1${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}val-tmp1_elvis_lhs${'$'}branch${'$'}if${'$'}fun-getRowData", offset = 7613)
  fun `Int$arg_0$call_get$val_tmp1_elvis_lhs$else$if_1$branch$if$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$branch$if$fun_getRowData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return rowDataSecondLiteralValue
    }
    val rowDataSecondLiteralState_004 = rowDataSecondLiteralState
    if (rowDataSecondLiteralState_004 == null) {
      val rowDataSecondLiteralState_004 = liveLiteral("Int${'$'}arg-0${'$'}call-get${'$'}val-tmp1_elvis_lhs${'$'}else${'$'}if-1${'$'}branch${'$'}if${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-0${'$'}call-let${'$'}else${'$'}when${'$'}val-tmp1_elvis_lhs${'$'}branch${'$'}if${'$'}fun-getRowData", rowDataSecondLiteralValue)
      this.rowDataSecondLiteralState = rowDataSecondLiteralState_004
      return rowDataSecondLiteralState_004.value
    } else {
      return rowDataSecondLiteralState_004.value
    }
  }

  /**
   * A Long literal because delay takes a Long. With live literals on, a change to the State, for
   * example to 1000L, is returned by the next call, so later launch blocks wait for the new length
   * while one already running keeps the value it read.
   */
  private var delayLiteralValue: Long = 500L
  private var delayLiteralState: State<Long>? = null
  @LiveLiteralInfo(key = "Long${'$'}arg-0${'$'}call-delay${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-2${'$'}call-launch${'$'}else${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", offset = 3760)
  fun `Long$arg_0$call_delay$fun_$anonymous$$arg_2$call_launch$else$when$fun_$anonymous$$arg_1$call_pointerInteropFilter$val_tmp1_modifier$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_Column$fun_ACTIVE`(): Long {
    if (!isLiveLiteralsEnabled) {
      return delayLiteralValue
    }
    val delayLiteralState_004 = delayLiteralState
    if (delayLiteralState_004 == null) {
      val delayLiteralState_004 = liveLiteral("Long${'$'}arg-0${'$'}call-delay${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-2${'$'}call-launch${'$'}else${'$'}when${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-pointerInteropFilter${'$'}val-tmp1_modifier${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-1${'$'}call-with${'$'}fun-${'$'}anonymous${'$'}${'$'}arg-3${'$'}call-Column${'$'}fun-ACTIVE", delayLiteralValue)
      this.delayLiteralState = delayLiteralState_004
      return delayLiteralState_004.value
    } else {
      return delayLiteralState_004.value
    }
  }
}
