package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Holds the live-literal accessors and cached state for string
// literals used in the themes' toString output, one pair per literal.
@OptIn(InternalComposeApi::class)
@Suppress("PrivatePropertyName", "LocalVariableName", "ObjectPropertyName")
@LiveLiteralFileInfo(file = "C:/Users/devuser/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
internal object `LiveLiterals$ClientViewThemeKt` {
    // String literals
    private var `String$3$str$fun_toString$class_ClientViewTheme`: String = ", "

    /**
     * Each literal gets its own entry, even when the text repeats. This ClientViewTheme,
     * HeaderTheme, ActiveTheme and ComingSoonTheme each have several ", " entries, and changing
     * one position's entry leaves the others alone. The number in each name tells same-text
     * entries apart and must stay in step with the key string in its accessor.
     */
    private var `String$21$str$fun_toString$class_HeaderTheme`: String = ", "

    private var `String$22$str$fun_toString$class_HeaderTheme`: String = "maxLines="

    private var `String$24$str$fun_toString$class_HeaderTheme`: String = ")"

    private var `String$3$str$fun_toString$class_HeaderTheme`: String = ", "

    private var `String$3$str$fun_toString$class_ActiveTheme`: String = ", "

    /**
     * The ActiveTheme pieces are listed in their key-number order: "isFontUpperCase=" at 22, a ",
     * " at 24, "highlightFontColor=" at 25, and so on in steps of three up to
     * "highlightBackgroundColor=" at 34.
     */
    private var `String$22$str$fun_toString$class_ActiveTheme`: String = "isFontUpperCase="

    private var `String$24$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$25$str$fun_toString$class_ActiveTheme`: String = "highlightFontColor="

    private var `String$27$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$28$str$fun_toString$class_ActiveTheme`: String = "modifier="

    private var `String$30$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$31$str$fun_toString$class_ActiveTheme`: String = "letterSpacing="

    private var `String$33$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$34$str$fun_toString$class_ActiveTheme`: String = "highlightBackgroundColor="

    private var `String$3$str$fun_toString$class_ComingSoonTheme`: String = ", "

    /**
     * The ComingSoonTheme pieces use the same number steps as ActiveTheme (22, 25, 28, 31) but
     * different label text. The two sets are kept apart by the class part of their names and keys.
     */
    private var `String$22$str$fun_toString$class_ComingSoonTheme`: String = "letterSpacingButton="

    private var `String$24$str$fun_toString$class_ComingSoonTheme`: String = ", "

    private var `String$25$str$fun_toString$class_ComingSoonTheme`: String = "soonButtonTextModifier="

    private var `String$27$str$fun_toString$class_ComingSoonTheme`: String = ", "

    private var `String$28$str$fun_toString$class_ComingSoonTheme`: String = "modifier="

    private var `String$30$str$fun_toString$class_ComingSoonTheme`: String = ", "

    private var `String$31$str$fun_toString$class_ComingSoonTheme`: String = "maxLines="

    private var `String$33$str$fun_toString$class_ComingSoonTheme`: String = ", "

    // State objects
    private var `State$String$3$str$fun_toString$class_ClientViewTheme`: State<String>? = null

    // State accessor functions
    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-ClientViewTheme", offset = -2
    )
    /**
     * Every accessor below follows this same rule. When live literals are off, it returns the
     * backing field and never creates a State. When they are on, the State is made on the first
     * call and reused on every later call.
     */
    fun `String$3$str$fun_toString$class_ClientViewTheme`(): String {
        // This check runs before the cache is looked at, so with live literals off the State field
        // stays null for the life of the object.
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_ClientViewTheme`
        }
        // The property is copied into a local first. A mutable property cannot be smart-cast after
        // the null check, and the local also keeps the check and the later read on the same
        // object.
        var state = `State$String$3$str$fun_toString$class_ClientViewTheme`
        if (state == null) {
            // The key passed here must match the key in the annotation above, character for
            // character, hyphens included. The backing field's current value becomes the starting
            // value of the State.
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-ClientViewTheme",
                `String$3$str$fun_toString$class_ClientViewTheme`
            )
            // The State is stored so that later calls skip the liveLiteral call and go straight to
            // the value.
            `State$String$3$str$fun_toString$class_ClientViewTheme` = state
        }
        // This value can differ from the backing field once an update has been pushed under the
        // matching key. The backing field is never written in this object, so it always keeps its
        // starting value.
        return state.value
    }

    // State objects
    private var `State$String$21$str$fun_toString$class_HeaderTheme`: State<String>? = null
    /**
     * Each State field pairs with one String field above and one accessor below. A null value
     * means the accessor has not yet run with live literals on.
     */
    private var `State$String$22$str$fun_toString$class_HeaderTheme`: State<String>? = null
    private var `State$String$24$str$fun_toString$class_HeaderTheme`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_HeaderTheme`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$22$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$24$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$25$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$27$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$28$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$30$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$31$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$33$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$34$str$fun_toString$class_ActiveTheme`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$22$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$24$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$25$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$27$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$28$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$30$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$31$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
    private var `State$String$33$str$fun_toString$class_ComingSoonTheme`: State<String>? = null

    // State accessor functions
    @LiveLiteralInfo(
        key = "String\$21\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
    /**
     * This is the same pattern as the ClientViewTheme accessor. Only the key and the pair of
     * fields differ, and these three must name the same literal.
     */
    fun `String$21$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$21$str$fun_toString$class_HeaderTheme`
        }
        var state = `State$String$21$str$fun_toString$class_HeaderTheme`
        // A null State means this is the first call with live literals on. Only after that call
        // does the cache hold a State.
        if (state == null) {
            state = liveLiteral(
                "String\$21\$str\$fun-toString\$class-HeaderTheme",
                `String$21$str$fun_toString$class_HeaderTheme`
            )
            `State$String$21$str$fun_toString$class_HeaderTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$22\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
    /**
     * This returns "maxLines=" unless a new value has been pushed under this key.
     */
    fun `String$22$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$22$str$fun_toString$class_HeaderTheme`
        }
        var state = `State$String$22$str$fun_toString$class_HeaderTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$22\$str\$fun-toString\$class-HeaderTheme",
                `String$22$str$fun_toString$class_HeaderTheme`
            )
            `State$String$22$str$fun_toString$class_HeaderTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$24\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
    /**
     * This returns ")" unless a new value has been pushed under this key.
     */
    fun `String$24$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$24$str$fun_toString$class_HeaderTheme`
        }
        var state = `State$String$24$str$fun_toString$class_HeaderTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$24\$str\$fun-toString\$class-HeaderTheme",
                `String$24$str$fun_toString$class_HeaderTheme`
            )
            `State$String$24$str$fun_toString$class_HeaderTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
    /**
     * The key number 3 also appears for ClientViewTheme, ActiveTheme and ComingSoonTheme. The
     * class part of the key is the only thing that keeps these four apart.
     */
    fun `String$3$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_HeaderTheme`
        }
        var state = `State$String$3$str$fun_toString$class_HeaderTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-HeaderTheme",
                `String$3$str$fun_toString$class_HeaderTheme`
            )
            `State$String$3$str$fun_toString$class_HeaderTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    /**
     * The ActiveTheme accessors run from here down to the one at key 34, each tied to its own
     * State field.
     */
    fun `String$3$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$3$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-ActiveTheme",
                `String$3$str$fun_toString$class_ActiveTheme`
            )
            `State$String$3$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$22\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    /**
     * This returns "isFontUpperCase=" unless a new value has been pushed under this key.
     */
    fun `String$22$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$22$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$22$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$22\$str\$fun-toString\$class-ActiveTheme",
                `String$22$str$fun_toString$class_ActiveTheme`
            )
            `State$String$22$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$24\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    fun `String$24$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$24$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$24$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$24\$str\$fun-toString\$class-ActiveTheme",
                `String$24$str$fun_toString$class_ActiveTheme`
            )
            `State$String$24$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$25\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    /**
     * This returns "highlightFontColor=" unless a new value has been pushed under this key.
     */
    fun `String$25$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$25$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$25$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$25\$str\$fun-toString\$class-ActiveTheme",
                `String$25$str$fun_toString$class_ActiveTheme`
            )
            `State$String$25$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$27\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    fun `String$27$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$27$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$27$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$27\$str\$fun-toString\$class-ActiveTheme",
                `String$27$str$fun_toString$class_ActiveTheme`
            )
            `State$String$27$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$28\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    /**
     * This returns "modifier=". ComingSoonTheme has its own "modifier=" under a separate key, so
     * changing one does not change the other.
     */
    fun `String$28$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$28$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$28$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$28\$str\$fun-toString\$class-ActiveTheme",
                `String$28$str$fun_toString$class_ActiveTheme`
            )
            `State$String$28$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$30\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    fun `String$30$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$30$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$30$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$30\$str\$fun-toString\$class-ActiveTheme",
                `String$30$str$fun_toString$class_ActiveTheme`
            )
            `State$String$30$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$31\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    /**
     * This returns "letterSpacing=" unless a new value has been pushed under this key.
     */
    fun `String$31$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$31$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$31$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$31\$str\$fun-toString\$class-ActiveTheme",
                `String$31$str$fun_toString$class_ActiveTheme`
            )
            `State$String$31$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$33\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    fun `String$33$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$33$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$33$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$33\$str\$fun-toString\$class-ActiveTheme",
                `String$33$str$fun_toString$class_ActiveTheme`
            )
            `State$String$33$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$34\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
    /**
     * This returns "highlightBackgroundColor=" unless a new value has been pushed under this key.
     */
    fun `String$34$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$34$str$fun_toString$class_ActiveTheme`
        }
        var state = `State$String$34$str$fun_toString$class_ActiveTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$34\$str\$fun-toString\$class-ActiveTheme",
                `String$34$str$fun_toString$class_ActiveTheme`
            )
            `State$String$34$str$fun_toString$class_ActiveTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    /**
     * The ComingSoonTheme accessors start here. Their State fields are the last block of the State
     * declarations above.
     */
    fun `String$3$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$3$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-ComingSoonTheme",
                `String$3$str$fun_toString$class_ComingSoonTheme`
            )
            `State$String$3$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$22\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    /**
     * The liveLiteral call below is wrapped across lines differently but behaves exactly like the
     * single-line calls above. It returns "letterSpacingButton=" by default.
     */
    fun `String$22$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$22$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$22$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$22\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$22$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$22$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$24\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    fun `String$24$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$24$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$24$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$24\$str\$fun-toString\$class-ComingSoonTheme",
                `String$24$str$fun_toString$class_ComingSoonTheme`
            )
            `State$String$24$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$25\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    /**
     * This returns "soonButtonTextModifier=" unless a new value has been pushed under this key.
     */
    fun `String$25$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$25$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$25$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$25\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$25$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$25$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$27\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    fun `String$27$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$27$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$27$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$27\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$27$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$27$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$28\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    fun `String$28$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$28$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$28$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$28\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$28$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$28$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$30\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    fun `String$30$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$30$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$30$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$30\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$30$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$30$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$31\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    /**
     * This returns "maxLines=", which is kept separate from the HeaderTheme "maxLines=" entry by
     * its key.
     */
    fun `String$31$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$31$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$31$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$31\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$31$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$31$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }

    @LiveLiteralInfo(
        key = "String\$33\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
    /**
     * This is the last accessor. If a literal is added, it needs a String field, a State field and
     * an accessor like this one, all sharing one key.
     */
    fun `String$33$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$33$str$fun_toString$class_ComingSoonTheme`
        }
        var state = `State$String$33$str$fun_toString$class_ComingSoonTheme`
        if (state == null) {
            state =
                liveLiteral(
                    "String\$33\$str\$fun-toString\$class-ComingSoonTheme",
                    `String$33$str$fun_toString$class_ComingSoonTheme`
                )
            `State$String$33$str$fun_toString$class_ComingSoonTheme` = state
        }
        return state.value
    }
}
