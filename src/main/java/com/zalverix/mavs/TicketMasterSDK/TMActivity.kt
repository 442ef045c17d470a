package com.zalverix.mavs.TicketMasterSDK

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranotix.presencesdk.PresenceSDK
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.model.TMLoginModel
import com.zalverix.mavs.TicketMasterSDK.viewmodel.PresenceSDKViewModel
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.activities.registeruser.RegisterUserV2
import com.zalverix.mavs.signupactivity.SignUpActivityV2
import com.zalverix.mavs.sso.util.Transform.SSOPreference

/**
 * Ticket account screen: offers the ticket-account SDK's sign-in and links the signed-in account. The
 * extra "activityName" says which screen opened it. Once the SDK reports a signed-in member, the
 * ticketing service's customer record for that member becomes the linked account (a PresenceResultModel):
 * it is stored for the profile screens, and handed back to the caller as the result, under
 * GlobalUtils.PRESENCE_DATA in the "bundle" extra. Opened from registration or the trivia gate
 * (IS_ROUTE_FROM_REGISTRATION, ROUTE_LOGIN_SIGN_UP, ROUTE_QKIT), the sign-up goes on in
 * SignUpActivityV2 with a LoginRouteModel, which completes the saved team profile; with none saved
 * it goes on in RegisterUserV2 (ROUTE_QKIT passed on), which makes one. A sign-in that leaves no
 * member signed in returns RESULT_CANCELED with no data.
 */
class TMActivity : AppCompatActivity() {

    private var presenceSDKViewModel: PresenceSDKViewModel? = null
    private var tvStatus: TextView? = null
    private var btnSignIn: Button? = null
    private var memberId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tm)
        tvStatus = findViewById(R.id.tvTicketAccountStatus)
        btnSignIn = findViewById(R.id.btnTicketAccountSignIn)

        presenceSDKViewModel = ViewModelProviders.of(this).get(PresenceSDKViewModel::class.java)
        presenceSDKViewModel?.observeLoginFeed()?.observe(this, Observer { linkAccount(it) })

        btnSignIn?.setOnClickListener { signIn() }
    }

    private fun signIn() {
        val presenceSDK = PresenceSDK.getPresenceSDK(applicationContext)
        if (!presenceSDK.isLoggedIn) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        memberId = presenceSDK.memberId
        tvStatus?.setText(R.string.ticket_account_signing_in)
        btnSignIn?.visibility = View.GONE
        presenceSDKViewModel?.callLoginService(memberId)
    }

    /**
     * Only a customer record links the account, as in the sign-up form's own lookup.
     */
    private fun linkAccount(loginModel: TMLoginModel?) {
        val customer = loginModel?.data?.command1?.customer
        if (customer == null) {
            tvStatus?.setText(R.string.ticket_account_not_found)
            btnSignIn?.visibility = View.VISIBLE
            return
        }
        val presenceResultModel = PresenceResultModel()
        presenceResultModel.firstName = customer.nameFirst
        presenceResultModel.lastName = customer.nameLast
        presenceResultModel.birthDate = customer.birthDate
        presenceResultModel.country = customer.country
        presenceResultModel.email = customer.email
        presenceResultModel.zipCode = customer.zip
        presenceResultModel.memberId = memberId

        GlobalUtils.setTMMemberID(memberId)
        SSOPreference.getInstance().saveTMData(presenceResultModel)

        if (intent.getBooleanExtra(GlobalConstants.IS_ROUTE_FROM_REGISTRATION, false)
            || intent.getBooleanExtra(GlobalConstants.ROUTE_LOGIN_SIGN_UP, false)
            || intent.getBooleanExtra(GlobalConstants.ROUTE_QKIT, false)
        ) {
            launchSignUpActivity()
        }

        val bundle = Bundle()
        bundle.putSerializable(GlobalUtils.PRESENCE_DATA, presenceResultModel)
        setResult(Activity.RESULT_OK, Intent().putExtra("bundle", bundle))
        finish()
    }

    private fun launchSignUpActivity() {
        if (!SSOPreference.getInstance().isSessionActive) {
            startActivity(Intent(this, RegisterUserV2::class.java)
                .putExtra(GlobalConstants.ROUTE_QKIT, intent.getBooleanExtra(GlobalConstants.ROUTE_QKIT, false)))
            return
        }
        val loginRouteModel = LoginRouteModel()
        loginRouteModel.setIsLaunchedFromQKIT(intent.getBooleanExtra(GlobalConstants.ROUTE_QKIT, false))
        loginRouteModel.setDob(intent.getStringExtra("dob"))
        val bundle = Bundle()
        bundle.putSerializable("LOGIN_ROUTE_MODEL", loginRouteModel)
        startActivity(Intent(this, SignUpActivityV2::class.java).putExtra("bundle", bundle))
    }
}
