/*
 * Builds a promotion sign-up form at run time from a JSON description fetched for the promo code
 * passed in the launching intent, then posts the entered values and shows a thank-you dialog.
 * onCreate starts the fetch through NetworkUtility. onServiceResponse receives each reply and uses
 * the R_FORM_DATA and R_FORM_SUBMISSION flags, set just after each request is issued, to choose
 * between parseFormData and displayThanksAlert. parseFormData turns each element of the "data"
 * array into a label and input row, a terms checkbox with link texts, or a button, and records
 * inputs and buttons in viewsList, which the submit handler validates and sendPOSTDataToService
 * serializes. reNewToken refreshes the JWT and then repeats one of the two requests.
 */
package com.zalverix.mavs.promotions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.FormValidation;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.WebViews.DynamicWebView;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.promotions.pojo.FormFields;
import com.zalverix.mavs.promotions.pojo.LinksFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for Saripaar validation results, for IServiceResponse callbacks from
 * NetworkUtility and for IRegisterUser events, so all three arrive on this activity instance.
 */
public class MavsV2PromoActivity extends AppCompatActivity implements Validator.ValidationListener, IRegisterUser, IServiceResponse {

    /**
     * Input styling comes in two sets. The normal set (size 16, medium family, opaque) applies
     * once a field has text, and the hint set (size 12, light family, 0.54 alpha) applies while it
     * is empty. The two colors are read from resources in parseFormData, so they are zero until
     * then.
     */
    int normalFontColor;
    int normalTextSize = 16;
    String normalFontFamily = "sans-serif-medium";
    int hintFontColor;
    int hintFontSize = 12;
    String hintFontFamily = "sans-serif-light";
    float hintAlpha = 0.54f;
    /**
     * Supplies isValidEmail for the submit check on email fields.
     */
    FormValidation formValidation = new FormValidation();
    JSONArray jsonArray;
    String form_controlType, checkboxStart;
    String fieldType;
    TextView tvHeader;
    LinearLayout parentLayout, ll_LabelColumn, ll_DataColumn, ll_buttonsLayout,ll_checkbox,ll_links;
    String view_label, form_type, form_title, form_mandatory;
    String editTextVarName;
    int count = 0;
    int reNewCount=0;
    String promoCode;
    /**
     * These Saripaar annotations take effect only when the Validator validates, which reports to
     * onValidationSucceeded or onValidationFailed. The field itself is reassigned to each new
     * input while parsing, and to each entry during the submit check.
     */
    @NotEmpty
    private EditText etTextView;
    @NotEmpty
    private ArrayList<EditText> etTextViewList;
    String deviceToken;
    Validator validator;
    /**
     * The submit handler reads this field, so it tests the checkbox created most recently.
     */
    @Checked(message = "You must agree to the terms.")
    private CheckBox checkBox;
    String checkboxText;
    /**
     * Rebuilt for every data element in parseFormData; it collects the visible checkbox text with
     * the link parts removed.
     */
    StringBuffer stringBuffer;
    Button submitBtn;
    LoadingAnimation loadingAnimation;
    /**
     * Holds one entry per text input or button, in creation order, and is read by the submit
     * handler, the style watcher loop and sendPOSTDataToService. parseFormData does not clear it,
     * so a second parse appends to the earlier entries.
     */
    ArrayList<FormFields> viewsList = new ArrayList<>();
    String FORM_URL,t_title,t_desc,t_ok;
    String JWTUpdatedToken;

    /**
     * Service ids handed to NetworkUtility.hitService: 0 for the form fetch and 1 for the
     * submission.
     */
    final int M_CAMPAIGN_INFO = 0,M_FORM_DATA =1;
    /**
     * Once a request has been issued, exactly one of these is 1. The form fetch sets R_FORM_DATA
     * and the submission sets R_FORM_SUBMISSION, and onServiceResponse and userRegistered branch
     * on them.
     */
    int R_FORM_DATA =0,R_FORM_SUBMISSION=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mavs_v2_promo);
        tvHeader = (TextView)findViewById(R.id.tv_title);
        // The loading overlay is a fragment from the layout. It stays visible until
        // onServiceResponse or onServiceError hides it.
        loadingAnimation = (LoadingAnimation)getFragmentManager().findFragmentById(R.id.promoLoadingAnimation);
        loadingAnimation.setLoadingText("Loading");
        loadingAnimation.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        // Without extras, promoCode and FORM_URL stay null. The base URL comes from MavsTagManager
        // for the AND_PROMOTION_DETAILS_URL key, given the promo_form string resource, and the
        // promo code is appended with no separator.
        if(extras !=null) {
            promoCode = extras.getString("PROMO_CODE");
            FORM_URL = new MavsTagManager(getApplicationContext(), "AND_PROMOTION_DETAILS_URL", getResources().getString(R.string.promo_form)).initTagManager() + promoCode;
        }

        // Logs a screen view named after the promo code, for example AND_PROMOVIEW_ABC for code
        // ABC.
        Tracker t = ((AnalyticsSampleApp)getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.setScreenName("AND_PROMOVIEW_"+promoCode);
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // The request starts before the containers below are looked up. parseFormData adds views
        // to them, so they must be assigned before the response is handled.
        getFormDataFromService();

        // The validator is wired to this activity's callbacks, but the submit button built in
        // parseFormData validates by hand and calls sendPOSTDataToService directly.
        validator = new Validator(this);
        validator.setValidationListener(this);

        parentLayout = (LinearLayout)findViewById(R.id.ll_parent);
        ll_LabelColumn = (LinearLayout)findViewById(R.id.ll_label_column);
        ll_DataColumn = (LinearLayout)findViewById(R.id.ll_data_column);
        ll_buttonsLayout = (LinearLayout)findViewById(R.id.ll_btn_layout);
        ll_checkbox = (LinearLayout)findViewById(R.id.ll_checkboxes);
        ll_links = (LinearLayout)findViewById(R.id.ll_links);

    }


    /**
     * Requests the form description with an empty JSON body and marks the form fetch as the
     * pending request, so the next onServiceResponse parses the reply. It is called from onCreate,
     * from userRegistered and after a token refresh.
     */
    public void getFormDataFromService() {

        JSONObject postData = new JSONObject();
        NetworkUtility networkUtility = new NetworkUtility(MavsV2PromoActivity.this);
        networkUtility.hitService(FORM_URL,M_CAMPAIGN_INFO,postData);
        R_FORM_DATA =1;
        R_FORM_SUBMISSION =0;
    }

    /**
     * Builds the whole form from the reply. Each element of the data array must have controlType,
     * label and type. A missing key throws JSONException, which abandons the remaining elements
     * and shows the server error dialog. A NullPointerException is only printed, leaving whatever
     * views were already added.
     */
    public void parseFormData(String responseString) {

        // Colors are resolved here, before any field is styled, because the fields and the style
        // watcher both use them.
        normalFontColor = getResources().getColor(R.color.grayCheckoutFont);
        hintFontColor = getResources().getColor(R.color.white);
        ArrayList<LinksFields> linkList = new ArrayList<>();
        // A fresh list on every parse, unlike viewsList.
        etTextViewList = new ArrayList<>();
        try {

            JSONObject jobj = new JSONObject(responseString);
            jsonArray = jobj.getJSONArray("data");
            for (int k = 0; k < jsonArray.length(); k++) {

                form_controlType = jsonArray.getJSONObject(k).getString("controlType").trim();
                view_label = jsonArray.getJSONObject(k).getString("label");
                fieldType = jsonArray.getJSONObject(k).getString("type");

                // A formtitle element sets the header text. Its controlType is still tested below,
                // so the same element can also build a control.
                if(fieldType.equalsIgnoreCase("formtitle")){
                    tvHeader.setText(view_label);
                }


                // Each text, phone or email element adds an input to the data column and a label
                // to the label column, both 40 dp tall, so the two columns line up row by row.
                if (form_controlType.equalsIgnoreCase("textbox") || form_controlType.equalsIgnoreCase("phone") || form_controlType.equalsIgnoreCase("email")) {
                    etTextView = new EditText(this);
                    etTextView.setHint("Enter " + view_label);
                    etTextView.setHeight(DPtoPixels(40));
                    ll_DataColumn.addView(etTextView);
                    etTextView.setGravity(Gravity.CENTER_VERTICAL);
                    TextView tv = new TextView(this);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setText(view_label);
                    tv.setHeight(DPtoPixels(40));
                    ll_LabelColumn.addView(tv);

                    // The control type is stored so the submit handler can apply the email check
                    // to email fields.
                    FormFields ff = new FormFields();
                    ff.setEtName(etTextView);
                    ff.setLabel(view_label);
                    ff.setViewType(form_controlType);
                    viewsList.add(ff);

                    // The field starts in the hint style because it is empty. The TextWatcher
                    // added after the loop swaps styles as text appears or is cleared.
                    etTextView.setTextSize(hintFontSize);
                    etTextView.setGravity(Gravity.CENTER_VERTICAL);
                    etTextView.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                    etTextView.setTextColor(hintFontColor);
                    etTextView.setAlpha(hintAlpha);
                    etTextView.setHeight(DPtoPixels(40));
                    // The generic input type is set first and then replaced for phone and email,
                    // so those two do not keep the no-suggestions flag.
                    etTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    etTextView.setBackground(getResources().getDrawable(R.drawable.textlines_ticketing));
                    etTextViewList.add(etTextView);

                    if(form_controlType.equalsIgnoreCase("phone")){
                        etTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if(form_controlType.equalsIgnoreCase("email")){
                        etTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }

                }

                // Reset for each element, so a checkbox shows only text from its own label.
                stringBuffer = new StringBuffer();
                // Parses a label where each link is written as a pipe-delimited name followed by
                // its target in parentheses. Tracing "Accept |Terms|(u1)": the first "(" is at 14
                // and ")" is at 17. Text 0..14 minus digits and pipes gives "Accept Terms". The
                // pipes at 7 and 13 give the name "Terms", and the target is text 15..17, "u1".
                // The next search from 15 finds no "(" and ends the loop. A label with no "(" adds
                // no text and no links.
                if (form_controlType.equalsIgnoreCase("checkbox")) {

                    checkboxText = jsonArray.getJSONObject(k).getString("label");
                    String checkboxURL=null;
                    int pos = checkboxText.indexOf("|");
                    // begIndex: start of the plain text before the next "("; endIndex: search position for "("
                    int begIndex = 0;
                    int endIndex = 0;
                    int beginIndexTemp=0;
                    int endIndexTemp=0;

                    while (endIndex!=-1) {
                        endIndex = checkboxText.indexOf("(", endIndex);
                        endIndexTemp=checkboxText.indexOf(")",endIndex);
                        if(endIndex!=-1) {
                            // Digits, pipes and ")" are stripped here because each later segment
                            // starts at the previous ")" (begIndex points at it), and every
                            // segment still contains the pipes around the link name.
                            String checkboxStart = checkboxText.substring(begIndex, endIndex).replaceAll("\\d|\\|","").replaceAll("\\d|\\)","");
                            stringBuffer.append(checkboxStart);
                            endIndex = endIndex + 1;
                            // When ")" follows "(", this equals the position of ")". With endIndex
                            // 15 and endIndexTemp 17, |15-17|+15 = 17. It ends the link target and
                            // starts the next text segment.
                            begIndex = Math.abs(endIndex - endIndexTemp) + endIndex;
                            // beginIndexTemp walks the pipes in pairs: it finds the opening pipe,
                            // the next pipe closes the name, and the search resumes just after
                            // that one. If no closing pipe is found, checkboxURL keeps its
                            // previous value, which is null for the first link.
                            beginIndexTemp = checkboxText.indexOf("|",beginIndexTemp);
                            int nextPipeSearch = beginIndexTemp + 1;
                            int nextPipe = checkboxText.indexOf("|", nextPipeSearch);
                            if (nextPipe != -1) {
                                checkboxURL = checkboxText.substring(beginIndexTemp, nextPipe).replaceAll("\\d|\\|","").replaceAll("\\d|\\)","");
                                beginIndexTemp = nextPipe + 1;
                            }
                            // Text between the parentheses is the link target
                            String checkboxFinal = checkboxText.substring(endIndex, begIndex);
                            LinksFields linksFields = new LinksFields();
                            linksFields.setLinkURL(checkboxFinal);
                            linksFields.setName(checkboxURL);
                            linkList.add(linksFields);
                        }
                    }
                    // Added to the checkbox container; its links are shown separately, in the
                    // links row built after the loop.
                    checkBox = new CheckBox(this);
                    checkBox.setText(stringBuffer.toString().replaceAll("\\|",","));
                    ll_checkbox.addView(checkBox);
                }

                // Submit and button elements each add a button that shares the row equally through
                // weight 1, with 5 px margins. The button also goes into viewsList with no
                // EditText, so the input loops skip it.
                if (form_controlType.equalsIgnoreCase("submit") || form_controlType.equalsIgnoreCase("button")) {
                    submitBtn = new Button(this);
                    submitBtn.setText(view_label);
                    ll_buttonsLayout.addView(submitBtn);
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f);
                    ll_params.setMargins(5,5,5,5);
                    submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    submitBtn.setLayoutParams(ll_params);

                    FormFields ff = new FormFields();
                    ff.setBtnName(submitBtn);
                    ff.setLabel(view_label);
                    viewsList.add(ff);

                    // A plain button gets the disabled-look drawable but is not disabled. Tapping
                    // it logs a dismissed screen view and opens HomeActivity with NEW_TASK and
                    // CLEAR_TOP, so an existing HomeActivity in the task comes forward with the
                    // activities above it cleared.
                    if (form_controlType.equalsIgnoreCase("button")) {
                        submitBtn.setBackground(getResources().getDrawable(R.drawable.button_custom_disabled));
                        submitBtn.setTextColor(getResources().getColor(R.color.white));
                    }
                    if(form_controlType.equalsIgnoreCase("button")){
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MavsV2PromoActivity.this, HomeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Tracker t = ((AnalyticsSampleApp)getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                                t.setScreenName("AND_PROMOVIEW_DISMISSED_" + promoCode);
                                t.send(new HitBuilders.ScreenViewBuilder().build());
                                startActivity(intent);
                            }
                        });
                    }
                    // Submit checks every viewsList entry by hand rather than through the Saripaar
                    // validator.
                    if(form_controlType.equalsIgnoreCase("submit")){
                        submitBtn.setBackground(getResources().getDrawable(R.drawable.button_custom));
                        submitBtn.setTextColor(getResources().getColor(R.color.white));

                        submitBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Starts true, and any failed check clears it. Every entry is
                                // still checked, so each bad field gets its own error marker.
                                boolean validationPassed = true;

                                String viewType;
                                for(int i=0;i<viewsList.size();i++){
                                    viewType = viewsList.get(i).getViewType();
                                    etTextView = viewsList.get(i).getEtName();

                                    // Tested on every pass of the loop. An unticked box fails the
                                    // whole form; with no checkbox element the test is skipped.
                                    if(checkBox != null && !checkBox.isChecked()){
                                        Toast.makeText(getApplicationContext(), "Please tap checkbox to accept terms and conditions", Toast.LENGTH_SHORT).show();
                                        validationPassed = false;
                                    }
                                    // Email fields go through isValidEmail. Every other entry
                                    // needs at least 2 characters, so "A" fails and "Al" passes.
                                    // Button entries have a null EditText and a null type, and the
                                    // null check in the else branch skips them.
                                    if(viewType!=null && viewType.equalsIgnoreCase("email")){
                                        if(!formValidation.isValidEmail(etTextView.getText())) {
                                            etTextView.setError("Please make sure the entry is a valid email address ");
                                            validationPassed = false;
                                        }
                                    }
                                    else{
                                        if(etTextView!=null && etTextView.getText().length()<2) {
                                            etTextView.setError("This field must contain 2 or more valid characters");
                                            validationPassed = false;
                                        }
                                    }
                                }
                                // On success the request goes out, the tapped button is disabled
                                // so another tap cannot resend while waiting, the overlay is shown
                                // and a submitted screen view is logged.
                                if(validationPassed) {
                                    MavsV2PromoActivity.this.sendPOSTDataToService();
                                    v.setEnabled(false);
                                    loadingAnimation.setVisibility(View.VISIBLE);
                                    Tracker t = ((AnalyticsSampleApp)getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                                    t.setScreenName("AND_PROMO_SUBMITTED_" + promoCode);
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                }
                            }
                        });

                    }

                }
            }
            // Runs after all elements are built. It sets every input's height to 45 dp and
            // attaches the style watcher to it.
            for (int i = 0; i < viewsList.size() ; i++) {
                final EditText editText = viewsList.get(i).getEtName();
                if (editText!=null) {
                    editText.setHeight(DPtoPixels(45));
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable.length() > 0) {
                                editText.setTextSize(normalTextSize);
                                editText.setTypeface(Typeface.create(normalFontFamily, Typeface.NORMAL));
                                editText.setTextColor(normalFontColor);
                                editText.setAlpha(1f);
                            } else {

                                editText.setTextSize(hintFontSize);
                                editText.setTypeface(Typeface.create(hintFontFamily, Typeface.NORMAL));
                                editText.setTextColor(hintFontColor);
                                editText.setAlpha(hintAlpha);
                            }
                        }
                    });
                }
            }


            // Adds one underlined TextView per parsed link, in label order. A " | " separator goes
            // between neighbours but not after the last, so three links show as A | B | C.
            ArrayList<TextView> linkViews = new ArrayList<>();
            for(int i=0;i<linkList.size();i++){
                // Copied into final locals so each click listener keeps its own link.
                final String URL_LINK = linkList.get(i).getLinkURL();
                final String VIEW_NAME = linkList.get(i).getName();
                TextView tv = new TextView(this);
                tv.setText(linkList.get(i).getName());
                LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_params.setMargins(2,2,2,2);
                tv.setLayoutParams(ll_params);
                tv.setPaintFlags(tv.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                ll_links.addView(tv);
                linkViews.add(tv);

                if((linkList.size()!=i+1)) {
                    TextView tvTemp = new TextView(this);
                    tvTemp.append(" | ");
                    ll_links.addView(tvTemp);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MavsV2PromoActivity.this,DynamicWebView.class);
                        // Ensures a trailing slash: "u1" is passed as "u1/", while "u1/" is passed
                        // unchanged.
                        if (!URL_LINK.endsWith("/"))
                            intent.putExtra("URL", URL_LINK+"/");
                        else
                            intent.putExtra("URL", URL_LINK);
                        intent.putExtra("VIEW_NAME",VIEW_NAME);
                        startActivity(intent);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            displayError();
        }
        catch (NullPointerException ne){
            ne.printStackTrace();
        }
    }

    /**
     * Serializes the form as PromoID plus one JSON entry per input, keyed by its label with the
     * typed text as the value. JSONObject.put replaces existing keys, so two inputs with the same
     * label send only the later value, and an input labelled PromoID would overwrite the code.
     * Buttons have no EditText and are left out.
     */
    public void sendPOSTDataToService() {
        String v_label, v_value;
        Map<String, String> mHeaderParams = new HashMap<>();

        JSONObject postParams = new JSONObject();

        mHeaderParams.put("PromoID",promoCode);
        try {
            postParams.put("PromoID", promoCode);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        for (int i = 0; i < viewsList.size(); i++) {
            v_label = viewsList.get(i).getLabel();
            EditText editText = viewsList.get(i).getEtName();
            Button submitButton = viewsList.get(i).getBtnName();
            if(editText!=null) {
                v_value = editText.getText().toString();
                try {

                    postParams.put(v_label, v_value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The target URL is read through MavsTagManager with the AND_PROMOTION_POST_URL key and
        // the campaign_info string. The flags then switch, so the next onServiceResponse shows the
        // thank-you dialog instead of parsing.
        String url = new MavsTagManager(getApplicationContext(), "AND_PROMOTION_POST_URL", getResources().getString(R.string.campaign_info)).initTagManager();
        NetworkUtility networkUtility = new NetworkUtility(MavsV2PromoActivity.this);
        networkUtility.hitService(url,M_FORM_DATA,postParams);
        R_FORM_DATA = 0;
        R_FORM_SUBMISSION = 1;
    }

    @Override
    public void onValidationSucceeded() {
        MavsV2PromoActivity.this.sendPOSTDataToService();

        Tracker t = ((AnalyticsSampleApp)getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.setScreenName("AND_PROMO_SUBMITTED_" + promoCode);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Title and message come from the PROMO_THANKS preferences and are empty when absent. The
     * dialog cannot be cancelled, so OK, which returns to HomeActivity, is the only way out. It is
     * shown only while the activity is not finishing, since showing a dialog for a finishing
     * activity can fail.
     */
    public void displayThanksAlert() {
        SharedPreferences prefs = getSharedPreferences("PROMO_THANKS", MODE_PRIVATE);
        t_title = prefs.getString("TITLE","");
        t_desc = prefs.getString("DESC","");

        AlertDialog pAlertBuilder = new AlertDialog.Builder(this).create();
        pAlertBuilder.setTitle(t_title);
        pAlertBuilder.setMessage(t_desc);
        pAlertBuilder.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(MavsV2PromoActivity.this,HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        if(!isFinishing()){
            pAlertBuilder.setCancelable(false);
            pAlertBuilder.show();
        }

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Converts a dp value to whole pixels, rounding to nearest by adding 0.5 before truncation. 40
     * dp at density 1.5 is 60.5, giving 60; at density 2.625 it is 105.5, giving 105.
     */
    public int DPtoPixels(float pixels) {
        //Get DisplayMetrics
        DisplayMetrics metrics = (getResources().getDisplayMetrics());

        //Calculate the pixels below
        int dp = (int) (pixels * metrics.density + 0.5f);

        return dp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing if the activity or its window is null; otherwise it hides the keyboard using
     * the decor view's window token with flags 0.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    @Override
    public void onTokenRenew() {

    }

    /**
     * Fetches a new JWT by GET, sending the old one as Authorization, and stores it via
     * Utils.updateJWTToken. It then repeats the request named by callingMethod: 1 repeats the form
     * fetch and 0 repeats the submission. The repeat runs even if the reply lacks a token field.
     * On failure, the stored token in JWT_TOKEN_PREFERENCE_V2 is set to an empty string and
     * nothing is repeated.
     */
    public void reNewToken(final String JWTToken,final int callingMethod) {
        StringRequest mRequest = new StringRequest(Request.Method.GET, getResources().getString(R.string.token_renew_url), new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JWTUpdatedToken = jsonObject.getString("token");
                    Utils.updateJWTToken(JWTUpdatedToken);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callingMethod==1){
                    getFormDataFromService();
                }
                if(callingMethod==0){
                    sendPOSTDataToService();
                }
            }

        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                SharedPreferences sharedPreferences_JWT_TOKEN = getSharedPreferences("JWT_TOKEN_PREFERENCE_V2",MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences_JWT_TOKEN.edit();
                editor.putString("TOKEN_PREF_KEY", "");
                editor.apply();
                Log.d("Register Error", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaderParams = new HashMap<>();
                mHeaderParams.put("Authorization",JWTToken);
                return mHeaderParams;
            }

        };
        // 10 second timeout, with Volley's default retry count and backoff multiplier.
        mRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the request queue returned by LiveVolleyRequest.getInstance.
        RequestQueue requestQueue = LiveVolleyRequest.getInstance(this).getRequestQueue();
        requestQueue.add(mRequest);
    }

    @Override
    public void userRegistered() {
        if(R_FORM_DATA ==1)
            getFormDataFromService();
    }

    @Override
    public void onServiceResponse(String responseString,String serviceName) {
        loadingAnimation.setVisibility(View.INVISIBLE);
        if(R_FORM_DATA ==1){
            parseFormData(responseString);
        }
        if(R_FORM_SUBMISSION ==1){
            displayThanksAlert();
        }
    }

    @Override
    public void onServiceError(String errorString) {
        loadingAnimation.setVisibility(View.INVISIBLE);
        displayError();
    }

    /**
     * Shows a non-cancellable error dialog whose OK returns to HomeActivity. As in
     * displayThanksAlert, it is skipped while the activity is finishing.
     */
    public void displayError(){
        AlertDialog pAlertBuilder = new AlertDialog.Builder(this).create();
        pAlertBuilder.setTitle(getResources().getString(R.string.serverErrorTitle));
        pAlertBuilder.setMessage(getResources().getString(R.string.serverErrorMessage));
        pAlertBuilder.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(MavsV2PromoActivity.this,HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        if(!isFinishing()){
            pAlertBuilder.setCancelable(false);
            pAlertBuilder.show();
        }
    }
}
