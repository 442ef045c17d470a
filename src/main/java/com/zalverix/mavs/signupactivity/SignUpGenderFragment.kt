/*
 * Shows the first sign-up page, where a radio group selection is mapped to one of three fixed
 * values held in selectedGender. Each button's displayed text is compared with string resources,
 * so a localised label still yields the same stored value. Next shows a toast while nothing is
 * chosen. Otherwise it hands the value to SignUpActivityV2.setGender and moves the pager to page
 * 1. The host must be SignUpActivityV2, as the cast in onAttach requires.
 */
package com.zalverix.mavs.signupactivity

import acm.zalverix.com.tixanalytics.TixAnalytics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zalverix.mavs.R

class SignUpGenderFragment : Fragment(), RadioGroup.OnCheckedChangeListener{

    private var tvNext: TextView? = null;
    private var tvBack: TextView? = null
    private var radioGroup: RadioGroup? = null
    /**
     * These values are what the activity later sends as the "gender" attribute.
     */
    private val MALE = "Male"
    private val FEMALE = "Female"
    private val PREFER_NOT_TO_SAY = "Prefer Not to Say"
    /**
     * An empty string means no choice yet; the Next handler tests for exactly that.
     */
    private var selectedGender =""

    private var activity: SignUpActivityV2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as SignUpActivityV2?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_registration_gender, container, false)
        init(view)
        onClickListeners()
        // Next starts greyed out. Only its colour changes, and it still accepts taps.
        disableButton()
        TixAnalytics.sharedInstance()
            .reportViewEvent(getString(R.string.ANALYTICS_VIEW_REGISTRATION_GENDER))
        return view
    }

    private fun onClickListeners() {
        tvNext?.setOnClickListener {
            if(selectedGender == ""){
                Toast.makeText(
                    getActivity(),
                    "Please specify gender",
                    Toast.LENGTH_LONG
                ).show()
            }else {
                // setGender runs before the page change, so the value is stored before the final
                // page can submit the request.
                enableButton()
                activity?.setGender(selectedGender)
                activity?.navigateToViewPagerFromFragment(1)
            }
        }
        tvBack?.setOnClickListener {

        }
    }

    private fun init(view:View?) {
        tvNext = view?.findViewById<View>(R.id.tvSave) as TextView?
        tvBack = view?.findViewById<View>(R.id.tvBack) as TextView?
        tvNext?.visibility = View.VISIBLE
        radioGroup = view?.findViewById<View>(R.id.radioGroup_gender) as RadioGroup?
        radioGroup?.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The cast to a non-null RadioButton requires checkedId to name a real button in the
        // group.
        var checkedRadioButton = group?.findViewById<View>(checkedId) as RadioButton
        var isChecked: Boolean = checkedRadioButton.isChecked;
        if (isChecked) {
            var checkedRadioButtonText = checkedRadioButton.text.toString()
            // For example, a button whose text equals AccRegistration_Female stores "Female". Text
            // matching none of the three resources returns early, keeping the previous selection
            // and colour.
            if (checkedRadioButtonText == getString(R.string.AccRegistration_Male)) {
                selectedGender = MALE
            } else if (checkedRadioButtonText == getString(R.string.AccRegistration_Female)) {
                selectedGender = FEMALE;
            } else if (checkedRadioButtonText == getString(R.string.AccRegistration_Prefer_not_to_say)) {
                selectedGender = PREFER_NOT_TO_SAY;
            } else {
                return
            }
            enableButton()
        }
    }

    private fun disableButton() {
        tvNext?.setTextColor(resources.getColor(R.color.grayCheckout))
    }

    private fun enableButton() {
        tvNext?.setTextColor(resources.getColor(R.color.white))
        tvNext?.isEnabled = true
    }
}
