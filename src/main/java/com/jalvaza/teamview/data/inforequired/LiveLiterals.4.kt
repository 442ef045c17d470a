@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holder for live literal values taken from ClientViewTheme.kt.
// It provides accessors for the boolean results of equality checks in several when branches,
// each caching its compose State once live literals are enabled.
@LiveLiteralFileInfo(file = "C:/Users/developer/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
object `LiveLiterals$ClientViewThemeKt` {
    /**
     * This is the starting value for this accessor. It is returned directly when live literals are
     * off and passed as the initial value otherwise.
     */
    private var whenBranch3ClientViewThemeValue = false

    /**
     * This is null until the first call made while live literals are enabled. Nothing in this
     * object sets it back to null afterwards.
     */
    private var whenBranch3ClientViewThemeState: State<Boolean>? = null

    /**
     * This key string is repeated in the liveLiteral call below. Changing one without the other
     * makes the annotation and the lookup refer to different entries.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-ClientViewTheme", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_ClientViewTheme`(): Boolean {
        // With live literals off, the plain field is returned and no State is created. The State
        // field stays null on this path.
        if (!isLiveLiteralsEnabled) {
            // This returns false, because the field is private and nothing in this object
            // reassigns it.
            return whenBranch3ClientViewThemeValue
        }
        // The field is copied to a local because Kotlin cannot smart-cast a mutable property after
        // a null check. The local lets the null test, the store and the final read all use the
        // same reference without a forced non-null assertion.
        var tmpState = whenBranch3ClientViewThemeState
        // Null means no State has been obtained yet for this key. Non-null means the cached State
        // is reused.
        if (tmpState == null) {
            // The lookup is by this string, so it must match the @LiveLiteralInfo key above
            // character for character. The backing field supplies the starting value, false, the
            // first time the key is used.
            tmpState = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-ClientViewTheme", whenBranch3ClientViewThemeValue)
            // After this store, later enabled calls skip the lookup and reuse the same State. From
            // then on they never read the Value field again.
            whenBranch3ClientViewThemeState = tmpState
        }
        // Reading value goes through a Compose State. A composable that calls this accessor is
        // therefore read-tracked and recomposes when the value held for this key changes.
        return tmpState.value
    }

    private var whenBranch3ComingSoonThemeValue = false

    private var whenBranch3ComingSoonThemeState: State<Boolean>? = null

    /**
     * This follows the same pattern as the accessor above; only the class name in the key differs.
     * Each accessor keeps its own Value and State pair, so two keys never share a State.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-ComingSoonTheme", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch3ComingSoonThemeValue
        }
        var tmpState = whenBranch3ComingSoonThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-ComingSoonTheme", whenBranch3ComingSoonThemeValue)
            whenBranch3ComingSoonThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch3HeaderThemeValue = false

    private var whenBranch3HeaderThemeState: State<Boolean>? = null

    /**
     * This is the HeaderTheme entry for when-3. Its key must stay distinct from the
     * ClientViewTheme and ComingSoonTheme entries of the same branch.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-HeaderTheme", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch3HeaderThemeValue
        }
        var tmpState = whenBranch3HeaderThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-HeaderTheme", whenBranch3HeaderThemeValue)
            whenBranch3HeaderThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch4ActiveThemeValue = false

    private var whenBranch4ActiveThemeState: State<Boolean>? = null

    /**
     * From when-4 onward the keys also cover ActiveTheme. Every key in this object is unique, and
     * each accessor relies on that to get its own State.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when_4$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch4ActiveThemeValue
        }
        var tmpState = whenBranch4ActiveThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-4\$fun-equals\$class-ActiveTheme", whenBranch4ActiveThemeValue)
            whenBranch4ActiveThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch4ClientViewThemeValue = false

    private var whenBranch4ClientViewThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-ClientViewTheme", offset = -2)
    fun `Boolean$branch$when_4$fun_equals$class_ClientViewTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch4ClientViewThemeValue
        }
        var tmpState = whenBranch4ClientViewThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-4\$fun-equals\$class-ClientViewTheme", whenBranch4ClientViewThemeValue)
            whenBranch4ClientViewThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch4ComingSoonThemeValue = false

    private var whenBranch4ComingSoonThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-ComingSoonTheme", offset = -2)
    fun `Boolean$branch$when_4$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch4ComingSoonThemeValue
        }
        var tmpState = whenBranch4ComingSoonThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-4\$fun-equals\$class-ComingSoonTheme", whenBranch4ComingSoonThemeValue)
            whenBranch4ComingSoonThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch4HeaderThemeValue = false

    private var whenBranch4HeaderThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-HeaderTheme", offset = -2)
    fun `Boolean$branch$when_4$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch4HeaderThemeValue
        }
        var tmpState = whenBranch4HeaderThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-4\$fun-equals\$class-HeaderTheme", whenBranch4HeaderThemeValue)
            whenBranch4HeaderThemeState = tmpState
        }
        return tmpState.value
    }

    /**
     * This group repeats the when-4 layout with the branch number changed to 5 in every key and
     * field name. A mismatch between a field name and its key would not be caught, so both should
     * be edited together.
     */
    private var whenBranch5ActiveThemeValue = false

    private var whenBranch5ActiveThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-5\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when_5$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch5ActiveThemeValue
        }
        var tmpState = whenBranch5ActiveThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-5\$fun-equals\$class-ActiveTheme", whenBranch5ActiveThemeValue)
            whenBranch5ActiveThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch5ClientViewThemeValue = false

    private var whenBranch5ClientViewThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-5\$fun-equals\$class-ClientViewTheme", offset = -2)
    fun `Boolean$branch$when_5$fun_equals$class_ClientViewTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch5ClientViewThemeValue
        }
        var tmpState = whenBranch5ClientViewThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-5\$fun-equals\$class-ClientViewTheme", whenBranch5ClientViewThemeValue)
            whenBranch5ClientViewThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch5ComingSoonThemeValue = false

    private var whenBranch5ComingSoonThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-5\$fun-equals\$class-ComingSoonTheme", offset = -2)
    fun `Boolean$branch$when_5$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch5ComingSoonThemeValue
        }
        var tmpState = whenBranch5ComingSoonThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-5\$fun-equals\$class-ComingSoonTheme", whenBranch5ComingSoonThemeValue)
            whenBranch5ComingSoonThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch5HeaderThemeValue = false

    private var whenBranch5HeaderThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-5\$fun-equals\$class-HeaderTheme", offset = -2)
    fun `Boolean$branch$when_5$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch5HeaderThemeValue
        }
        var tmpState = whenBranch5HeaderThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-5\$fun-equals\$class-HeaderTheme", whenBranch5HeaderThemeValue)
            whenBranch5HeaderThemeState = tmpState
        }
        return tmpState.value
    }

    /**
     * The when-6 group has entries for ActiveTheme, ComingSoonTheme and HeaderTheme only, and each
     * reads its own pair of fields.
     */
    private var whenBranch6ActiveThemeValue = false

    private var whenBranch6ActiveThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-6\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when_6$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch6ActiveThemeValue
        }
        var tmpState = whenBranch6ActiveThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-6\$fun-equals\$class-ActiveTheme", whenBranch6ActiveThemeValue)
            whenBranch6ActiveThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch6ComingSoonThemeValue = false

    private var whenBranch6ComingSoonThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-6\$fun-equals\$class-ComingSoonTheme", offset = -2)
    fun `Boolean$branch$when_6$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch6ComingSoonThemeValue
        }
        var tmpState = whenBranch6ComingSoonThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-6\$fun-equals\$class-ComingSoonTheme", whenBranch6ComingSoonThemeValue)
            whenBranch6ComingSoonThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch6HeaderThemeValue = false

    private var whenBranch6HeaderThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-6\$fun-equals\$class-HeaderTheme", offset = -2)
    fun `Boolean$branch$when_6$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch6HeaderThemeValue
        }
        var tmpState = whenBranch6HeaderThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-6\$fun-equals\$class-HeaderTheme", whenBranch6HeaderThemeValue)
            whenBranch6HeaderThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch7ActiveThemeValue = false

    private var whenBranch7ActiveThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-7\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when_7$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch7ActiveThemeValue
        }
        var tmpState = whenBranch7ActiveThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-7\$fun-equals\$class-ActiveTheme", whenBranch7ActiveThemeValue)
            whenBranch7ActiveThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch7ComingSoonThemeValue = false

    private var whenBranch7ComingSoonThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-7\$fun-equals\$class-ComingSoonTheme", offset = -2)
    fun `Boolean$branch$when_7$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch7ComingSoonThemeValue
        }
        var tmpState = whenBranch7ComingSoonThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-7\$fun-equals\$class-ComingSoonTheme", whenBranch7ComingSoonThemeValue)
            whenBranch7ComingSoonThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch7HeaderThemeValue = false

    private var whenBranch7HeaderThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-7\$fun-equals\$class-HeaderTheme", offset = -2)
    fun `Boolean$branch$when_7$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch7HeaderThemeValue
        }
        var tmpState = whenBranch7HeaderThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-7\$fun-equals\$class-HeaderTheme", whenBranch7HeaderThemeValue)
            whenBranch7HeaderThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch8ActiveThemeValue = false

    private var whenBranch8ActiveThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-8\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when_8$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch8ActiveThemeValue
        }
        var tmpState = whenBranch8ActiveThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-8\$fun-equals\$class-ActiveTheme", whenBranch8ActiveThemeValue)
            whenBranch8ActiveThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch8ComingSoonThemeValue = false

    private var whenBranch8ComingSoonThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-8\$fun-equals\$class-ComingSoonTheme", offset = -2)
    fun `Boolean$branch$when_8$fun_equals$class_ComingSoonTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch8ComingSoonThemeValue
        }
        var tmpState = whenBranch8ComingSoonThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-8\$fun-equals\$class-ComingSoonTheme", whenBranch8ComingSoonThemeValue)
            whenBranch8ComingSoonThemeState = tmpState
        }
        return tmpState.value
    }

    private var whenBranch8HeaderThemeValue = false

    private var whenBranch8HeaderThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-8\$fun-equals\$class-HeaderTheme", offset = -2)
    fun `Boolean$branch$when_8$fun_equals$class_HeaderTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch8HeaderThemeValue
        }
        var tmpState = whenBranch8HeaderThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-8\$fun-equals\$class-HeaderTheme", whenBranch8HeaderThemeValue)
            whenBranch8HeaderThemeState = tmpState
        }
        return tmpState.value
    }

    /**
     * The when-9 group holds a single accessor, for ActiveTheme. Its key and its Value and State
     * fields follow the same naming as every other group.
     */
    private var whenBranch9ActiveThemeValue = false

    private var whenBranch9ActiveThemeState: State<Boolean>? = null

    @LiveLiteralInfo(key = "Boolean\$branch\$when-9\$fun-equals\$class-ActiveTheme", offset = -2)
    fun `Boolean$branch$when_9$fun_equals$class_ActiveTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch9ActiveThemeValue
        }
        var tmpState = whenBranch9ActiveThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-9\$fun-equals\$class-ActiveTheme", whenBranch9ActiveThemeValue)
            whenBranch9ActiveThemeState = tmpState
        }
        return tmpState.value
    }
}
