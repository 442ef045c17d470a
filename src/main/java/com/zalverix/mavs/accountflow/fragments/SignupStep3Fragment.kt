/*
 * Lets a user personalize a jersey during sign-up or later from an edit flow: they pick one of
 * three editions from a popup list, set a shirt number from 0 to 99 with tap or hold-to-repeat
 * buttons, and type a name drawn on an arc over a jersey preview. onCreateView binds the views,
 * reads the ComesFrom argument, wires the listeners, prefills from the stored profile and then
 * observes the view model's update result. The text watcher must be attached before the prefill
 * sets the name, so it can mirror that name onto the arc. The selected edition index and the shirt
 * number are the shared state behind every preview update: each digit picks a drawable from that
 * edition's GlobalConstants image table. Saving posts a JSON profile update through
 * AccountFlowViewModel. On success the profile is stored, the form fades out, the jersey moves to
 * the center and grows, and after five seconds the user is routed onward by the flow and by flags
 * on SignupActivity.
 */
package com.zalverix.mavs.accountflow.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.ScrollView
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.textfield.TextInputEditText
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.accountflow.TextArcCopy
import com.zalverix.mavs.accountflow.activities.SignupActivity
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import org.json.JSONObject

import java.util.Locale

/**
 * The fragment is its own item click listener for the edition popup. Each jersey preview update
 * writes both the visible views and their ...Animation twins, so the two look the same when the
 * animation starts.
 */
class SignupStep3Fragment : Fragment(), AdapterView.OnItemClickListener {
    /**
     * Host activity, set in onAttach by a cast, so a host that is not a SignupActivity fails that
     * cast. Many methods use it with !!, so they must run while the fragment is attached.
     */
    private var activityV5: SignupActivity? = null
    private var listPopupWindow: ListPopupWindow? = null
    private var signupMainModel: SignupMainModel? = null

    // View Variables.
    private var tvSaveJersey: TextView? = null
    private var tvJerseySelection: TextView? = null
    private var tvNameOnShirt: TextInputEditText? = null
    private var tvNameOnShirt3: TextArcCopy? = null
    private var tvShirtNumber: TextView? = null
    private var tvIncrement: TextView? = null
    private var ivDecrement: ImageView? = null
    private var ivJerseyImage: ImageView? = null
    private var ivFirstShirtNumber: ImageView? = null
    private var ivSecondShirtNumber: ImageView? = null
    private var tvConfirmPreferences: TextView? = null
    private var tvCancel: TextView? = null
    private var tvSteps: TextView? = null
    private var tvOne: TextView? = null
    private var tvTwo: TextView? = null
    private var tvThree: TextView? = null
    private var scrollView2: ScrollView? = null
    private var jerseyAnimationLayout: View? = null
    private var headertext: View? = null
    private var scrollViewAnimation: View? = null
    private var ivJerseyImageAnimation: ImageView? = null
    private var tvNameOnShirt3Animation: TextArcCopy? = null
    private var ivFirstShirtNumberAnimation: ImageView? = null
    private var ivSecondShirtNumberAnimation: ImageView? = null

    /**
     * Current number, kept within 0 to 99 by increaseValue and decreaseValue, which wrap at both
     * ends.
     */
    private var shirtNumber = 0
    private var accountFlowViewModel: AccountFlowViewModel? = null
    /**
     * True from view creation until the first name change; the text watcher uses it to delay the
     * first arc sizing.
     */
    private var isFirstTime = false

    // Variables for Drop down list.
    var TITLE: String? = "TITLE"
    var ICON: String? = "ICON"
    /**
     * Set from the ComesFrom argument. "SignUp" selects the sign-up flow; any other value,
     * including null, selects the edit flow in fillDataInViews and startProfilePageActivity.
     */
    var comesFrom: String? = ""
    /**
     * Index into editionList: 0, 1 or 2 picks the digit image table and the jersey colors. Starts
     * at 0, the first edition.
     */
    var selectedEditionPosition: Int? = 0
    /**
     * Edition names in popup order; a row's position in the popup is the index into this list.
     */
    private var editionList: ArrayList<String> = ArrayList()
    var data = ArrayList<HashMap<String, Any>>()

    /**
     * Set on a long press of the increase button; the touch listener cancels the repeat only when
     * this is true.
     */
    var isLongPressedOnIncrement: Boolean? = null
    /**
     * Repeating step for hold-to-change, shared by both buttons; each long press replaces it.
     */
    var runnable: Runnable? = null
    /**
     * Posts the repeat steps and the delayed navigation; onDestroyView clears everything queued on
     * it.
     */
    var handler: Handler = Handler()
    var isLongPressedOnDecrement: Boolean? = null
    var isImageViewBeingClicked: Boolean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityV5 = activity as SignupActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned view.
        val views: View =
            inflater.inflate(R.layout.fragment_signup_initial_step3, container, false)
        // Scoped to this fragment, so the view model lives as long as the fragment instance.
        accountFlowViewModel = ViewModelProviders.of(this).get(
            AccountFlowViewModel::class.java
        )
        // Stored profile, used both to prefill the form and for the id sent on save.
        signupMainModel = SSOPreference.getInstance().profileObject
        // Reset on each view creation, so the first name change after a rebuild again waits for
        // layout.
        isFirstTime = true
        // Order matters: views must be bound before listeners attach, comesFrom must be read
        // before fillDataInViews branches on it, and viewListeners must run before fillDataInViews
        // so the watcher sees the prefilled name.
        init(views)
        getIntentData()
        clickListeners()
        viewListeners()
        fillDataInViews()

        initObservers()
        return views
    }

    private fun fillDataInViews() {
        // The sign-up flow starts from the profile's upper-cased last name, and the edition,
        // number and header layout stay at their defaults.
        if (comesFrom == "SignUp") {
            if (tvNameOnShirt != null) {
                tvNameOnShirt!!.setText(signupMainModel?.data?.lastName?.uppercase(Locale.getDefault()))
            }
            if (tvNameOnShirt3 != null) {
                tvNameOnShirt3!!.text = tvNameOnShirt?.text?.toString()?.uppercase(Locale.getDefault())
            }
            if (tvNameOnShirt3Animation != null) {
                tvNameOnShirt3Animation!!.text = tvNameOnShirt?.text?.toString()?.uppercase(Locale.getDefault())
            }
        } else {
            val nameOnJersey = signupMainModel?.data?.nameOnJersey
            val jerseyNumber = signupMainModel?.data?.jerseyNumber
            val jerseyType = signupMainModel?.data?.jerseyType
            // Saved jersey data is used only when all three fields are present and none is the
            // literal text "null". For example, name "SMITH", number "7" and type "null" fall back
            // to the last name.
            if (nameOnJersey != null && jerseyNumber != null && jerseyType != null) {
                if (!nameOnJersey.equals("null") && !jerseyNumber.equals("null") && !jerseyType.equals(
                        "null"
                    )
                ) {
                    fillJerseyDataInViews(signupMainModel)
                } else {
                    tvNameOnShirt?.setText(signupMainModel?.data?.lastName?.uppercase(Locale.getDefault()))
                    tvNameOnShirt3?.text = signupMainModel?.data?.lastName?.uppercase(Locale.getDefault())
                    tvNameOnShirt3Animation?.text = signupMainModel?.data?.lastName?.uppercase(Locale.getDefault())
                }
            } else {
                tvNameOnShirt?.setText(signupMainModel?.data?.lastName?.uppercase(Locale.getDefault()))
                tvNameOnShirt3?.text = signupMainModel?.data?.lastName?.uppercase(Locale.getDefault())
                tvNameOnShirt3Animation?.text = signupMainModel?.data?.lastName?.uppercase(Locale.getDefault())
            }
            // The edit flow always switches the header to its edit layout, with or without saved
            // jersey data.
            updateLayoutForEditJersey()
        }
    }

    private fun init(views: View) {
        tvSaveJersey = views.findViewById(R.id.tvSaveJersey)
        tvJerseySelection = views.findViewById(R.id.tvJerseySelection)
        tvNameOnShirt = views.findViewById(R.id.tvNameOnShirt)
        tvNameOnShirt3 = views.findViewById(R.id.tvNameOnShirt3)
        tvShirtNumber = views.findViewById(R.id.tvShirtNumber)
        tvIncrement = views.findViewById(R.id.tvIncrement)
        ivDecrement = views.findViewById(R.id.ivDecrement)
        ivJerseyImage = views.findViewById(R.id.ivJerseyImage)
        ivFirstShirtNumber = views.findViewById(R.id.ivFirstShirtNumber)
        ivSecondShirtNumber = views.findViewById(R.id.ivSecondShirtNumber)
        tvConfirmPreferences = views.findViewById(R.id.tvConfirmPreferences)
        tvCancel = views.findViewById(R.id.tvCancel)
        tvSteps = views.findViewById(R.id.tvSteps)
        tvOne = views.findViewById(R.id.tvOne)
        tvTwo = views.findViewById(R.id.tvTwo)
        tvThree = views.findViewById(R.id.tvThree)
        scrollView2 = views.findViewById(R.id.scrollView2)
        jerseyAnimationLayout = views.findViewById(R.id.jerseyAnimationLayout)
        headertext = views.findViewById(R.id.headertext)
        scrollViewAnimation = views.findViewById(R.id.scrollViewAnimation)
        ivJerseyImageAnimation = views.findViewById(R.id.ivJerseyImageAnimation)
        tvNameOnShirt3Animation = views.findViewById(R.id.tvNameOnShirt3Animation)
        ivFirstShirtNumberAnimation = views.findViewById(R.id.ivFirstShirtNumberAnimation)
        ivSecondShirtNumberAnimation = views.findViewById(R.id.ivSecondShirtNumberAnimation)

        // Runs only while the list is empty. The list outlives the view, so a recreated view
        // clears data and rebuilds the popup on its new anchor without duplicate rows.
        if (editionList.size == 0) {
            editionList.add("Association Edition")
            editionList.add("Icon Edition")
            editionList.add("Statement Edition")
            if (editionList.size > 0) {
                setEditionDropDownData()
            }
        } else {
            data.clear()
            setEditionDropDownData()
        }
    }

    private fun clickListeners() {
        // Cancel closes the whole host activity, not just this step.
        tvCancel?.setOnClickListener { activityV5?.finish() }
        tvSaveJersey?.setOnClickListener {
            // A blank name stops the save with a toast; a name of only spaces passes this check.
            if (tvNameOnShirt?.text.toString() == "") {
                Toast.makeText(activityV5, "Jersey Name cannot be empty", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The observer in initObservers dismisses this dialog when the result arrives.
                activityV5?.showLoadingDialog()
                callUpdateProfileService()
            }
        }

        tvJerseySelection?.setOnClickListener {
            // The popup is built in setEditionDropDownData during init and anchored under this
            // view.
            listPopupWindow?.show()
        }

        // A tap changes the number by one; holding is handled in viewListeners.
        tvIncrement?.setOnClickListener {
            increaseValue()
        }

        ivDecrement?.setOnClickListener {
            decreaseValue()
        }
    }

    /**
     * Observes with the view lifecycle as owner. Each result dismisses the loading dialog
     * shown in the save click.
     */
    private fun initObservers() {
        if (accountFlowViewModel != null) {
            if (accountFlowViewModel!!.observableUpdateProfileService() != null) {
                accountFlowViewModel!!.observableUpdateProfileService()
                    .observe(viewLifecycleOwner, Observer<SignupMainModel> { signupMainModel ->
                        activityV5?.dismissLoadingDialog()
                        // The returned profile is saved before the animation starts, so the stored
                        // profile matches what was sent before the screen navigates away.
                        if (!signupMainModel.hasError) {
                            SSOPreference.getInstance().saveProfileData(signupMainModel)
                            startJerseyAnimation()
                        } else {
                            if (signupMainModel.hasError) {
                                Toast.makeText(
                                    activityV5, signupMainModel.message, Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    activityV5,
                                    "Something went wrong. Please try again later.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    })
            }
        }
    }

    private fun viewListeners() {
        // A long press starts the repeating step every 75 ms. Returning false leaves the long
        // press unconsumed, so the ordinary click can still add one more step on release.
        tvIncrement?.setOnLongClickListener {
            isLongPressedOnIncrement = true
            initIncrementRunnable(true)
            false
        }

        // Returning false lets the view keep its own click and long-press handling. This listener
        // only stops the repeating runnable, and only on ACTION_UP or ACTION_CANCEL after a long press.
        tvIncrement?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Only touches after a long press have a runnable to cancel; a plain tap before
                // any long press skips this, which keeps runnable!! from failing on null.
                if (isLongPressedOnIncrement == true) {
                    isImageViewBeingClicked = false
                    handler.removeCallbacks(runnable!!)
                }
            }
            false
        }

        ivDecrement?.setOnLongClickListener {
            isLongPressedOnDecrement = true
            initIncrementRunnable(false)
            false
        }

        // Same stop logic as the increase button; both buttons share the one runnable field.
        ivDecrement?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (isLongPressedOnDecrement == true) {
                    isImageViewBeingClicked = false
                    handler.removeCallbacks(runnable!!)
                }
            }
            false
        }

        tvNameOnShirt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Each change copies the raw text to both arc views. Only the prefill is
                // upper-cased, so typed letters keep their case.
                tvNameOnShirt3?.text = s.toString()
                tvNameOnShirt3Animation?.text = s.toString()
                // After the first change, the arc is resized and recentred at once, with -90 as
                // the center angle for both arc views.
                if (isFirstTime == false) {
                    setArcTextSize()
                    tvNameOnShirt3?.setCenterAngle(-90, isFirstTime)
                    tvNameOnShirt3Animation?.setCenterAngle(-90, isFirstTime)
                } else {
                    // The arc text is laid out only after the first text is set, so wait before sizing it.
                    Handler().postDelayed({
                        setArcTextSize()
                        tvNameOnShirt3?.setCenterAngle(-90, false)
                        tvNameOnShirt3Animation?.setCenterAngle(-90, false)
                    }, 200)
                }
                // Cleared after the first change, so only the initial prefill takes the delayed
                // path.
                isFirstTime = false
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Builds a runnable that reposts itself: each run moves one step and queues itself 75 ms
     * later. Holding for one second gives about 13 steps before a touch listener removes it.
     */
    private fun initIncrementRunnable(isIncrementRunnable: Boolean) {
        runnable = Runnable {
            if (isIncrementRunnable) {
                increaseValue()
            } else {
                decreaseValue()
            }
            handler.postDelayed(runnable!!, 75)
        }
        // The first step fires 75 ms after the long press is detected.
        handler.postDelayed(runnable!!, 75)
    }

    private fun startProfilePageActivity() {
        if (comesFrom == "SignUp") {
            // On sign-up, the activity's flags are checked in this order and the first true one
            // wins. These !! calls need an attached activity and non-null flags.
            if (activityV5?.isGameDayScreen!!) {
                // Game-day sign-up tells a local receiver that the account was created, then just
                // closes this activity.
                val intentCheck = Intent("CheckInSignUpReceiver")
                intentCheck.putExtra("AccountCreated", true)
                LocalBroadcastManager.getInstance(AnalyticsSampleApp.appContext!!)
                    .sendBroadcast(intentCheck)
                activityV5?.finish()
            } else if (activityV5?.isListenLiveOn!!) {
                activityV5?.startTeamPageActivity()
            } else if (activityV5?.isListenLiveOnFromGameDay!!) {
                activityV5?.startGamedayPageActivity()
            } else if (activityV5?.isListenLiveOnFromLatest!!) {
                activityV5?.startHomePageActivity()
            } else {
                // The default sign-up route opens home with a route to the profile.
                GlobalUtils.startHomeActivity(
                    activityV5, "ROUTE_TO_PROFILE", true, true
                )
            }
        } else {
            // The edit flow closes with no enter animation and the close_slide_down exit
            // animation.
            activityV5?.finish()
            activityV5?.overridePendingTransition(0, R.anim.close_slide_down)
        }
    }

    /**
     * Appends one row per edition to data, then builds a new adapter and a modal popup anchored
     * under tvJerseySelection. Callers must clear data first if rows already exist, as init does.
     */
    private fun setEditionDropDownData() {
        var i = 0
        val intValue = editionList.size
        while (i < intValue) {
            val title = editionList[i]
            addEditionItem(title, 0)
            i++
        }

        // Uses the country drop-down row layout; each row's TITLE value fills its tvCountry text.
        val adapter: ListAdapter = SimpleAdapter(
            activityV5!!,
            data,
            R.layout.drop_down_country_row,
            arrayOf(TITLE!!, ICON!!),
            intArrayOf(R.id.tvCountry, 0)
        )

        // A new popup replaces any earlier one, so after the view is recreated it anchors to the
        // new tvJerseySelection.
        listPopupWindow = ListPopupWindow(activityV5!!)
        listPopupWindow!!.setAdapter(adapter)
        listPopupWindow!!.setAnchorView(tvJerseySelection)
        listPopupWindow!!.setModal(true)
        listPopupWindow!!.setOnItemClickListener(this)
    }

    /**
     * Each row holds the title and an icon value under the TITLE and ICON keys; the only caller
     * passes 0 for the icon.
     */
    private fun addEditionItem(title: String, img: Int) {
        val map = HashMap<String, Any>()
        map[TITLE!!] = title
        map[ICON!!] = img
        data.add(map)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position follows editionList order, because the data rows were built from it in the
        // same order.
        tvJerseySelection?.text = editionList[position]
        selectedEditionPosition = position

        when (selectedEditionPosition) {
            0 -> {
                setAssociationData()
            }
            1 -> {
                setIconData()
            }
            2 -> {
                setStatementData()
            }
            else -> {
                //default nothing to add here.
            }
        }

        // Redraws the current number so its digits switch to the new edition's images: 7 uses one
        // image, 23 uses two.
        if (shirtNumber.toString().length == 1) {
            setImageForOneCharacter(shirtNumber)
        } else {
            setImageForTwoCharacters(shirtNumber)
        }

        listPopupWindow?.dismiss()
    }

    /**
     * With no arguments comesFrom stays "", and with arguments but no ComesFrom key it becomes
     * null; both take the edit path.
     */
    private fun getIntentData() {
        if (arguments != null) {
            comesFrom = arguments!!.getString("ComesFrom")
        }
    }

    /**
     * Association look: blue name text on the white jersey, applied to both the preview and its
     * animation copy.
     */
    private fun setAssociationData() {
        tvNameOnShirt3?.setTextColor(resources.getColor(R.color.blue_color_0a2240))
        tvNameOnShirt3Animation?.setTextColor(resources.getColor(R.color.blue_color_0a2240))
        ivJerseyImage?.setImageResource(R.drawable.white_jersey)
        ivJerseyImageAnimation?.setImageResource(R.drawable.white_jersey)
    }

    /**
     * Icon look: white name text on the blue jersey, for both the preview and its animation copy.
     */
    private fun setIconData() {
        tvNameOnShirt3?.setTextColor(resources.getColor(R.color.white))
        tvNameOnShirt3Animation?.setTextColor(resources.getColor(R.color.white))
        ivJerseyImage?.setImageResource(R.drawable.blue_jersey)
        ivJerseyImageAnimation?.setImageResource(R.drawable.blue_jersey)
    }

    /**
     * Statement look: white name text on the navy blue jersey, for both the preview and its
     * animation copy.
     */
    private fun setStatementData() {
        tvNameOnShirt3?.setTextColor(resources.getColor(R.color.white))
        tvNameOnShirt3Animation?.setTextColor(resources.getColor(R.color.white))
        ivJerseyImage?.setImageResource(R.drawable.navy_blue_jersey)
        ivJerseyImageAnimation?.setImageResource(R.drawable.navy_blue_jersey)
    }

    private fun increaseValue() {
        // Steps up by one and wraps 99 to 0, then redraws the digit images for the new value.
        val value = shirtNumber
        if (value < 99) {
            shirtNumber = value + 1
            tvShirtNumber?.text = shirtNumber.toString()
            if (shirtNumber.toString().length == 1) {
                setImageForOneCharacter(shirtNumber)
            } else {
                setImageForTwoCharacters(shirtNumber)
            }
        } else {
            shirtNumber = 0
            tvShirtNumber?.text = shirtNumber.toString()
            if (shirtNumber.toString().length == 1) {
                setImageForOneCharacter(shirtNumber)
            } else {
                setImageForTwoCharacters(shirtNumber)
            }
        }
    }

    /**
     * Steps down by one and wraps 0 to 99. For example, 10 becomes 9 and switches to the one-image
     * layout.
     */
    private fun decreaseValue() {
        val value = shirtNumber

        if (value > 0) {
            shirtNumber = value - 1
            tvShirtNumber?.text = shirtNumber.toString()
            if (shirtNumber.toString().length == 1) {
                setImageForOneCharacter(shirtNumber)
            } else {
                setImageForTwoCharacters(shirtNumber)
            }
        } else {
            shirtNumber = 99
            tvShirtNumber?.text = shirtNumber.toString()
            if (shirtNumber.toString().length == 1) {
                setImageForOneCharacter(shirtNumber)
            } else {
                setImageForTwoCharacters(shirtNumber)
            }
        }
    }

    /**
     * Used for values 0 to 9, so shirtNumber directly indexes the edition's digit image table, and
     * the second digit image is hidden.
     */
    private fun setImageForOneCharacter(shirtNumber: Int) {
        var imageResource = 0

        when (selectedEditionPosition) {
            0 -> {
                imageResource = GlobalConstants.associationNumberImages[shirtNumber]
            }
            1 -> {
                imageResource = GlobalConstants.iconNumberImages[shirtNumber]
            }
            2 -> {
                imageResource = GlobalConstants.statementNumberImages[shirtNumber]
            }
            else -> {
                //default nothing to add here.
            }
        }

        ivFirstShirtNumber?.setImageResource(imageResource)
        ivFirstShirtNumberAnimation?.setImageResource(imageResource)
        ivSecondShirtNumber?.visibility = View.GONE
        ivSecondShirtNumberAnimation?.visibility = View.GONE
    }

    private fun setImageForTwoCharacters(shirtNumber: Int) {
        var imageResource1 = 0
        var imageResource2 = 0
        // Padding splits a one-digit value into two digits: 7 becomes "07", so firstDigit is 0 and
        // secondDigit is 7, while 23 gives 2 and 3. fillJerseyDataInViews relies on this for saved
        // numbers such as "07".
        val numberText = shirtNumber.toString().padStart(2, '0')
        val firstDigit = numberText.substring(0, 1).toInt()
        val secondDigit = numberText.substring(1).toInt()

        when (selectedEditionPosition) {
            0 -> {
                imageResource1 = GlobalConstants.associationNumberImages[firstDigit]
                imageResource2 = GlobalConstants.associationNumberImages[secondDigit]
            }
            1 -> {
                imageResource1 = GlobalConstants.iconNumberImages[firstDigit]
                imageResource2 = GlobalConstants.iconNumberImages[secondDigit]
            }
            2 -> {
                imageResource1 = GlobalConstants.statementNumberImages[firstDigit]
                imageResource2 = GlobalConstants.statementNumberImages[secondDigit]
            }
            else -> {
                //default nothing to add here.
            }
        }

        // Shown again because the one-digit path hides it.
        ivSecondShirtNumber?.visibility = View.VISIBLE
        ivSecondShirtNumberAnimation?.visibility = View.VISIBLE
        ivFirstShirtNumber?.setImageResource(imageResource1)
        ivFirstShirtNumberAnimation?.setImageResource(imageResource1)
        ivSecondShirtNumber?.setImageResource(imageResource2)
        ivSecondShirtNumberAnimation?.setImageResource(imageResource2)
    }

    private fun callUpdateProfileService() {
        // Request body: the profile id from the stored profile, the edition name as displayed, the
        // number as a decimal string without padding (7 is sent as "7"), and the typed name as it
        // stands.
        val jsonObject = JSONObject()
        jsonObject.put("id", signupMainModel?.data?.id)
        jsonObject.put("jerseyType", tvJerseySelection?.text?.toString())
        jsonObject.put("jerseyNumber", shirtNumber.toString())
        jsonObject.put("nameOnJersey", tvNameOnShirt?.text?.toString())
        // The URL comes from a string resource; the result arrives through
        // observableUpdateProfileService.
        accountFlowViewModel?.callUpdateProfileService(
            resources.getString(R.string.update_profile_url),
            jsonObject
        )
    }

    /**
     * Called only after fillDataInViews checked that all three jersey fields are non-null, which
     * the !! calls below depend on.
     */
    private fun fillJerseyDataInViews(signupMainModel: SignupMainModel?) {
        if (tvNameOnShirt != null) {
            tvNameOnShirt!!.setText(signupMainModel?.data?.nameOnJersey.toString().uppercase(Locale.getDefault()))
        }

        if (tvNameOnShirt3 != null) {
            tvNameOnShirt3!!.text = signupMainModel?.data?.nameOnJersey.toString().uppercase(Locale.getDefault())
        }

        if (tvNameOnShirt3Animation != null) {
            tvNameOnShirt3Animation!!.text =
                signupMainModel?.data?.nameOnJersey.toString().uppercase(Locale.getDefault())
        }

        // Shows the saved edition text as it stands. A type matching none of the three names
        // leaves selectedEditionPosition and the jersey look unchanged.
        if (tvJerseySelection != null) {
            tvJerseySelection!!.text = signupMainModel?.data?.jerseyType.toString()
        }
        if (signupMainModel?.data?.jerseyType?.equals("Association Edition")!!) {
            selectedEditionPosition = 0
            setAssociationData()
        } else if (signupMainModel?.data?.jerseyType?.equals("Icon Edition")!!) {
            selectedEditionPosition = 1
            setIconData()
        } else if (signupMainModel?.data?.jerseyType?.equals("Statement Edition")!!) {
            selectedEditionPosition = 2
            setStatementData()
        }

        // jerseyNumber must be a decimal integer string, or toInt throws NumberFormatException.
        shirtNumber = signupMainModel?.data?.jerseyNumber.toString().toInt()
        tvShirtNumber?.text = shirtNumber.toString()
        // Chooses by the saved string's length, not the number's: "07" takes the two-image path
        // and shows 0 and 7, while "7" shows one image.
        if (signupMainModel?.data?.jerseyNumber?.toString()?.length == 1) {
            setImageForOneCharacter(shirtNumber)
        } else {
            setImageForTwoCharacters(shirtNumber)
        }
    }

    private fun updateLayoutForEditJersey() {
        // The edit flow shows its own prompt and a cancel button, and hides the step counter and
        // its three step labels.
        tvConfirmPreferences?.text = "Personalize your jersey."
        tvCancel?.visibility = View.VISIBLE
        tvSteps?.visibility = View.GONE
        tvOne?.visibility = View.GONE
        tvTwo?.visibility = View.GONE
        tvThree?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view each time the fragment resumes, not just once.
        GlobalUtils.reportViewedPJDWithCategory(
            activityV5,
            "Create Account Jersey",
            "Registration"
        )
    }

    override fun onDestroyView() {
        // Drops the repeating step and the delayed navigation from startJerseyAnimation, so
        // neither runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline: 23 dp on a 480 dpi screen gives 69 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val px = dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px
    }

    private fun setArcTextSize() {
        // Longer names get smaller text: 8 characters get 23, 12 get 20, 15 get 17, 18 get 15, and
        // more than 20 keep the current size. The !! needs tvNameOnShirt3 to be bound.
        val textSize = when {
            tvNameOnShirt3?.text?.length!! <= 10 -> {
                23f
            }
            tvNameOnShirt3?.text?.length!! <= 13 -> {
                20f
            }
            tvNameOnShirt3?.text?.length!! <= 16 -> {
                17f
            }
            tvNameOnShirt3?.text?.length!! <= 20 -> {
                15f
            }
            else -> {
                null
            }
        }

        if (textSize != null) {
            // The size is converted to pixels for the current screen and truncated to Int before
            // it is set on both arc views.
            tvNameOnShirt3?.textSize = convertDpToPixel(textSize, activityV5!!).toInt()
            tvNameOnShirt3Animation?.textSize = convertDpToPixel(textSize, activityV5!!).toInt()
        }
    }

    private fun startJerseyAnimation() {
        // Fades and hides the form first, then reads the jersey's current layout position and
        // size.
        startFadeOutAnimation()
        setVisibilityForJerseyAnimation()
        val screenWidth =
            requireView().findViewById<ConstraintLayout>(R.id.baseLayout).width.toFloat()
        val screenHeight =
            requireView().findViewById<ConstraintLayout>(R.id.baseLayout).height.toFloat()
        val jerseyImageView = requireView().findViewById<View>(R.id.jerseyView)
        val x = jerseyImageView.x
        val y = jerseyImageView.y
        val w = jerseyImageView.width.toFloat()
        val h = jerseyImageView.height.toFloat()
        val move = 2f
        // Offsets that move the jersey to the center of the base layout.
        val Xanim = (screenWidth - w) / move - x
        // For a base width of 1080, a jersey width of 600 and an x of 100, Xanim is (1080 - 600) /
        // 2 - 100 = 140.
        val Yanim = (screenHeight - h) / move - y

        // Starts 200 ms later, then moves the jersey and scales it by 1.3 over 2500 ms.
        Handler().postDelayed({
            jerseyImageView.animate().translationX(Xanim).translationY(Yanim).scaleY(1.3f).scaleX(1.3f).setDuration(2500)
        },200)
        // Navigation is queued on the field handler so onDestroyView can cancel it. It fires 5
        // seconds after the save succeeds, after the move has finished at about 2.7 seconds.
        handler.postDelayed({
            startProfilePageActivity()
        },5000)
    }

    private fun startFadeOutAnimation() {
        // One animation object is shared by every faded view: it goes from full to zero alpha over
        // 800 ms, speeding up toward the end.
        val fadeOutAnimation: Animation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.interpolator = AccelerateInterpolator()
        fadeOutAnimation.duration = 800
        headertext?.startAnimation(fadeOutAnimation)
        tvConfirmPreferences?.startAnimation(fadeOutAnimation)
        // Views without fields are looked up on each call, and the safe calls skip any id missing
        // from the layout.
        requireView().findViewById<View>(R.id.nameOnBackLayout)?.startAnimation(fadeOutAnimation)
        tvJerseySelection?.startAnimation(fadeOutAnimation)
        ivDecrement?.startAnimation(fadeOutAnimation)
        tvIncrement?.startAnimation(fadeOutAnimation)
        requireView().findViewById<View>(R.id.saveHeader)?.startAnimation(fadeOutAnimation)
    }

    private fun setVisibilityForJerseyAnimation() {
        // Set right after the fades start, so the form stays hidden once they end, since a view
        // animation does not change visibility by itself.
        headertext?.visibility = View.INVISIBLE
        tvConfirmPreferences?.visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.nameOnBackLayout)?.visibility = View.INVISIBLE
         tvJerseySelection?.visibility = View.INVISIBLE
         ivDecrement?.visibility = View.INVISIBLE
         tvIncrement?.visibility = View.INVISIBLE
         requireView().findViewById<View>(R.id.saveHeader)?.visibility = View.INVISIBLE
    }
}
