/*
 * Immutable content details: a question and answer, display flags, a button list, a banner URL and
 * client metadata.
 */
package com.selvario.pushsdk.model

import com.selvario.pushsdk.notification.Button

/**
 * Only buttons and bannerURL have defaults, so question, answer and clientMetaData must always be
 * passed, even as null.
 */
class ContentMetaData(val question: String?,
                      val answer: String?,
                      val fullscreen: Boolean,
                      val zoomTypeFill: Boolean,
                      val buttons: List<Button> = listOf(),
                      val bannerURL:String = "",
                      val clientMetaData: String?): Content()
