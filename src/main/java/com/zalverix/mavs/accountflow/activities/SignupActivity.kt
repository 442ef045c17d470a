/*
 * Runs the signup flow in one activity, putting either the first step or the jersey update step
 * into the frame layout depending on the ComesFrom extra. Each step is added under a back stack
 * name, and onBackPressed reads the top name to decide whether to pop, ignore Back or finish.
 * Listen-live route flags are read from the launching intent and forwarded when the flow ends by
 * starting a home or game-day screen and finishing itself. Public methods show or hide a loading
 * overlay, and a country name list is read from a bundled JSON asset.
 */
package com.zalverix.mavs.accountflow.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.accountflow.fragments.SignupStep1Fragment
import com.zalverix.mavs.accountflow.fragments.SignupStep3Fragment
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.livev2.GameDayLive
import com.zalverix.mavs.loading.LoadingAnimation
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException

class SignupActivity : AppCompatActivity() {

    /**
     * Set only when the intent has a ComesFrom extra, otherwise it stays null.
     */
    private var comesFrom: String? = null
    var loadingAnimation: LoadingAnimation? = null
        private set


    /**
     * Read only together with ComesFrom, so it stays false when that extra is absent.
     */
    var isGameDayScreen: Boolean? = false
    var isListenLiveOn: Boolean? = false
        // When listenLive is present in intent
    var isListenLiveOnFromGameDay: Boolean? = false
        // When gameDayListenLive is present in intent
    var isListenLiveOnFromLatest: Boolean? = false
        // When latestListenLive is present in intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        // init runs first, so the loading overlay is already hidden before any step fragment is
        // added.
        init()
        getIntentData()
        // String?.equals returns false on null, so a missing ComesFrom extra leads to step 1.
        if (comesFrom.equals("UpdateJersey")) {
            val bundle = Bundle()
            bundle.putString("ComesFrom", "Update")
            launchSignupInitialStep3Fragment(this, bundle, "UpdateJersey")
        } else {
            launchSignupInitialStep1Fragment(this, null, "SignupStep1")
        }
    }

    /**** Get the intent data ****/
    private fun getIntentData() {
        if (intent != null && intent.hasExtra("ComesFrom")) {
            this.comesFrom = intent.getStringExtra("ComesFrom")
            this.isGameDayScreen = intent.getBooleanExtra(
                "IsGameDayScreen",
                false
            )
        }
        // These flags are only ever set to true here and default to false, so an absent extra
        // leaves them false.
        if (intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false))
            isListenLiveOn = true
        if (intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false))
            isListenLiveOnFromGameDay = true
        if (intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false))
            isListenLiveOnFromLatest = true
    }

    /* initialise the loading animation and hide it */
    private fun init() {
        // Finds the overlay by its layout id and hides it at once, so it starts out gone.
        loadingAnimation = fragmentManager?.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        dismissLoadingDialog()
    }

    fun launchSignupInitialStep1Fragment(context: Context, bundle: Bundle?, tag: String) {
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val signupStep1Fragment = SignupStep1Fragment()
        // The back stack name "Step1" matches neither "Step2" nor "Step3" in onBackPressed, so
        // Back from this step finishes the activity.
        fragmentTransaction
            .replace(R.id.framelayout, signupStep1Fragment,tag)
            .addToBackStack("Step1")
        // The arguments are set before commit, so the fragment can read them once it is attached;
        // a null bundle leaves it with no arguments.
        signupStep1Fragment.arguments = bundle
        fragmentTransaction.commit()
    }

    fun launchSignupInitialStep3Fragment(context: Context, bundle: Bundle?, tag: String) {
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val signupStep3Fragment = SignupStep3Fragment()
        fragmentTransaction
            .replace(R.id.framelayout, signupStep3Fragment, tag)
            .addToBackStack("JerseyUpdate")
        signupStep3Fragment.arguments = bundle
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        // The top name decides the result: "Step2" pops back to the entry below it, "Step3"
        // ignores Back, and any other name, such as "Step1", finishes. Only an empty stack falls
        // through to the default handling.
        if(supportFragmentManager.backStackEntryCount>0) {
            val topFragment = getTopFragment()
            if (topFragment.equals("Step2")) {
                supportFragmentManager.popBackStack()
            } else {
                if (topFragment.equals("Step3")) {
                    return
                } else {
                    finish()
                }
            }
        }
        else{
            super.onBackPressed()
        }
    }

    fun getTopFragment(): String? {
        if (supportFragmentManager.backStackEntryCount == 0) {
            return null
        }
        // The last index is the entry added most recently. Its name is the one given to
        // addToBackStack, not the fragment tag.
        val backStackEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
        return backStackEntry.getName()
    }

    fun showAlertDialog() {
        // Yes returns RESULT_OK with Success=true to the caller and finishes; No only closes the
        // dialog.
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setMessage("Are you sure you want to leave the registration flow ?")
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes"
        ) { dialogInterface, i ->
            val returnIntent = Intent()
            returnIntent.putExtra("Success",true)
            setResult(Activity.RESULT_OK, returnIntent);
            finish()
        }
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
        })
        alertDialog.show()
    }


    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        return try {
            val `is` = context.assets.open(fileName)
            // Reads the whole asset as text and closes the reader. An IOException yields null
            // instead.
            `is`.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun getCountryList(): ArrayList<String> {

        val countryList: ArrayList<String> = ArrayList()
        try {
            // Expects a top-level array of objects, each with a "name" string. If the third object
            // has no name, the first two names are still returned, because the JSONException is
            // caught after they were added.
            val jsonArray = JSONArray(getJsonDataFromAsset(this, "countries.json"))
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val name = jsonObject.getString("name")
                countryList.add(name)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return countryList
    }

    fun showLoadingDialog() {
        if (loadingAnimation != null)
            // Visibility is changed only when the overlay was found in init.
            loadingAnimation?.visibility = View.VISIBLE

    }

    fun dismissLoadingDialog() {
        if (loadingAnimation != null)
            loadingAnimation?.visibility = View.GONE
    }

    override fun onDestroy() {
        // The selected country is stored on SignupStep1Fragment rather than on this activity, so
        // it outlives the activity and is reset here so the next flow starts empty.
        super.onDestroy()
        // clearing the selected country
        SignupStep1Fragment.country = ""
    }

    /* Start The Home Screen Activity */
    fun startTeamPageActivity() {
        /* fetching the value from the intent */
        var from: Boolean? = intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false)
        // This local intent shadows Activity.intent, so the flag above has to be read from the
        // launching intent before this line.
        val intent = Intent(
            this,
            HomeActivity::class.java
        )
        intent.putExtra(
            "NAVIGATION_ROUTE",
            "ROUTE_TO_MAVS"
        )
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, from)
        // With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
        // cleared, and finish() then removes this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun startGamedayPageActivity() {
        /* fetching the value from the intent */
        var from: Boolean? = intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false)
        // Forwards the game-day listen-live flag from the launching intent to the game-day screen,
        // then finishes as above.
        val intent = Intent(
                this,
                GameDayLive::class.java
        )
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, from)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun startHomePageActivity() {
        /* fetching the value from the intent */
        var from: Boolean? = intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false)
        val intent = Intent(
            this,
            HomeActivity::class.java
        )
        // Routes HomeActivity to the latest section instead of the team section and forwards the
        // latest listen-live flag.
        intent.putExtra(
            "NAVIGATION_ROUTE",
            "ROUTE_TO_LATEST"
        )
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, from)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
