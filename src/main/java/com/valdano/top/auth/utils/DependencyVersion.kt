/*
 * Pairs a dependency's name and version for display in version summaries.
 */
package com.valdano.top.auth.utils

data class DependencyVersion(val name: String, val version: String) {

    override fun toString(): String {
        return "name: $name, version: $version"
    }

}
