/*
 * Holds the access and refresh token strings, both non-null.
 */
package live.stream.theq.theqkit.data.sdk

data class OauthResponse(val accessToken: String, val refreshToken: String)
