/*
 * Shows the closing step after a code request succeeds and lets the user go back to the email
 * step. Its only action is a tap on the reset text, which moves the host pager to page 0 and hides
 * the loader.
 */
package com.zalverix.mavs.accountflow.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils

class ResetPasswordStep2Fragment : Fragment() {
    private var activity: ResetPasswordActivity? = null
    private var tvResetPassword: TextView?=null
    private var emailAddress: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws for a non-null host of any other type, since the tap handler uses
        // ResetPasswordActivity members.
        activity = getActivity() as ResetPasswordActivity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.activity_forgot_reset_password_close, container, false)
        init(rootView)
        onClickListeners()
        return rootView
    }

    private fun init(view: View?){
        tvResetPassword = view?.findViewById(R.id.tvResetPassword)
    }

    private fun onClickListeners(){
        tvResetPassword?.setOnClickListener {
            activity?.navigateToViewPagerFromFragment(activity?.NAVIGATE_TO_PASSWORD_INITIAL!!)
            activity?.dismissLoadingDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes this page's name and the Sign In category to the reporting helper each time the
        // fragment resumes.
        GlobalUtils.reportViewedPJDWithCategory(activity, "Verification Link Screen", "Sign In")
    }
}
