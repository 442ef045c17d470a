package com.jalvaza.teamview.data.inforequired

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sets a theme info, that is shared between Teamview sdk
 * internal composables.
 *
 * @param parentViewModifier is the parent grid modifier, most of the time just minor
 * adjustments are needed here, like margins.
 *
 * @param headerTheme A data class with the header parameters.
 *
 * @param activeTheme A data class with the parameters of an active membrer.
 *
 * @param comingSoonTheme A data class with the parameters of an coming soon member.
 * */
data class ClientViewTheme(
    internal val parentViewModifier: Modifier = Modifier.padding(horizontal = 4.dp),
    internal val headerTheme: HeaderTheme = HeaderTheme(),
    internal val activeTheme: ActiveTheme = ActiveTheme(),
    internal val comingSoonTheme: ComingSoonTheme = ComingSoonTheme()
)
