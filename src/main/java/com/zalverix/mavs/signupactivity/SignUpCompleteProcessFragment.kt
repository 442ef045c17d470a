/*
 * Shows the last sign-up page, where two required switches (terms of use and privacy policy) gate
 * registration. Each change to either switch recomputes the register button's colour. A tap with
 * both on and a passing connection check forwards the two optional notification switches to
 * SignUpActivityV2.createRequestObjectForSignUp. The back label returns the pager to page 0. The
 * host must be SignUpActivityV2: any other activity makes the cast in onAttach throw.
 */
package com.zalverix.mavs.signupactivity

import acm.zalverix.com.tixanalytics.TixAnalytics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.MavsNetworkConnection

class SignUpCompleteProcessFragment : Fragment() {

    private var tvNext: TextView? = null
    private var tvBack: TextView? = null
    private var btnRegisterNow: Button? = null
    private var switchTermsOfUser: Switch? = null
    private var switchPrivacyPolicy: Switch? = null
    private var tvLabelPrivacyPolicy: TextView? = null
    private var tvLabelTermsOfUse: TextView? = null
    private var switch_EnableNotification: Switch? = null
    private var switch_EnableEmailNotification: Switch? = null
    private var isNotificationEnabled = false
    private var isEmailOptIn = false
    private var activity: SignUpActivityV2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as SignUpActivityV2?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // init must run first, because the listener setup and the status check below read the view
        // fields it fills in.
        val view = inflater.inflate(R.layout.activity_registration_complete_process, container, false)
        init(view)
        onClickListeners()
        // Sets the starting button colour from the switches' layout defaults before any change
        // listener exists.
        checkToggleButtonStatus()
        onSwitchChangeListener()
        // init hides the back label and this line shows it again, so on this page it ends up
        // visible.
        tvBack?.visibility = View.VISIBLE
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_REGISTRATION_ALMOST_DONE))
        return view
    }

    private fun onSwitchChangeListener() {
        switchTermsOfUser?.setOnCheckedChangeListener { buttonView, isChecked -> checkToggleButtonStatus() }
        switchPrivacyPolicy?.setOnCheckedChangeListener { buttonView, isChecked -> checkToggleButtonStatus() }
    }

    private fun checkToggleButtonStatus() {
        // Both switches must be checked. A switch that was not found counts as unchecked, because
        // null == true is false.
        if (switchTermsOfUser?.isChecked == true && switchPrivacyPolicy?.isChecked == true) {
            enableButton()
        } else {
            disableButton()
        }
    }

    private fun onClickListeners() {
        btnRegisterNow?.setOnClickListener {
            // disableButton only changes the colour and the button stays clickable, so consent is
            // checked again on every tap.
            if (switchTermsOfUser?.isChecked == true && switchPrivacyPolicy?.isChecked == true) {
                // When checkConnection returns false, this listener sends nothing.
                if (MavsNetworkConnection.checkConnection(getActivity())) {


                        // The values are nullable. A missing switch passes null, which removes
                        // that key from the request JSON.
                        activity?.createRequestObjectForSignUp(
                            switch_EnableNotification?.isChecked,
                            switch_EnableEmailNotification?.isChecked
                        )
                }
            } else {
                Toast.makeText(
                    getActivity(),
                    "Please accept term of use and privacy policy.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Page 0 is the gender page.
        tvBack?.setOnClickListener { view -> activity?.navigateToViewPagerFromFragment(0) }
    }

    private fun init(view:View?) {
        // The shared tvSave id holds the Next label, which is hidden on this page because
        // registration goes through btnRegisterNow.
        tvNext = view?.findViewById<View>(R.id.tvSave) as TextView?
        tvBack = view?.findViewById<View>(R.id.tvBack) as TextView?
        btnRegisterNow = view?.findViewById<View>(R.id.btnRegisterNow) as Button?
        tvBack?.visibility = View.GONE
        switchTermsOfUser = view?.findViewById<View>(R.id.switch_TermsOfUse) as Switch?
        switchPrivacyPolicy = view?.findViewById<View>(R.id.switch_PrivacyPolicy) as Switch?
        tvLabelPrivacyPolicy = view?.findViewById<View>(R.id.tvLabelPrivacyPolicy) as TextView?
        tvLabelTermsOfUse = view?.findViewById<View>(R.id.tvLabelTermsofUse) as TextView?
        switch_EnableNotification = view?.findViewById<View>(R.id.switch_EnableNotification) as Switch?
        switch_EnableEmailNotification =
            view?.findViewById<View>(R.id.switch_EnableEmailNotification) as Switch?
        tvNext?.visibility = View.INVISIBLE
    }

    private fun disableButton() {
        btnRegisterNow?.setBackgroundColor(resources.getColor(R.color.white_color_70percent))
    }

    private fun enableButton() {
        // Only this path sets isEnabled; the disabled state is shown by colour alone.
        btnRegisterNow?.setBackgroundColor(resources.getColor(R.color.white))
        btnRegisterNow?.isEnabled = true
    }
}
