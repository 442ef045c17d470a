/*
 * A singleton object holding fixed message strings, in three kinds: exception texts, error texts,
 * and notices for server results or recorded events.
 */
package com.alvoto.analytics.models

object MessagesUtil {

    /**
     * These are plain vals, not const, so Java reaches them through getters on the object
     * instance, such as MessagesUtil.INSTANCE.getEXCEPTION_HOST().
     */
    val EXCEPTION_HOST = "PJDSDK Exception : Please pass a valid host to initialize the SDK."
    val EXCEPTION_TRANSACTION = "PJDSDK Exception : Tax, Total, UserId, Subtotal & Products data is mandatory to report transaction"
    val EXCEPTION_REPORT_USER = "PJDSDK Exception : User Id, First name & Last name are required to add user."
    /**
     * The braces are literal characters, not a Kotlin string template, so they appear as written
     * unless a caller substitutes them.
     */
    val EXCEPTION_SCREEN_NAME = "PJDSDK Exception : Empty string passed to {viewName / inView} in reportEvent(:)"
    val ERROR_DOB = "Invlaid 'dob' passed to PJDSDKUser object, 'dob' must be in yyyy-MM-dd format"
    val ERROR_EMPTY_PROJECT_ID = "Please provide a valid project id to start reporting."
    /**
     * Ends in a bare "Error." with no detail inside the text itself.
     */
    val SERVER_EVENT_REPORT_FAILED = "Events reporting failed. Error."
    val SERVER_EVENT_SUCCESS = "Events posted to the server successfully."
    val SERVER_TRANSACTION_SUCCESS = "Transaction posted to the server successfully."
    val SERVER_USER_CREATE_SUCCESS = "User data send to the server successfully."
    val ERROR_EMPTY_EVENTS_OBJECT = "No events data available to post on server."
    val ERROR_EMPTY_TRANSACTION_OBJECT = "Transaction object is empty. Please provide a valid object."
    val ERROR_PROJECT_INITIALIZATION = "Project is not initialized yet. Please initialize the project to start reporting."
    val SERVER_PROJECT_INTIALIZED_SUCCESSFULLY = "Project initialized successfully."
    val VIEW_EVENT_RECORDED = "View event recorded."
    val BACKGROUND_EVENT_RECORDED = "Background event recorded."
    /**
     * Names the BACKGROUNDED and FOREGROUNDED constants of PJDEvent by their exact names.
     */
    val EXCEPTION_INVALID_BACKGROUND_EVENT = "Only BACKGROUNDED and FOREGROUNDED events can be recorded from this method."
    val ERROR_PROJECT_ID_IS_NULL = "ProjectId is null"
    val ERROR_EXPIRY_DURATION_NULL = "Expiry Duration is null. Please contact support team"
}
