package com.valdano.top.auth.picker

/**
 * This represents the name and version of a dependency
 *
 */
data class DependencyVersion(val name: String, val version: String) {

    /**
     * Replaces the data-class default, e.g. "name: Auth, version: 1.0".
     */
    override fun toString(): String {
        return "name: $name, version: $version"
    }
}
