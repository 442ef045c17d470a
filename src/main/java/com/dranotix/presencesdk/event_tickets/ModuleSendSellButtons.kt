/*
 * Inflates a row of ticket action buttons (send, sell, experience, more options) and lets a
 * presenter drive them. Construction inflates the layout, then setViews must run once to look up
 * the views, attach click listeners that forward to the presenter, apply branding tints and set
 * typefaces. Every other method reads lateinit fields and throws if called before setViews. After
 * that the presenter toggles each button's enabled state, shows or hides the optional wrappers,
 * and swaps the send and sell labels for spinners while work is running.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.google.android.material.button.MaterialButton
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil
import com.dranotix.presencesdk.util.TypeFaceUtil

class ModuleSendSellButtons : LinearLayout {
    private lateinit var btnSendTickets: MaterialButton
    private lateinit var btnSellTickets: MaterialButton
    private lateinit var btnExperience: MaterialButton
    private lateinit var btnMoreOptions: MaterialButton

    /**
     * The display methods hide these wrappers rather than the buttons, so a button and anything
     * else in its wrapper go away together, and GONE leaves no gap in the row.
     */
    private lateinit var flSellTicketsWrapper: FrameLayout
    private lateinit var flExperienceWrapper: FrameLayout
    private lateinit var flMoreOptionsWrapper: FrameLayout

    private lateinit var btnSendProgress: ProgressBar
    private lateinit var btnSellProgress: ProgressBar

    /**
     * Every constructor inflates the layout at once, so the child views exist right away but the
     * fields stay unbound until setViews.
     */
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

    fun init() {
        inflate(context, R.layout.presence_sdk_action_buttons_events, this)
    }

    /**
     * Calling this again rebinds the same views and replaces each click listener with one for the
     * new presenter.
     */
    fun setViews(presenter: TmxTicketsPagerContract.Presenter) {
        btnSendTickets = findViewById(R.id.presence_sdk_btn_send_tickets)
        btnSendTickets.setOnClickListener(SendTicketsClickListener(presenter))
        btnSendProgress = findViewById(R.id.presence_sdk_btn_send_progress)

        flSellTicketsWrapper = findViewById(R.id.presence_sdk_fl_sell_tickets_wrapper)
        btnSellTickets = findViewById(R.id.presence_sdk_btn_sell_tickets)
        btnSellTickets.setOnClickListener(SellTicketsClickListener(presenter))
        btnSellProgress = findViewById(R.id.presence_sdk_btn_sell_progress)

        flExperienceWrapper = findViewById(R.id.presence_sdk_fl_experience_wrapper)
        btnExperience = findViewById(R.id.presence_sdk_btn_experience)
        btnExperience.setOnClickListener(ExperienceClickListener(presenter))

        flMoreOptionsWrapper = findViewById(R.id.presence_sdk_fl_more_options_wrapper)
        btnMoreOptions = findViewById(R.id.presence_sdk_btn_more_options)
        btnMoreOptions.setOnClickListener(MoreOptionsClickListener(presenter))

        // Theming needs the views found above, so it has to run after the lookups.
        setButtonTheme(btnSendTickets, btnSellTickets, btnExperience, btnMoreOptions)
        tintProgressIndicators()

        TypeFaceUtil.setTypeFace(ArrayList<View>().apply {
            add(btnSellTickets)
            add(btnSendTickets)
            add(btnExperience)
        })
    }

    fun setTransferButtonProgress(isLoading: Boolean) {
        // Blanking the label leaves an empty button for the spinner to show over; passing false
        // restores the localized label and overwrites any other text set on the button.
        if (isLoading) btnSendTickets.text = ""
        else btnSendTickets.setText(R.string.presence_sdk_send_tickets)
        btnSendProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setResaleButtonProgress(isLoading: Boolean) {
        if (isLoading) btnSellTickets.text = ""
        else btnSellTickets.setText(R.string.presence_sdk_sell_tickets)
        btnSellProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The enabled flag also picks the background tint from the state list built in setButtonTheme.
     */
    fun setSendTicketsState(enabled: Boolean) {
        btnSendTickets.isEnabled = enabled
    }

    fun setSellButtonState(enabled: Boolean) {
        btnSellTickets.isEnabled = enabled
    }

    fun setExperienceButtonState(enabled: Boolean) {
        btnExperience.isEnabled = enabled
    }

    fun setMoreOptionsButtonState(enabled: Boolean) {
        btnMoreOptions.isEnabled = enabled
    }

    /**
     * Hiding the wrapper does not change the button's enabled state, so a hidden button keeps
     * whatever state it was last given.
     */
    fun displaySellActionButton(display: Boolean) {
        flSellTicketsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayExperienceActionButton(display: Boolean) {
        flExperienceWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayMoreOptionsButton(display: Boolean) {
        flMoreOptionsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Fills the caller's array with the button's x and y in screen pixels, so the array needs at
     * least two elements.
     */
    fun getSendBtnLocationOnScreen(screenPos: IntArray) {
        btnSendTickets.getLocationOnScreen(screenPos)
    }

    fun getSendTicketsButton(): Button {
        return btnSendTickets
    }

    // Disabled buttons use the branding color at half opacity.
    private fun setButtonTheme(vararg buttons: Button) {
        val brandingColor = PresenceSdkBrandingColor.getBrandingOrTMColor(context)
        val theme = PresenceSdkThemeUtil.getTheme(context)
        val colorTextOnSurface = theme.color
        val disabledColor = CommonUtils.getColorWithAlpha(brandingColor, 0.50f)
        // A color state list uses the first row whose states match: enabled buttons take
        // brandingColor from the first row, and any disabled button matches the negated row and
        // takes disabledColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(brandingColor, disabledColor)
        val stateList = ColorStateList(states, colors)
        for (button in buttons) {
            button.backgroundTintList = stateList
            // The text color is one flat value for every state, so a disabled button keeps
            // full-strength text over its faded background.
            button.setTextColor(colorTextOnSurface)
        }
    }

    private fun tintProgressIndicators() {
        val theme = PresenceSdkThemeUtil.getTheme(context)
        val progressColor = theme.color
        // Only the indeterminate tint is set, since these spinners show ongoing work and no
        // progress value.
        btnSendProgress.setIndeterminateTintList(ColorStateList.valueOf(progressColor))
        btnSellProgress.setIndeterminateTintList(ColorStateList.valueOf(progressColor))
    }
}
