/*
 * Collects and checks the email for step 1 of the reset, then starts the code request through the
 * host activity. onAttach stores the host, and onCreateView hides the loader, binds the views and
 * wires the listeners. Each keystroke recomputes isEmailValidated and swaps the button's
 * background. A tap on the button acts only when the flag is true: it calls the host's request
 * method and shows the loader, and the host's observer handles the outcome.
 */
package com.zalverix.mavs.accountflow.activities

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.FormValidation
import com.zalverix.mavs.Util.GlobalUtils

class ResetPasswordStep1Fragment : Fragment() {
    private var tvLogIn: TextView? = null
    private var activity: ResetPasswordActivity?= null
    private var etEmailAddress: TextInputEditText? = null
    private var btnGetVerificationCode: Button? = null
    /**
     * Starts false, so the button does nothing until some text has been typed and has passed
     * validation.
     */
    private var isEmailValidated: Boolean? = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a ResetPasswordActivity; a non-null host of any other type makes this
        // cast throw.
        activity = getActivity() as ResetPasswordActivity?
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_forgot_reset_password_v2, container, false)
        // Hides the shared loader each time this page's view is built.
        activity?.dismissLoadingDialog()
        init(rootView)
        viewListeners()
        clickListeners()
        return rootView
    }



    private  fun init(view: View?){
        tvLogIn = view?.findViewById(R.id.tvLogIn)
        etEmailAddress = view?.findViewById(R.id.etEmailAddress)
        btnGetVerificationCode = view?.findViewById(R.id.btnGetVerificationCode)
    }

    private fun clickListeners(){
        tvLogIn?.setOnClickListener {
            activity?.launchFinishScreen()
        }

        btnGetVerificationCode?.setOnClickListener {
            if(isEmailValidated!!) {
                // Validation checks the trimmed text, and the trimmed text is sent.
                activity?.callResetPasswordCodeAPI(etEmailAddress?.text?.toString()?.trim())
                activity?.showLoadingDialog()
            }
        }

    }

    private fun viewListeners(){

      etEmailAddress?.addTextChangedListener(object: TextWatcher{
          override fun afterTextChanged(s: Editable?) {

          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
              isEmailValidated = if(etEmailAddress!!.text.toString() != ""){
              FormValidation.isValidEmail(etEmailAddress?.text.toString().trim())
        }else{
            false
        }

              if(isEmailValidated!!) {
                  // Only the background changes; the button stays clickable, and the flag alone
                  // decides whether a tap sends the request.
                  btnGetVerificationCode?.background =  resources.getDrawable(R.drawable.green_btn_enabled)
              } else {
                  btnGetVerificationCode?.background =  resources.getDrawable(R.drawable.green_btn_disabled)
              }

          }

      })


    }
    override fun onResume() {
        super.onResume()
        GlobalUtils.reportViewedPJDWithCategory(activity, "Reset Password Screen", "Sign In")
    }
}
