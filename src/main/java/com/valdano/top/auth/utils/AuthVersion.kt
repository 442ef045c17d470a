/*
 * A singleton that holds this auth library's version strings and its dependency versions, and
 * joins them into a multi-line summary in toString.
 */
package com.valdano.top.auth.utils

import com.adobe.adobepass.accessenabler.api.AccessEnabler

object AuthVersion {

    var libVersion = "2.3.0-1"
        private set
    var nexusVersion = "1.0.2-swift.5.3.1"
        private set

    /**
     * AccessEnabler.getVersion() is read once, when the object is first initialised.
     */
    val depdencyVersions: Array<DependencyVersion> = arrayOf(
        DependencyVersion("AccessEnabler", AccessEnabler.getVersion()))

    var buildTime = ""
        private set
    var buildTimeISO = ""
        private set
    var commitSHA = ""
        private set

    override fun toString(): String {
        // trimIndent strips the shared indentation and the leading and trailing blank lines.
        // nexusVersion and buildTimeISO are not part of the text.
        return """
            $libVersion
            BuildTime: $buildTime
            CommitSHA: $commitSHA
            Dependency Versions: ${depdencyVersions.contentToString()}
        """.trimIndent()
    }
}
