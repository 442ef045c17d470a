package com.zalverix.mavs.accountflow.viewmodels

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.retrofit.RequestMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class AccountFlowViewModel(application: Application) : AndroidViewModel(application),
    IServiceResponse {

    //This variable is used to read remote config values on particular context
    private var context: Context = application.applicationContext

    //Scope for background parsing, cancelled when the ViewModel is cleared
    private val parseScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    //These are observables
    private val observableSignupService = MutableLiveData<SignupMainModel>()
    /**
     * Every service observable carries SignupMainModel, so one model class has to hold the fields
     * of all these responses.
     */
    private val observableSigninService = MutableLiveData<SignupMainModel>()
    private val observableVerificationCodeService = MutableLiveData<SignupMainModel>()
    private val observableUpdatePasswordService = MutableLiveData<SignupMainModel>()
    private val observableUpdateProfileService = MutableLiveData<SignupMainModel>()
    private val observableChangePasswordService = MutableLiveData<SignupMainModel>()
    private val observableResendVerificationEmailService = MutableLiveData<SignupMainModel>()
    private val observableVerifyEmailService = MutableLiveData<SignupMainModel>()
    /**
     * This is the only observable carrying a String; its values are "Deleted" or the empty error
     * marker.
     */
    private val observerDeleteLookUp = MutableLiveData<String>()

    //These are observers getters
    fun observeSignupService() = observableSignupService
    /**
     * The raw MutableLiveData is returned, so callers can also write to it.
     */
    fun observeSigninService() = observableSigninService
    fun observableVerificationCodeService() = observableVerificationCodeService
    fun observableUpdatePasswordService() = observableUpdatePasswordService
    fun observableUpdateProfileService() = observableUpdateProfileService
    fun observableChangePasswordService() = observableChangePasswordService
    fun observableResendVerificationEmailService() = observableResendVerificationEmailService
    fun observableVerifyEmailService() = observableVerifyEmailService
    fun observerOnDeleteResponse() = observerDeleteLookUp

    //These are TAGS to identify every service (when response comes )
    private val SIGNUP_RESPONSE = "SIGNUP_RESPONSE"
    private val SIGNIN_RESPONSE = "SIGNIN_RESPONSE"
    private val VERIFICATION_CODE_RESPONSE = "VERIFICATION_CODE_RESPONSE"
    private val UPDATE_PASSWORD_RESPONSE = "UPDATE_PASSWORD_RESPONSE"
    private val UPDATE_PROFILE_RESPONSE = "UPDATE_PROFILE_RESPONSE"
    private val CHANGE_PASSWORD_RESPONSE = "CHANGE_PASSWORD_RESPONSE"
    private val RESEND_VERIFICATION_EMAIL_RESPONSE = "RESEND_VERIFICATION_EMAIL_RESPONSE"
    private val VERIFY_EMAIL_ADDRESS_RESPONSE = "VERIFY_EMAIL_ADDRESS_RESPONSE"
    private val DELETED_LOOK_UP_RESPONSE = "DELETED_LOOK_UP_RESPONSE"

    //These are the function to call API on register or signup user
    //Singup API is responsible for signup or register the user
    fun callSignupService(serviceUrl: String?, postParams: JSONObject?) {
        // The remote config key chooses the endpoint, and serviceUrl is handed to
        // GlobalRemoteConfig as the fallback value.
        val url = getValuesFromACM("SIGN_UP_URL_V5", serviceUrl)
        // A new NetworkUtility is built per request, with this ViewModel as the callback and the
        // tag that routes the reply back to onServiceResponse or onServiceError. Two overlapping
        // sign-up calls post to the same observable, so the later reply overwrites the earlier
        // one.
        val network = NetworkUtility(this, SIGNUP_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API on login user
    //Singin API is responsible for login the user
    fun callSigninService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("SIGN_IN_URL_V5", serviceUrl)
        val network = NetworkUtility(this, SIGNIN_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API on verify user's code
    //Verification API is responsible for code verification
    fun callVerificationCodeService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("VERIFICATION_CODE_URL_V5", serviceUrl)
        val network = NetworkUtility(this, VERIFICATION_CODE_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API on update user's password
    //Update password API is responsible for update password
    fun callUpdatePasswordService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("UPDATE_PASSWORD_URL_V5", serviceUrl)
        val network = NetworkUtility(this, UPDATE_PASSWORD_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API on update user's profile
    //Update profile API is responsible for update profile details
    fun callUpdateProfileService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("UPDATE_PROFILE_URL_V5", serviceUrl)
        val network = NetworkUtility(this, UPDATE_PROFILE_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API on change password of user
    fun callChangePasswordService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("CHANGE_PASSWORD_URL_V5", serviceUrl)
        val network = NetworkUtility(this, CHANGE_PASSWORD_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API when user tap on resend email button
    fun callResendVerificationEmailService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("RESEND_VERIFICATION_EMAIL_URL_V5", serviceUrl)
        val network = NetworkUtility(this, RESEND_VERIFICATION_EMAIL_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //These are the function to call API to verify the user's email address
    fun callVerifyEmailService(serviceUrl: String?, postParams: JSONObject?) {
        val url = getValuesFromACM("VERIFY_EMAIL_URL_V5", serviceUrl)
        val network = NetworkUtility(this, VERIFY_EMAIL_ADDRESS_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //Delete lookup checks through "deleted" whether or not the account is deleted
    fun callDeleteLookUp(serviceUrl: String?, postParams: JSONObject?) {
        // Unlike the other keys this one has no _V5 suffix, so it is configured separately from
        // them.
        val url = getValuesFromACM("DELETED_USER_LOOKUP", serviceUrl)
        val network = NetworkUtility(this, DELETED_LOOK_UP_RESPONSE)
        network.hitService(url, RequestMethods.POST, postParams)
    }

    //This method is observer of responses of each service call
    override fun onServiceResponse(response: String?, tag: String?) {
        // Each tag is matched ignoring case, but onServiceError below matches the same tags
        // exactly, so a tag differing only in case is parsed on success yet ignored on error. A
        // null or unknown tag matches no branch and the response is dropped.
        if (tag.equals(SIGNUP_RESPONSE, ignoreCase = true)) {
            //In this case signup api is call and response is against the SIGNUP_RESPONSE tag
            // server response string is going for parsing
            parseSignupData(response)
        } else if (tag.equals(SIGNIN_RESPONSE, ignoreCase = true)) {
            //In this case sigin api is call and response is against the SIGNIN_RESPONSE tag
            // server response string is going for parsing
            parseSigninData(response)
        } else if (tag.equals(VERIFICATION_CODE_RESPONSE, ignoreCase = true)) {
            //In this case verification code api is call and response is against the VERIFICATION_CODE_RESPONSE tag
            // server response string is going for parsing
            parseVerificationData(response)
        } else if (tag.equals(UPDATE_PASSWORD_RESPONSE, ignoreCase = true)) {
            //In this case update password api is call and response is against the UPDATE_PASSWORD_RESPONSE tag
            // server response string is going for parsing
            parseUpdatePasswordData(response)
        } else if (tag.equals(UPDATE_PROFILE_RESPONSE, ignoreCase = true)) {
            //In this case update profile api is call and response is against the UPDATE_PROFILE_RESPONSE tag
            // server response string is going for parsing
            parseUpdateProfileData(response)
        } else if (tag.equals(CHANGE_PASSWORD_RESPONSE, ignoreCase = true)) {
            //In this case change password api is call and response is against the CHANGE_PASSWORD_RESPONSE tag
            // server response string is going for parsing
            parseChangePasswordData(response)
        } else if (tag.equals(RESEND_VERIFICATION_EMAIL_RESPONSE, ignoreCase = true)) {
            //In this case resend verification email api is call and response is against the RESEND_VERIFICATION_EMAIL_RESPONSE tag
            // server response string is going for parsing
            parseResendVerificationEmailData(response)
        } else if (tag.equals(VERIFY_EMAIL_ADDRESS_RESPONSE, ignoreCase = true)) {
            //In this case verification email address api is call and response is against the VERIFY_EMAIL_ADDRESS_RESPONSE tag
            // server response string is going for parsing
            parseVerifyEmailData(response)
        } else if (tag.equals(DELETED_LOOK_UP_RESPONSE, ignoreCase = true)) {
            parseDeletedLookUpResponse(response)
        }
    }

    //This Method for errors being thrown by Service
    override fun onServiceError(tag: String?) {

        // Exact, case-sensitive match; a null or unrecognised tag falls through every branch and
        // no observer is notified.
        when (tag) {
            //Service error for signup service
            SIGNUP_RESPONSE -> {
                // Null is the failure signal for each SignupMainModel observable, so observers
                // must treat a null value as an error and not dereference it.
                observableSignupService.value = null
            }

            //Service error for sign in service
            SIGNIN_RESPONSE -> {
                observableSigninService.value = null
            }

            //Service error for verification service
            VERIFICATION_CODE_RESPONSE -> {
                observableVerificationCodeService.value = null
            }

            //Service error for update password service
            UPDATE_PASSWORD_RESPONSE -> {
                observableUpdatePasswordService.value = null
            }

            //Service error for update profile service
            UPDATE_PROFILE_RESPONSE -> {
                // setValue throws IllegalStateException when called off the main thread; only this
                // branch and the resend-email branch catch and log that, the others let it
                // propagate to the caller.
                try {
                    observableUpdateProfileService.value = null
                } catch (e: Exception) {
                    Log.d("AccountFlowViewModelException", e.message.toString())
                }
            }

            //Service error for change password service
            CHANGE_PASSWORD_RESPONSE -> {
                observableChangePasswordService.value = null
            }

            //Service error for resend verification email service
            RESEND_VERIFICATION_EMAIL_RESPONSE -> {
                try {
                    observableResendVerificationEmailService.value = null
                } catch (e: Exception) {
                    Log.d("AccountFlowViewModelException", e.message.toString())
                }
            }

            //Service error for verify email service
            VERIFY_EMAIL_ADDRESS_RESPONSE -> {
                observableVerifyEmailService.value = null
            }

            // This observable reports an error as an empty string, while a confirmed deletion
            // posts "Deleted" and an account that is not deleted posts nothing.
            DELETED_LOOK_UP_RESPONSE -> {
                observerDeleteLookUp.value = ""
            }
        }

    }

    /**
     * Parsing code on background thread using coroutines
     */

    //These are response/data parsing functions
    private fun parseSignupData(response: String?) {
        // The scope is tied to the ViewModel, so it is cancelled when the ViewModel is cleared
        // and does not post afterwards.
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableSignupService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are reported as null
                withContext(Dispatchers.Main) {
                    observableSignupService.value = null
                }
            }
        }
    }

    private fun parseSigninData(response: String?) {
        // Same flow as parseSignupData: a null or empty response posts null, and a parse error
        // also posts null.
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableSigninService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are reported as null
                withContext(Dispatchers.Main) {
                    observableSigninService.value = null
                }
            }
        }
    }

    private fun parseVerificationData(response: String?) {
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableVerificationCodeService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are ignored
            }
        }
    }

    private fun parseUpdatePasswordData(response: String?) {
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableUpdatePasswordService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are ignored
            }
        }
    }

    private fun parseUpdateProfileData(response: String?) {
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableUpdateProfileService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are ignored
            }
        }
    }

    private fun parseChangePasswordData(response: String?) {
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableChangePasswordService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are reported as null
                withContext(Dispatchers.Main) {
                    observableChangePasswordService.value = null
                }
            }
        }
    }

    private fun parseResendVerificationEmailData(response: String?) {
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableResendVerificationEmailService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are ignored
            }
        }
    }

    private fun parseVerifyEmailData(response: String?) {
        parseScope.launch {
            //This line create json parser
            val gson = GsonBuilder()
                .create()
            //Parsed response is stored in data
            val data: SignupMainModel?
            try {
                //This line parse JSON Response and store into data
                data = gson.fromJson(response, SignupMainModel::class.java)

                //We are switching to main thread
                withContext(Dispatchers.Main) {
                    observableVerifyEmailService.value = data
                }
            } catch (e: Exception) {
                // Parsing errors are ignored
            }
        }
    }


    /**
     * Parses the deleted user lookup response
     */
    private fun parseDeletedLookUpResponse(response: String?) {
        // Unlike the other parsers this runs on the caller's thread and sets the value directly,
        // so it must be called on the main thread.
        try {
            // Any JSONException, including a missing "message" field, is printed and the
            // observable receives the empty error marker.
            val jsonObject = JSONObject(response)
            // getString throws JSONException when "deleted" is absent, and it converts a JSON
            // boolean to text, so both true and "true" reach the check below.
            val isDeleted = jsonObject.getString("deleted")
            // A missing "message" field makes the response invalid
            jsonObject.getString("message")

            // Any value other than "true" (case ignored) leaves the observable unchanged, so
            // observers receive no update for a live account.
            if (isDeleted.equals("true", ignoreCase = true)) {
                observerDeleteLookUp.value = "Deleted"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            observerDeleteLookUp.value = ""
        }
    }

    override fun onCleared() {
        parseScope.cancel()
        super.onCleared()
    }

    //This function is responsible for getting acm values
    private fun getValuesFromACM(key: String, fallback: String?): String {
        // A GlobalRemoteConfig is built on every request, so each call reads the current remote
        // value instead of a cached URL.
        val config = GlobalRemoteConfig(context, key, fallback)
        return config.initRemoteConfig()
    }

}
