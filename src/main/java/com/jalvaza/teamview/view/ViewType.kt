/*
 * Enumerates three view kinds, each carrying a private string tag.
 */
package com.jalvaza.teamview.view

enum class ViewType(private val type: String) {
    HEADER("header"),
    ACTIVE("active"),
    COMING_SOON("coming_soon");
}
