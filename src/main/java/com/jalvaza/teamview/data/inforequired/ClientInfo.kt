package com.jalvaza.teamview.data.inforequired

/**
 * [ClientInfo] data class that is required by this SDKViewModel.
 *
 * - The [apiUrl] url to make the api request.
 * - The [jwtToken] token to authenticate in the api.
 *
 * - The [clientViewTheme] Sets a config file, that is shared between Teamview sdk
 * internal composables.
 *
 * - [enablePullToRefresh] if set to false, the [TeamsviewUI] won't enable pull to
 * refresh default behavior. Just a whole redraw of the [TeamviewUI] it will show.
 * */
data class ClientInfo(
    internal val apiUrl: String,
    internal val jwtToken: String,
    internal val clientViewTheme: ClientViewTheme? = ClientViewTheme(),
    internal var enablePullToRefresh: Boolean = true,
    internal var language: String = "en"
)
