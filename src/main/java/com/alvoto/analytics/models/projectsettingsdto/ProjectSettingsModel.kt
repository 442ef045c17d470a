/*
 * Result holder; all three fields start null until set, isSuccess included.
 */
package com.alvoto.analytics.models.projectsettingsdto

class ProjectSettingsModel {
    var projectSettingsDTO:ProjectSettingsDTO? = null
    var errorMessage :String? = null
    var isSuccess :Boolean? = null
}
