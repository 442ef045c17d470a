/*
 * Collects a six-box verification code and, when every box has text, opens the set-new-password
 * screen. The activity itself is the text watcher for all six boxes, so afterTextChanged tells
 * them apart by comparing the incoming Editable with each box's editableText. init must run before
 * clickListeners, because the listeners attach to the views that init looks up. Both the
 * reset-password link and a successful verify call finish, so this screen is not kept beneath the
 * next one.
 */
package com.zalverix.mavs.accountflow.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zalverix.mavs.R

class VerifyCodeActivity : AppCompatActivity(), TextWatcher {

    private var btnVerify: Button? = null
    private var tvResetPassword: TextView? = null
    private var et1: EditText? = null
    private var et2: EditText? = null
    private var et3: EditText? = null
    private var et4: EditText? = null
    private var et5: EditText? = null
    private var et6: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_verify_code_password)

        init()
        viewListeners()
        clickListeners()
    }

    private fun init() {
        tvResetPassword = findViewById(R.id.tvResetPassword)
        et1 = findViewById(R.id.et1)
        et2 = findViewById(R.id.et2)
        et3 = findViewById(R.id.et3)
        et4 = findViewById(R.id.et4)
        et5 = findViewById(R.id.et5)
        et6 = findViewById(R.id.et6)
        btnVerify = findViewById(R.id.btnVerify)

        // One watcher instance serves every box, and afterTextChanged picks the behaviour for each
        // box.
        et1?.addTextChangedListener(this)
        et2?.addTextChangedListener(this)
        et3?.addTextChangedListener(this)
        et4?.addTextChangedListener(this)
        et5?.addTextChangedListener(this)
        et6?.addTextChangedListener(this)
    }

    private fun viewListeners() {
    }

    private fun clickListeners() {
        tvResetPassword?.setOnClickListener {
            finish()
        }
        btnVerify?.setOnClickListener {
            val isValidated = isValidate()
            if (isValidated) {
                startSetNewPasswordActivity()
            }
        }
    }

    /**
     * True when no box's text equals the empty string. For example, five filled boxes and one
     * empty box give false, so Verify does nothing. The digits are only checked for presence and
     * are never combined or sent anywhere here.
     */
    private fun isValidate() = !(et1?.text?.toString().equals("") ||
            et2?.text?.toString().equals("") ||
            et3?.text?.toString().equals("") ||
            et4?.text?.toString().equals("") ||
            et5?.text?.toString().equals("") ||
            et6?.text?.toString().equals(""))

    private fun startSetNewPasswordActivity() {
        val intent = Intent(this, SetNewPasswordActivity::class.java)
        startActivity(intent)
        // Finishing after the start removes this screen, so pressing back on the new-password
        // screen does not return here.
        finish()
    }

    override fun afterTextChanged(editable: Editable?) {
        when (editable) {
            et1?.editableText -> {
                // Once the first box holds one character, focus and a visible cursor move to the
                // second box, so typing continues without a tap.
                if (et1?.length() == 1) {
                    et1?.clearFocus()
                    et2?.requestFocus()
                    et2?.isCursorVisible = true
                }
            }

            et2?.editableText -> {
            }
            et3?.editableText -> {
            }
            et4?.editableText -> {
            }
            et5?.editableText -> {
            }
            et6?.editableText -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
