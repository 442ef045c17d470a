/*
 * Collects card and billing details for ticket checkout, checks each field as the user types or
 * moves focus, and sends the result on to the pay screen. onCreateFromParent runs setup in a fixed
 * order: init binds views and the card-number and expiry listeners, fillFormFields restores saved
 * billing details, changeHintText loads the colors and adds styling watchers,
 * validateFormFieldsByType adds the zip, state, address and security-code checks, and
 * changeFontOnFillForm restyles the restored text. A failed check shows a warning icon that opens
 * a tooltip when tapped, and sendButtonVisibility enables Next only while no warning icon is
 * visible and the eight required fields hold text. Card number, expiry and name can also be filled
 * from a card.io camera scan. On submit the details travel to CheckoutAndPayActivity in the
 * intent, and the billing details are stored in shared preferences for the next visit.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kount.api.DataCollector;
import com.michael.easydialog.EasyDialog;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.CounterClassV3;
import com.zalverix.mavs.Util.FormTextCosmetics;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.interfaces.iTimerTick;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.CreditCardDetails;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.fragments.CartHeaderFragmentDefault;
import com.zalverix.mavs.ticketing.events.IFieldValidationEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Screen activity; as IFieldValidationEvent it gets onFocusChanged callbacks from
 * FormTextCosmetics, and as iTimerTick it can be registered with the CounterClassV3 countdown
 * through getCounter.
 */
public class Checkout_Payment_Form extends TixBaseActivity implements IFieldValidationEvent,iTimerTick {

    EditText etCardNo, etName, etExpDate, etCode, etAddress, etAddress2, etCity, etState, etZip;
    /**
     * cardName holds the brand picked from the first digit ("Visa", "Master", "Discover", "Amex")
     * or "" when no brand matches; it is null until the card number first changes, which the card
     * focus listener checks for.
     */
    String cardNo, name, expDate, code, address, address2, city, state, zip, cardName;
    Button btnCheckoutNext;
    private Button scanButton;
    ImageView ivWarningCardNo, ivWarningCardName, ivWarningExpDate, ivWarningCVV, ivWarningAddress, ivWarningCity, ivWarningState, ivWarningZip;
    /**
     * Passed to startActivityForResult in onScanPress; onActivityResult does not compare against
     * it and reacts to any result that carries a scan extra.
     */
    private int MY_SCAN_REQUEST_CODE = 100;
    CartHeaderFragmentDefault cartHeaderFragmentDefault;

    LinearLayout rl_checkoutPay;
    ImageView cardImage;
    TextView tv_cc_form;
    TextView tvWarningCardNo, tvWarningNameOnCard;

    /**
     * Name of the private preferences file that holds the saved billing details; the keys below
     * are shared by the submit handler, which writes them, and fillFormFields, which reads them
     * back.
     */
    private final String USER_CARD_SHARD_PREF = "user_credit_card_info";
    private final String CARD_NUMBER = "card_number";
    private final String NAME_ON_CARD = "name_on_card";
    private final String EXP_DATE = "exp_date";
    private final String CODE = "code";
    private final String ADDRESS = "address";
    private final String ADDRESS2 = "address2";
    private final String CITY = "city";
    private final String STATE = "state";
    private final String ZIPCODE = "zipcode";
    private final String CARDNAME = "cardName";

    private TextView resultTextView;

    /**
     * Set true when the Next handler accepts the form and false when it rejects it or the card
     * number gets no brand.
     */
    boolean isValidated = false;
    /**
     * True when fillFormFields found a saved card number; changeFontOnFillForm only restyles
     * fields when this is set.
     */
    boolean isCardDataAvailable = false;

    /**
     * Each of these flags holds back its field's warning on the first focus change: a listener
     * shows a warning only if its check fails and the flag is already true, and otherwise sets the
     * flag, so the focus event when the user first enters an empty field raises nothing.
     */
    boolean isCreditCardFirstFocus = false;
    boolean isNameFirstFocus = false;
    boolean isExpDateFirstFocus = false;
    boolean isExpDateValidFocus = false;  // for check exp date is valid not - 01/96
    boolean isExpDateExpired = false;  // for check exp date is valid not - 01/96
    boolean isCodeFirstFocus = false;
    boolean isAddressFirstFocus = false;
    boolean isCityFirstFocus = false;
    boolean isStateFirstFocus = false;
    boolean isZipFirstFocus = false;

    /**
     * Filled in changeHintText; both stay 0 until then, so styling applied earlier uses color 0.
     */
    int hintFontColor;
    int normalFontColor;

    /**
     * Empty fields take the hint style (12, light family, hint color, alpha 0.54) and filled
     * fields the normal style (16, medium family, normal color, full alpha); every styling watcher
     * switches between these two sets.
     */
    int hintFontSize = 12;
    int normalTextSize = 16;
    String hintFontFamily = "sans-serif-light";
    String normalFontFamily = "sans-serif-medium";
    float hintAlpha = 0.54f;

    /**
     * sendButtonVisibility disables Next while any icon in this list is visible.
     */
    ArrayList<ImageView> warningImagesList = new ArrayList<>();
    /**
     * The eight fields that must hold text before sendButtonVisibility enables Next; etAddress2 is
     * left out, so the second address line is optional.
     */
    ArrayList<EditText> editTextList = new ArrayList<>();


    final String TAG = this.getClass().getName();

    @Override
    protected int getLayoutRes() {
        // Layout resource returned to TixBaseActivity, which inflates it before onCreateFromParent
        // runs, so findViewById calls below can find the views.
        return R.layout.activity_checkout__payment__form;
    }

    /**
     * Reports the payment-details screen view, then wires the form in order and attaches the Next
     * handler. The order matters: fillFormFields runs before the styling watchers exist, so
     * restoring text does not trigger them.
     */
    @Override
    protected void onCreateFromParent(Bundle savedInstanceState) {

        /**
         * ANALYTICS
         */
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PMT_DETAILS));
        // Google Analytics
        // Get tracker.
        Tracker t = ((AnalyticsSampleApp) this.getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Set screen name.
        // Where path is a String representing the screen name.
        t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PMT_DETAILS));
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        scanButton = (Button) findViewById(R.id.scanButton);

        // init must come first, because every later step reads the views and lists it fills.
        init();
        fillFormFields();
        changeHintText();
        validateFormFieldsByType();
        // Called again here because the call inside fillFormFields ran before changeHintText
        // loaded normalFontColor, so that pass set color 0; this pass applies the real gray.
        changeFontOnFillForm();

        btnCheckoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks seven fields for text: card number, name, code, expiry, city, zip and
                // address. State and the second address line are not checked here, though
                // sendButtonVisibility still needs state filled before it enables the button.
                if (etCardNo.getText().toString().length() > 0 && etName.getText().toString().length() > 0
                        && etCode.getText().toString().length() > 0 && etExpDate.getText().toString().length() > 0
                        && etCity.getText().toString().length() > 0 && etZip.getText().toString().length() > 0
                        && etAddress.getText().length() > 0) {

                    isValidated = true;
                    // The field copies below hold the raw text; expDate drops the slash, so
                    // "08/27" becomes "0827", while cardDetails and the preferences get the typed
                    // "08/27".
                    cardNo = etCardNo.getText().toString();
                    name = etName.getText().toString();
                    expDate = etExpDate.getText().toString().replace("/", "");
                    code = etCode.getText().toString();
                    address = etAddress.getText().toString();
                    address2 = etAddress2.getText().toString();
                    city = etCity.getText().toString();
                    state = etState.getText().toString();
                    zip = etZip.getText().toString();

                    CreditCardDetails cardDetails = new CreditCardDetails();
                    // trim only strips the ends, so the inner grouping spaces the card watcher
                    // inserted, as in "4111 1111 1111 1111", stay in the number sent on.
                    cardDetails.setCardNumber(cardNo.trim());
                    cardDetails.setNameOnCard(name);
                    cardDetails.setExpDate(etExpDate.getText().toString());
                    cardDetails.setCvvCode(code);
                    cardDetails.setAddress(address);
                    cardDetails.setAddress2(address2);
                    cardDetails.setCity(city);
                    cardDetails.setState(state);
                    cardDetails.setZipCode(zip);
                    cardDetails.setCardName(cardName);

                    // Static brand value, read back by updateCardImage when this screen is built
                    // again.
                    OrderData.CARD_NAME = cardName;
                    // Example of the masking below: "4111 1111 1111 1234" is stored as "**** ****
                    // **** 1234", since each digit followed by at least four more digits becomes a
                    // star and spaces stay.
                    SharedPreferences sharedPreferences = getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Only the masked number is kept (every digit but the last four starred) and the
                    // security code not at all: both go to the pay screen in cardDetails alone.
                    editor.putString(CARD_NUMBER, cardNo.replaceAll("\\d(?=(?:\\D*\\d){4})", "*"));
                    editor.putString(NAME_ON_CARD, name);
                    editor.putString(EXP_DATE, etExpDate.getText().toString());
                    editor.putString(ADDRESS, address);
                    editor.putString(ADDRESS2, address2);
                    editor.putString(CITY, city);
                    editor.putString(STATE, state);
                    editor.putString(ZIPCODE, zip);
                    editor.putString(CARDNAME, cardName);

                    // apply writes in the background, so the activity start below does not wait
                    // for the disk write.
                    editor.apply();
                    Intent myIntent = new Intent(Checkout_Payment_Form.this, CheckoutAndPayActivity.class);
                    // The next screen reads the full card details from "cardDetails";
                    // "intentSource" tells it the data came from this form.
                    myIntent.putExtra("cardDetails", cardDetails);
                    myIntent.putExtra("intentSource", "payment_form");
                    startActivity(myIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Fill All the Required Fields", Toast.LENGTH_LONG).show();
                    isValidated = false;
                }

            }
        });

        // Sends a second screen view with the same name through the shared Analytics helper.
        Analytics(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PMT_DETAILS));


    }

    /**
     * Binds views, hides the brand image and warning icons, fills the two lists used by
     * sendButtonVisibility, hands each field and icon to FormTextCosmetics, and attaches the
     * expiry focus listener plus the card-number watcher and focus listener.
     */
    public void init() {

        //edittexts
        etCardNo = (EditText) findViewById(R.id.et_payment_credit_card);
        etName = (EditText) findViewById(R.id.et_payment_name);
        etExpDate = (EditText) findViewById(R.id.et_payment_exp_date);
        etCode = (EditText) findViewById(R.id.et_payment_code);
        etAddress = (EditText) findViewById(R.id.et_payment_address_1);
        etAddress2 = (EditText) findViewById(R.id.et_payment_address_2);
        etCity = (EditText) findViewById(R.id.et_payment_city);
        etState = (EditText) findViewById(R.id.et_payment_state);
        etZip = (EditText) findViewById(R.id.et_payment_zip);

        //button
        btnCheckoutNext = (Button) findViewById(R.id.btnCheckoutNext);

        //imageview
        cardImage = (ImageView) findViewById(R.id.ivCardImage);

        //textview
        tv_cc_form = (TextView)findViewById(R.id.tv_cc_form);

        //linearlayout
        rl_checkoutPay = (LinearLayout)findViewById(R.id.rl_checkoutPay);

        tv_cc_form.setVisibility(View.INVISIBLE);
        cardImage.setVisibility(View.INVISIBLE);
        //fragment
        cartHeaderFragmentDefault = (CartHeaderFragmentDefault) getFragmentManager().findFragmentById(R.id.cart_cartHeaderFragment);
        cartHeaderFragmentDefault.hideFragmentsEvents();

        //cc text field
        etCardNo.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        //set Images
        ivWarningCardNo = (ImageView) findViewById(R.id.iv_warning_card_number);
        ivWarningCardName = (ImageView) findViewById(R.id.iv_warning_name_on_card);
        ivWarningCVV = (ImageView) findViewById(R.id.iv_warning_cvv);
        ivWarningAddress = (ImageView) findViewById(R.id.iv_warning_address);
        ivWarningCity = (ImageView) findViewById(R.id.iv_warning_city_name);
        ivWarningState = (ImageView) findViewById(R.id.iv_warning_state);
        ivWarningZip = (ImageView) findViewById(R.id.iv_warning_zip);
        ivWarningExpDate = (ImageView) findViewById(R.id.iv_warning_exp_date);

        // Apart from these lines no code in this class hides a warning icon, so once one is shown
        // it keeps Next disabled until something outside this class hides it.
        ivWarningCardNo.setVisibility(View.INVISIBLE);
        ivWarningCardName.setVisibility(View.INVISIBLE);
        ivWarningCVV.setVisibility(View.INVISIBLE);
        ivWarningAddress.setVisibility(View.INVISIBLE);
        ivWarningCity.setVisibility(View.INVISIBLE);
        ivWarningState.setVisibility(View.INVISIBLE);
        ivWarningZip.setVisibility(View.INVISIBLE);
        ivWarningExpDate.setVisibility(View.INVISIBLE);

        // Order has no meaning for sendButtonVisibility, which checks every icon; it only needs
        // all eight icons present.
        warningImagesList.add(ivWarningCardNo);
        warningImagesList.add(ivWarningCardName);
        warningImagesList.add(ivWarningCVV);
        warningImagesList.add(ivWarningAddress);
        warningImagesList.add(ivWarningCity);
        warningImagesList.add(ivWarningState);
        warningImagesList.add(ivWarningZip);
        warningImagesList.add(ivWarningExpDate);

        editTextList.add(etAddress);
        editTextList.add(etCardNo);
        editTextList.add(etCity);
        editTextList.add(etCode);
        editTextList.add(etExpDate);
        editTextList.add(etName);
        editTextList.add(etZip);
        editTextList.add(etState);

        // Runs after cardImage is bound; the image was just set INVISIBLE and updateCardImage
        // leaves visibility alone, so only the drawable changes here.
        updateCardImage();

        // Registers this activity for onFocusChanged callbacks, then pairs each required field
        // with its warning icon and message; etAddress2 gets no pairing.
        FormTextCosmetics formTextCosmetics = new FormTextCosmetics(this);
        formTextCosmetics.addListener(this);
        formTextCosmetics.validateInputFields(etCardNo, ivWarningCardNo, getString(R.string.warningCardNo));
        formTextCosmetics.validateInputFields(etName, ivWarningCardName, getString(R.string.warningNameOnCard));
        formTextCosmetics.validateInputFields(etExpDate, ivWarningExpDate, getString(R.string.warningExpiryDate));
        formTextCosmetics.validateInputFields(etAddress, ivWarningAddress, getString(R.string.warninAddress));
        formTextCosmetics.validateInputFields(etCity, ivWarningCity, getString(R.string.warningCity));
        formTextCosmetics.validateInputFields(etState, ivWarningState, getString(R.string.warningState));
        formTextCosmetics.validateInputFields(etZip, ivWarningZip, getString(R.string.warningZip));
        formTextCosmetics.validateInputFields(etCode, ivWarningCVV, getString(R.string.warningCardCode));



        // Runs on both focus gain and loss (the boolean is ignored) and applies three expiry
        // checks in turn, each with its own first-focus flag; each failing check replaces the
        // icon's click listener, so the tooltip shows the last failing check's message.
        etExpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // First check: fewer than four characters, such as "08/", counts as too short.
                if (etExpDate.getText().toString().length() < 4 && isExpDateFirstFocus) {

                    ivWarningExpDate.setVisibility(View.VISIBLE);
                    ivWarningExpDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningExpiryDate);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etExpDate)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);
                            easyDialog.show();
                        }
                    });
                } else {
                    // Reached on the first focus event or when the text is long enough; setting
                    // the flag arms the check for later focus changes.
                    isExpDateFirstFocus = true;
                }

                sendButtonVisibility();

                // ExpDate must be in MM/yy format
                if (validateCardExpiryDate(etExpDate.getText().toString()) == false && isExpDateValidFocus) {
                    ivWarningExpDate.setVisibility(View.VISIBLE);
                    ivWarningExpDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningInvalidExpiryDate);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etExpDate)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);

                            easyDialog.show();
                        }
                    });
                } else {
                    // Sets the flag both on the first event and whenever the format passes.
                    isExpDateValidFocus = true;
                }

                sendButtonVisibility();

                // check card expire condition
                try {
                    // Third check: isCardExpired returns false for text of four or fewer
                    // characters or for a month already past, and either shows the tooltip once
                    // armed. If today is the 15th of month M, the cutoff is the 15th of M-1;
                    // "M-1/yy" parses to the 1st of M-1, which is before the cutoff, so it warns,
                    // while "M/yy" parses to the 1st of M and passes.
                    if (isCardExpired(etExpDate.getText().toString()) == false && isExpDateExpired) {
                        ivWarningExpDate.setVisibility(View.VISIBLE);
                        ivWarningExpDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                                TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                                tvHint.setText(R.string.warningInvalidExpiryDate);

                                EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                        .setLayout(contentView)
                                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                        .setLocationByAttachedView(etExpDate)

                                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(false)
                                        .setMarginLeftAndRight(24, 24);

                                easyDialog.show();
                            }
                        });
                    } else {
                        isExpDateExpired = true;
                    }
                    sendButtonVisibility();
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
            }
        });

        // Detects the card brand from the first digit and inserts grouping spaces while the user
        // types.
        etCardNo.addTextChangedListener(new TextWatcher() {
            int len = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length before the edit, compared in afterTextChanged to tell typing from
                // deleting.
                len = etCardNo.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Brand is only decided once two characters are present: 4 Visa, 5 Master, 6
                // Discover, 3 Amex.
                if (charSequence.length() >= 2) {
                    cardImage.setVisibility(View.VISIBLE);
                    if (charSequence.toString().startsWith("4")) {
                        cardName = "Visa";
                        cardImage.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                    } else if (charSequence.toString().startsWith("5")) {
                        cardName = "Master";
                        cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_master));
                    } else if (charSequence.toString().startsWith("6")) {
                        cardName = "Discover";
                        cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_discover));
                    } else if (charSequence.toString().startsWith("3")) {
                        cardName = "Amex";
                        cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_amex));
                    } else {
                        // Any other leading digit clears the brand and shows the invalid-card
                        // warning through invalidCardWarning.
                        cardName = "";
                        cardImage.setVisibility(View.INVISIBLE);
                        isValidated = false;
                        invalidCardWarning();
                    }
                } else {
                    // With fewer than two characters, including a field emptied by deletion, the
                    // brand is cleared and the warning icon shown, so typing the first digit
                    // already shows it.
                    cardName = "";
                    cardImage.setVisibility(View.INVISIBLE);
                    isValidated = false;
                    invalidCardWarning();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Switches between the hint style and the normal style; the same pattern repeats
                // in the watchers in changeHintText.
                if (editable.length() > 0) {
                    etCardNo.setTextSize(normalTextSize);
                    etCardNo.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etCardNo.setTextColor(normalFontColor);
                    etCardNo.setAlpha(1.0f);
                } else {
                    etCardNo.setTextSize(hintFontSize);
                    etCardNo.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etCardNo.setTextColor(hintFontColor);
                    etCardNo.setAlpha(hintAlpha);
                }

                // Appends a space when the text grows to 4, 9 or 14 characters: "4111" becomes
                // "4111 ", later "4111 1111 " and "4111 1111 1111 ". The append runs this watcher
                // again with len 4 and length 5, which matches no rule, so it does not loop;
                // deleting never adds a space, and a paste that jumps past these lengths gets
                // none.
                if (((editable.length() == 4) & (len < editable.length())))
                    etCardNo.append(" ");
                if (((editable.length() == 9) & (len < editable.length())))
                    etCardNo.append(" ");
                if (((editable.length() == 14) & (len < editable.length())))
                    etCardNo.append(" ");
            }
        });


        // Checks the digit count when focus changes, then re-checks that a brand was found.
        etCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Spaces are removed before counting; Amex needs 15 digits and every other brand
                // 16, so a 15-digit number starting with 4 warns while one starting with 3 passes.
                if (etCardNo.getText().toString().replace(" ", "").length() < ("Amex".equals(cardName) ? 15 : 16) && isCreditCardFirstFocus) {
                    ivWarningCardNo.setVisibility(View.VISIBLE);
                    ivWarningCardNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningInvalidCardNo);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etCardNo)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);

                            easyDialog.show();
                        }
                    });
                    sendButtonVisibility();
                } else {
                    // Arms the length check after the first focus event, as with the other
                    // first-focus flags.
                    isCreditCardFirstFocus = true;
                }
                // cardName is null until the card watcher first runs, so this check is skipped
                // before any typing; an empty brand shows the warning on every later focus change,
                // whatever the first-focus flag says.
                if(cardName!=null){
                if (cardName.length() < 2 ) {
                    ivWarningCardNo.setVisibility(View.VISIBLE);
                    ivWarningCardNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningInvalidCardNo);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etCardNo)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);

                            easyDialog.show();
                        }
                    });
                    sendButtonVisibility();
                  }
                }
            }
        });


    }


    //------------------ Card IO implementation ----------------//
    @Override
    protected void onResume() {
        super.onResume();

        // The label is set on each resume and is the same whether or not the device can read cards
        // with the camera.
        if (CardIOActivity.canReadCardWithCamera()) {
            scanButton.setText("Scan Your Card");
        } else {
            scanButton.setText("Scan Your Card");
        }
    }

    /**
     * Reports the scan event, then opens card.io to read a card with the camera; onActivityResult
     * copies the result into the form.
     */
    public void onScanPress(View v) {

        // ANALYTICS
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SCAN_CC));

        Intent scanIntent = new Intent(this, CardIOActivity.class);

        // Only the expiry is required from the scan; code, postal code and cardholder name are not
        // asked for, and manual entry stays allowed.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_RESTRICT_POSTAL_CODE_TO_NUMERIC_ONLY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        // Intent extras keep one value per key, so this later put replaces the true above and
        // card.io receives false.
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);

        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);


        // ANALYTICS
        Analytics(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SCAN_CC));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            // Only the redacted number goes into the debug log string.
            String resultStr = "Card Number: " + scanResult.getRedactedCardNumber() + "\n";
            if (scanResult.isExpiryValid()) {
                resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
            }
            resultStr += "Card Type: " + scanResult.getCardType().getDisplayName(null) + "\n";
            Log.d("CREDIT CARD RESPONSE", resultStr);
            // Setting the text runs the card watcher, which picks the brand from the first digits.
            etCardNo.setText(scanResult.getFormattedCardNumber());
            // Keeps the last two digits of the year, so 2027 becomes "27"; Math.max keeps
            // substring from starting below 0 when the year has fewer than two digits.
            String yrs = String.valueOf(scanResult.expiryYear);
            String yr = yrs.substring(Math.max(yrs.length() - 2, 0));
            // Pads the month to two digits: 3 becomes "03" and 12 becomes "012", trimmed to "12";
            // the result is written as "03/27", which validateCardExpiryDate accepts.
            String mns = "0"+String.valueOf(scanResult.expiryMonth);
            String mn = mns.substring(mns.length() - 2);
            etExpDate.setText(mn+"/" + yr);
            etName.setText(scanResult.cardholderName);

            // Sets the brand image and makes it visible, since init hid it.
            showCardImage();

            // ANALYTICS
            TXCartModel cartModel = TXCartModel.getInstance();
            ScheduleObject scheduleObjectSelected = new ScheduleObject();
            // Looks up the game for the cart's event; the detailed ticketing event is only
            // reported when a match is found, while the plain screen view below is always sent.
            scheduleObjectSelected = Utils.getNBAGameID(cartModel.getEventId());
            if(scheduleObjectSelected!=null)
            {
                TixAnalytics.sharedInstance().reportTicketingViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SCAN_CC_SUCCESS), cartModel.getEventId(), scheduleObjectSelected.getNbaGameId(), scheduleObjectSelected.getGameTitle(), scheduleObjectSelected.getGameTimeStamp());
            }
            Analytics(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SCAN_CC_SUCCESS));

        }
    }
    //------------- END CARD IO IMPLEMENTATION -------------//


    @Override
    public void onTimerTick(String timeLeft) {

    }

    /**
     * Registers this activity as the tick receiver of the CounterClassV3 singleton; any exception
     * is printed and swallowed. onTimerTick does nothing with the ticks.
     */
    public void getCounter() {
        try {
            CounterClassV3.getInstance().set_iTimerTick(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Restores billing details saved by a previous submit. The stored card number is only checked
     * for being non-empty and is never put back into the card field, so the user must enter the
     * number again.
     */
    public void fillFormFields() {
        String cardNumber, expDate, code, address, address2, city, state, zip;
        String nameOnCard;

        SharedPreferences sharedPreferences = getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
        cardNumber = sharedPreferences.getString(CARD_NUMBER, "");

        // A saved card number marks an earlier submit; Next is styled enabled at once, before the
        // watchers that would re-evaluate it are attached.
        if (!cardNumber.isEmpty()) {

            btnCheckoutNext.setBackground(getResources().getDrawable(R.drawable.button_custom));
            btnCheckoutNext.setEnabled(true);
            btnCheckoutNext.setTextColor(getResources().getColor(R.color.white));

            nameOnCard = sharedPreferences.getString(NAME_ON_CARD, "");
            expDate = sharedPreferences.getString(EXP_DATE, "");
            // The submit handler in this class writes nothing under CODE, so this read gives the
            // "" default unless other code wrote that key.
            code = sharedPreferences.getString(CODE, "");
            address = sharedPreferences.getString(ADDRESS, "");
            address2 = sharedPreferences.getString(ADDRESS2, "");
            city = sharedPreferences.getString(CITY, "");
            state = sharedPreferences.getString(STATE, "");
            zip = sharedPreferences.getString(ZIPCODE, "");
            etName.setText(nameOnCard);
            etExpDate.setText(expDate);
            etCode.setText(code);
            etAddress.setText(address);
            etAddress2.setText(address2);
            etCity.setText(city);
            etState.setText(state);
            etZip.setText(zip);
            isCardDataAvailable = true;
            // Runs before changeHintText, so normalFontColor is still 0 here; onCreateFromParent
            // calls changeFontOnFillForm again afterwards.
            changeFontOnFillForm();
        } else {
            // Without saved data Next starts disabled with the gray style, the same look
            // sendButtonVisibility uses.
            btnCheckoutNext.setBackground(getResources().getDrawable(R.drawable.button_custom_register));
            btnCheckoutNext.setEnabled(false);
            btnCheckoutNext.setTextColor(getResources().getColor(R.color.grayCheckoutFont));
            isCardDataAvailable = false;
        }
    }

    /**
     * Shows the brand saved in OrderData.CARD_NAME by an earlier submit; matching ignores case,
     * and an unknown name leaves the drawable unchanged.
     */
    public void updateCardImage() {
        if (OrderData.CARD_NAME != null) {
            String cardName = OrderData.CARD_NAME;
            if (cardName.equalsIgnoreCase("Visa")) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.visa));
            } else if (cardName.equalsIgnoreCase("Master")) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_master));
            } else if (cardName.equalsIgnoreCase("Amex")) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_amex));
            } else if (cardName.equalsIgnoreCase("Discover")) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_discover));
            }
        }
    }

    /**
     * Loads the two text colors and attaches the name focus check plus one styling watcher to each
     * field; the expiry watcher also inserts the slash.
     */
    public void changeHintText() {

        // Hint text is white and entered text gray; every styling watcher and changeFontOnFillForm
        // read these two fields.
        hintFontColor = getResources().getColor(R.color.white);
        normalFontColor = getResources().getColor(R.color.grayCheckoutFont);

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // find() only needs two runs of word characters split by whitespace anywhere in
                // the text, so a single word fails and any two-word name passes.
                Pattern pattern = Pattern.compile("(\\w+)\\s+(\\w+)");
                Matcher matcher = pattern.matcher(etName.getText().toString());
                if (!matcher.find() && isNameFirstFocus) {
                    ivWarningCardName.setVisibility(View.VISIBLE);
                    ivWarningCardName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningInvalidName);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etName)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);
                            easyDialog.show();
                            // Here the button is re-evaluated only when the tooltip is tapped; the
                            // generic watchers and the FormTextCosmetics callback re-evaluate it
                            // on other events.
                            sendButtonVisibility();
                        }
                    });
                } else {
                    isNameFirstFocus = true;
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    etName.setTextSize(normalTextSize);
                    etName.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etName.setTextColor(normalFontColor);
                    etName.setAlpha(1.0f);
                } else {
                    etName.setTextSize(hintFontSize);
                    etName.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etName.setTextColor(hintFontColor);
                    etName.setAlpha(hintAlpha);
                }
            }
        });

        // Styles the expiry field and inserts the slash after the month.
        etExpDate.addTextChangedListener(new TextWatcher() {

            int len = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length before the edit, so the slash is only added while typing forward.
                len = etExpDate.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etExpDate.setTextSize(normalTextSize);
                    etExpDate.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etExpDate.setTextColor(normalFontColor);
                    etExpDate.setAlpha(1.0f);
                } else {
                    etExpDate.setTextSize(hintFontSize);
                    etExpDate.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etExpDate.setTextColor(hintFontColor);
                    etExpDate.setAlpha(hintAlpha);
                }

                // When the text grows to two characters, "08" becomes "08/". Deleting from "08/"
                // to "08" has len 3, so no slash is re-added; the append re-runs this watcher with
                // length 3, which adds nothing.
                if (editable.length() == 2)
                    if ((len < editable.length()))
                        etExpDate.append("/");

            }
        });

        // Styling watcher for the code field; the length checks on the code are added later in
        // validateFormFieldsByType.
        etCode.addTextChangedListener(new TextWatcher() {

            int len;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                len = etExpDate.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etCode.setTextSize(normalTextSize);
                    etCode.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etCode.setTextColor(normalFontColor);
                    etCode.setAlpha(1.0f);
                } else {
                    etCode.setTextSize(hintFontSize);
                    etCode.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etCode.setTextColor(hintFontColor);
                    etCode.setAlpha(hintAlpha);
                }
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etAddress.setTextSize(normalTextSize);
                    etAddress.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etAddress.setTextColor(normalFontColor);
                    etAddress.setAlpha(1.0f);
                } else {
                    etAddress.setTextSize(hintFontSize);
                    etAddress.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etAddress.setTextColor(hintFontColor);
                    etAddress.setAlpha(hintAlpha);
                }
            }
        });

        etAddress2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etAddress2.setTextSize(normalTextSize);
                    etAddress2.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etAddress2.setTextColor(normalFontColor);
                    etAddress2.setAlpha(1.0f);
                } else {
                    etAddress2.setTextSize(hintFontSize);
                    etAddress2.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etAddress2.setTextColor(hintFontColor);
                    etAddress2.setAlpha(hintAlpha);
                }
            }
        });

        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etCity.setTextSize(normalTextSize);
                    etCity.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etCity.setTextColor(normalFontColor);
                    etCity.setAlpha(1.0f);
                } else {
                    etCity.setTextSize(hintFontSize);
                    etCity.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etCity.setTextColor(hintFontColor);
                    etCity.setAlpha(hintAlpha);
                }
            }
        });

        etState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etState.setTextSize(normalTextSize);
                    etState.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etState.setTextColor(normalFontColor);
                    etState.setAlpha(1.0f);
                } else {
                    etState.setTextSize(hintFontSize);
                    etState.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etState.setTextColor(hintFontColor);
                    etState.setAlpha(hintAlpha);
                }

            }
        });

        // Same styling as the other fields, and also re-evaluates Next after each zip edit.
        etZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    etZip.setTextSize(normalTextSize);
                    etZip.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                    etZip.setTextColor(normalFontColor);
                    etZip.setAlpha(1.0f);
                } else {
                    etZip.setTextSize(hintFontSize);
                    etZip.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etZip.setTextColor(hintFontColor);
                    etZip.setAlpha(hintAlpha);
                }
                sendButtonVisibility();
            }
        });

    }

    /**
     * Recomputes Next from scratch on each call: disabled if any warning icon is visible or any of
     * the eight required fields is empty, enabled otherwise. An icon that is INVISIBLE or GONE
     * does not count, and the optional second address line is never checked.
     */
    void sendButtonVisibility() {
        boolean isButtonEnabled = true;

        for (int i = 0; i < warningImagesList.size(); i++) {
            if (warningImagesList.get(i).getVisibility() == View.VISIBLE) {
                isButtonEnabled = false;
            }
        }

        for (int i = 0; i < editTextList.size(); i++) {
            if (editTextList.get(i).length() == 0) {
                isButtonEnabled = false;
            }
        }

        if (isButtonEnabled) {
            btnCheckoutNext.setBackground(getResources().getDrawable(R.drawable.button_custom));
            btnCheckoutNext.setEnabled(true);
            btnCheckoutNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnCheckoutNext.setBackground(getResources().getDrawable(R.drawable.button_custom_register));
            btnCheckoutNext.setTextColor(getResources().getColor(R.color.grayCheckoutFont));
            btnCheckoutNext.setEnabled(false);
        }
    }

    /**
     * Adds the zip, state and address focus checks, the code length check tied to the card brand,
     * and a watcher on each required field that re-evaluates Next after every edit.
     */
    public void validateFormFieldsByType() {

        etZip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Zip must have at least five characters after trimming, so "1234" warns once the
                // flag is armed; longer text passes.
                if (etZip.getText().toString().trim().length() < 5 && isZipFirstFocus) {
                    ivWarningZip.setVisibility(View.VISIBLE);
                    ivWarningZip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningZipLength);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etZip)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);

                            easyDialog.show();
                        }
                    });
                } else {
                    isZipFirstFocus = true;
                }

                sendButtonVisibility();
            }
        });

        etState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Warns on a one-letter state, or on an empty one once the flag is armed; two or
                // more letters always pass and arm the flag. The first focus on an empty field
                // only arms it.
                if (etState.getText().toString().trim().length() != 1 && (etState.getText().toString().trim().length() != 0 || isStateFirstFocus == false)) {
                    isStateFirstFocus = true;
                } else {
                    ivWarningState.setVisibility(View.VISIBLE);
                    ivWarningState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningStateHint);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etState)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);

                            easyDialog.show();
                        }
                    });
                }

                sendButtonVisibility();
            }
        });

        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Address needs at least three characters after trimming, so "12 " counts as two
                // and warns once armed.
                if (etAddress.getText().toString().trim().length() < 3 && isAddressFirstFocus) {
                    ivWarningAddress.setVisibility(View.VISIBLE);
                    ivWarningAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                            tvHint.setText(R.string.warningAddressLength);

                            EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                    .setLayout(contentView)
                                    .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                    .setLocationByAttachedView(etAddress)

                                    .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                    .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                    .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                    .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                    .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                    .setTouchOutsideDismiss(true)
                                    .setMatchParent(false)
                                    .setMarginLeftAndRight(24, 24);

                            easyDialog.show();
                        }
                    });
                } else {
                    isAddressFirstFocus = true;
                }
                sendButtonVisibility();
            }
        });

        // Checks the code length against the brand shown by the card number's first digit; a
        // number starting with any other digit gets no code check here.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cards starting with 4, 5 or 6 need exactly three characters, so the icon appears
                // after typing "1" and "12" as well as for four characters.
                if (etCardNo.getText().toString().startsWith("4") || etCardNo.getText().toString().startsWith("5") ||
                        etCardNo.getText().toString().startsWith("6")) {

                    if (etCode.getText().toString().trim().length() != 3) {
                        ivWarningCVV.setVisibility(View.VISIBLE);
                        ivWarningCVV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                                TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                                tvHint.setText(R.string.warningInvalidVisa);

                                EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                        .setLayout(contentView)
                                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                        .setLocationByAttachedView(etCode)

                                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(false)
                                        .setMarginLeftAndRight(24, 24);

                                easyDialog.show();
                            }
                        });
                    }
                }

                // Cards starting with 3 need exactly four characters.
                if (etCardNo.getText().toString().startsWith("3")) {
                    if (etCode.getText().toString().trim().length() != 4) {
                        ivWarningCVV.setVisibility(View.VISIBLE);
                        ivWarningCVV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                                TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                                tvHint.setText(R.string.warningInvalidAmex);

                                EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                                        .setLayout(contentView)
                                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                        .setLocationByAttachedView(etCode)

                                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(false)
                                        .setMarginLeftAndRight(24, 24);

                                easyDialog.show();
                            }
                        });
                    }
                }
                // Runs after either check so a newly shown icon disables Next at once.
                sendButtonVisibility();
            }
        });

        // One watcher per required field so every edit re-runs sendButtonVisibility; it does not
        // check any value itself.
        for (int i = 0; i < editTextList.size(); i++) {
            editTextList.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    sendButtonVisibility();
                }
            });
        }
    }

    /**
     * Callback from FormTextCosmetics; the rule for Next is recomputed the same way as after an
     * edit.
     */
    @Override
    public void onFocusChanged() {
        sendButtonVisibility();
    }

    //analytics
    public void Analytics(String value) {
        // Sends one screen view named by value through the app tracker; onCreateFromParent,
        // onScanPress and onActivityResult call this with their screen names.
        Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Set screen name.
        // Where path is a String representing the screen name.
        t.setScreenName(value);
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so the analytics library can track when this
        // screen is shown.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Gives every field the normal style when saved data was restored, including the card field,
     * which fillFormFields leaves empty, then updates the brand image.
     */
    public void changeFontOnFillForm() {
        if (isCardDataAvailable) {
            etName.setTextSize(normalTextSize);
            etName.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etName.setTextColor(normalFontColor);
            etName.setAlpha(1.0f);

            etCardNo.setTextSize(normalTextSize);
            etCardNo.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etCardNo.setTextColor(normalFontColor);
            etCardNo.setAlpha(1.0f);

            etExpDate.setTextSize(normalTextSize);
            etExpDate.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etExpDate.setTextColor(normalFontColor);
            etExpDate.setAlpha(1.0f);

            etCode.setTextSize(normalTextSize);
            etCode.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etCode.setTextColor(normalFontColor);
            etCode.setAlpha(1.0f);

            etAddress.setTextSize(normalTextSize);
            etAddress.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etAddress.setTextColor(normalFontColor);
            etAddress.setAlpha(1.0f);

            etAddress2.setTextSize(normalTextSize);
            etAddress2.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etAddress2.setTextColor(normalFontColor);
            etAddress2.setAlpha(1.0f);

            etCity.setTextSize(normalTextSize);
            etCity.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etCity.setTextColor(normalFontColor);
            etCity.setAlpha(1.0f);

            etState.setTextSize(normalTextSize);
            etState.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etState.setTextColor(normalFontColor);
            etState.setAlpha(1.0f);

            etZip.setTextSize(normalTextSize);
            etZip.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
            etZip.setTextColor(normalFontColor);
            etZip.setAlpha(1.0f);

            showCardImage();
        }
    }

    /**
     * Sets the brand and shows its image from the first digit of the card field; with an empty
     * field or any other first digit, cardName and the image stay as they were.
     */
    public void showCardImage() {
        if (etCardNo.getText().toString().startsWith("4") || etCardNo.getText().toString().startsWith("4")) {
            cardName = "Visa";
            cardImage.setImageDrawable(getResources().getDrawable(R.drawable.visa));
            cardImage.setVisibility(View.VISIBLE);
        } else if (etCardNo.getText().toString().startsWith("5")) {
            cardName = "Master";
            cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_master));
            cardImage.setVisibility(View.VISIBLE);
        } else if (etCardNo.getText().toString().startsWith("6")) {
            cardName = "Discover";
            cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_discover));
            cardImage.setVisibility(View.VISIBLE);
        } else if (etCardNo.getText().toString().startsWith("3")) {
            cardName = "Amex";
            cardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_amex));
            cardImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the brand, hides the brand image, shows the card warning icon and binds its tooltip;
     * the card watcher calls this on an unknown prefix or fewer than two characters.
     */
    public void invalidCardWarning() {
        cardName = "";
        cardImage.setVisibility(View.INVISIBLE);
        ivWarningCardNo.setVisibility(View.VISIBLE);
        ivWarningCardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                TextView tvHint = (TextView) contentView.findViewById(R.id.tv_tooltip);
                tvHint.setText(R.string.warningInvalidCardNo);

                EasyDialog easyDialog = new EasyDialog(Checkout_Payment_Form.this)
                        .setLayout(contentView)
                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                        .setLocationByAttachedView(etCardNo)

                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                        .setTouchOutsideDismiss(true)
                        .setMatchParent(false)
                        .setMarginLeftAndRight(24, 24);

                easyDialog.show();
            }
        });
    }

    //Exp Date - simple validation 01/11
    boolean validateCardExpiryDate(String cardExpiry) {

        // Needs a month 01 to 12, a slash and two digits: "01/27" and "12/99" pass, "00/27",
        // "1/27" and "0127" fail.
        return cardExpiry.matches("(?:0[1-9]|1[0-2])/[0-9]{2}");
    }

    // Returns true while the MM/yy date is not yet past
    boolean isCardExpired(String cardExpiry) throws ParseException {

        // Text of four characters or fewer, such as "1/27", returns false without parsing, so the
        // expiry focus listener shows its warning once the flag is armed.
        if (cardExpiry.length() > 4) {
            // Non-lenient parsing rejects months outside 01 to 12 with a ParseException instead of
            // rolling into another year; "yy" is read as a year within 80 years before and 20
            // after now.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
            sdf.setLenient(false);
            Date expiry = sdf.parse(cardExpiry);
            Date today = new Date();
            // The parsed date is the 1st of the month, compared with today minus one month; false
            // is returned only when that 1st is before the cutoff.
            boolean isExpired = !(expiry.before(DateUtils.addMonths(today, -1)));
            return isExpired;

        } else {
            return false;
        }
    }

    /**
     * Sets up the DataCollector singleton with context, merchant ID, location collection and
     * environment, then starts device data collection for a new session. On success the ID passed
     * to the callback is stored with Utils.setKountSessionId; on failure the result is only
     * logged.
     */
    private void initKountSDK() {

        // A random UUID with its hyphens removed gives a 32-character hex session ID.
        final String deviceSessionID = UUID.randomUUID().toString().replace("-","");

        DataCollector.getInstance().setContext(this);
        // Kount merchant ID
        int merchantID = 0;
        DataCollector.getInstance().setMerchantID(merchantID);
        DataCollector.getInstance().setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT);
        DataCollector.getInstance().setEnvironment(1);

        final DataCollector dc = DataCollector.getInstance();
        dc.setDebug(true);
        dc.setContext(this);
        dc.setMerchantID(merchantID);
        dc.setEnvironment(2);
        dc.setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT);
        // Posting to the main looper runs the collection on a later pass of the UI thread's
        // message loop, not inside this call.
        Handler handler = new Handler(Looper.getMainLooper());

        // Collection is non-blocking; the completion handler reports the result.
        handler.post(new Runnable()
        {
            @Override
            public void run() {
                dc.collectForSession( deviceSessionID, new DataCollector.CompletionHandler()
                {
                    @Override
                    public void completed(String merchantOrderID)
                    {
                        Log.d("KOUNT_SDK", "Collection Completed");
                        // Stores the ID passed to the completion callback for later checkout
                        // steps.
                        Utils.setKountSessionId(Checkout_Payment_Form.this, merchantOrderID);
                    }

                    @Override
                    public void failed(String merchantOrderID, DataCollector.Error error)
                    {
                        Log.d("KOUNT_SDK", "Collection Failed");

                    }

                });
            }
        });

    }


}
