/*
 * Mutable content record in which every property is nullable and has a default, so an instance can
 * be built empty and filled in field by field.
 */
package com.selvario.pushsdk.model

/**
 * The nullable Booleans default to false and expiry defaults to 0, but callers can still assign
 * null explicitly.
 */
data class ContentItem(var id: String? = null,
                  var name: String? = null,
                  var downloadUrl: String? = null,
                  var bannerUrl: String? = null,
                  var title: String? = null,
                  var subTitle: String? = null,
                  var allowScrubbing: Boolean? = false,
                  var expiry: Int? = 0,
                  var isCarouselType: Boolean? = false,
                  var eventId:String?=null):Content()
