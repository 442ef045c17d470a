/*
 * Holds one notification button's text, link, styling, position and timing values; id and
 * isButtonDisplayed are mutable and start at 0 and false.
 */
package com.selvario.pushsdk.notification

data class Button(
    var id: Int = 0,
    var text: String?,
    var url: String?,
    val backgroundColor: String?,
    val borderColor: String?,
    val textColor: String?,
    val fontSize: Float?,
    val position: Position?,
    val contentItemId: String?,
    val buttonImageUrl: String?,
    val buttonAppear: Int?,
    val buttonDisappear: Int?,
    var isButtonDisplayed:Boolean = false,
    var linkHandling: String?
)
