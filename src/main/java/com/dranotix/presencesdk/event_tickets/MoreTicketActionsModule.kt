/*
 * Builds a module row whose button opens the event's more-actions web page with a cookie. build
 * creates the row, sets its title and hooks up the click. The click launches openWebView in the
 * fragment's lifecycleScope, which encodes a deep-link path and appends it to an SSO URL for the
 * team before handing both to the cookie resolver.
 */
package com.dranotix.presencesdk.event_tickets

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.LocaleHelper
import com.dranotix.presencesdk.util.toBase64Encoded

import kotlinx.coroutines.launch

class MoreTicketActionsModule(private val fragment: Fragment, private val eventId: String) {

    private val cookieResolver = MoreTicketActionsCookieResolver()
    private lateinit var title: String

    fun build(): ModuleBase {
        return ModuleBase(fragment.requireContext()).also {
            title = it.resources.getString(R.string.presence_sdk_more_tickets_actions)
            it.setLeftButtonText(title)
            it.setLeftClickListener {
                // Launching in lifecycleScope ties the call to the fragment, so it does not run
                // once the fragment is destroyed.
                fragment.lifecycleScope.launch { openWebView() }
            }
        }
    }

    fun openWebView() {
        // For eventId 42 this gives
        // my-events/42?flow=more-links&f_appview=true&f_appview_version=6&lang_code= plus the web
        // locale. The whole path is encoded, so its own ? and & do not split the outer query.
        val source = "my-events/$eventId?flow=more-links&f_appview=true&f_appview_version=6&lang_code=${
            LocaleHelper.getLocaleForWeb(
                fragment.requireContext()
            )
        }"
        val deepLink = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE
        val domainPageUrl = generatedUrl() + "deeplink=" + source.toBase64Encoded()
        cookieResolver.openWebWithCookie(
            fragment.requireContext(),
            deepLink,
            domainPageUrl,
            COOKIE_NAME
        )
    }

    /**
     * Ends in sso? so that the deeplink parameter added in openWebView starts the query string.
     */
    private fun generatedUrl() =
        TmxGlobalConstants.HOST_AM_TICKETMASTER +
            CommonUtils.getTeamName(fragment.requireContext()) + "/sso?"

    companion object {
        private const val COOKIE_NAME = "amsotc"
    }
}
