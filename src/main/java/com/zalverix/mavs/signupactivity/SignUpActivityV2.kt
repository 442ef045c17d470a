/*
 * Runs a two-page sign-up pager: page 0 picks gender and page 1 collects consent and notification
 * choices. Both fragments call back into this activity through its public methods. setGender
 * stores the choice, and createRequestObjectForSignUp builds the attribute JSON, sends it through
 * HomeViewModel and shows the loading view. The observer set up in initObserver handles the
 * result: it either shows an error toast, or reports analytics, updates the PJD user and routes
 * on. The route is to QKitActivity or RegistrationCompleteActivity, chosen from the
 * LoginRouteModel read from the intent.
 */
package com.zalverix.mavs.signupactivity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.LoginRouteModel
import com.zalverix.mavs.Util.CustomViewPager
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.GlobalViewPagerAdapter
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2
import com.zalverix.mavs.activities.homeactivity.HomeViewModel
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.qkit.QKitActivity
import com.zalverix.mavs.registrationcompleteactivity.RegistrationCompleteActivity
import com.zalverix.mavs.sso.additionalattributedto.PJProfileAttributes
import com.zalverix.mavs.sso.pojo.SSOProfile
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import org.json.JSONObject

class SignUpActivityV2 : AppCompatActivity(), OnPJDUserLoggedIn {

    private var TAG = "SIGNUP_ACTIVITY"
    private var loadingAnimation: LoadingAnimation? = null;
    private var homeViewModel: HomeViewModel? = null

    private var viewPager: CustomViewPager? = null
    private lateinit var signUpGenderFragment: SignUpGenderFragment
    private lateinit var signUpCompleteProcessFragment: SignUpCompleteProcessFragment
    /**
     * Page indexes match the order in which initViewPager adds fragments: gender first, final
     * screen second.
     */
    val NAVIGATE_TO_GENDER_FRAGEMENT = 0
    val NAVIGATE_TO_FINAL_FRAGMENT = 1
    private var gender: String = ""
    private var dob: String = ""
    private var loginRouteModel: LoginRouteModel? = null

    /**
     * homeViewModel must be set before initObserver, because its null-safe calls would otherwise
     * skip registering the observer. getIntentData also runs first, so loginRouteModel is ready
     * before any result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_upv2)

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        init()
        getIntentData()
        initObserver()
        initFragmentsAndViewPager()

    }

    private fun getIntentData() {

        // The model is read from the "bundle" extra. When it is absent, loginRouteModel stays null
        // and launchActivity falls back to the welcome screen.
        if (intent.getBundleExtra("bundle")?.getSerializable("LOGIN_ROUTE_MODEL") != null) {
            loginRouteModel =
                intent.getBundleExtra("bundle")
                    ?.getSerializable("LOGIN_ROUTE_MODEL") as LoginRouteModel?
        }
    }

    private fun initObserver() {
        homeViewModel?.observePJUpdateProfileService()?.observe(this,
            Observer<PJProfileAttributes> { profileAttributes ->

                val success = profileAttributes?.success
                // Only an explicit false counts as failure. A null success flag or null attributes
                // goes down the success branch.
                if (java.lang.Boolean.FALSE.equals(success)) {
                    Toast.makeText(
                        applicationContext,
                        "Something went wrong. Please try again.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    GlobalUtils.reportSubmittedPJD(
                        this@SignUpActivityV2,
                        "Registration Screen",
                        "User",
                        "Registration"
                    )

                    // PJD update user
                    PJDSDK.updateUser(
                        this@SignUpActivityV2,
                        GlobalUtils.getUserAttributesForAnalytics(),
                        this@SignUpActivityV2
                    )

                    launchActivity()
                }

                // The loading view is hidden in both branches, after the toast or after the next
                // activity has been started.
                loadingAnimation?.visibility = View.GONE
            })
    }

    /**
     * Routes to QKitActivity only when a model exists and its isLaunchedFromQKIT is true. A
     * missing model or false leads to RegistrationCompleteActivity.
     */
    private fun launchActivity() {

        if (loginRouteModel != null) {

            if (loginRouteModel?.isLaunchedFromQKIT == true) {
                launchQKitActivity()
            } else {
                launchWelcomeScreen()
            }
        } else {
            launchWelcomeScreen()
        }
    }

    private fun init() {
        viewPager = findViewById<View>(R.id.viewPager) as CustomViewPager?
        loadingAnimation =
            fragmentManager.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        loadingAnimation?.visibility = View.INVISIBLE
    }

    private fun initFragmentsAndViewPager() {
        initFragments()
        initViewPager()
    }

    private fun initFragments() {
        signUpGenderFragment = SignUpGenderFragment()
        signUpCompleteProcessFragment = SignUpCompleteProcessFragment()
    }

    private fun initViewPager() {

        // The order of addFragment calls fixes the page numbers that the NAVIGATE_ constants and
        // the fragments' navigate calls rely on.
        val adapter = GlobalViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(signUpGenderFragment, "Gender Fragment")
        adapter.addFragment(signUpCompleteProcessFragment, "Last Screen Fragment")
        viewPager?.adapter = adapter
        viewPager?.disableScroll(true)
        viewPager?.offscreenPageLimit = 0

    }

    fun navigateToViewPagerFromFragment(pagerNumber: Int) {
        // Passing false makes the pager jump straight to the page, with no scroll animation.
        viewPager?.setCurrentItem(pagerNumber, false)
    }

    fun setGender(gender: String) {
        this.gender = gender
    }

    /**
     * Builds the additional-attributes request. With org.json, putting a null value removes the
     * key. So "dob" is left out when loginRouteModel is null, and either opt-in flag is left out
     * when its switch was not found.
     */
    fun createRequestObjectForSignUp(
        isNotificationEnabled: Boolean?,
        isEmailOptIn: Boolean?
    ) {
        var additionalAttributesJSONObject = JSONObject()

        additionalAttributesJSONObject.put("dob", loginRouteModel?.dob)

        // Gender is sent only once the gender page has stored a value, for example "Female".
        if (gender.isNotEmpty()) additionalAttributesJSONObject.put("gender", gender)

        additionalAttributesJSONObject.put("emailOptIn", isEmailOptIn)
        // Reads the id of the stored profile.
        additionalAttributesJSONObject.put(
            "appUserId",
            SSOPreference.getInstance().getProfileObject().getData().getId()
        )

        additionalAttributesJSONObject.put("enabledPushNotification", isNotificationEnabled)

        // The request is sent first and the loading view is then shown; the observer in
        // initObserver hides it again.
        homeViewModel?.callPJUpdateAdditionalInfoService(additionalAttributesJSONObject)

        loadingAnimation?.visibility = View.VISIBLE
    }

    fun launchAccountScreen() {
        val intent = Intent(this, HomeActivityV2::class.java)
        // NEW_TASK together with CLEAR_TOP, plus finish(), leaves this sign-up screen off the back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    fun launchWelcomeScreen() {
        val intent = Intent(this, RegistrationCompleteActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun launchQKitActivity() {
        var intent = Intent(this, QKitActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {

        // From page 1, back goes to page 1 - 1 = 0. On the gender page the press does nothing and
        // the activity stays open.
        if (viewPager?.currentItem != NAVIGATE_TO_GENDER_FRAGEMENT) {
            viewPager?.apply {
                setCurrentItem(currentItem - 1, false)
            }
        }
    }

    /**
     * This activity is the listener passed to PJDSDK.updateUser, so these callbacks only log and
     * do not affect navigation.
     */
    override fun onLoginFailure() {
        Log.d("TMActivity", "PJD LOGIN FAILURE")
    }

    override fun onSuccessfulLogin() {
        Log.d("TMActivity", "PJD LOGIN SUCCESSFUL")
    }


}
