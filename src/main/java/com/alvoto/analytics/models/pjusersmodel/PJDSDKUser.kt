/*
 * A mutable user record whose fields are all nullable and start as null, with nested types for
 * address, cookies, permissions and membership.
 */
package com.alvoto.analytics.models.pjusersmodel

import java.util.HashMap

class PJDSDKUser {

    @JvmField var id :String? = null
    @JvmField var first_name: String? = null
    @JvmField var last_name: String? = null
    @JvmField var email: String? = null
    var phone_country_code: String? = null
    var phone: String? = null
    @JvmField var residence: String? = null
    var secondary_nationality: String? = null
    var address: Address? = null
    var cookies: Cookies? = null
    var meta: HashMap<String,String>? = null
    var gender: String? = null
    var nationality: String? = null
    /**
     * Held as plain text, and no date pattern is enforced here.
     */
    @JvmField var dob: String? = null
    var permissions: Permissions? = null
    var membership: Membership? = null
}
