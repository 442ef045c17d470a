package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Live-literal holder for the client view theme. It keeps the cached live state and the default values
// for the theme's literals, plus the accessors that read them.
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "C:/Users/devuser/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
object `LiveLiterals$ClientViewThemeKt` {

    // Boolean literals
    private var boolBranchEqualsClientView: Boolean = true

    // Cached live literal states, created on first access while live literals are enabled
    private var stateEqualsBranchActiveTheme: State<Boolean>? = null
    private var stateEqualsBranchClientViewTheme: State<Boolean>? = null
    private var stateStrComingSoon21: State<String>? = null
    private var stateStrHeader21: State<String>? = null
    private var stateStrActive22: State<String>? = null
    private var stateStrComingSoon22: State<String>? = null
    private var stateStrHeader22: State<String>? = null
    private var stateStrActive24: State<String>? = null
    private var stateStrComingSoon24: State<String>? = null
    private var stateStrHeader24: State<String>? = null
    private var stateStrActive25: State<String>? = null
    private var stateStrComingSoon25: State<String>? = null
    private var stateStrActive27: State<String>? = null
    private var stateStrComingSoon27: State<String>? = null
    private var stateStrActive28: State<String>? = null
    private var stateStrComingSoon28: State<String>? = null
    private var stateStrActive3: State<String>? = null
    private var stateStrClientView3: State<String>? = null
    private var stateStrComingSoon3: State<String>? = null
    private var stateStrHeader3: State<String>? = null
    private var stateStrActive30: State<String>? = null
    private var stateStrComingSoon30: State<String>? = null
    private var stateStrActive31: State<String>? = null
    private var stateStrComingSoon31: State<String>? = null
    private var stateStrActive33: State<String>? = null
    private var stateStrComingSoon33: State<String>? = null
    private var stateStrActive34: State<String>? = null
    private var stateStrComingSoon34: State<String>? = null
    private var stateStrActive36: State<String>? = null
    private var stateStrComingSoon36: State<String>? = null
    private var stateStrActive37: State<String>? = null
    private var stateStrActive39: State<String>? = null
    private var stateStrActive4: State<String>? = null
    private var stateStrClientView4: State<String>? = null
    private var stateStrComingSoon4: State<String>? = null
    private var stateStrHeader4: State<String>? = null
    private var stateStrActive40: State<String>? = null
    private var stateStrActive42: State<String>? = null
    private var stateStrActive6: State<String>? = null
    private var stateStrClientView6: State<String>? = null
    private var stateStrComingSoon6: State<String>? = null
    private var stateStrHeader6: State<String>? = null
    private var stateStrActive7: State<String>? = null
    private var stateStrClientView7: State<String>? = null
    private var stateStrComingSoon7: State<String>? = null
    private var stateStrHeader7: State<String>? = null
    private var stateStrActive9: State<String>? = null
    private var stateStrClientView9: State<String>? = null
    private var stateStrComingSoon9: State<String>? = null
    private var stateStrHeader9: State<String>? = null

    // Accessors for Boolean live literals
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_ActiveTheme`(): Boolean {
        // With live literals off, no State is created or read and the plain field is returned as
        // is. The field is declared further down, which works because it is read when this
        // function runs, not while the object initialises.
        if (!isLiveLiteralsEnabled) return boolBranchEqualsActive
        // The State is built only on the first enabled call and then reused, so liveLiteral gets
        // whatever boolBranchEqualsActive holds at that moment; later writes to the field are not
        // seen while the cached State exists.
        return (stateEqualsBranchActiveTheme
            ?: liveLiteral("Boolean\$branch\$when\$fun-equals\$class-ActiveTheme", boolBranchEqualsActive).also {
                // Storing the State lets later calls skip liveLiteral; without this assignment
                // every call would call liveLiteral again.
                stateEqualsBranchActiveTheme = it
            }).value
    }

    /**
     * The annotation key must be the same text as the key passed to liveLiteral below. In these
     * Kotlin strings each \$ is a literal dollar sign, so both read
     * Boolean$branch$when$fun-equals$class-ClientViewTheme.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-ClientViewTheme", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_ClientViewTheme`(): Boolean {
        // This field is declared above, but as with the ActiveTheme accessor it is read at call
        // time, so declaration order does not matter.
        if (!isLiveLiteralsEnabled) return boolBranchEqualsClientView
        return (stateEqualsBranchClientViewTheme
            ?: liveLiteral("Boolean\$branch\$when\$fun-equals\$class-ClientViewTheme", boolBranchEqualsClientView).also {
                stateEqualsBranchClientViewTheme = it
            }).value
    }

    // Dp literals
    private var dpPaddingParentViewModifierClientView: Int = 16

    // String literals
    private var strClientView0: String = "ClientViewTheme("

    /**
     * The suffixes skip 2, 5, 8 and 11, the slot after each "name=" piece. Read in order, the
     * pieces frame ClientViewTheme(parentViewModifier=…, headerTheme=…, activeTheme=…,
     * comingSoonTheme=…).
     */
    private var strClientView1: String = "parentViewModifier="

    /**
     * Each ", " is its own field, so editing one separator leaves the others unchanged.
     */
    private var strClientView3: String = ", "

    private var strClientView4: String = "headerTheme="

    private var strClientView6: String = ", "

    private var strClientView7: String = "activeTheme="

    private var strClientView9: String = ", "

    private var strClientView10: String = "comingSoonTheme="

    private var strClientView12: String = ")"

    // Hash literals
    private var hashClientView0: Int = 31

    /**
     * There are three 31 entries for the four names in the ClientView strings. Each group here
     * keeps one fewer entry than its names: Header has 7 for 8, Active has 13 for 14, and
     * ComingSoon has 11 for 12.
     */
    private var hashClientView1: Int = 31

    private var hashClientView2: Int = 31

    private var boolEqualsClientView: Boolean = true

    // HeaderTheme literals
    private var boolFontUpperCaseHeader : Boolean = true
    private var spFontSizeHeader : Int = 14
    /**
     * Letter spacings and separatorThickness are Double, while font sizes, paddings and heights
     * are Int, so only the Double fields can take a fractional value such as 0.1.
     */
    private var spLetterSpacingHeader : Double = 0.1
    private var dpPaddingModifierHeader1 : Int = 24
    private var dpPaddingModifierHeader3 : Int = 8
    private var dpHeightModifierHeader0 : Int = 24
    /**
     * The emptyModifier values match the modifier values above (24, 8, 24) but are separate
     * fields, so changing one set leaves the other as it is.
     */
    private var dpPaddingEmptyModifierHeader1 : Int = 24
    private var dpPaddingEmptyModifierHeader3 : Int = 8
    private var dpHeightEmptyModifierHeader0 : Int = 24
    private var maxLinesHeader : Int = 1
    private var strHeader0 : String = "HeaderTheme("
    private var strHeader1 : String = "fontFamily="
    private var strHeader3 : String = ", "
    private var strHeader4 : String = "isFontUpperCase="
    private var strHeader6 : String = ", "
    private var strHeader7 : String = "fontSize="
    private var strHeader9 : String = ", "
    private var strHeader10 : String = "letterSpacing="
    private var strHeader12 : String = ", "
    private var strHeader13 : String = "fontColor="
    private var strHeader15 : String = ", "
    private var strHeader16 : String = "modifier="
    private var strHeader18 : String = ", "
    private var strHeader19 : String = "emptyModifier="
    private var strHeader21 : String = ", "
    private var strHeader22 : String = "maxLines="
    private var strHeader24 : String = ")"
    private var hashHeader0 : Int = 31
    private var hashHeader1 : Int = 31
    private var hashHeader2 : Int = 31
    private var hashHeader3 : Int = 31
    private var hashHeader4 : Int = 31
    private var hashHeader5 : Int = 31
    private var hashHeader6 : Int = 31
    private var boolBranchEqualsHeader : Boolean = true
    private var boolEqualsHeader : Boolean = true

    // ActiveTheme literals
    private var dpSeparatorThicknessActive : Double = 0.5
    private var spFontSizeActive : Int = 20
    private var boolFontUpperCaseActive : Boolean = true
    private var dpPaddingModifierActive0 : Int = 10
    private var spLetterSpacingActive : Double = 0.01
    private var maxLinesActive : Int = 1
    private var strActive0 : String = "ActiveTheme("
    private var strActive1 : String = "enableSeparatorDisplay="
    private var strActive3 : String = ", "
    private var strActive4 : String = "separatorColor="
    private var strActive6 : String = ", "
    private var strActive7 : String = "separatorThickness="
    private var strActive9 : String = ", "
    private var strActive10 : String = "separatorModifier="
    private var strActive12 : String = ", "
    private var strActive13 : String = "fontFamily="
    private var strActive15 : String = ", "
    private var strActive16 : String = "fontSize="
    private var strActive18 : String = ", "
    private var strActive19 : String = "fontColor="
    private var strActive21 : String = ", "
    private var strActive22 : String = "isFontUpperCase="
    private var strActive24 : String = ", "
    private var strActive25 : String = "highlightFontColor="
    private var strActive27 : String = ", "
    private var strActive28 : String = "modifier="
    private var strActive30 : String = ", "
    private var strActive31 : String = "letterSpacing="
    private var strActive33 : String = ", "
    private var strActive34 : String = "highlightBackgroundColor="
    private var strActive36 : String = ", "
    private var strActive37 : String = "defaultRowBackgroundColor="
    private var strActive39 : String = ", "
    private var strActive40 : String = "maxLines="
    private var strActive42 : String = ")"
    private var hashActive0 : Int = 31
    private var hashActive1 : Int = 31
    private var hashActive2 : Int = 31
    private var hashActive3 : Int = 31
    private var hashActive4 : Int = 31
    private var hashActive5 : Int = 31
    private var hashActive6 : Int = 31
    private var hashActive7 : Int = 31
    private var hashActive8 : Int = 31
    private var hashActive9 : Int = 31
    private var hashActive10 : Int = 31
    private var hashActive11 : Int = 31
    private var hashActive12 : Int = 31
    /**
     * The ActiveTheme accessor above reads this field, both as its return value when live literals
     * are off and as the default for its first State.
     */
    private var boolBranchEqualsActive : Boolean = true
    private var boolEqualsActive : Boolean = true

    // ComingSoonTheme literals
    private var spFontSizeComingSoon : Int = 20
    private var boolFontUpperCaseComingSoon : Boolean = true
    private var spLetterSpacingComingSoon : Double = 0.01
    private var spButtonFontSizeComingSoon : Int = 12
    private var boolButtonFontUpperCaseComingSoon : Boolean = true
    private var spLetterSpacingButtonComingSoon : Double = 0.0129
    private var dpPaddingSoonButtonTextComingSoon0 : Int = 10
    private var dpPaddingSoonButtonTextComingSoon1 : Int = 4
    private var maxLinesComingSoon : Int = 1
    private var buttonMaxLinesComingSoon : Int = 1
    private var strComingSoon0 : String = "ComingSoonTheme("
    private var strComingSoon1 : String = "fontFamily="
    private var strComingSoon3 : String = ", "
    private var strComingSoon4 : String = "fontColor="
    private var strComingSoon6 : String = ", "
    private var strComingSoon7 : String = "fontSize="
    private var strComingSoon9 : String = ", "
    private var strComingSoon10 : String = "isFontUpperCase="
    private var strComingSoon12 : String = ", "
    private var strComingSoon13 : String = "letterSpacing="
    private var strComingSoon15 : String = ", "
    private var strComingSoon16 : String = "buttonFontSize="
    private var strComingSoon18 : String = ", "
    private var strComingSoon19 : String = "isButtonFontUpperCase="
    private var strComingSoon21 : String = ", "
    private var strComingSoon22 : String = "letterSpacingButton="
    private var strComingSoon24 : String = ", "
    private var strComingSoon25 : String = "soonButtonTextModifier="
    private var strComingSoon27 : String = ", "
    private var strComingSoon28 : String = "modifier="
    private var strComingSoon30 : String = ", "
    private var strComingSoon31 : String = "maxLines="
    private var strComingSoon33 : String = ", "
    private var strComingSoon34 : String = "buttonMaxLines="
    private var strComingSoon36 : String = ")"
    private var hashComingSoon0 : Int = 31
    private var hashComingSoon1 : Int = 31
    private var hashComingSoon2 : Int = 31
    private var hashComingSoon3 : Int = 31
    private var hashComingSoon4 : Int = 31
    private var hashComingSoon5 : Int = 31
    private var hashComingSoon6 : Int = 31
    private var hashComingSoon7 : Int = 31
    private var hashComingSoon8 : Int = 31
    private var hashComingSoon9 : Int = 31
    private var hashComingSoon10 : Int = 31
    private var boolBranchEqualsComingSoon : Boolean = true
    private var boolEqualsComingSoon : Boolean = true
}
