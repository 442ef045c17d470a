/*
 * Assembles an error code from category, platform, domain and numeral parts, moves it across the
 * bridge as a map of each part's value, and joins the values into one code string.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class ErrorCodeConstructor(val category: Category, val platform: Platform, val domain: Domain, val code: ErrorNumeral): BridgeSerializable {
    companion object: BridgeDeserializable<ErrorCodeConstructor> {
        override fun deserialized(map: Map<String, Any>?): ErrorCodeConstructor? {
            // The return null inside the arguments exits deserialized when the category or
            // platform lookup yields null; the domain and code never fail, falling back to UNKNOWN
            // and UNSPECIFIED.
            map?.let {
                return ErrorCodeConstructor(
                    category = Category.getValue(map["category"] as? String) ?: return null,
                    platform = Platform.getValue(map["platform"] as? String) ?: return null,
                    domain = Domain.getValue(map["domain"] as? String),
                    code = ErrorNumeral.getValue(map["code"] as? String) ?: ErrorNumeral.UNSPECIFIED
                )
            }
            return null
        }
    }

    override fun serialized(): Map<String, Any> {
        return mapOf<String, Any>(
            "category" to category.value,
            "platform" to platform.value,
            "domain" to domain.value,
            "code" to code.value
        )
    }

    /**
     * The parts are joined without separators: the category, platform, domain and code values.
     */
    fun construct() = "${category.value}${platform.value}${domain.value}${code.value}"

    override fun toString(): String {
        // Prints the part map, not the joined code from construct.
        return serialized().toString()
    }
}
