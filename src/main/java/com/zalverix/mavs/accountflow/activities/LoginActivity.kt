/*
 * Runs the sign-in screen. Two text watchers decide whether the email is well formed and whether
 * the password has at least eight characters. The login button sends the request only when both
 * checks pass and a connection exists. callSignInAPI passes a JSON body to AccountFlowViewModel,
 * and the observer set up in initObserver takes the result. It reconciles any stored ticketing
 * session with the returned account, saves the profile and picks the next screen from the
 * launching intent's extras. On failure an error panel replaces the note panel. When the screen is
 * opened from the game day screen, it returns a Success extra instead of navigating.
 */
package com.zalverix.mavs.accountflow.activities

import android.app.Activity
import android.app.FragmentManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.dranotix.presencesdk.PresenceSDK
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.FormValidation
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.livev2.GameDayLive
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Also receives the analytics SDK's user-update callbacks, because it passes itself to
 * PJDSDK.updateUser after a successful sign-in.
 */
class LoginActivity : AppCompatActivity(),OnPJDUserLoggedIn {

    /**
     * Shown when a sign-in request starts and hidden again as soon as the sign-in observer fires,
     * whatever the outcome.
     */
    private var loadingAnimation: LoadingAnimation? = null



    private var accountFlowViewModel: AccountFlowViewModel? = null
    private var tvLabelWeCouldNotSignYouIn: TextView? = null
    private var tvLabelRememberDoNotUseYourTicketMaster: TextView? = null
    lateinit var tvLabelIfYouHaveNotCreatedYourNewMavs: TextView
    private var tvAccount: TextView? = null
    private var etEmailAddress: TextInputEditText? = null
    private var etPassword: TextInputEditText? = null
    private var btnLogin: Button? = null
    private var btnResetPassword: Button? = null
    private var layout_login_note: View? = null
    private var layout_login_validation: View? = null

    /**
     * Set only by the email text watcher; together with isPasswordValidated it gates the login
     * click.
     */
    private var isEmailValidated: Boolean = false
    private var isPasswordValidated: Boolean = false
    private var is8OrMoreCharactersValidated: Boolean = false
    private var is1OrMoreLettersValidated: Boolean = false
    private var is1OrMoreNumbersValidated: Boolean = false
    /**
     * Becomes true once a sign-in launched from the game day screen succeeds, so a later
     * onBackPressed does not overwrite the Success=true result.
     */
    private var isLoggedInFromGameDayScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        accountFlowViewModel =  ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        // init must run before the listener setup, because those methods attach to views found in
        // init; the null-safe calls there would otherwise silently attach nothing.
        init()
        viewListeners()
        clickListeners()
        initObserver()
    }

    private fun init() {
        tvLabelWeCouldNotSignYouIn = findViewById(R.id.tvLabelWeCouldNotSignYouIn)
        tvAccount = findViewById(R.id.tvAccount)
        etEmailAddress = findViewById(R.id.etEmailAddress)
        etPassword = findViewById(R.id.etPassword)
        btnLogin = findViewById(R.id.btnLogin)
        btnResetPassword = findViewById(R.id.btnResetPassword)
        layout_login_validation = findViewById(R.id.layout_login_validation)
        layout_login_note = findViewById(R.id.layout_login_note)
        tvLabelRememberDoNotUseYourTicketMaster = findViewById(R.id.tvLabelRememberDoNotUseYourTicketMaster)
        tvLabelIfYouHaveNotCreatedYourNewMavs = findViewById(R.id.tvLabelIfYouHaveNotCreatedYourNewMavs)
        // A failure while building the styled label is only logged, so the rest of init still
        // runs.
        try { SpannableTextOftvLabelIfYouHaveNotCreatedYourNewMavs()
        }catch(e:Exception){
            e.printStackTrace()
        }

        // The loading overlay is a platform fragment declared in the layout, so it is looked up
        // through getFragmentManager rather than the support manager, and it starts hidden.
        var fragmentManager: FragmentManager? = this.getFragmentManager()
        var fragment =  fragmentManager?.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        loadingAnimation = fragment
        loadingAnimation?.setVisibility(View.GONE)

    }

    /**
     * The span offsets are fixed character indexes into str, so any edit to the sentence requires
     * recomputing all four numbers.
     */
    private fun SpannableTextOftvLabelIfYouHaveNotCreatedYourNewMavs() {
        val str = "If you have not created your new Mavs profile and customized your jersey, please tap ❮ Account above and then Get Signed!"
        val ss = SpannableString(str)
        // Highlight the "❮ Account" and "Get Signed!" parts of the label
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.green_color_00ff75)), 84, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.green_color_00ff75)), 110, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvLabelIfYouHaveNotCreatedYourNewMavs.text = ss
    }




    private fun clickListeners() {
        tvAccount?.setOnClickListener {
            onBackPressed()
        }
        // When either flag is false the click does nothing at all; the disabled background is only
        // a visual hint set by the text watchers.
        btnLogin?.setOnClickListener {
            if (isEmailValidated) {
                if (isPasswordValidated) {
                    if (MavsNetworkConnection.checkConnectionWithoutToast(this)) {
                        loadingAnimation?.setVisibility(View.VISIBLE)
                        callSignInAPI()
                    }else{
                        showLabelWeCouldNotSignIn()
                        tvLabelWeCouldNotSignYouIn?.text=labelForValidation(getResources().getString(R.string.WeCouldNotSignYouInNoInternet))
                        tvLabelRememberDoNotUseYourTicketMaster?.visibility=View.GONE
                    }

                }
            }
        }
        btnResetPassword?.setOnClickListener {
            startResetPasswordActivity()
        }

    }

    private fun initObserver() {
        // Handles every sign-in response triggered by callSignInAPI; a null result is treated like
        // invalid credentials.
        accountFlowViewModel?.observeSigninService()?.observe(this, androidx.lifecycle.Observer { signinResult ->
            loadingAnimation?.setVisibility(View.GONE)
            if (signinResult != null && !signinResult.hasError) {
                if (SSOPreference.getInstance().isTMSessionActive && signinResult.data.tmHandleId != null && signinResult.data.tmHandleId != "null") {
                    if (SSOPreference.getInstance().tmList.email.toLowerCase() != signinResult.data.tmHandleEmail.toString().toLowerCase()) {
                        PresenceSDK.getPresenceSDK(applicationContext).logOut()
                        SSOPreference.getInstance().clearTMSessionData()
                    }
                }
                // A handle that is null or the literal text "null" also ends any active ticketing
                // session, since the account has no linked handle.
                if (SSOPreference.getInstance().isTMSessionActive && (signinResult.data.tmHandleId == null || signinResult.data.tmHandleId == "null")) {
                    PresenceSDK.getPresenceSDK(applicationContext).logOut()
                    SSOPreference.getInstance().clearTMSessionData()
                }
                // The profile is saved before the analytics update, which reads user attributes
                // through GlobalUtils.
                SSOPreference.getInstance().saveProfileData(signinResult)

                var userAttributesForAnalytics=GlobalUtils.getUserAttributesForAnalytics()
                PJDSDK.updateUser(this , userAttributesForAnalytics , this)


                hideLabelWeCouldNotSignIn()
                // Routing checks run in a fixed order. The game day caller wins first, then the
                // team, game day and latest listen-live flags, and the profile page is the
                // fallback, so only the first matching extra takes effect.
                if (intent.hasExtra("ComesFrom")
                        && intent.getStringExtra("ComesFrom").equals("GameDayScreen", false)) {
                    isLoggedInFromGameDayScreen = true
                    // The caller receives RESULT_OK with Success=true; onBackPressed sends
                    // Success=false when no sign-in has happened.
                    var resultIntent: Intent= Intent()
                    resultIntent.putExtra("Success",true)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }else if(getIntent()!=null && getIntent().getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM,false)){
                    startTeamPageActivity()
                }
                else if(getIntent()!=null && getIntent().getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY,false)){
                    startGamedayPageActivity()
                }
                else if(getIntent()!=null && getIntent().getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST,false)){
                    startHomePageActivity()
                }
                else {
                    startProfilePageActivity()
                }
            } else {
                if (signinResult != null && signinResult.hasError) {
                    // Connectivity is checked again after an error response, so that a dropped
                    // network shows the no-internet text instead of the invalid-credentials text.
                    if(!MavsNetworkConnection.checkConnectionWithoutToast(this)){
                        showLabelWeCouldNotSignIn()
                        tvLabelWeCouldNotSignYouIn?.text = labelForValidation(getResources().getString(R.string.WeCouldNotSignYouInNoInternet))
                        tvLabelRememberDoNotUseYourTicketMaster?.visibility = View.GONE
                    }
                    else{
                        showLabelWeCouldNotSignIn()
                        tvLabelWeCouldNotSignYouIn?.text = labelForValidation(getResources().getString(R.string.WeCouldNotSignYouInInvalidCredentials))
                        tvLabelRememberDoNotUseYourTicketMaster?.visibility = View.VISIBLE
                    }

                } else {
                    showLabelWeCouldNotSignIn()
                    tvLabelWeCouldNotSignYouIn?.text = labelForValidation(getResources().getString(R.string.WeCouldNotSignYouInInvalidCredentials))
                    tvLabelRememberDoNotUseYourTicketMaster?.visibility = View.VISIBLE

                }
            }
        })


        //ObserverUpdateService
        accountFlowViewModel?.observableUpdateProfileService()?.observe(this, androidx.lifecycle.Observer { updateProfileResult ->
            if (!updateProfileResult.hasError) {
                SSOPreference.getInstance().saveProfileData(updateProfileResult)
                hideLabelWeCouldNotSignIn()
                startProfilePageActivity()
            } else {
                if (updateProfileResult.hasError) {
                    loadingAnimation?.setVisibility(View.INVISIBLE)
                    Toast.makeText(this@LoginActivity, updateProfileResult.message, Toast.LENGTH_LONG).show()
                } else {
                    loadingAnimation?.setVisibility(View.INVISIBLE)
                    Toast.makeText(this@LoginActivity, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun viewListeners() {
        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A length above 7 means at least eight characters; for example, "abcdefg" (7)
                // keeps the button disabled and "abcdefgh" (8) passes.
                if (s!!.length > 7) {
                    isPasswordValidated = true
                } else {
                    isPasswordValidated = false
                }

                // The same enable or disable decision is repeated in the email watcher, so the
                // button reflects both fields whichever one changes last.
                if (isEmailValidated) {
                    if (isPasswordValidated) {
                        btnLogin?.background = resources.getDrawable(R.drawable.green_btn_enabled)
                    } else {
                        btnLogin?.background = resources.getDrawable(R.drawable.green_btn_disabled)
                    }
                } else {
                    btnLogin?.background = resources.getDrawable(R.drawable.green_btn_disabled)
                }
            }

        })
        etEmailAddress?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is rejected before validation. Validation trims, and
                // callSignInAPI sends the trimmed text.
                isEmailValidated = if (etEmailAddress!!.text.toString() == "") false else FormValidation.isValidEmail(etEmailAddress?.text.toString().trim())
                if (isEmailValidated) {
                    if (isPasswordValidated) {
                        btnLogin?.background = resources.getDrawable(R.drawable.green_btn_enabled)
                    } else {
                        btnLogin?.background = resources.getDrawable(R.drawable.green_btn_disabled)
                    }
                } else {
                    btnLogin?.background = resources.getDrawable(R.drawable.green_btn_disabled)
                }
            }

        })
    }





    /**
     * Returns true unless the text consists only of digits; "1234" gives false, "12a4" gives true,
     * and an empty string gives false because the pattern matches it.
     */
    private fun isContainLetter(Password: String): Boolean {
        val p = Pattern.compile("^[0-9]*$")
        val m = p.matcher(Password)
        return !m.matches()
    }

    /**
     * Returns true unless the text consists only of ASCII letters; "abcd" gives false, "abc1"
     * gives true, and an empty string gives false.
     */
    private fun isContainNumber(Password: String): Boolean {
        val p = Pattern.compile("^[a-zA-Z]*$")
        val m = p.matcher(Password)
        return !m.matches()
    }

    private fun startProfilePageActivity() {
        // Navigation runs 300 ms later on the current thread's looper. The clear-task and new-task
        // flags remove this activity and everything below it, so finish is not called here.
        Handler().postDelayed({
            val startMain = Intent(this@LoginActivity, HomeActivity::class.java)
            startMain.putExtra("NAVIGATION_ROUTE","ROUTE_TO_PROFILE")
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(startMain)

        }, 300)

    }

    private fun startTeamPageActivity(){
        // When this runs, the caller has already found this extra to be true; it is forwarded so
        // that HomeActivity sees the same listen-live request.
        var value =getIntent().getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM,false)
        var startMain: Intent = Intent(this@LoginActivity, HomeActivity::class.java)
        startMain.putExtra("NAVIGATION_ROUTE","ROUTE_TO_MAVS")
        startMain.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM,value)
        // CLEAR_TOP reuses an existing HomeActivity in the task and removes activities above it,
        // and finish then removes this screen as well.
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(startMain)
        finish()
    }


    private fun startGamedayPageActivity(){
        var value =getIntent().getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY,false)
        // This route opens the game day live screen directly instead of going through
        // HomeActivity.
        var startMain: Intent = Intent(this@LoginActivity, GameDayLive::class.java)
        startMain.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY,value)
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(startMain)
        finish()
    }

    private fun startHomePageActivity(){
        // Like the team route, but HomeActivity is told to open the latest section.
        var value =getIntent().getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST,false)
        var startMain: Intent = Intent(this@LoginActivity, HomeActivity::class.java)
        startMain.putExtra("NAVIGATION_ROUTE","ROUTE_TO_LATEST")
        startMain.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST,value)
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(startMain)
        finish()
    }

    private fun startResetPasswordActivity() {
        val startMain = Intent(this@LoginActivity, ResetPasswordActivity::class.java)
        startActivity(startMain)
    }


    /**
     * The old error panel is cleared before sending. The email is trimmed to match what the
     * watcher validated, while the password is sent unchanged. The response arrives through the
     * sign-in observer.
     */
    private fun callSignInAPI() {
        hideLabelWeCouldNotSignIn()
        var jsonBody = JSONObject()
        jsonBody.put("email", etEmailAddress?.text.toString().trim())
        jsonBody.put("password",etPassword?.text.toString())
        accountFlowViewModel?.callSigninService(getResources().getString(R.string.signin_url),jsonBody)
    }

    /**
     * The error panel and the note panel are mutually exclusive: showing one always hides the
     * other.
     */
    private fun showLabelWeCouldNotSignIn() {
        layout_login_validation?.visibility = View.VISIBLE
        layout_login_note?.visibility = View.GONE
    }

    private fun hideLabelWeCouldNotSignIn() {
        layout_login_validation?.visibility = View.GONE
        layout_login_note?.visibility = View.VISIBLE
    }

    /**
     * Parses any HTML markup in the string resource and returns only its text, so tags and styling
     * are dropped and entities are decoded.
     */
    private fun labelForValidation(LabelString: String): String {
        return fromHtml(LabelString).toString()
    }

    fun fromHtml(html: String?): Spanned {
        // From API 24 the explicit legacy mode is passed; older versions use the single-argument
        // overload, which parses the same way.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning from the reset-password screen counts as another
        // view.
        GlobalUtils.reportViewedPJDWithCategory(this ,"Login Screen" ,"Sign In")
    }

    /**
     * The analytics update result only affects logging and does not change navigation.
     */
    override fun onLoginFailure() {
        Log.d("LoginPJDUpdateTag","Failed")
    }

    override fun onSuccessfulLogin() {
        Log.d("LoginPJDUpdateTag","Success")
    }

    /**
     * The Account label's click also comes here. For a game day caller, a back press before
     * signing in returns Success=false. After a game day sign-in the press does nothing, since the
     * activity is already finishing with Success=true. Any other caller simply closes the screen.
     */
    override fun onBackPressed(){
        if (intent.hasExtra("ComesFrom")
                && intent.getStringExtra("ComesFrom").equals("GameDayScreen", false)) {
            if (!isLoggedInFromGameDayScreen) {
                var resultIntent: Intent = Intent()
                resultIntent.putExtra("Success",false)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }else{
            finish()
        }
    }


}
