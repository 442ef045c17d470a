package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holds the live-literal values of ClientViewTheme.kt, their cached State holders and the
// accessors that return either the constant or its live-edited value.
@LiveLiteralFileInfo(file = "C:/Users/user/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
internal object `LiveLiterals$ClientViewThemeKt` {
    /**
     * These three are the only false defaults: the two when-9 branch flags and
     * enableSeparatorDisplay. Every fun-equals default is true.
     */
    private var booleanBranchWhen9FunEqualsComingSoonTheme: Boolean = false
    private var booleanBranchWhen9FunEqualsHeaderTheme: Boolean = false
    private var booleanParamEnableSeparatorDisplayActiveTheme: Boolean = false
    /**
     * There is one nullable State slot per accessor. Null means the holder has not yet been
     * requested while live literals were enabled.
     */
    private var stateBooleanBranchWhen9FunEqualsComingSoonTheme: State<Boolean>? = null
    private var stateBooleanBranchWhen9FunEqualsHeaderTheme: State<Boolean>? = null
    private var stateBooleanFunEqualsActiveTheme: State<Boolean>? = null
    private var stateBooleanFunEqualsClientViewTheme: State<Boolean>? = null
    private var stateBooleanFunEqualsComingSoonTheme: State<Boolean>? = null
    private var stateBooleanFunEqualsHeaderTheme: State<Boolean>? = null
    private var stateBooleanParamEnableSeparatorDisplayActiveTheme: State<Boolean>? = null
    private var stateBooleanParamIsButtonFontUpperCaseComingSoonTheme: State<Boolean>? = null
    private var stateBooleanParamIsFontUpperCaseActiveTheme: State<Boolean>? = null
    private var stateBooleanParamIsFontUpperCaseComingSoonTheme: State<Boolean>? = null
    private var stateBooleanParamIsFontUpperCaseHeaderTheme: State<Boolean>? = null
    private var stateDoubleDpSeparatorThicknessActiveTheme: State<Double>? = null
    private var stateDoubleSpLetterSpacingActiveTheme: State<Double>? = null
    private var stateDoubleSpLetterSpacingComingSoonTheme: State<Double>? = null
    private var stateDoubleSpLetterSpacingHeaderTheme: State<Double>? = null
    private var stateDoubleSpLetterSpacingButtonComingSoonTheme: State<Double>? = null
    private var stateIntDpHeightEmptyModifierHeaderTheme: State<Int>? = null
    private var stateIntDpHeightModifierHeaderTheme: State<Int>? = null
    private var stateIntDpPaddingModifierActiveTheme: State<Int>? = null
    /**
     * These are the stored defaults, returned when live literals are off and used as each State's
     * initial value. Every key has its own field, so equal numbers such as the two 24 heights
     * change independently.
     */
    private var booleanFunEqualsClientViewTheme: Boolean = true
    private var booleanParamIsFontUpperCaseHeaderTheme: Boolean = true
    private var doubleSpLetterSpacingHeaderTheme: Double = 0.1
    private var intDpHeightModifierHeaderTheme: Int = 24
    private var intDpHeightEmptyModifierHeaderTheme: Int = 24
    private var booleanFunEqualsHeaderTheme: Boolean = true
    private var doubleDpSeparatorThicknessActiveTheme: Double = 0.5
    private var booleanParamIsFontUpperCaseActiveTheme: Boolean = true
    private var intDpPaddingModifierActiveTheme: Int = 10
    private var doubleSpLetterSpacingActiveTheme: Double = 0.01
    private var booleanFunEqualsActiveTheme: Boolean = true
    private var booleanParamIsFontUpperCaseComingSoonTheme: Boolean = true
    private var doubleSpLetterSpacingComingSoonTheme: Double = 0.01
    private var booleanParamIsButtonFontUpperCaseComingSoonTheme: Boolean = true
    private var doubleSpLetterSpacingButtonComingSoonTheme: Double = 0.0129
    private var booleanFunEqualsComingSoonTheme: Boolean = true

    /**
     * The key here and the key passed to liveLiteral below are the same string. Changing one
     * without the other breaks the link between this entry and its holder.
     */
    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-ClientViewTheme",
        offset = -2
    )
    fun `Boolean$fun_equals$class_ClientViewTheme`(): Boolean {
        // With live literals off, no State is ever created and the stored default comes back
        // unchanged, so the getter is a single field read. Every accessor below has this same
        // shape.
        if (!isLiveLiteralsEnabled) {
            return booleanFunEqualsClientViewTheme
        }
        var tmp0 = stateBooleanFunEqualsClientViewTheme
        if (tmp0 == null) {
            // The stored default is passed only on this first creation, so it is read once per
            // key. After that, the State alone decides what the getter returns.
            tmp0 = liveLiteral(
                "Boolean\$fun-equals\$class-ClientViewTheme",
                booleanFunEqualsClientViewTheme
            )
            // Caching the holder means later calls skip liveLiteral and keep reading the same
            // State, so an edited value stays in effect across calls.
            stateBooleanFunEqualsClientViewTheme = tmp0
        }
        // tmp0 cannot be null here because it was either cached or just assigned. Reading value
        // from a composable records a snapshot read, so editing this literal recomposes that
        // reader.
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-height\$param-modifier\$class-HeaderTheme",
        offset = 2065
    )
    /**
     * The key reads as a dp height for HeaderTheme's modifier. The Int 24 is the number of dp, not
     * pixels.
     */
    fun `Int$$$this$call_$get_dp$$arg_0$call_height$param_modifier$class_HeaderTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return intDpHeightModifierHeaderTheme
        }
        var tmp0 = stateIntDpHeightModifierHeaderTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-height\$param-modifier\$class-HeaderTheme",
                intDpHeightModifierHeaderTheme
            )
            stateIntDpHeightModifierHeaderTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-HeaderTheme",
        offset = 1911
    )
    /**
     * This is a Double because the spacing is fractional; the key names sp, so 0.1 here pairs with
     * 0.1.sp.
     */
    fun `Double$$$this$call_$get_sp$$param_letterSpacing$class_HeaderTheme`(): Double {
        if (!isLiveLiteralsEnabled) {
            return doubleSpLetterSpacingHeaderTheme
        }
        var tmp0 = stateDoubleSpLetterSpacingHeaderTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-HeaderTheme",
                doubleSpLetterSpacingHeaderTheme
            )
            stateDoubleSpLetterSpacingHeaderTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$param-isFontUpperCase\$class-HeaderTheme",
        offset = 1817
    )
    fun `Boolean$param_isFontUpperCase$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanParamIsFontUpperCaseHeaderTheme
        }
        var tmp0 = stateBooleanParamIsFontUpperCaseHeaderTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$param-isFontUpperCase\$class-HeaderTheme",
                booleanParamIsFontUpperCaseHeaderTheme
            )
            stateBooleanParamIsFontUpperCaseHeaderTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-HeaderTheme",
        offset = -2
    )
    /**
     * HeaderTheme has both this true fun-equals entry and a separate false when-9 branch entry.
     * The two keys differ and never share a State.
     */
    fun `Boolean$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanFunEqualsHeaderTheme
        }
        var tmp0 = stateBooleanFunEqualsHeaderTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$fun-equals\$class-HeaderTheme",
                booleanFunEqualsHeaderTheme
            )
            stateBooleanFunEqualsHeaderTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-dp\$\$param-separatorThickness\$class-ActiveTheme",
        offset = 2625
    )
    /**
     * At 0.5 the thickness is below one dp, which is why this key is typed Double while the
     * padding and height keys are Int.
     */
    fun `Double$$$this$call_$get_dp$$param_separatorThickness$class_ActiveTheme`(): Double {
        if (!isLiveLiteralsEnabled) {
            return doubleDpSeparatorThicknessActiveTheme
        }
        var tmp0 = stateDoubleDpSeparatorThicknessActiveTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Double\$\$\$this\$call-\$get-dp\$\$param-separatorThickness\$class-ActiveTheme",
                doubleDpSeparatorThicknessActiveTheme
            )
            stateDoubleDpSeparatorThicknessActiveTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$param-enableSeparatorDisplay\$class-ActiveTheme",
        offset = 2528
    )
    /**
     * This defaults to false, unlike every isFontUpperCase parameter in this file, which defaults
     * to true.
     */
    fun `Boolean$param_enableSeparatorDisplay$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanParamEnableSeparatorDisplayActiveTheme
        }
        var tmp0 = stateBooleanParamEnableSeparatorDisplayActiveTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$param-enableSeparatorDisplay\$class-ActiveTheme",
                booleanParamEnableSeparatorDisplayActiveTheme
            )
            stateBooleanParamEnableSeparatorDisplayActiveTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$param-isFontUpperCase\$class-ActiveTheme",
        offset = 3020
    )
    fun `Boolean$param_isFontUpperCase$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanParamIsFontUpperCaseActiveTheme
        }
        var tmp0 = stateBooleanParamIsFontUpperCaseActiveTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$param-isFontUpperCase\$class-ActiveTheme",
                booleanParamIsFontUpperCaseActiveTheme
            )
            stateBooleanParamIsFontUpperCaseActiveTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-modifier\$class-ActiveTheme",
        offset = 3146
    )
    /**
     * The padding default is 10, read as a dp count per the key name.
     */
    fun `Int$$$this$call_$get_dp$$arg_0$call_padding$param_modifier$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return intDpPaddingModifierActiveTheme
        }
        var tmp0 = stateIntDpPaddingModifierActiveTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-modifier\$class-ActiveTheme",
                intDpPaddingModifierActiveTheme
            )
            stateIntDpPaddingModifierActiveTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-ActiveTheme",
        offset = 3214
    )
    /**
     * ActiveTheme and ComingSoonTheme both default to 0.01 but keep separate keys, fields and
     * States. An edit to one leaves the other untouched.
     */
    fun `Double$$$this$call_$get_sp$$param_letterSpacing$class_ActiveTheme`(): Double {
        if (!isLiveLiteralsEnabled) {
            return doubleSpLetterSpacingActiveTheme
        }
        var tmp0 = stateDoubleSpLetterSpacingActiveTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-ActiveTheme",
                doubleSpLetterSpacingActiveTheme
            )
            stateDoubleSpLetterSpacingActiveTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-ActiveTheme",
        offset = -2
    )
    fun `Boolean$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanFunEqualsActiveTheme
        }
        var tmp0 = stateBooleanFunEqualsActiveTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$fun-equals\$class-ActiveTheme",
                booleanFunEqualsActiveTheme
            )
            stateBooleanFunEqualsActiveTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$param-isFontUpperCase\$class-ComingSoonTheme",
        offset = 3869
    )
    fun `Boolean$param_isFontUpperCase$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanParamIsFontUpperCaseComingSoonTheme
        }
        var tmp0 = stateBooleanParamIsFontUpperCaseComingSoonTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$param-isFontUpperCase\$class-ComingSoonTheme",
                booleanParamIsFontUpperCaseComingSoonTheme
            )
            stateBooleanParamIsFontUpperCaseComingSoonTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-ComingSoonTheme",
        offset = 3918
    )
    fun `Double$$$this$call_$get_sp$$param_letterSpacing$class_ComingSoonTheme`(): Double {
        if (!isLiveLiteralsEnabled) {
            return doubleSpLetterSpacingComingSoonTheme
        }
        var tmp0 = stateDoubleSpLetterSpacingComingSoonTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-ComingSoonTheme",
                doubleSpLetterSpacingComingSoonTheme
            )
            stateDoubleSpLetterSpacingComingSoonTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$param-isButtonFontUpperCase\$class-ComingSoonTheme",
        offset = 4028
    )
    /**
     * The button case flag is its own key, separate from isFontUpperCase for ComingSoonTheme, so
     * button text and other text can differ.
     */
    fun `Boolean$param_isButtonFontUpperCase$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanParamIsButtonFontUpperCaseComingSoonTheme
        }
        var tmp0 = stateBooleanParamIsButtonFontUpperCaseComingSoonTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$param-isButtonFontUpperCase\$class-ComingSoonTheme",
                booleanParamIsButtonFontUpperCaseComingSoonTheme
            )
            stateBooleanParamIsButtonFontUpperCaseComingSoonTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacingButton\$class-ComingSoonTheme",
        offset = 4083
    )
    /**
     * The button spacing default 0.0129 differs from the 0.01 used for ComingSoonTheme's
     * letterSpacing. Each has its own key.
     */
    fun `Double$$$this$call_$get_sp$$param_letterSpacingButton$class_ComingSoonTheme`(): Double {
        if (!isLiveLiteralsEnabled) {
            return doubleSpLetterSpacingButtonComingSoonTheme
        }
        var tmp0 = stateDoubleSpLetterSpacingButtonComingSoonTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacingButton\$class-ComingSoonTheme",
                doubleSpLetterSpacingButtonComingSoonTheme
            )
            stateDoubleSpLetterSpacingButtonComingSoonTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-ComingSoonTheme",
        offset = -2
    )
    fun `Boolean$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanFunEqualsComingSoonTheme
        }
        var tmp0 = stateBooleanFunEqualsComingSoonTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$fun-equals\$class-ComingSoonTheme",
                booleanFunEqualsComingSoonTheme
            )
            stateBooleanFunEqualsComingSoonTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-height\$param-emptyModifier\$class-HeaderTheme",
        offset = 2176
    )
    /**
     * This has the same default of 24 as the modifier height above but a different key and State,
     * so the two heights can diverge.
     */
    fun `Int$$$this$call_$get_dp$$arg_0$call_height$param_emptyModifier$class_HeaderTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return intDpHeightEmptyModifierHeaderTheme
        }
        var tmp0 = stateIntDpHeightEmptyModifierHeaderTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-height\$param-emptyModifier\$class-HeaderTheme",
                intDpHeightEmptyModifierHeaderTheme
            )
            stateIntDpHeightEmptyModifierHeaderTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-9\$fun-equals\$class-HeaderTheme",
        offset = -2
    )
    /**
     * This branch key defaults to false, while the fun-equals key for the same class defaults to
     * true. Swapping the fields would swap what each getter returns when live literals are off.
     */
    fun `Boolean$branch$when_9$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanBranchWhen9FunEqualsHeaderTheme
        }
        var tmp0 = stateBooleanBranchWhen9FunEqualsHeaderTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$branch\$when-9\$fun-equals\$class-HeaderTheme",
                booleanBranchWhen9FunEqualsHeaderTheme
            )
            stateBooleanBranchWhen9FunEqualsHeaderTheme = tmp0
        }
        return tmp0!!.value
    }

    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-9\$fun-equals\$class-ComingSoonTheme",
        offset = -2
    )
    /**
     * This mirrors the HeaderTheme branch entry with its own false default and holder; neither
     * reads the other's State.
     */
    fun `Boolean$branch$when_9$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return booleanBranchWhen9FunEqualsComingSoonTheme
        }
        var tmp0 = stateBooleanBranchWhen9FunEqualsComingSoonTheme
        if (tmp0 == null) {
            tmp0 = liveLiteral(
                "Boolean\$branch\$when-9\$fun-equals\$class-ComingSoonTheme",
                booleanBranchWhen9FunEqualsComingSoonTheme
            )
            stateBooleanBranchWhen9FunEqualsComingSoonTheme = tmp0
        }
        return tmp0!!.value
    }
}
