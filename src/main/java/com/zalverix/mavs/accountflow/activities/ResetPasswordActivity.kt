/*
 * Builds the reset screen's pager, loader and view model, and handles callbacks from both step
 * fragments. onCreate gets the view model first, because initObserver subscribes to it. It then
 * finds the loader and pager, and fills the pager with the two step fragments. Step 1 calls
 * callResetPasswordCodeAPI, which records the email and passes a JSON body and the reset code URL
 * to the view model; the observer reacts to the result. Both fragments also use the public methods
 * here to show or hide the shared loader, switch pages and finish the activity.
 */
package com.zalverix.mavs.accountflow.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.CustomViewPager
import com.zalverix.mavs.Util.GlobalViewPagerAdapter
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.loading.LoadingAnimation
import org.json.JSONObject

/**
 * Hosts the two-step password reset flow. Step 1 requests a verification code by email, and on
 * success the observer then switches the pager to the closing step.
 */
class ResetPasswordActivity : AppCompatActivity() {
    private var viewPager: CustomViewPager? = null
    private var accountFlowViewModel: AccountFlowViewModel? = null
    private lateinit var resetPasswordStep1Fragment: ResetPasswordStep1Fragment
    private lateinit var resetPasswordStep2Fragment: ResetPasswordStep2Fragment
    private var loadingAnimation: LoadingAnimation? = null
    /**
     * Set by callResetPasswordCodeAPI to the last address submitted, which step 1 has already
     * trimmed; it stays null until the first request.
     */
    var emailAddress: String? = null
    // Page indices of the reset flow's view pager
    var NAVIGATE_TO_PASSWORD_INITIAL: Int = 0
        private set
    val NAVIGATE_TO_PASSWORD_CLOSE: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resetpasswordv2)
        accountFlowViewModel = ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        init()
        initObserver()
        initFragmentsAndViewPager()
    }

    private fun init(){
        // Looks up the loader through the framework fragment manager, not the support one; if no
        // fragment has that id, the cast to a non-null type throws here.
        loadingAnimation = fragmentManager?.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        viewPager = findViewById(R.id.viewPager)
    }

    private fun initFragmentsAndViewPager() {
        initFragments()
        initViewPager()
    }

    private fun initObserver(){
        // A result without an error hides the loader, shows the closing page and hides the
        // keyboard; an error result hides the loader and shows its message on the first page.
        accountFlowViewModel?.observableVerificationCodeService()?.observe(this, Observer { model ->
            if (model != null && model.hasError != true) {
                dismissLoadingDialog()
                navigateToViewPagerFromFragment(NAVIGATE_TO_PASSWORD_CLOSE)
                closeKeyboard()
            } else if (model != null) {
                dismissLoadingDialog()
                Toast.makeText(this, model.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun initFragments() {
        resetPasswordStep1Fragment = ResetPasswordStep1Fragment()
        resetPasswordStep2Fragment = ResetPasswordStep2Fragment()
    }

    private fun initViewPager() {
        // Pages are added in order, so index 0 is the email step and index 1 is the closing step,
        // matching the two page constants.
        val adapter = GlobalViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(resetPasswordStep1Fragment, "Reset Password Fragment")
        adapter.addFragment(resetPasswordStep2Fragment, "Reset Password Close Fragment")
        viewPager?.setAdapter(adapter)
        viewPager?.disableScroll(true)
        viewPager?.setOffscreenPageLimit(0)
    }
       fun navigateToViewPagerFromFragment(pagerNumber: Int) {
        // Jumps without animation; the index should be one of the two page constants, since the
        // adapter holds only two pages.
        viewPager?.setCurrentItem(pagerNumber, false)
    }

    fun callResetPasswordCodeAPI(emailAddress:String?){
        // The request body holds a single email field with the address as given.
        val data = JSONObject()
        data.put("email", emailAddress)
        this.emailAddress = emailAddress
        accountFlowViewModel?.callVerificationCodeService(resources.getString(R.string.reset_password_code_url),data)
    }

    fun launchFinishScreen(){
        // finish only schedules the end of the activity, so the loader is still hidden on the live
        // view afterwards.
        finish()
        dismissLoadingDialog()
    }

    fun showLoadingDialog() {
        loadingAnimation?.setVisibility(View.VISIBLE)
    }

    fun dismissLoadingDialog() {
        loadingAnimation?.setVisibility(View.GONE)
    }
    fun closeKeyboard() {
        try {
            val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // If no view has focus, currentFocus!! throws and the catch only prints the stack
            // trace, so the keyboard stays as it is.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch(e:Exception) {
            e.printStackTrace()
        }

    }

}
