/*
 * Serves every literal of the ClientViewTheme, HeaderTheme, ActiveTheme and ComingSoonTheme
 * classes through its own no-argument accessor on one shared object: toString fragments, equality
 * branch results, dp and sp sizes, line counts and hashCode values. Every accessor takes the same
 * path. While the runtime flag isLiveLiteralsEnabled is false it returns a private default field.
 * Once the flag is true it reads a private nullable State cache, creates that State with
 * liveLiteral on the first such call (keyed by the same string as its LiveLiteralInfo annotation
 * and seeded with the default), and returns the State's current value. The defaults and caches are
 * the only shared state, each cache is written only by its own accessor, and no call order is
 * needed because every State is made lazily; each accessor's two copies of its key must stay
 * identical.
 */
@file:OptIn(ComposeCompilerApi::class, InternalComposeApi::class)

package com.jalvaza.teamview.data.inforequired

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Internal visibility keeps the object and its public accessors inside this module, and the
 * suppressed inspections are the naming checks that the dollar-sign and underscore member names
 * would otherwise trip on every declaration below.
 */
@LiveLiteralFileInfo(file = "C:/Users/user/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/data/inforequired/ClientViewTheme.kt")
@Suppress("PrivatePropertyName", "LocalVariableName", "ObjectPropertyName")
internal object `LiveLiterals$ClientViewThemeKt` {

  // Holds the cached live state and the accessor functions for the string literals used in the
  // toString() output of the ClientViewTheme, ComingSoonTheme, HeaderTheme and ActiveTheme classes.
  private var `String$10$str$fun_toString$class_HeaderTheme`: String = "letterSpacing="
  /**
   * Each separator fragment such as this ", " has its own field, key and State even when its text
   * matches another's, so a value pushed for one key changes only the accessor that reads that
   * key.
   */
  private var `String$12$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$13$str$fun_toString$class_HeaderTheme`: String = "fontColor="
  private var `String$15$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$16$str$fun_toString$class_HeaderTheme`: String = "modifier="
  private var `String$18$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$19$str$fun_toString$class_HeaderTheme`: String = "emptyModifier="
  private var `String$12$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$13$str$fun_toString$class_ActiveTheme`: String = "fontFamily="
  private var `String$15$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$16$str$fun_toString$class_ActiveTheme`: String = "fontSize="
  private var `String$18$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$19$str$fun_toString$class_ActiveTheme`: String = "fontColor="
  private var `String$21$str$fun_toString$class_ActiveTheme`: String = ", "
  /**
   * Nothing in this object reassigns these default fields, so with live literals off each accessor
   * returns exactly the text written here; the defaults are only ever read, either directly or as
   * the starting value of a new State.
   */
  private var `String$10$str$fun_toString$class_ComingSoonTheme`: String = "isFontUpperCase="
  private var `String$12$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$13$str$fun_toString$class_ComingSoonTheme`: String = "letterSpacing="
  private var `String$15$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$16$str$fun_toString$class_ComingSoonTheme`: String = "buttonFontSize="
  private var `String$18$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$19$str$fun_toString$class_ComingSoonTheme`: String = "isButtonFontUpperCase="
  private var `String$21$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$10$str$fun_toString$class_ClientViewTheme`: String = "comingSoonTheme="
  /**
   * Default for the ClientViewTheme fragment numbered 12, a lone closing parenthesis rather than a
   * separator, read by the last accessor in this group.
   */
  private var `String$12$str$fun_toString$class_ClientViewTheme`: String = ")"
  /**
   * Accessor for the HeaderTheme toString fragment whose default is "letterSpacing="; the steps
   * inside it are the pattern every accessor in this group repeats, differing only in key, cache
   * field and default text.
   */
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-HeaderTheme", offset = -2)
  fun `String$10$str$fun_toString$class_HeaderTheme`(): String {
    // The flag is checked on every call, so if live literals are turned off after a State was
    // cached, this returns the field again; the cached State is kept but no longer read.
    if (!isLiveLiteralsEnabled) {
      return `String$10$str$fun_toString$class_HeaderTheme`
    }
    // Copying the private var into a local lets the compiler treat it as non-null after the null
    // check, which a mutable object property cannot be smart-cast to.
    var state = `State$String$10$str$fun_toString$class_HeaderTheme`
    // The cache is null only until the first call made with live literals on; from then on the
    // same State is reused, so liveLiteral is normally reached once for this key.
    if (state == null) {
      // The State starts at the field's value, "letterSpacing=", so until something changes this
      // key the enabled and disabled paths hand out the same text.
      state = liveLiteral("String\$10\$str\$fun-toString\$class-HeaderTheme",
          `String$10$str$fun_toString$class_HeaderTheme`)
      // Storing the new State is what lets the next call skip liveLiteral; without it every
      // enabled call would go back to the runtime for the State.
      `State$String$10$str$fun_toString$class_HeaderTheme` = state
    }
    // Reads the State's current value: if the runtime has set this key to "letter=", the caller
    // receives "letter=" while the field still holds "letterSpacing=".
    return state.value as String
  }
  /**
   * Returns the HeaderTheme separator ", " under its own key. Off: the field text. On: the first
   * call builds a State holding ", " and caches it, and every later call reads that same State, so
   * a pushed change to this key appears immediately.
   */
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
  /**
   * HeaderTheme fragment defaulting to "fontColor=". With the flag false the field is returned
   * untouched; with it true the cached State is read, which begins as "fontColor=" and afterwards
   * tracks whatever value is held for this key.
   */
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
  /**
   * Separator accessor for HeaderTheme, default ", ". It shares its text with several neighbours
   * but not its key or cache, so changing this literal to " | " would affect only callers of this
   * accessor.
   */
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
  /**
   * HeaderTheme "modifier=" fragment. The first enabled call seeds a State with "modifier=" and
   * stores it; a later call after the value for this key has become "mod=" returns "mod=".
   */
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
  /**
   * Returns the HeaderTheme separator ", ". If isLiveLiteralsEnabled is false on one call and true
   * on the next, the first gets the field and the second creates or reads the State, so results
   * can switch between calls.
   */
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
  /**
   * HeaderTheme fragment with default "emptyModifier=". Off returns that text; on returns the
   * cached State's value, creating the State on the first enabled call with "emptyModifier=" as
   * its starting value.
   */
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
   * ActiveTheme separator accessor, default ", ". The path matches the HeaderTheme accessors
   * above; only the key, the cache field and the default field differ, so a copy made for a new
   * literal must rename all three together.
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
  /**
   * ActiveTheme fragment defaulting to "fontFamily=". When enabled, the first call seeds a State
   * with "fontFamily=" and later calls return that State's current text, for example "family="
   * once that value has been set for this key.
   */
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
  /**
   * Returns the ActiveTheme separator ", " either straight from its field, when live literals are
   * off, or from its lazily created State when they are on; the State is created at most once per
   * cache field on a single thread.
   */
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
  /**
   * ActiveTheme "fontSize=" fragment. Note the key differs from the HeaderTheme one only in its
   * class part, which is enough to keep the two literals and their States apart.
   */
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
  /**
   * ActiveTheme separator, default ", ". With live literals on and nothing pushed, the returned
   * value equals the default; the two paths only diverge once a different value has been set for
   * this key.
   */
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
  /**
   * ActiveTheme fragment defaulting to "fontColor=", the same text as the HeaderTheme literal with
   * that name but a separate key, field and cache.
   */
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
  /**
   * Last separator in this ActiveTheme run, default ", ". Off returns the field; on returns the
   * cached State's value, building the State with ", " as its start value on first use.
   */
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
   * ComingSoonTheme fragment with default "isFontUpperCase=". The first enabled call creates and
   * stores the State; after that the accessor only reads the cache, so its cost is a flag check, a
   * field read and a value read.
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
  /**
   * ComingSoonTheme separator, default ", ". If the value held for this key becomes "; ", an
   * enabled call returns "; " while a call with the flag off still returns ", ".
   */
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
  /**
   * ComingSoonTheme "letterSpacing=" fragment. Same text as the HeaderTheme literal of that name,
   * but its own key keeps edits to one from reaching the other.
   */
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
  /**
   * Returns the ComingSoonTheme separator ", " from the field when live literals are off, or from
   * the State cached on the first enabled call otherwise.
   */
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
  /**
   * ComingSoonTheme fragment defaulting to "buttonFontSize=". Enabled calls read the cached State,
   * which starts as "buttonFontSize=" and afterwards reflects any value set for this exact key.
   */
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
  /**
   * ComingSoonTheme separator accessor, default ", ". Like its neighbours it never writes the
   * default field; only the State cache is assigned, and only while it is still null.
   */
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
  /**
   * ComingSoonTheme fragment defaulting to "isButtonFontUpperCase=", the longest default in this
   * group. The path is unchanged: field when off, lazily built and cached State when on.
   */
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
  /**
   * Final ComingSoonTheme separator here, default ", ". Its State cache, like the others, starts
   * null and is filled by the first call made while live literals are enabled.
   */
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
   * ClientViewTheme fragment with default "comingSoonTheme=". With the flag off the field text
   * comes back; with it on the State seeded from that text is created once, cached and read on
   * every later call.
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
   * ClientViewTheme closing fragment, default ")". If the value for this key were set to "]",
   * enabled calls would return "]" and disabled calls would still return ")".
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
   * State caches for the accessors above, one per key and all null at start; each is assigned only
   * inside its own accessor, and only when live literals are enabled and the cache is still empty.
   */
  private var `State$String$10$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$12$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$13$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$15$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$16$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$18$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$19$str$fun_toString$class_HeaderTheme`: State<String>? = null
  private var `State$String$12$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$13$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$15$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$16$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$18$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$19$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$21$str$fun_toString$class_ActiveTheme`: State<String>? = null
  private var `State$String$10$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$12$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$13$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$15$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$16$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$18$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$19$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$21$str$fun_toString$class_ComingSoonTheme`: State<String>? = null
  private var `State$String$10$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  /**
   * Last cache in this group, used only by the ClientViewTheme ")" accessor; a cache shared by two
   * accessors would make the second return the first one's value.
   */
  private var `State$String$12$str$fun_toString$class_ClientViewTheme`: State<String>? = null

  /**
 * The annotation ties this holder to the theme file named in it, so it covers literals from that
 * single file only. As a Kotlin object, the holder is created once on first access, and its fields
 * then last for the life of the process, shared by every caller. Because all fields are private,
 * nothing outside this object can read or change them directly.
 */
    // Boolean literals
    private var `Boolean_branch_when_4_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_2_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_param_enableSeparatorDisplay_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_10_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_9_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_11_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_8_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_9_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_7_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_8_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_10_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_13_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_9_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_7_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_3_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_2_fun_equals_class_ClientViewTheme`: Boolean = false
    private var `Boolean_branch_when_2_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_6_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_5_fun_equals_class_ClientViewTheme`: Boolean = false
    private var `Boolean_branch_when_3_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_14_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_12_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_11_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_5_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_4_fun_equals_class_ClientViewTheme`: Boolean = false
    private var `Boolean_branch_when_4_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_3_fun_equals_class_ClientViewTheme`: Boolean = false
    private var `Boolean_branch_when_15_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_6_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_12_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_1_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_1_fun_equals_class_ClientViewTheme`: Boolean = false
    private var `Boolean_branch_when_1_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_13_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_8_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_2_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_5_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_1_fun_equals_class_HeaderTheme`: Boolean = false
    private var `Boolean_branch_when_6_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_4_fun_equals_class_ComingSoonTheme`: Boolean = false
    private var `Boolean_branch_when_3_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_7_fun_equals_class_ActiveTheme`: Boolean = false
    private var `Boolean_branch_when_5_fun_equals_class_ActiveTheme`: Boolean = false
    // Int literals
    private var `Int_this_call_get_dp_arg_1_call_padding_param_separatorModifier_class_ActiveTheme`: Int = 0
    private var `Int_this_call_get_dp_val_tmp2_start_param_modifier_class_ComingSoonTheme`: Int = 0
    private var `Int_this_call_get_dp_arg_1_call_padding_param_modifier_class_ActiveTheme`: Int = 0
    private var `Int_this_call_get_dp_val_tmp3_end_param_modifier_class_ComingSoonTheme`: Int = 0
    private var `Int_this_call_get_dp_val_tmp1_top_param_modifier_class_ComingSoonTheme`: Int = 0
    private var `Int_this_call_get_dp_arg_0_call_padding_param_separatorModifier_class_ActiveTheme`: Int = 0
    // State literals
    private var `State_Boolean_branch_when_4_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_2_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_param_enableSeparatorDisplay_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_10_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_9_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_11_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_8_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_9_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_7_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_8_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_10_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_13_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_9_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_7_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_3_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_2_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_2_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_6_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_5_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_3_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_14_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_12_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_11_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_15_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_5_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_4_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_4_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_3_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_6_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_12_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_1_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_1_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_1_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_13_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_8_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_2_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_5_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_1_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_6_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_4_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_3_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_7_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_branch_when_5_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_fun_equals_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_fun_equals_class_ClientViewTheme`: State<Boolean>? = null
    private var `State_Boolean_fun_equals_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_fun_equals_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Int_this_call_get_dp_arg_1_call_padding_param_separatorModifier_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_val_tmp2_start_param_modifier_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_1_call_padding_param_modifier_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_val_tmp3_end_param_modifier_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_val_tmp1_top_param_modifier_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_1_call_padding_this_call_height_param_modifier_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_1_call_padding_this_call_height_param_emptyModifier_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_3_call_padding_this_call_height_param_modifier_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_0_call_height_param_emptyModifier_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_0_call_padding_param_separatorModifier_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_0_call_padding_param_parentViewModifier_class_ClientViewTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_0_call_height_param_modifier_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_3_call_padding_this_call_height_param_emptyModifier_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_0_call_padding_param_modifier_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_1_call_padding_param_soonButtonTextModifier_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_this_call_get_dp_arg_0_call_padding_param_soonButtonTextModifier_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Double_this_call_get_sp_param_letterSpacing_class_ActiveTheme`: State<Double>? = null
    private var `State_Double_this_call_get_sp_param_letterSpacing_class_ComingSoonTheme`: State<Double>? = null
    private var `State_Double_this_call_get_sp_param_letterSpacingButton_class_ComingSoonTheme`: State<Double>? = null
    private var `State_Double_this_call_get_sp_param_letterSpacing_class_HeaderTheme`: State<Double>? = null
    private var `State_Double_this_call_get_dp_param_separatorThickness_class_ActiveTheme`: State<Double>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_1_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_10_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_11_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_12_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_2_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_3_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_4_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_5_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_6_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_fun_hashCode_class_ClientViewTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_1_fun_hashCode_class_ClientViewTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_2_fun_hashCode_class_ClientViewTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_1_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_10_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_2_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_3_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_4_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_5_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_6_fun_hashCode_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_1_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_2_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_3_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_4_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_5_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_Int_arg_0_call_times_this_call_plus_set_result_6_fun_hashCode_class_HeaderTheme`: State<Int>? = null
    private var `State_String_12_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_13_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_15_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_16_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_18_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_19_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_21_str_fun_toString_class_ActiveTheme`: State<String>? = null
    private var `State_String_10_str_fun_toString_class_ClientViewTheme`: State<String>? = null
    private var `State_String_12_str_fun_toString_class_ClientViewTheme`: State<String>? = null
    private var `State_String_10_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_12_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_13_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_15_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_16_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_18_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_19_str_fun_toString_class_ComingSoonTheme`: State<String>? = null
    private var `State_String_10_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_String_12_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_String_13_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_String_15_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_String_16_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_String_18_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_String_19_str_fun_toString_class_HeaderTheme`: State<String>? = null
    private var `State_Boolean_param_isFontUpperCase_class_ActiveTheme`: State<Boolean>? = null
    private var `State_Boolean_param_isButtonFontUpperCase_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_param_isFontUpperCase_class_ComingSoonTheme`: State<Boolean>? = null
    private var `State_Boolean_param_isFontUpperCase_class_HeaderTheme`: State<Boolean>? = null
    private var `State_Int_param_fontSize_class_ActiveTheme`: State<Int>? = null
    private var `State_Int_param_buttonFontSize_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_param_fontSize_class_ComingSoonTheme`: State<Int>? = null
    private var `State_Int_param_fontSize_class_HeaderTheme`: State<Int>? = null

  // Live-literal holder for the client view theme. It keeps the cached live state and the default values
  // for the theme's literals, plus the accessors that read them.

    // Boolean literals
    private var boolBranchEqualsClientView: Boolean = true

    // Cached live literal states, created on first access while live literals are enabled
    private var stateEqualsBranchActiveTheme: State<Boolean>? = null
    /**
     * Cache for the ClientViewTheme branch accessor below; the ActiveTheme cache declared just
     * before it serves the ActiveTheme branch accessor.
     */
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
        // ActiveTheme branch accessor: returns boolBranchEqualsActive, which is true, while live
        // literals are off, and the cached State's value once they are on.
        if (!isLiveLiteralsEnabled) return boolBranchEqualsActive
        // The elvis operator returns the cached State when there is one; otherwise liveLiteral
        // builds a new State seeded with true and also stores it, so one expression handles the
        // first and every later call.
        return (stateEqualsBranchActiveTheme
            ?: liveLiteral("Boolean\$branch\$when\$fun-equals\$class-ActiveTheme", boolBranchEqualsActive).also {
                stateEqualsBranchActiveTheme = it
            }).value
    }

    /**
     * ClientViewTheme branch accessor, default true from boolBranchEqualsClientView. Because also
     * is applied to the liveLiteral result, not to the whole elvis expression, the cache is
     * written only when a new State is made.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-ClientViewTheme", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_ClientViewTheme`(): Boolean {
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

    private var strClientView1: String = "parentViewModifier="

    private var strClientView3: String = ", "

    private var strClientView4: String = "headerTheme="

    private var strClientView6: String = ", "

    private var strClientView7: String = "activeTheme="

    private var strClientView9: String = ", "

    private var strClientView10: String = "comingSoonTheme="

    private var strClientView12: String = ")"

    // Hash literals
    private var hashClientView0: Int = 31

    private var hashClientView1: Int = 31

    private var hashClientView2: Int = 31

    private var boolEqualsClientView: Boolean = true

    // HeaderTheme literals
    private var boolFontUpperCaseHeader : Boolean = true
    private var spFontSizeHeader : Int = 14
    private var spLetterSpacingHeader : Double = 0.1
    private var dpPaddingModifierHeader1 : Int = 24
    private var dpPaddingModifierHeader3 : Int = 8
    private var dpHeightModifierHeader0 : Int = 24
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
     * Default read by the ActiveTheme branch accessor declared earlier; declaring it after that
     * accessor is fine because all property initializers of the object run before any accessor can
     * be called from outside.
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

  // Live-literal holder for ClientViewTheme.kt: the cached boolean literals and their
  // state holders for the "when" branch equality checks, and the getters that read them.
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_ComingSoonTheme`(): Boolean {
    // ComingSoonTheme branch accessor for the key without a number; its default is true, from the
    // field of the same name declared further down, and the steps below use tmp0 as the local copy
    // of the cache.
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when$fun_equals$class_ComingSoonTheme`
    }
    // The local copy is needed for the smart cast: after the if, tmp0 is known to be non-null, so
    // its value can be read without a null check.
    var tmp0 = `State$Boolean$branch$when$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      // Passing the field of the same name, not a call, hands true to liveLiteral as the State's
      // first value; a function and property may share a name because they live in separate
      // namespaces.
      tmp0 = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when$fun_equals$class_ComingSoonTheme` = tmp0
    }
    // Returns the current State value, true unless a different value has been set for this key.
    return tmp0.value
  }

  /**
   * HeaderTheme branch accessor for the key without a number, default true. Off returns the field;
   * on returns the cached State, built from true on the first enabled call.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-HeaderTheme", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_HeaderTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when$fun_equals$class_HeaderTheme`
    }
    var tmp0 = `State$Boolean$branch$when$fun_equals$class_HeaderTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-HeaderTheme", `Boolean$branch$when$fun_equals$class_HeaderTheme`)
      `State$Boolean$branch$when$fun_equals$class_HeaderTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme branch accessor for when-1, default false. If the value held for this key were
   * switched to true, enabled calls would return true while disabled calls still return false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_1$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ClientViewTheme when-1 branch accessor, default false. The same local-copy, create-if-null and
   * store steps as above, with its own key and cache.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ClientViewTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_ClientViewTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ClientViewTheme", `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_ClientViewTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ComingSoonTheme when-1 branch accessor, default false. Its State is independent of the
   * HeaderTheme and ActiveTheme when-1 States because the class part of each key differs.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * HeaderTheme when-1 branch accessor, default false. The first call with live literals on
   * creates the State seeded with false; later calls only read it.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-HeaderTheme", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_HeaderTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_HeaderTheme`
    }
    var tmp0 = `State$Boolean$branch$when_1$fun_equals$class_HeaderTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-HeaderTheme", `Boolean$branch$when_1$fun_equals$class_HeaderTheme`)
      `State$Boolean$branch$when_1$fun_equals$class_HeaderTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-10 branch accessor, default false. Keys order as strings, which is why
   * when-10 sits between when-1 and when-2 in this group.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-10\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_10$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_10$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_10$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-10\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_10$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_10$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ComingSoonTheme when-10 branch accessor, default false, read from the field while live
   * literals are off and from the cached State otherwise.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-10\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-10\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_10$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-11 branch accessor, default false. If the flag is on, the result is the
   * State's value, which stays false until something sets this key.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-11\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_11$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_11$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_11$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-11\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_11$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_11$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ComingSoonTheme when-11 branch accessor, default false; its cache starts null and is filled by
   * the first enabled call.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-11\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-11\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_11$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-12 branch accessor, default false, with the same flag-then-cache path as its
   * neighbours.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-12\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_12$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_12$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_12$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-12\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_12$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_12$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ComingSoonTheme when-12 branch accessor, default false. Setting this key to true would change
   * only this accessor's result, not that of the ActiveTheme when-12 accessor.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-12\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-12\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_12$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-13 branch accessor, default false; off returns the field, on returns the
   * State created from false on first use.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-13\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_13$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_13$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_13$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-13\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_13$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_13$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ComingSoonTheme when-13 branch accessor, default false, and the highest-numbered
   * ComingSoonTheme branch key in this group.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-13\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-13\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_13$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-14 branch accessor, default false; only ActiveTheme has branch keys numbered
   * above 13 here.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-14\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_14$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_14$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_14$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-14\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_14$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_14$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-15 branch accessor, default false. Enabled calls read the cached State;
   * disabled calls ignore it even after it exists.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-15\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_15$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_15$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_15$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-15\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_15$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_15$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-2 branch accessor, default false, keyed separately from the when-2 accessors
   * of the other three classes.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_2$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ClientViewTheme when-2 branch accessor, default false; the State built on the first enabled
   * call starts at false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ClientViewTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_ClientViewTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ClientViewTheme", `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_ClientViewTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ComingSoonTheme when-2 branch accessor, default false, reading its own cache and default
   * field.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-ComingSoonTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-ComingSoonTheme", `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_ComingSoonTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * HeaderTheme when-2 branch accessor, default false. If this key's value became true, an enabled
   * call would return true from the State.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-HeaderTheme", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_HeaderTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_HeaderTheme`
    }
    var tmp0 = `State$Boolean$branch$when_2$fun_equals$class_HeaderTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-HeaderTheme", `Boolean$branch$when_2$fun_equals$class_HeaderTheme`)
      `State$Boolean$branch$when_2$fun_equals$class_HeaderTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * ActiveTheme when-3 branch accessor, default false; the when-3 accessors for the other classes
   * follow in the next group with differently named fields.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-ActiveTheme", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_ActiveTheme`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_3$fun_equals$class_ActiveTheme`
    }
    var tmp0 = `State$Boolean$branch$when_3$fun_equals$class_ActiveTheme`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-ActiveTheme", `Boolean$branch$when_3$fun_equals$class_ActiveTheme`)
      `State$Boolean$branch$when_3$fun_equals$class_ActiveTheme` = tmp0
    }
    return tmp0.value
  }

  /**
   * Each literal needs two companion fields: a Boolean default, read directly while live literals
   * are off, and a nullable State<Boolean>, filled on first read once they are on. A new getter
   * needs both fields plus a key that matches its annotation exactly.
   */
  // Boolean literals for 'ClientViewTheme.kt'
  private var `Boolean$branch$when_1$fun_equals$class_ActiveTheme`: Boolean = false
  /**
   * Defaults for the when-N branch accessors above are all false, while the two keys without a
   * number default to true further down.
   */
  private var `Boolean$branch$when_1$fun_equals$class_ClientViewTheme`: Boolean = false
  private var `Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`: Boolean = false
  private var `Boolean$branch$when_1$fun_equals$class_HeaderTheme`: Boolean = false
  private var `Boolean$branch$when_10$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`: Boolean = false
  private var `Boolean$branch$when_11$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`: Boolean = false
  private var `Boolean$branch$when_12$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`: Boolean = false
  private var `Boolean$branch$when_13$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`: Boolean = false
  private var `Boolean$branch$when_14$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_15$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_ActiveTheme`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_ClientViewTheme`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_HeaderTheme`: Boolean = false
  private var `Boolean$branch$when_3$fun_equals$class_ActiveTheme`: Boolean = false
  /**
   * Caches for the branch accessors in this group, null until the matching accessor runs with live
   * literals enabled.
   */
  private var `State$Boolean$branch$when$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when$fun_equals$class_HeaderTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_1$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_1$fun_equals$class_ClientViewTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_1$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_1$fun_equals$class_HeaderTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_10$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_10$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_11$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_11$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_12$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_12$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_13$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_13$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_14$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_15$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_2$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_2$fun_equals$class_ClientViewTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_2$fun_equals$class_ComingSoonTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_2$fun_equals$class_HeaderTheme`: State<Boolean>? = null
  private var `State$Boolean$branch$when_3$fun_equals$class_ActiveTheme`: State<Boolean>? = null
  /**
   * True defaults for the HeaderTheme and ComingSoonTheme branch keys without a number, read by
   * the first two accessors of this group.
   */
  private var `Boolean$branch$when$fun_equals$class_HeaderTheme`: Boolean = true
  private var `Boolean$branch$when$fun_equals$class_ComingSoonTheme`: Boolean = true

  // Holder for live literal values taken from ClientViewTheme.kt.
  // It provides accessors for the boolean results of equality checks in several when branches,
  // each caching its compose State once live literals are enabled.
    private var whenBranch3ClientViewThemeValue = false

    /**
     * Cache for the ClientViewTheme when-3 accessor; each value/State pair in this group sits
     * directly above the accessor that uses it.
     */
    private var whenBranch3ClientViewThemeState: State<Boolean>? = null

    /**
     * ClientViewTheme when-3 branch accessor, default false from whenBranch3ClientViewThemeValue.
     * The body is the same flag, local copy, create-if-null and store sequence, with tmpState as
     * the local.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-ClientViewTheme", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_ClientViewTheme`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return whenBranch3ClientViewThemeValue
        }
        var tmpState = whenBranch3ClientViewThemeState
        if (tmpState == null) {
            tmpState = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-ClientViewTheme", whenBranch3ClientViewThemeValue)
            whenBranch3ClientViewThemeState = tmpState
        }
        return tmpState.value
    }

    /**
     * Default false for the ComingSoonTheme when-3 accessor below.
     */
    private var whenBranch3ComingSoonThemeValue = false

    private var whenBranch3ComingSoonThemeState: State<Boolean>? = null

    /**
     * ComingSoonTheme when-3 branch accessor, default false. With live literals on, the first call
     * creates a State from false and stores it in whenBranch3ComingSoonThemeState; later calls
     * return that State's value.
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
     * HeaderTheme when-3 branch accessor, default false, with its own value and cache pair
     * declared just above.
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

    /**
     * Default false for the ActiveTheme when-4 accessor below.
     */
    private var whenBranch4ActiveThemeValue = false

    private var whenBranch4ActiveThemeState: State<Boolean>? = null

    /**
     * ActiveTheme when-4 branch accessor, default false. If the flag is off it never touches its
     * cache, so the cache can stay null for the whole run.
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

    /**
     * ClientViewTheme when-4 branch accessor, default false; off returns the value field, on
     * returns the lazily cached State.
     */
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

    /**
     * ComingSoonTheme when-4 branch accessor, default false. Setting this key to true would flip
     * only this accessor's enabled result.
     */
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

    /**
     * HeaderTheme when-4 branch accessor, default false, seeded into a State on the first enabled
     * call.
     */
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

    private var whenBranch5ActiveThemeValue = false

    private var whenBranch5ActiveThemeState: State<Boolean>? = null

    /**
     * ActiveTheme when-5 branch accessor, default false, reading whenBranch5ActiveThemeValue or
     * its cached State.
     */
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

    /**
     * ClientViewTheme when-5 branch accessor, default false; its key names a different class from
     * the other when-5 accessors, so all four keep separate States.
     */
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

    /**
     * ComingSoonTheme when-5 branch accessor, default false, using the same path as its
     * neighbours.
     */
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

    /**
     * HeaderTheme when-5 branch accessor, default false. Enabled calls after the first skip
     * liveLiteral and read the stored State.
     */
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

    private var whenBranch6ActiveThemeValue = false

    private var whenBranch6ActiveThemeState: State<Boolean>? = null

    /**
     * ActiveTheme when-6 branch accessor, default false; ClientViewTheme has no when-6 key in this
     * group.
     */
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

    /**
     * ComingSoonTheme when-6 branch accessor, default false, field when off and cached State when
     * on.
     */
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

    /**
     * HeaderTheme when-6 branch accessor, default false; its State starts false until a value is
     * set for this key.
     */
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

    /**
     * ActiveTheme when-7 branch accessor, default false, keyed and cached separately from the
     * ComingSoonTheme and HeaderTheme when-7 literals.
     */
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

    /**
     * ComingSoonTheme when-7 branch accessor, default false, returned directly while the flag is
     * false.
     */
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

    /**
     * HeaderTheme when-7 branch accessor, default false, with its own whenBranch7HeaderTheme value
     * and State pair.
     */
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

    /**
     * ActiveTheme when-8 branch accessor, default false; if true were set for this key, enabled
     * calls would return true.
     */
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

    /**
     * ComingSoonTheme when-8 branch accessor, default false, following the shared flag-then-cache
     * path.
     */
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

    /**
     * HeaderTheme when-8 branch accessor, default false; the first enabled call seeds and stores
     * the State.
     */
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

    private var whenBranch9ActiveThemeValue = false

    private var whenBranch9ActiveThemeState: State<Boolean>? = null

    /**
     * ActiveTheme when-9 branch accessor, default false; the when-9 accessors for HeaderTheme and
     * ComingSoonTheme are in the next group, with differently named fields.
     */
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

  // Holds the live-literal values of ClientViewTheme.kt, their cached State holders and the
  // accessors that return either the constant or its live-edited value.
    private var booleanBranchWhen9FunEqualsComingSoonTheme: Boolean = false
    /**
     * Default false for the HeaderTheme when-9 branch accessor, next to the ComingSoonTheme one
     * above it.
     */
    private var booleanBranchWhen9FunEqualsHeaderTheme: Boolean = false
    /**
     * Default false for the ActiveTheme enableSeparatorDisplay accessor, the only parameter
     * default in this group that is false.
     */
    private var booleanParamEnableSeparatorDisplayActiveTheme: Boolean = false
    /**
     * State caches for the accessors of this group, each null until its accessor first runs with
     * live literals on; the Double caches hold State<Double> and the Int ones State<Int>.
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
     * Defaults used by this group's accessors: true for the equality and upper-case literals, and
     * sizes such as 24, 10, 0.1, 0.5, 0.01 and 0.0129.
     */
    private var booleanFunEqualsClientViewTheme: Boolean = true
    private var booleanParamIsFontUpperCaseHeaderTheme: Boolean = true
    /**
     * Starting value 0.1 for the HeaderTheme letterSpacing accessor, stored as a Double.
     */
    private var doubleSpLetterSpacingHeaderTheme: Double = 0.1
    /**
     * Both HeaderTheme height defaults are 24 but have separate keys, so the modifier and
     * emptyModifier heights can diverge once either key is changed.
     */
    private var intDpHeightModifierHeaderTheme: Int = 24
    private var intDpHeightEmptyModifierHeaderTheme: Int = 24
    private var booleanFunEqualsHeaderTheme: Boolean = true
    /**
     * Separator thickness default 0.5 for ActiveTheme, a Double like the letterSpacing defaults.
     */
    private var doubleDpSeparatorThicknessActiveTheme: Double = 0.5
    private var booleanParamIsFontUpperCaseActiveTheme: Boolean = true
    /**
     * ActiveTheme padding default 10, returned by the matching accessor while live literals are
     * off.
     */
    private var intDpPaddingModifierActiveTheme: Int = 10
    private var doubleSpLetterSpacingActiveTheme: Double = 0.01
    private var booleanFunEqualsActiveTheme: Boolean = true
    private var booleanParamIsFontUpperCaseComingSoonTheme: Boolean = true
    private var doubleSpLetterSpacingComingSoonTheme: Double = 0.01
    private var booleanParamIsButtonFontUpperCaseComingSoonTheme: Boolean = true
    /**
     * Button letterSpacing default 0.0129 for ComingSoonTheme, distinct from its plain
     * letterSpacing default of 0.01.
     */
    private var doubleSpLetterSpacingButtonComingSoonTheme: Double = 0.0129
    private var booleanFunEqualsComingSoonTheme: Boolean = true

    /**
     * ClientViewTheme equality accessor, default true from booleanFunEqualsClientViewTheme; this
     * group uses a local named tmp0 and the same create-once steps.
     */
    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-ClientViewTheme",
        offset = -2
    )
    fun `Boolean$fun_equals$class_ClientViewTheme`(): Boolean {
        // Flag off: the default true is returned and the cache is neither read nor created.
        if (!isLiveLiteralsEnabled) {
            return booleanFunEqualsClientViewTheme
        }
        // Local copy of the cache so it can be replaced by a new State if empty and then read.
        var tmp0 = stateBooleanFunEqualsClientViewTheme
        if (tmp0 == null) {
            // Builds the State from the current default, true, under the key shown in the
            // annotation.
            tmp0 = liveLiteral(
                "Boolean\$fun-equals\$class-ClientViewTheme",
                booleanFunEqualsClientViewTheme
            )
            // Saves the State so the next enabled call reads it instead of calling liveLiteral
            // again.
            stateBooleanFunEqualsClientViewTheme = tmp0
        }
        // Returns the State's value, which stays true until another value is set for this key.
        return tmp0!!.value
    }

    /**
     * HeaderTheme height accessor for the modifier, default 24 as an Int. If the value for this
     * key became 32, enabled calls would return 32 while the default field still holds 24.
     */
    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-height\$param-modifier\$class-HeaderTheme",
        offset = 2065
    )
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

    /**
     * HeaderTheme letterSpacing accessor, default 0.1. The State is a State<Double>, so a value
     * set for this key stays a Double, such as 0.2.
     */
    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-HeaderTheme",
        offset = 1911
    )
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

    /**
     * HeaderTheme isFontUpperCase accessor, default true; flag off returns true, flag on returns
     * the cached State's value.
     */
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

    /**
     * HeaderTheme equality accessor, default true, read from booleanFunEqualsHeaderTheme or from
     * its cached State.
     */
    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-HeaderTheme",
        offset = -2
    )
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

    /**
     * ActiveTheme separatorThickness accessor, default 0.5 as a Double; the first enabled call
     * seeds the State with 0.5 and stores it.
     */
    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-dp\$\$param-separatorThickness\$class-ActiveTheme",
        offset = 2625
    )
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

    /**
     * ActiveTheme enableSeparatorDisplay accessor, default false. If this key were set to true,
     * enabled calls would return true and disabled calls would still return false.
     */
    @LiveLiteralInfo(
        key = "Boolean\$param-enableSeparatorDisplay\$class-ActiveTheme",
        offset = 2528
    )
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

    /**
     * ActiveTheme isFontUpperCase accessor, default true, independent of the HeaderTheme and
     * ComingSoonTheme literals with that parameter name.
     */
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

    /**
     * ActiveTheme padding accessor for argument 0 of the modifier's padding call, default 10; the
     * argument 1 accessor for that call is in a later group with default 0.
     */
    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-modifier\$class-ActiveTheme",
        offset = 3146
    )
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

    /**
     * ActiveTheme letterSpacing accessor, default 0.01 as a Double, field when off and cached
     * State when on.
     */
    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacing\$class-ActiveTheme",
        offset = 3214
    )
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

    /**
     * ActiveTheme equality accessor, default true; its State is created only on the first call
     * made with live literals enabled.
     */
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

    /**
     * ComingSoonTheme isFontUpperCase accessor, default true, returned straight from the field
     * while the flag is false.
     */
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

    /**
     * ComingSoonTheme letterSpacing accessor, default 0.01, the same value as the ActiveTheme one
     * but under its own key and State.
     */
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

    /**
     * ComingSoonTheme isButtonFontUpperCase accessor, default true; setting this key to false
     * would change only this accessor's enabled result.
     */
    @LiveLiteralInfo(
        key = "Boolean\$param-isButtonFontUpperCase\$class-ComingSoonTheme",
        offset = 4028
    )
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

    /**
     * ComingSoonTheme letterSpacingButton accessor, default 0.0129 as a Double, seeded into a
     * State<Double> on the first enabled call.
     */
    @LiveLiteralInfo(
        key = "Double\$\$\$this\$call-\$get-sp\$\$param-letterSpacingButton\$class-ComingSoonTheme",
        offset = 4083
    )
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

    /**
     * ComingSoonTheme equality accessor, default true, following the same flag, create-once and
     * read steps as the other equality accessors.
     */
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

    /**
     * HeaderTheme height accessor for the emptyModifier, default 24, keyed apart from the modifier
     * height accessor with the same default.
     */
    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-height\$param-emptyModifier\$class-HeaderTheme",
        offset = 2176
    )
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

    /**
     * HeaderTheme when-9 branch accessor, default false, using the booleanBranchWhen9 value and
     * State pair declared at the top of this group.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-9\$fun-equals\$class-HeaderTheme",
        offset = -2
    )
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

    /**
     * ComingSoonTheme when-9 branch accessor, default false; its enabled result is the cached
     * State's value, false until this key is set.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-9\$fun-equals\$class-ComingSoonTheme",
        offset = -2
    )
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

  // Generated holder object for live literals.
  // It keeps the cached state and default values for the hash-code literals of the
  // theme classes and the accessor functions that read them.

  private var `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_HeaderTheme`: Int = 31
  
  /**
   * Defaults of 31 for the hashCode literals of HeaderTheme, ActiveTheme and ComingSoonTheme in
   * this group; each is returned as is while live literals are off.
   */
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
  
  /**
   * Last default of this group, 31 for ComingSoonTheme result-6; its State cache follows below.
   */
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

  /**
   * ComingSoonTheme hashCode literal result-2, default 31. This group uses an if expression: a new
   * State's value is returned on the first enabled call, the cached State's value on later ones.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ComingSoonTheme", offset = -2)
  public fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`(): Int {
    // With the flag off the result is 31 and no State is touched.
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`
    }
    // tmp0 is a val, so the first-call branch declares tmp1 for the new State instead of
    // reassigning the local.
    val tmp0 = State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_ComingSoonTheme
    return if (tmp0 == null) {
      // Qualifying with the object name and leaving off parentheses selects the property, so
      // liveLiteral receives 31 rather than calling this accessor again.
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-ComingSoonTheme", `LiveLiterals$ClientViewThemeKt`.`Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_ComingSoonTheme`)
      // Caching tmp1 here makes every later enabled call take the else branch.
      State_Int_arg_0_call_times__this_call_plus_set_result_2_fun_hashCode_class_ComingSoonTheme = tmp1
      // Returns the new State's value, 31 unless the key already holds another value.
      tmp1.value
    } else tmp0.value
  }

  /**
   * ComingSoonTheme hashCode literal result-3, default 31; off returns 31, on returns the State
   * created once and cached.
   */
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

  /**
   * ComingSoonTheme hashCode literal result-4, default 31. If this key held 37, enabled calls
   * would return 37 while the field still holds 31.
   */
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

  /**
   * ComingSoonTheme hashCode literal result-5, default 31, with the same if-expression path as
   * result-2.
   */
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

  /**
   * ComingSoonTheme hashCode literal result-6, default 31; results 7 to 9 and 10 are served by
   * accessors in later groups.
   */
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

  /**
   * HeaderTheme hashCode literal result-2, default 31, with its own State cache.
   */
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

  /**
   * HeaderTheme hashCode literal result-3, default 31; the first enabled call creates the State
   * and both branches return an Int.
   */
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

  /**
   * HeaderTheme hashCode literal result-4, default 31, returned from the field when live literals
   * are off.
   */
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

  /**
   * HeaderTheme hashCode literal result-5, default 31; later enabled calls read the cached State
   * only.
   */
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

  /**
   * HeaderTheme hashCode literal result-6, default 31, the last HeaderTheme hashCode key in this
   * group.
   */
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

  /**
   * ActiveTheme hashCode literal result-3, default 31; ActiveTheme keys in this group run from 3
   * to 7.
   */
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

  /**
   * ActiveTheme hashCode literal result-4, default 31, read from the field or the cached State
   * depending on the flag.
   */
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

  /**
   * ActiveTheme hashCode literal result-5, default 31; a value of 17 set for this key would be
   * returned on enabled calls.
   */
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

  /**
   * ActiveTheme hashCode literal result-6, default 31, following the same if-expression path.
   */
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

  /**
   * ActiveTheme hashCode literal result-7, default 31; results 8 and 9 are in the next group, and
   * 10 to 12 further down.
   */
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

  // Live-literal accessors and their cached state for the theme classes in ClientViewTheme.kt.

    private var String_0_str_fun_toString_class_ClientViewTheme: String =
        "ClientViewTheme("

    /**
     * Opening fragments 0 and 1 of each class's toString, its maxLines defaults and more hashCode
     * defaults of 31, paired with the State caches below.
     */
    private var String_1_str_fun_toString_class_ClientViewTheme: String =
        "parentViewModifier="

    /**
     * Default 0 for the ClientViewTheme class-level Int literal; the HeaderTheme, ActiveTheme and
     * ComingSoonTheme class literals also default to 0.
     */
    private var Int_class_ClientViewTheme: Int =
        0

    /**
     * The HeaderTheme maxLines default is 1, as are the ActiveTheme, ComingSoonTheme and button
     * maxLines defaults in this group.
     */
    private var Int_param_maxLines_class_HeaderTheme: Int =
        1

    private var String_0_str_fun_toString_class_HeaderTheme: String =
        "HeaderTheme("

    private var String_1_str_fun_toString_class_HeaderTheme: String =
        "fontFamily="

    private var Int_class_HeaderTheme: Int =
        0

    private var Int_param_maxLines_class_ActiveTheme: Int =
        1

    private var String_0_str_fun_toString_class_ActiveTheme: String =
        "ActiveTheme("

    private var String_1_str_fun_toString_class_ActiveTheme: String =
        "enableSeparatorDisplay="

    private var String_10_str_fun_toString_class_ActiveTheme: String =
        "separatorModifier="

    private var Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme: Int =
        31

    private var Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme: Int =
        31

    private var Int_class_ActiveTheme: Int =
        0

    private var Int_param_maxLines_class_ComingSoonTheme: Int =
        1

    private var Int_param_buttonMaxLines_class_ComingSoonTheme: Int =
        1

    private var String_0_str_fun_toString_class_ComingSoonTheme: String =
        "ComingSoonTheme("

    private var String_1_str_fun_toString_class_ComingSoonTheme: String =
        "fontFamily="

    private var Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme: Int =
        31

    private var Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme: Int =
        31

    private var Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme: Int =
        31

    private var Int_class_ComingSoonTheme: Int =
        0

    /**
     * Caches for this group's accessors, each filled by the first enabled call of its accessor and
     * never cleared.
     */
    private var State_String_0_str_fun_toString_class_ClientViewTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_ClientViewTheme: State<String>? =
        null

    private var State_Int_class_ClientViewTheme: State<Int>? =
        null

    private var State_Int_param_maxLines_class_HeaderTheme: State<Int>? =
        null

    private var State_String_0_str_fun_toString_class_HeaderTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_HeaderTheme: State<String>? =
        null

    private var State_Int_class_HeaderTheme: State<Int>? =
        null

    private var State_Int_param_maxLines_class_ActiveTheme: State<Int>? =
        null

    private var State_String_0_str_fun_toString_class_ActiveTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_ActiveTheme: State<String>? =
        null

    private var State_String_10_str_fun_toString_class_ActiveTheme: State<String>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme: State<Int>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme: State<Int>? =
        null

    private var State_Int_class_ActiveTheme: State<Int>? =
        null

    private var State_Int_param_maxLines_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_param_buttonMaxLines_class_ComingSoonTheme: State<Int>? =
        null

    private var State_String_0_str_fun_toString_class_ComingSoonTheme: State<String>? =
        null

    private var State_String_1_str_fun_toString_class_ComingSoonTheme: State<String>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme: State<Int>? =
        null

    private var State_Int_class_ComingSoonTheme: State<Int>? =
        null

    /**
     * ClientViewTheme toString fragment 0, default "ClientViewTheme(". In this group the cache
     * read, creation and store fit in one elvis expression.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
    fun `String$0$str$fun_toString$class_ClientViewTheme`(): String {
        // Flag off: returns "ClientViewTheme(" and leaves the cache as it is.
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_ClientViewTheme
        }
        // Uses the cached State if present; otherwise the liveLiteral branch runs and its result
        // becomes the value read.
        return (State_String_0_str_fun_toString_class_ClientViewTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-ClientViewTheme",
                String_0_str_fun_toString_class_ClientViewTheme
            ).also {
                // Because also is applied to the new State only, this assignment runs on the first
                // enabled call and not on later ones.
                State_String_0_str_fun_toString_class_ClientViewTheme = it
            }).value
    }

    /**
     * ClientViewTheme fragment 1, default "parentViewModifier="; if this key were set to
     * "parent=", enabled calls would return "parent=".
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
    fun `String$1$str$fun_toString$class_ClientViewTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_ClientViewTheme
        }
        return (State_String_1_str_fun_toString_class_ClientViewTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-ClientViewTheme",
                String_1_str_fun_toString_class_ClientViewTheme
            ).also {
                State_String_1_str_fun_toString_class_ClientViewTheme = it
            }).value
    }

    /**
     * ClientViewTheme class-level Int literal, default 0, read from the field or from a State<Int>
     * made on first enabled use.
     */
    @LiveLiteralInfo(key = "Int\$class-ClientViewTheme", offset = -1)
    fun `Int$class_ClientViewTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_ClientViewTheme
        }
        return (State_Int_class_ClientViewTheme
            ?: liveLiteral("Int\$class-ClientViewTheme", Int_class_ClientViewTheme).also {
                State_Int_class_ClientViewTheme = it
            }).value
    }

    /**
     * HeaderTheme maxLines accessor, default 1; a value of 2 set for this key would be returned on
     * enabled calls while the field keeps 1.
     */
    @LiveLiteralInfo(key = "Int\$param-maxLines\$class-HeaderTheme", offset = 2217)
    fun `Int$param_maxLines$class_HeaderTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_maxLines_class_HeaderTheme
        }
        return (State_Int_param_maxLines_class_HeaderTheme
            ?: liveLiteral(
                "Int\$param-maxLines\$class-HeaderTheme",
                Int_param_maxLines_class_HeaderTheme
            ).also {
                State_Int_param_maxLines_class_HeaderTheme = it
            }).value
    }

    /**
     * HeaderTheme toString fragment 0, default "HeaderTheme(", with its own cache and key.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-HeaderTheme", offset = -2)
    fun `String$0$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_HeaderTheme
        }
        return (State_String_0_str_fun_toString_class_HeaderTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-HeaderTheme",
                String_0_str_fun_toString_class_HeaderTheme
            ).also {
                State_String_0_str_fun_toString_class_HeaderTheme = it
            }).value
    }

    /**
     * HeaderTheme fragment 1, default "fontFamily=", the same text as the ComingSoonTheme fragment
     * 1 but a separate literal.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-HeaderTheme", offset = -2)
    fun `String$1$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_HeaderTheme
        }
        return (State_String_1_str_fun_toString_class_HeaderTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-HeaderTheme",
                String_1_str_fun_toString_class_HeaderTheme
            ).also {
                State_String_1_str_fun_toString_class_HeaderTheme = it
            }).value
    }

    /**
     * HeaderTheme class-level Int literal, default 0, following the same elvis path as the
     * ClientViewTheme one.
     */
    @LiveLiteralInfo(key = "Int\$class-HeaderTheme", offset = -1)
    fun `Int$class_HeaderTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_HeaderTheme
        }
        return (State_Int_class_HeaderTheme ?: liveLiteral(
            "Int\$class-HeaderTheme",
            Int_class_HeaderTheme
        ).also {
            State_Int_class_HeaderTheme = it
        }).value
    }

    /**
     * ActiveTheme maxLines accessor, default 1, returned directly while live literals are off.
     */
    @LiveLiteralInfo(key = "Int\$param-maxLines\$class-ActiveTheme", offset = 3397)
    fun `Int$param_maxLines$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_maxLines_class_ActiveTheme
        }
        return (State_Int_param_maxLines_class_ActiveTheme
            ?: liveLiteral(
                "Int\$param-maxLines\$class-ActiveTheme",
                Int_param_maxLines_class_ActiveTheme
            ).also {
                State_Int_param_maxLines_class_ActiveTheme = it
            }).value
    }

    /**
     * ActiveTheme toString fragment 0, default "ActiveTheme("; the first enabled call seeds and
     * caches the State.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ActiveTheme", offset = -2)
    fun `String$0$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_ActiveTheme
        }
        return (State_String_0_str_fun_toString_class_ActiveTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-ActiveTheme",
                String_0_str_fun_toString_class_ActiveTheme
            ).also {
                State_String_0_str_fun_toString_class_ActiveTheme = it
            }).value
    }

    /**
     * ActiveTheme fragment 1, default "enableSeparatorDisplay="; later enabled calls read the
     * cached State only.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ActiveTheme", offset = -2)
    fun `String$1$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_ActiveTheme
        }
        return (State_String_1_str_fun_toString_class_ActiveTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-ActiveTheme",
                String_1_str_fun_toString_class_ActiveTheme
            ).also {
                State_String_1_str_fun_toString_class_ActiveTheme = it
            }).value
    }

    /**
     * ActiveTheme fragment 10, default "separatorModifier="; the other ActiveTheme fragments are
     * spread over separate groups.
     */
    @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-ActiveTheme", offset = -2)
    fun `String$10$str$fun_toString$class_ActiveTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_10_str_fun_toString_class_ActiveTheme
        }
        return (State_String_10_str_fun_toString_class_ActiveTheme
            ?: liveLiteral(
                "String\$10\$str\$fun-toString\$class-ActiveTheme",
                String_10_str_fun_toString_class_ActiveTheme
            ).also {
                State_String_10_str_fun_toString_class_ActiveTheme = it
            }).value
    }

    /**
     * ActiveTheme hashCode literal result-8, default 31, served by the same elvis path as the
     * fragments above.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ActiveTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_8$fun_hashCode$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ActiveTheme",
                Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ActiveTheme =
                    it
            }).value
    }

    /**
     * ActiveTheme hashCode literal result-9, default 31; if 41 were set for this key, enabled
     * calls would return 41.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ActiveTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_9$fun_hashCode$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ActiveTheme",
                Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ActiveTheme =
                    it
            }).value
    }

    /**
     * ActiveTheme class-level Int literal, default 0, kept in its own State cache.
     */
    @LiveLiteralInfo(key = "Int\$class-ActiveTheme", offset = -1)
    fun `Int$class_ActiveTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_ActiveTheme
        }
        return (State_Int_class_ActiveTheme
            ?: liveLiteral("Int\$class-ActiveTheme", Int_class_ActiveTheme).also {
                State_Int_class_ActiveTheme = it
            }).value
    }

    /**
     * ComingSoonTheme buttonMaxLines accessor, default 1, keyed apart from the plain maxLines
     * literal of the same class.
     */
    @LiveLiteralInfo(key = "Int\$param-buttonMaxLines\$class-ComingSoonTheme", offset = 4372)
    fun `Int$param_buttonMaxLines$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_buttonMaxLines_class_ComingSoonTheme
        }
        return (State_Int_param_buttonMaxLines_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$param-buttonMaxLines\$class-ComingSoonTheme",
                Int_param_buttonMaxLines_class_ComingSoonTheme
            ).also {
                State_Int_param_buttonMaxLines_class_ComingSoonTheme = it
            }).value
    }

    /**
     * ComingSoonTheme maxLines accessor, default 1; its State starts at 1 and follows any value
     * set for this key.
     */
    @LiveLiteralInfo(key = "Int\$param-maxLines\$class-ComingSoonTheme", offset = 4330)
    fun `Int$param_maxLines$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_param_maxLines_class_ComingSoonTheme
        }
        return (State_Int_param_maxLines_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$param-maxLines\$class-ComingSoonTheme",
                Int_param_maxLines_class_ComingSoonTheme
            ).also {
                State_Int_param_maxLines_class_ComingSoonTheme = it
            }).value
    }

    /**
     * ComingSoonTheme toString fragment 0, default "ComingSoonTheme(", field when off and cached
     * State when on.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
    fun `String$0$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_ComingSoonTheme
        }
        return (State_String_0_str_fun_toString_class_ComingSoonTheme
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-ComingSoonTheme",
                String_0_str_fun_toString_class_ComingSoonTheme
            ).also {
                State_String_0_str_fun_toString_class_ComingSoonTheme = it
            }).value
    }

    /**
     * ComingSoonTheme fragment 1, default "fontFamily=", separate from the HeaderTheme fragment
     * with the same text.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-ComingSoonTheme", offset = -2)
    fun `String$1$str$fun_toString$class_ComingSoonTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_ComingSoonTheme
        }
        return (State_String_1_str_fun_toString_class_ComingSoonTheme
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-ComingSoonTheme",
                String_1_str_fun_toString_class_ComingSoonTheme
            ).also {
                State_String_1_str_fun_toString_class_ComingSoonTheme = it
            }).value
    }

    /**
     * ComingSoonTheme hashCode literal result-7, default 31, read from its own cache once created.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-7\$fun-hashCode\$class-ComingSoonTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_7$fun_hashCode$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-7\$fun-hashCode\$class-ComingSoonTheme",
                Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_7_fun_hashCode_class_ComingSoonTheme =
                    it
            }).value
    }

    /**
     * ComingSoonTheme hashCode literal result-8, default 31, with the same create-once path.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ComingSoonTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_8$fun_hashCode$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-8\$fun-hashCode\$class-ComingSoonTheme",
                Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_8_fun_hashCode_class_ComingSoonTheme =
                    it
            }).value
    }

    /**
     * ComingSoonTheme hashCode literal result-9, default 31; result-10 is served by an accessor
     * near the end of the object.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ComingSoonTheme",
        offset = -2
    )
    fun `Int$arg_0$call_times$$this$call_plus$set_result_9$fun_hashCode$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme
        }
        return (State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-9\$fun-hashCode\$class-ComingSoonTheme",
                Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme
            ).also {
                State_Int_arg_0_call_times_this_call_plus_set_result_9_fun_hashCode_class_ComingSoonTheme =
                    it
            }).value
    }

    /**
     * ComingSoonTheme class-level Int literal, default 0, the last accessor of this group.
     */
    @LiveLiteralInfo(key = "Int\$class-ComingSoonTheme", offset = -1)
    fun `Int$class_ComingSoonTheme`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_ComingSoonTheme
        }
        return (State_Int_class_ComingSoonTheme
            ?: liveLiteral("Int\$class-ComingSoonTheme", Int_class_ComingSoonTheme).also {
                State_Int_class_ComingSoonTheme = it
            }).value
    }

  // Holds the live-literal accessors and cached state for string
  // literals used in the themes' toString output, one pair per literal.
    // String literals
    private var `String$3$str$fun_toString$class_ClientViewTheme`: String = ", "

    /**
     * HeaderTheme fragments 21, 22 and 24 default to ", ", "maxLines=" and ")"; the last ends that
     * class's toString text.
     */
    private var `String$21$str$fun_toString$class_HeaderTheme`: String = ", "

    private var `String$22$str$fun_toString$class_HeaderTheme`: String = "maxLines="

    private var `String$24$str$fun_toString$class_HeaderTheme`: String = ")"

    private var `String$3$str$fun_toString$class_HeaderTheme`: String = ", "

    /**
     * ActiveTheme fragments 3 and 22 to 34 of this group alternate separators with field labels
     * such as "highlightFontColor=".
     */
    private var `String$3$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$22$str$fun_toString$class_ActiveTheme`: String = "isFontUpperCase="

    private var `String$24$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$25$str$fun_toString$class_ActiveTheme`: String = "highlightFontColor="

    private var `String$27$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$28$str$fun_toString$class_ActiveTheme`: String = "modifier="

    private var `String$30$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$31$str$fun_toString$class_ActiveTheme`: String = "letterSpacing="

    private var `String$33$str$fun_toString$class_ActiveTheme`: String = ", "

    private var `String$34$str$fun_toString$class_ActiveTheme`: String = "highlightBackgroundColor="

    /**
     * ComingSoonTheme fragments 3 and 22 to 33 here, again alternating ", " with labels like
     * "soonButtonTextModifier=".
     */
    private var `String$3$str$fun_toString$class_ComingSoonTheme`: String = ", "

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
     * ClientViewTheme fragment 3, default ", ", read from the field when off or from the State
     * cached on the first enabled call.
     */
    fun `String$3$str$fun_toString$class_ClientViewTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_ClientViewTheme`
        }
        var state = `State$String$3$str$fun_toString$class_ClientViewTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-ClientViewTheme",
                `String$3$str$fun_toString$class_ClientViewTheme`
            )
            `State$String$3$str$fun_toString$class_ClientViewTheme` = state
        }
        return state.value
    }

    // State objects
    private var `State$String$21$str$fun_toString$class_HeaderTheme`: State<String>? = null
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
     * HeaderTheme fragment 21, default ", "; a separator set to " / " for this key would appear
     * only through this accessor.
     */
    fun `String$21$str$fun_toString$class_HeaderTheme`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$21$str$fun_toString$class_HeaderTheme`
        }
        var state = `State$String$21$str$fun_toString$class_HeaderTheme`
        if (state == null) {
            state = liveLiteral(
                "String\$21\$str\$fun-toString\$class-HeaderTheme",
                `String$21$str$fun_toString$class_HeaderTheme`
            )
            `State$String$21$str$fun_toString$class_HeaderTheme` = state
        }
        return state.value
    }

    /**
     * HeaderTheme fragment 22, default "maxLines=", returned from the field while live literals
     * are off.
     */
    @LiveLiteralInfo(
        key = "String\$22\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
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

    /**
     * HeaderTheme fragment 24, default ")"; if "]" were set for this key, enabled calls would
     * return "]".
     */
    @LiveLiteralInfo(
        key = "String\$24\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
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

    /**
     * HeaderTheme fragment 3, default ", ", with its own key and cache despite sharing text with
     * fragment 21.
     */
    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-HeaderTheme", offset = -2
    )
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

    /**
     * ActiveTheme fragment 3, default ", ", following the same flag, create-once and read steps.
     */
    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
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

    /**
     * ActiveTheme fragment 22, default "isFontUpperCase="; the first enabled call seeds the State
     * with that text.
     */
    @LiveLiteralInfo(
        key = "String\$22\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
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

    /**
     * ActiveTheme fragment 24, default ", ", read from the cached State once live literals are
     * enabled.
     */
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

    /**
     * ActiveTheme fragment 25, default "highlightFontColor=", returned directly from the field
     * while the flag is false.
     */
    @LiveLiteralInfo(
        key = "String\$25\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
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

    /**
     * ActiveTheme fragment 27, default ", "; later enabled calls skip liveLiteral and read the
     * stored State.
     */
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

    /**
     * ActiveTheme fragment 28, default "modifier=", keyed apart from the HeaderTheme and
     * ComingSoonTheme fragments with that text.
     */
    @LiveLiteralInfo(
        key = "String\$28\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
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

    /**
     * ActiveTheme fragment 30, default ", "; its State starts as ", " and follows any later value
     * for this key.
     */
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

    /**
     * ActiveTheme fragment 31, default "letterSpacing="; "spacing=" set for this key would be
     * returned on enabled calls.
     */
    @LiveLiteralInfo(
        key = "String\$31\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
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

    /**
     * ActiveTheme fragment 33, default ", ", with the same path as the other separators.
     */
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

    /**
     * ActiveTheme fragment 34, default "highlightBackgroundColor=", the last ActiveTheme fragment
     * of this group.
     */
    @LiveLiteralInfo(
        key = "String\$34\$str\$fun-toString\$class-ActiveTheme", offset = -2
    )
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

    /**
     * ComingSoonTheme fragment 3, default ", ", read from the field or from the State cached on
     * first enabled use.
     */
    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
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

    /**
     * ComingSoonTheme fragment 22, default "letterSpacingButton="; the State is built only when
     * the cache is still empty.
     */
    @LiveLiteralInfo(
        key = "String\$22\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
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

    /**
     * ComingSoonTheme fragment 24, default ", ", returned directly while live literals are off.
     */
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

    /**
     * ComingSoonTheme fragment 25, default "soonButtonTextModifier="; an enabled call returns the
     * State's current text.
     */
    @LiveLiteralInfo(
        key = "String\$25\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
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

    /**
     * ComingSoonTheme fragment 27, default ", ", with its own cache.
     */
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

    /**
     * ComingSoonTheme fragment 28, default "modifier="; if "mod=" were set for this key, enabled
     * calls would return "mod=".
     */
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

    /**
     * ComingSoonTheme fragment 30, default ", ", following the usual flag-then-cache path.
     */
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

    /**
     * ComingSoonTheme fragment 31, default "maxLines=", seeded into a State on the first enabled
     * call.
     */
    @LiveLiteralInfo(
        key = "String\$31\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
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

    /**
     * ComingSoonTheme fragment 33, default ", ", the last accessor of this group.
     */
    @LiveLiteralInfo(
        key = "String\$33\$str\$fun-toString\$class-ComingSoonTheme", offset = -2
    )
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

  /**
   * Caches for the dp and sp size accessors of this group, all State<Int> and null until each
   * accessor's first enabled call.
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
   * Size defaults for this group: 16, 24 and 8 for padding and height literals, 20 and 12 for font
   * sizes, 10 and 4 for button text padding, and 0 for the remaining padding literals.
   */
  private
      var `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`:
      Int =
      16

  private
      var `Int$$$this$call_$get_dp$$arg_1$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`:
      Int =
      24

  private
      var `Int$$$this$call_$get_dp$$arg_3$call_padding$$$this$call_height$param_modifier$class_HeaderTheme`:
      Int =
      8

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

  /**
   * The ActiveTheme separator and modifier padding literals and the ComingSoonTheme top, start and
   * end literals all default to 0, so with live literals off they yield zero sizes.
   */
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

  private var `Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`: Int =
      0

  private var `Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`:
      Int =
      0

  private var `Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`:
      Int =
      0

  /**
   * ClientViewTheme padding literal for argument 0 of parentViewModifier's padding call, default
   * 16. Off returns 16; on returns the State<Int> created from 16 on first use, or 20 if that
   * value has been set for this key.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-parentViewModifier\$class-ClientViewTheme",
      offset = 1219)
  fun `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`():
      Int {
    // Flag off returns the field and skips the cache entirely.
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`
    }
    // Local copy so the value can be smart-cast to non-null once the if has filled it.
    var state = `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`
    if (state == null) {
      // Seeds the State with 16, the field's value.
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-parentViewModifier\$class-ClientViewTheme",
          `Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme`)
      // Stores the State so later enabled calls reuse it.
      `State$Int$$$this$call_$get_dp$$arg_0$call_padding$param_parentViewModifier$class_ClientViewTheme` =
          state
    }
    // Current State value, 16 until something sets this key.
    return state.value
  }

  /**
   * HeaderTheme modifier padding argument 1, default 24; the argument 3 literal of the same call
   * defaults to 8.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$\$\$this\$call-height\$param-modifier\$class-HeaderTheme",
      offset = 2036)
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

  /**
   * HeaderTheme modifier padding argument 3, default 8; raising this key to 12 changes only
   * enabled calls of this accessor.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-padding\$\$\$this\$call-height\$param-modifier\$class-HeaderTheme",
      offset = 2052)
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

  /**
   * HeaderTheme emptyModifier padding argument 1, default 24, the same value as the modifier one
   * but a separate key.
   */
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

  /**
   * HeaderTheme emptyModifier padding argument 3, default 8, field when off and cached State when
   * on.
   */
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

  /**
   * ActiveTheme modifier padding argument 1, default 0; its argument 0 partner, default 10, is
   * served earlier in the object.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-1\$call-padding\$param-modifier\$class-ActiveTheme",
      offset = 3164)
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

  /**
   * ActiveTheme separatorModifier padding argument 0, default 0; setting this key to 4 would
   * return 4 on enabled calls.
   */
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

  /**
   * ActiveTheme separatorModifier padding argument 1, default 0, with its own cache.
   */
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

  /**
   * ActiveTheme fontSize literal, default 20, read from the field or the cached State<Int>.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-ActiveTheme",
      offset = 2913)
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

  /**
   * ComingSoonTheme buttonFontSize literal, default 12; its State starts at 12.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-sp\$\$param-buttonFontSize\$class-ComingSoonTheme",
      offset = 3971)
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

  /**
   * ComingSoonTheme soonButtonTextModifier padding argument 0, default 10.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-padding\$param-soonButtonTextModifier\$class-ComingSoonTheme",
      offset = 4178)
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

  /**
   * ComingSoonTheme soonButtonTextModifier padding argument 1, default 4; if 6 were set for this
   * key, enabled calls would return 6.
   */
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
   * ComingSoonTheme modifier top literal, default 0, with the same flag, create-once and read
   * steps.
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

  /**
   * ComingSoonTheme modifier start literal, default 0, kept in its own State cache.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$val-tmp2_start\$param-modifier\$class-ComingSoonTheme",
      offset = 4278)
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

  /**
   * ComingSoonTheme modifier end literal, default 0, the last size accessor of this group.
   */
  @LiveLiteralInfo(key =
      "Int\$\$\$this\$call-\$get-dp\$\$val-tmp3_end\$param-modifier\$class-ComingSoonTheme",
      offset = 4290)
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

  // Live-literal holder for ClientViewTheme: cached states and accessors for the font size and
  // hashCode multiplier literals of several themes.
  // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme
  private var `hashMultiplierClientViewState`: State<Int>? = null
  /**
   * ClientViewTheme hashCode literal without a result number, default 31. Here the if expression
   * yields the State itself and value is read once on the result of either branch.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ClientViewTheme", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_ClientViewTheme`(): Int {
    // Flag off: returns the hyphen-named field, which holds 31.
    if (!isLiveLiteralsEnabled) {
      // The field name uses hyphens and this function underscores, so they are separate
      // identifiers, unlike the shared names used in earlier groups.
      return `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme`
    }
    // Local copy of the cache, compared with null just below.
    val tmp0 = hashMultiplierClientViewState
    return if (tmp0 == null) {
      // Creates the State from 31 when the cache is empty.
      val tmp1 = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-ClientViewTheme", `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-ClientViewTheme`)
      // Caches the new State for later enabled calls.
      hashMultiplierClientViewState = tmp1
      // The new State becomes the if's value, and value is read from it after the closing brace.
      tmp1
    } else {
      // Cached State from an earlier call; its value is read the same way.
      tmp0
    }.value
  }
  // Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-ClientViewTheme
  private var `hashMultiplierClientView1State`: State<Int>? = null
  /**
   * ClientViewTheme hashCode literal result-1, default 31, following the same if-expression path.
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
   * ClientViewTheme hashCode literal result-2, default 31; if 43 were set for this key, enabled
   * calls would return 43.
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
   * HeaderTheme fontSize literal, default 14, returned from its hyphen-named field while live
   * literals are off.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-HeaderTheme", offset = 1861)
  fun `Int$$$this$call_$get_sp$$param_fontSize$class_HeaderTheme`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call-$get-sp$$param-fontSize$class-HeaderTheme`
    }
    val tmp0 = headerFontSizeState
    return if (tmp0 == null) {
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
   * HeaderTheme hashCode literal without a result number, default 31, with its own cache.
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
  /**
   * HeaderTheme hashCode literal result-1, default 31; results 2 to 6 are served by an earlier
   * group.
   */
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
   * ComingSoonTheme hashCode literal without a result number, default 31.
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
  /**
   * ComingSoonTheme hashCode literal result-1, default 31, read from the cache once created.
   */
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
   * ActiveTheme hashCode literal without a result number, default 31.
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
  /**
   * ActiveTheme hashCode literal result-1, default 31, following the if-expression path.
   */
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
  /**
   * ActiveTheme hashCode literal result-2, default 31; results 3 to 9 are served by earlier
   * groups.
   */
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
   * ActiveTheme hashCode literal result-10, default 31, with its own key and cache.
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
  /**
   * ActiveTheme hashCode literal result-11, default 31; the State is made only on the first
   * enabled call.
   */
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
  /**
   * ActiveTheme hashCode literal result-12, default 31, the highest ActiveTheme hashCode key here.
   */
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
   * ComingSoonTheme fontSize literal, default 20; if 18 were set for this key, enabled calls would
   * return 18.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-sp\$\$param-fontSize\$class-ComingSoonTheme", offset = 3818)
  fun `Int$$$this$call_$get_sp$$param_fontSize$class_ComingSoonTheme`(): Int {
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
   * ComingSoonTheme hashCode literal result-10, default 31, the last accessor of this group.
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

  // Holds live-literal accessors for the string pieces used in the theme classes' toString output.
  // Each accessor returns the current value of one literal, backed by a cached State.
  // String
  private var `String$4$str$fun_toString$class_ClientViewTheme`: String = "headerTheme="
  /**
   * Fragments 4, 6, 7 and 9 of each class, plus the closing ActiveTheme and ComingSoonTheme
   * fragments; each pairs with a cache declared directly above its accessor.
   */
  private var `String$6$str$fun_toString$class_ClientViewTheme`: String = ", "
  private var `String$7$str$fun_toString$class_ClientViewTheme`: String = "activeTheme="
  private var `String$9$str$fun_toString$class_ClientViewTheme`: String = ", "
  private var `String$4$str$fun_toString$class_HeaderTheme`: String = "isFontUpperCase="
  private var `String$6$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$7$str$fun_toString$class_HeaderTheme`: String = "fontSize="
  private var `String$9$str$fun_toString$class_HeaderTheme`: String = ", "
  private var `String$4$str$fun_toString$class_ActiveTheme`: String = "separatorColor="
  private var `String$6$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$7$str$fun_toString$class_ActiveTheme`: String = "separatorThickness="
  private var `String$9$str$fun_toString$class_ActiveTheme`: String = ", "
  /**
   * ActiveTheme fragments 36 to 42 close that class's text, ending with ")".
   */
  private var `String$36$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$37$str$fun_toString$class_ActiveTheme`: String = "defaultRowBackgroundColor="
  private var `String$39$str$fun_toString$class_ActiveTheme`: String = ", "
  private var `String$40$str$fun_toString$class_ActiveTheme`: String = "maxLines="
  private var `String$42$str$fun_toString$class_ActiveTheme`: String = ")"
  private var `String$4$str$fun_toString$class_ComingSoonTheme`: String = "fontColor="
  private var `String$6$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$7$str$fun_toString$class_ComingSoonTheme`: String = "fontSize="
  private var `String$9$str$fun_toString$class_ComingSoonTheme`: String = ", "
  private var `String$34$str$fun_toString$class_ComingSoonTheme`: String = "buttonMaxLines="
  private var `String$36$str$fun_toString$class_ComingSoonTheme`: String = ")"

  // State
  private var `State$String$4$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  /**
   * ClientViewTheme fragment 4, default "headerTheme="; the accessors in this group use tmp as the
   * local copy of the cache.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-ClientViewTheme", offset = -2)
  fun `String$4$str$fun_toString$class_ClientViewTheme`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_ClientViewTheme`
    }
    var tmp = `State$String$4$str$fun_toString$class_ClientViewTheme`
    if (tmp == null) {
      tmp = liveLiteral("String\$4\$str\$fun-toString\$class-ClientViewTheme",
          `String$4$str$fun_toString$class_ClientViewTheme`)
      `State$String$4$str$fun_toString$class_ClientViewTheme` = tmp
    }
    return tmp.value
  }
  /**
   * Each cache in this group sits just above the accessor that fills it.
   */
  private var `State$String$6$str$fun_toString$class_ClientViewTheme`: State<String>? = null
  /**
   * ClientViewTheme fragment 6, default ", ", field when off and cached State when on.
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
  /**
   * ClientViewTheme fragment 7, default "activeTheme="; "active=" set for this key would be
   * returned on enabled calls.
   */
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
  /**
   * ClientViewTheme fragment 9, default ", ", with its own cache.
   */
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
   * HeaderTheme fragment 4, default "isFontUpperCase=", seeded into a State on the first enabled
   * call.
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
  /**
   * HeaderTheme fragment 6, default ", ", returned directly while the flag is false.
   */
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
  /**
   * HeaderTheme fragment 7, default "fontSize=", separate from the ActiveTheme and ComingSoonTheme
   * fragments with that text.
   */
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
  /**
   * HeaderTheme fragment 9, default ", ", following the same steps.
   */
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
   * ActiveTheme fragment 4, default "separatorColor=".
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
  /**
   * ActiveTheme fragment 6, default ", ", read from the cached State once live literals are
   * enabled.
   */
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
  /**
   * ActiveTheme fragment 7, default "separatorThickness="; if "thickness=" were set for this key,
   * enabled calls would return it.
   */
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
  /**
   * ActiveTheme fragment 9, default ", ".
   */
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
   * ActiveTheme fragment 36, default ", ", with its own cache and key.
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
  /**
   * ActiveTheme fragment 37, default "defaultRowBackgroundColor=".
   */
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
  /**
   * ActiveTheme fragment 39, default ", ", reusing its State after the first enabled call.
   */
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
  /**
   * ActiveTheme fragment 40, default "maxLines=".
   */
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
   * ActiveTheme fragment 42, default ")"; "]" set for this key would be returned on enabled calls.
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
   * ComingSoonTheme fragment 4, default "fontColor=".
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
  /**
   * ComingSoonTheme fragment 6, default ", ".
   */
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
  /**
   * ComingSoonTheme fragment 7, default "fontSize=", returned from the field while live literals
   * are off.
   */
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
  /**
   * ComingSoonTheme fragment 9, default ", ".
   */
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
  /**
   * ComingSoonTheme fragment 34, default "buttonMaxLines=".
   */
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
   * ComingSoonTheme fragment 36, default ")", the final accessor in the object; as with every
   * other accessor, its State is created on the first call made with live literals enabled and
   * read on each later one.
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
