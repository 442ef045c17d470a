/*
 * Describes a player error by message, severity, optional metadata and four code parts, and
 * converts it to and from maps. nullableError parses strictly and yields null on any bad field.
 * fromMap wraps it so callers always get an error, falling back to a fatal unknown one.
 */
package com.valdano.top.player.errors

data class PlayerError(
    val message: String,
    val category: CategoryType,
    val code: CategoryCode,
    val platform: Platform,
    val domain: Domain,
    val severity: ErrorSeverity,
    val metadata: ErrorMetadata? = null
) {
    /**
     * Joins the category, platform, domain and code strings with no separator. For example, parts
     * "A", "B", "C" and "D" give "ABCD".
     */
    val fullCode: String get() = this.category.type + this.platform.platform + this.domain.domain + this.code.code

    override fun toString(): String {
        return "PlayerError(message='$message', code='$fullCode', severity=$severity, metadata=$metadata)"
    }

    fun toMap() = mapOf(
        "message" to message,
        "severity" to severity.level,
        "metadata" to metadata?.toMap(),
        "code" to code.code,
        "category" to category.type,
        "platform" to platform.platform,
        "domain" to domain.domain,
        "code" to code.code
    )

    companion object {
        // Message and severity are read from the top level of the map. Category, platform, domain
        // and code are read from a nested "code" map. Each must be a string that its enum
        // recognises.
        fun nullableError(map: Map<*, *>?): PlayerError? {
            if (map == null) return null
            val message = map["message"] as? String ?: return null;
            val str = map["severity"] as? String ?: return null;
            val severity = ErrorSeverity.findByValue(str) ?: return null
            val codeMap = map["code"] as? Map<*, *> ?: return null

            val categoryStr = codeMap["category"] as? String ?: return null;
            val category = CategoryType.findByValue(categoryStr) ?: return null

            val platformStr = codeMap["platform"] as? String ?: return null;
            val platform = Platform.findByValue(platformStr) ?: return null

            val domainStr = codeMap["domain"] as? String ?: return null;
            val domain = Domain.findByValue(domainStr) ?: return null

            val codeStr = codeMap["code"] as? String ?: return null;
            val code = CategoryCode.findByValue(codeStr) ?: return null

            // When metadata is absent, an empty ErrorMetadata is used, so a parsed error never has
            // null metadata.
            val metadata = map["metadata"]?.let { ErrorMetadata.fromMap(it as Map<*, *>) } ?: ErrorMetadata();
            return PlayerError(
                message = message,
                severity = severity,
                category = category,
                code = code,
                platform = platform,
                domain = domain,
                metadata = metadata
            )
        }

        // A null or unparsable map gives a fatal "Unknown Error" with unknown category, platform
        // and domain, an unspecified code and null metadata.
        fun fromMap(map: Map<*, *>?): PlayerError {
            return nullableError(map) ?: PlayerError(
                "Unknown Error",
                CategoryType.Unknown,
                CategoryCode.Unspecified,
                Platform.Unknown,
                Domain.Unknown,
                ErrorSeverity.Fatal,
            )
        }
    }
}
