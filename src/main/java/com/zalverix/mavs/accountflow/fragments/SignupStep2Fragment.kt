/*
 * Runs the second sign-up step. It takes the details gathered earlier from its arguments, adds the
 * two opt-in switches, and posts them as a JSON body to the sign-up endpoint through
 * AccountFlowViewModel. The result returns through an observer registered in onCreate. That
 * observer closes the loading dialog the click handler opened, then either stores the profile and
 * replaces this fragment with SignupStep3Fragment or shows an error toast. The host must be a
 * SignupActivity, because onAttach casts to it and the dialogs, back press and analytics calls all
 * go through that reference.
 */
package com.zalverix.mavs.accountflow.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.JsonNull
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.accountflow.activities.SignupActivity
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import org.json.JSONObject

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class SignupStep2Fragment : Fragment(), OnPJDUserLoggedIn {

    private var btnGetSigned: Button? = null
    private var tvCancel: TextView? = null
    private var tvBack: TextView? = null
    private var tvNBATermsofUse: TextView? = null
    private var tvNBAPrivacyPolicy: TextView? = null
    private var switch_ReceiveMavsInsiderEmails: Switch? = null
    private var switch_ReceivePushNotification: Switch? = null
    /**
     * Set in onAttach by a cast, so attaching to any other activity throws ClassCastException; the
     * observer later dereferences it with !!.
     */
    private var activityV5: SignupActivity? = null
    private var accountFlowViewModel: AccountFlowViewModel? = null

    // Data to be carry forward to second fragment
    private var firstName: String? = null
    private var lastName: String? = null
    private var emailAddress: String? = null
    private var password: String? = null
    private var country: String? = null
    private var zipCode: String? = null
    private var dateOfBirth: String? = null
    private var tmHandleId: String? = null
    private var tmHandleEmail: String? = null
    /**
     * Null only when the fragment has no arguments; getBoolean yields false when the key is
     * missing.
     */
    private var connectedTM: Boolean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityV5 = activity as SignupActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountFlowViewModel = ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        initObserver()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_signup_initial_step2, container, false)
        // ViewModelProviders.of(this) returns the instance already created for this fragment in
        // onCreate, so the observer set there still applies.
        accountFlowViewModel = ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        init(view)
        clickListeners()
        // The arguments are read before any click can reach callSignupAPI, which builds the
        // request body from these fields.
        getIntentData()
        return view
    }

    private fun init(view: View) {
        btnGetSigned = view.findViewById(R.id.btnGetSigned)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvBack = view.findViewById(R.id.tvBack)
        tvNBATermsofUse = view.findViewById(R.id.tvNBATermsofUse)
        tvNBAPrivacyPolicy = view.findViewById(R.id.tvNBAPrivacyPolicy)
        switch_ReceivePushNotification = view.findViewById(R.id.switch_ReceivePushNotification)
        switch_ReceiveMavsInsiderEmails = view.findViewById(R.id.switch_ReceiveMavsInsiderEmails)
    }

    private fun clickListeners() {
        tvCancel?.setOnClickListener {
            activityV5?.showAlertDialog()
        }
        btnGetSigned?.setOnClickListener {
            // The loading dialog is opened only alongside a sign-up request, and the observer
            // closes it for every result.
            if (MavsNetworkConnection.checkConnectionWithoutToast(activityV5)) {
                activityV5?.showLoadingDialog()
                callSignupAPI()
            } else {
                Toast.makeText(activityV5, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            }
        }
        tvBack?.setOnClickListener {
            activityV5?.onBackPressed()
        }
        tvNBATermsofUse?.setOnClickListener {
            launchCustomTabs(requireActivity(), "https://www.nba.com/termsofuse")
        }
        tvNBAPrivacyPolicy?.setOnClickListener {
            launchCustomTabs(requireActivity(), "https://www.nba.com/privacy-policy")
        }
    }

    private fun initObserver() {
        // The fragment is the lifecycle owner here, not the activity or the fragment's view, and
        // the observer is registered once, in onCreate.
        accountFlowViewModel?.observeSignupService()?.observe(this, Observer<SignupMainModel?> { model: SignupMainModel? ->
            activityV5?.dismissLoadingDialog()
            if (model != null && !model.hasError) {
                // The profile is saved before navigating to step 3, which receives
                // ComesFrom=SignUp in its arguments.
                SSOPreference.getInstance().saveProfileData(model)
                val bundle = Bundle()
                bundle.putString("ComesFrom", "SignUp")
                launchSignupInitialStep3Fragment(requireActivity(), bundle, "SignupStep3")
                GlobalUtils.reportSubmittedPJD(activityV5, "Registration Screen", "User", "Registration")
                // This fragment is passed as the OnPJDUserLoggedIn callback, and navigation does
                // not wait for it.
                PJDSDK.updateUser(activityV5!!, GlobalUtils.getUserAttributesForAnalytics(), this)
            } else if (model != null && model.hasError) {
                Toast.makeText(activityV5, model.message, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(activityV5, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun getIntentData() {
        firstName = arguments?.getString("FirstName")
        lastName = arguments?.getString("LastName")
        emailAddress = arguments?.getString("EmailAddress")
        password = arguments?.getString("Password")
        country = arguments?.getString("Country")
        zipCode = arguments?.getString("ZipCode")
        dateOfBirth = arguments?.getString("DateOfBirth")
        tmHandleId = arguments?.getString("tmHandleId")
        tmHandleEmail = arguments?.getString("tmHandleEmail")
        connectedTM = arguments?.getBoolean("connectedTM")
    }

    private fun launchSignupInitialStep3Fragment(context: Context, bundle: Bundle?, accountFlowStep3Fragment: String) {
        // The cast needs a FragmentActivity, which requireActivity() supplies. Adding the
        // transaction to the back stack under Step3 lets back from step 3 return to this fragment.
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val fragment: Fragment = SignupStep3Fragment()
        fragmentTransaction.replace(R.id.framelayout, fragment, accountFlowStep3Fragment).addToBackStack("Step3")
        // Setting arguments after replace is still in time, because the transaction is only
        // committed on the next line.
        fragment.arguments = bundle
        fragmentTransaction.commit()
    }

    private fun launchCustomTabs(context: Context, url: String) {
        try {
            val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .setShowTitle(true)
                    .build()
            // WebViewFallback shows the page in a web view when no browser supporting custom tabs
            // is available; any exception ends in a toast instead.
            CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url), WebViewFallback())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Something went wrong.", Toast.LENGTH_LONG).show()
        }
    }

    private fun callSignupAPI() {
        val apiJsonObject = JSONObject()
        // An empty zip code is sent as a JSON null rather than as an empty string.
        var zipCodeObj: Any? = JSONObject.NULL
        // For example, zipCode "12345" is sent as a string and "" becomes JSON null. A null
        // zipCode reaches put as null, which in org.json removes the key, so zipCode is then
        // absent from the body. Any other null value below, such as a missing tmHandleId, is
        // likewise left out.
        if (!zipCode.equals(""))
            zipCodeObj = zipCode
        apiJsonObject.put("firstName", firstName)
        apiJsonObject.put("lastName", lastName)
        apiJsonObject.put("dob", dateOfBirth)
        apiJsonObject.put("country", country)
        apiJsonObject.put("zipCode", zipCodeObj)
        apiJsonObject.put("email", emailAddress)
        apiJsonObject.put("jerseyNumber", JSONObject.NULL)
        apiJsonObject.put("nameOnJersey", JSONObject.NULL)
        apiJsonObject.put("connectedTM", connectedTM)
        apiJsonObject.put("tmHandleId", tmHandleId)
        apiJsonObject.put("tmHandleEmail", tmHandleEmail)
        apiJsonObject.put("shareLocation", false)
        apiJsonObject.put("receiveEmails", switch_ReceiveMavsInsiderEmails?.isChecked)
        apiJsonObject.put("enableNotifications", switch_ReceivePushNotification?.isChecked)
        apiJsonObject.put("emailOptIn", true)
        apiJsonObject.put("jerseyType", JSONObject.NULL)
        apiJsonObject.put("password", password)

        // Nothing is returned here; the response arrives through the observer registered in
        // initObserver.
        accountFlowViewModel?.callSignupService(resources.getString(R.string.signup_url), apiJsonObject)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this step from step 3 reports the view again.
        GlobalUtils.reportViewedPJDWithCategory(
            activityV5,
            "Create Account Permission",
            "Registration"
        )
    }

    /**
     * Both callbacks only log under the SignUp tag, and neither changes the flow, which has
     * already moved to step 3.
     */
    override fun onLoginFailure() {
        //Called when PJD SDK login failed
        Log.d("SignUp", "PJD LOGIN FAILURE")
    }

    override fun onSuccessfulLogin() {
        //Called when PJD SDK login successful
        Log.d("SignUp", "PJD LOGIN SUCCESSFUL")
    }

}
