package com.valdano.top.auth.picker

import com.valdano.top.auth.blocks.AuthBlock

/**
 * The public class to access AuthPicker version and build information.
 *
 *
 * **Note:** Another way to get the version is to call [AuthPickerCoordinator.Companion.version].
 */
object AuthPickerVersion {

    /**
     * The version of this library
     *
     * @return the version
     */
    var libVersion: String
        private set
    internal val depdencyVersions: Array<DependencyVersion>
    /**
     * Only this object can set these, and they start as empty strings.
     */
    var buildTime = ""
        private set
    var buildTimeISO = ""
        private set
    var commitSHA = ""
        private set
    init {
        // Gives "2.3.0-1".
        libVersion = "2.3.0" + "-" + "1"
        depdencyVersions = arrayOf(
            DependencyVersion("Auth", AuthBlock.version())
        )
    }

    /**
     * trimIndent drops the leading and trailing blank lines and the common indent, so the text
     * starts with libVersion.
     */
    override fun toString() =
"""
            $libVersion
            BuildTime: $buildTime 
            CommitSHA: $commitSHA 
            Dependency Versions: ${depdencyVersions.contentToString()}
        """.trimIndent()
}
