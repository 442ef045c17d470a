/*
 * Runs the rewards screen: the stored profile fills the name, points, member-since date, linked
 * social accounts and a CODE_128 barcode, and network calls create the rewards account, refresh
 * points, issue a barcode, and link or unlink Facebook and Twitter. onCreate loads the profile
 * from SSOPreference and binds the views. It then either requests account creation and returns
 * early, or requests the points balance. Each request goes through NetworkUtility with the
 * activity as listener, and onServiceResponse branches on the boolean flags to know which kind of
 * reply it is reading. Callers clear the flags with resetAllFlags and then set the one for the
 * request they sent. Successful replies are written back to SSOPreference, so the stored profile,
 * points and barcode follow what the screen shows.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.sso.pojo.LinkedAccount;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.retrofit.RequestMethods;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardActivity extends AppCompatActivity implements View.OnClickListener, IServiceResponse {

    /**
     * Overlay fragment shown while a request is pending; both onServiceResponse and onServiceError
     * hide it again first thing.
     */
    private LoadingAnimation loadingAnimation;
    private TwitterAuthClient mTwitterAuthClient;
    /**
     * The URL fields hold the endpoint resolved through initTagManager just before each request.
     * The Facebook fields are filled during linking, and accountType ends up holding the type of
     * the last entry checkLinkedAccounts scanned.
     */
    String barcodeText, getPointsURL, linkURL, unLinkURL, fbDisplayName, fbEmail, fbID, accountType, getBarcode, createSKIAccountUrl;
    private String twitterHandle;
    /**
     * Pending-request flags that tell onServiceResponse how to read a reply. A handled branch
     * clears its flag, so a later reply is not misread as the same kind.
     */
    boolean callSkiCreateAccount = false;
    boolean getProfile = false;
    boolean linkFbAccount = false;
    boolean linkTwitterAccount = false;
    boolean unLinkFbAccount = false;
    boolean unLinkTwitterAccount = false;
    boolean getSkiPoints = false;
    boolean getBarcodeFlag = false;
    Button btnGetBarcode;
    ProgressBar pbPoints;
    /**
     * Graph fields copied by getFacebookData; null when the Graph reply had no id field or failed
     * to parse.
     */
    private Bundle bFacebookData;
    private CallbackManager callbackManager;
    List<LinkedAccount> linkedAccountsList;
    /**
     * Profile loaded from SSOPreference; may be null, in which case every step that tests it is
     * skipped. saveSkiDataAndUpdateViews replaces it after the rewards account is created.
     */
    SignupMainModel dataList;
    EditText etFbUsername, etTwitterUsername;
    TextView tvPoints, tvName, tvCreatedOn, tvDiscount;
    ImageView ivBarcode, ivLoyaltyCard, ivBackBtn;

    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    TwitterAuthConfig authConfig;
    Group twitterGroup, fbGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);

        // The profile comes from stored preferences.
        dataList = SSOPreference.getInstance().getProfileObject();
        // Views must be bound before checkLinkedAccounts and fillViews write into them. The
        // Facebook callback must be registered before a tap on the Facebook field can start a
        // login.
        init();
        checkLinkedAccounts();
        initFBCallbackManager();
        initTwitter();
        fillViews();

        // With no stored profile no request is sent and barcodeText stays null, so only the
        // analytics tag below runs.
        if (dataList != null) {
            if (!dataList.getIsSKIAccountCreated()) {
                // The creation request goes out first, and its flag is set for the reply. The
                // early return skips the barcode drawing and the screen-view tag for this launch;
                // the reply later refills the views through saveSkiDataAndUpdateViews.
                callCreateSkiDataAccount();
                resetAllFlags();
                callSkiCreateAccount = true;
                loadingAnimation.setVisibility(View.VISIBLE);
                return;
            } else {
                callGetSkiDataPoints();
                // Without a stored barcode, the card's click listener is removed and the request
                // button is shown instead. The barcode reply restores the listener and hides the
                // button.
                if (!isBarcodeAvailable()) {
                    btnGetBarcode.setVisibility(View.VISIBLE);
                    ivLoyaltyCard.setOnClickListener(null);
                }
            }
        }

        // Skips both a missing barcode and the "null" text fillViews produces for one.
        if (barcodeText != null && !barcodeText.equalsIgnoreCase("null")) {
            initBarcode(barcodeText);
        }

        addAnalyticTag(getResources().getString(R.string.ANALYTICS_VIEW_REWARDS));

    }

    /**
     * Asks for a barcode for the stored skiDataId. The getBarcodeFlag branch of onServiceResponse
     * draws and saves it, which requires dataList and its data to be non-null here.
     */
    private void callBarcodeService() {
        getBarcode = initTagManager(getResources().getString(R.string.create_barcode), "CREATE_BARCODE");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skiDataId", dataList.getData().getSkiDataId());
            new NetworkUtility(this).hitService(getBarcode, RequestMethods.POST, jsonObject);
            // resetAllFlags does not touch getBarcodeFlag. That flag is cleared after a barcode
            // reply or a service error.
            resetAllFlags();
            getBarcodeFlag = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current balance for the stored skiDataId. The reply is written to tvPoints and
     * to preferences only when its message is "success".
     */
    private void callGetSkiDataPoints() {
        getPointsURL = initTagManager(getResources().getString(R.string.get_ski_points), "GET_SKI_POINTS");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skiDataId", dataList.getData().getSkiDataId());
            new NetworkUtility(this).hitService(getPointsURL, RequestMethods.POST, jsonObject);
            resetAllFlags();
            getSkiPoints = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the profile id to create the rewards account. Unlike the other request builders, this
     * one sets no flag; onCreate sets callSkiCreateAccount right after calling it.
     */
    private void callCreateSkiDataAccount() {
        createSKIAccountUrl = new MavsTagManager(this, "CREATE_SKI_ACCOUNT",
                getResources().getString(R.string.create_ski_account)).initTagManager();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", dataList.getData().getId());
            new NetworkUtility(this).hitService(createSKIAccountUrl, RequestMethods.POST, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Darkens the loyalty card image while it is pressed and clears the tint on release or cancel.
     */
    private void onTouchListener() {
        ivLoyaltyCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch(action){
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view1 = (ImageView) view;
                        //overlay is black with transparency of 0x77 (119)
                        view1.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        view1.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view1 = (ImageView) view;
                        //clear the overlay
                        view1.getDrawable().clearColorFilter();
                        view1.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own click handling,
                // such as onClick opening BarcodeActivity, still runs.
                return false;
            }
        });
    }

    /**
     * Creates the Twitter client that onActivityResult forwards results to.
     */
    private void initTwitter() {
        Fabric.isInitialized();
        mTwitterAuthClient = new TwitterAuthClient();
    }

    private void initBarcode(String barcode) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // The matrix is 125 wide and 40 high, and BarcodeEncoder turns each cell into one
            // pixel. On a WriterException the ImageView keeps its previous image.
            BitMatrix barcodeMatrix = multiFormatWriter.encode(barcode, BarcodeFormat.CODE_128, 125, 40);
            BarcodeEncoder enc = new BarcodeEncoder();
            Bitmap barcodeImage = enc.createBitmap(barcodeMatrix);
            ivBarcode.setImageBitmap(barcodeImage);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void fillViews() {

        // Checks only that the profile and its data exist. Name, points and creation
        // date are each set only when present, and otherwise keep their layout text.
        if (dataList != null && dataList.getData() != null) {
            if (dataList.getData().getFirstName() != null) {
                // When the first name is set, the last name is joined to it when present.
                tvName.setText(dataList.getData().getFirstName() + (dataList.getData().getLastName() != null ? " " + dataList.getData().getLastName() : ""));
            }

            // String.valueOf turns a null barcode into the four-letter text "null", which onCreate
            // checks for; a stored "12345" stays "12345".
            barcodeText = String.valueOf(dataList.getData().getBarcode());

            //Code To Set Reward Points
            if (dataList.getData().getPoints() != null) {
                tvPoints.setText(dataList.getData().getPoints().toString());
            }
            //Code to set Created On
            if (dataList.getData().getAccountCreationTimeStamp() != null) {
                // The stored timestamp is shown unformatted after the "Member Since " prefix.
                tvCreatedOn.setText("Member Since " + dataList.getData().getAccountCreationTimeStamp());
            }
        }
    }

    /**
     * Writes each linked account into its field and sets the close icon on it. A non-empty field
     * is what linkUnlinkCall treats as linked. Types other than "twitter" and "facebook" are
     * ignored, and if a type appears twice the later entry's text wins. getLinkedAccounts must be
     * non-null whenever a profile exists.
     */
    private void checkLinkedAccounts() {
        if (dataList != null) {
            linkedAccountsList = dataList.getLinkedAccounts();

            for (int i = 0; i < linkedAccountsList.size(); i++) {
                accountType = linkedAccountsList.get(i).getAccountType();

                String profileID;
                switch (accountType) {
                    case "twitter":
                        profileID = linkedAccountsList.get(i).getProfileId();
                        etTwitterUsername.setText(profileID);
                        etTwitterUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_link_acc, 0, R.drawable.close, 0);
                        break;
                    case "facebook":
                        // Facebook shows first and last name joined by a space, while Twitter
                        // shows the profile id.
                        String fbName = linkedAccountsList.get(i).getFirstName() + " " + linkedAccountsList.get(i).getLastName();
                        etFbUsername.setText(fbName);
                        etFbUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_link_ac, 0, R.drawable.close, 0);
                        break;
                }
            }
        }
    }

    /**
     * Binds the views and routes taps on both account fields, the loyalty card, the back arrow and
     * the barcode button to onClick.
     */
    private void init() {
        tvPoints = findViewById(R.id.tvPoints);
        etFbUsername = findViewById(R.id.etFb);
        etTwitterUsername = findViewById(R.id.etTwitter);
        ivBarcode = findViewById(R.id.ivBarCode);
        btnGetBarcode = findViewById(R.id.btnGetBarcode);
        tvName = findViewById(R.id.tvName);
        ivLoyaltyCard = findViewById(R.id.ivLoyaltyCard);
        ivBackBtn = findViewById(R.id.ivBack);
        pbPoints = findViewById(R.id.pb_points);
        tvCreatedOn = findViewById(R.id.tvCreatedOn);

        etFbUsername.setOnClickListener(this);
        etTwitterUsername.setOnClickListener(this);
        ivLoyaltyCard.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
        btnGetBarcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGetBarcode:
                loadingAnimation.setVisibility(View.VISIBLE);
                callBarcodeService();
                break;
            case R.id.etFb:
                // Each account field passes its own confirmation title, used only when that field
                // already shows a linked account.
                linkUnlinkCall(etFbUsername, "facebook", getResources().getString(R.string.unlink_fb_msg));
                break;
            case R.id.etTwitter:
                linkUnlinkCall(etTwitterUsername, "twitter", getResources().getString(R.string.unlink_twitter_msg));
                break;
            case R.id.ivBack:
                finish();
                break;
            // Reachable only while the card holds this listener; onCreate removes it when no
            // barcode is stored.
            case R.id.ivLoyaltyCard:
                launchBarcodeActivity();
                break;
        }
    }

    private void launchBarcodeActivity() {
        startActivity(new Intent(this, BarcodeActivity.class));
    }

    /**
     * An empty or blank field starts that network's login. A filled field asks for confirmation
     * and, on Yes, sends the unlink request. For example, a Facebook field showing a name opens a
     * dialog titled with unlink_fb_msg.
     */
    private void linkUnlinkCall(final EditText editText, final String profileType, String title) {
        if (editText.getText().toString().trim().length() == 0) {
            if (profileType.equalsIgnoreCase("facebook")) {
                // Requests only the email read permission. The outcome returns through
                // onActivityResult to the callback registered in initFBCallbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(getString(R.string.email)));
            }
            if (profileType.equalsIgnoreCase("twitter")) {
                initializeTwitter();
            }
        } else {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Flags are cleared before the matching unlink flag is set, so the reply
                        // reaches only the unlink branch of onServiceResponse.
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked call unlinkAccount service
                            resetAllFlags();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (profileType.equalsIgnoreCase("facebook")) {
                                    // The id sent is the linked account's GUID kept in
                                    // preferences, not the name or handle shown in the field.
                                    jsonObject.put("id", SSOPreference.getInstance().getLinkedAccountGuid("facebook"));
                                    jsonObject.put("profileType", "facebook");
                                    unLinkFbAccount = true;
                                } else {
                                    jsonObject.put("id", SSOPreference.getInstance().getLinkedAccountGuid("twitter"));
                                    jsonObject.put("profileType", "twitter");
                                    unLinkTwitterAccount = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            unLinkURL = initTagManager(getResources().getString(R.string.unlink_mam_account), "UNLINK_MAM_ACCOUNT");
                            loadingAnimation.setVisibility(View.VISIBLE);
                            new NetworkUtility(RewardActivity.this).hitService(unLinkURL, RequestMethods.POST, jsonObject);
                            break;

                        // No only closes the dialog. Because the dialog is cancellable, Back also
                        // dismisses it without sending anything.
                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
            builder.setNegativeButton(getString(R.string.No), dialogClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Called just before setting a new flag, so a reply is matched to a single kind of request.
     */
    private void resetAllFlags() {
        getProfile = false;
        linkFbAccount = false;
        linkTwitterAccount = false;
        unLinkFbAccount = false;
        unLinkTwitterAccount = false;
        getSkiPoints = false;
        callSkiCreateAccount = false;
    }

    /**
     * On login success the callback asks the Graph API for the user's fields, then sends the link
     * request; its reply is applied by the linkFbAccount branch of onServiceResponse. Cancel does
     * nothing, and an error shows a short toast.
     */
    public void initFBCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // GraphRequest
                fbID = loginResult.getAccessToken().getUserId();
                // The Graph user id is kept for the link body's profileId.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        bFacebookData = getFacebookData(object);
                        if (bFacebookData != null) {
                            // String.valueOf turns a missing name part into "null", so a reply
                            // with only a first name displays that name followed by " null".
                            fbDisplayName = String.valueOf(bFacebookData.get(getString(R.string.first_name))) + " "
                                    + String.valueOf(bFacebookData.get(getString(R.string.last_name)));

                            if (bFacebookData.get("email") != null) {
                                fbEmail = bFacebookData.get("email").toString();
                            } else {
                                // "NA" is sent as the email when the Graph reply carried none.
                                fbEmail = "NA";
                            }

                            JSONObject jsonObject = new JSONObject();
                            try {
                                JSONObject linkDataObject = new JSONObject();
                                // The outer body identifies the app account by its stored id and
                                // email. The Facebook details are nested under the linkProfile
                                // key.
                                jsonObject.put("id", dataList.getData().getId());
                                jsonObject.put("emailId", dataList.getData().getEmail());

                                linkDataObject.put(getString(R.string.profileType), "facebook");
                                linkDataObject.put(getString(R.string.firstName), bFacebookData.get(getString(R.string.first_name)).toString());
                                linkDataObject.put(getString(R.string.lastName), bFacebookData.get(getString(R.string.last_name)).toString());
                                linkDataObject.put("email", fbEmail);
                                linkDataObject.put(getString(R.string.profileId), fbID);

                                jsonObject.put(getString(R.string.linkProfile), linkDataObject);

                                linkURL = initTagManager(getResources().getString(R.string.link_mam_account), "LINK_MAM_ACCOUNT");
                                loadingAnimation.setVisibility(View.VISIBLE);
                                new NetworkUtility(RewardActivity.this).hitService(linkURL, RequestMethods.POST, jsonObject);

                                // The flag is set after the request is sent; the reply is read
                                // later in onServiceResponse.
                                resetAllFlags();
                                linkFbAccount = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Parameters for request
                Bundle parameters = new Bundle();
                // Limits the Graph reply to the field list kept in resources.
                parameters.putString(getString(R.string.fields), getString(R.string.fb_graph_parameters));

                request.setParameters(parameters);
                // The Graph call runs asynchronously, so onCompleted and the link request happen
                // after onSuccess has returned.
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(RewardActivity.this, getResources().getString(R.string.fb_error_auth), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the id and, when present, first name, last name and email into a Bundle under
     * resource keys. A reply without the id field, or any parse error, yields null, and the caller
     * then sends nothing.
     */
    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String id = object.getString(getString(R.string.fb_id));
            // The id is read under the fb_id key but stored under fb_idFacebook.
            bundle.putString(getString(R.string.fb_idFacebook), id);
            if (object.has(getString(R.string.first_name))) {
                bundle.putString(getString(R.string.first_name), object.getString(getString(R.string.first_name)));
            }
            if (object.has(getString(R.string.last_name))) {
                bundle.putString(getString(R.string.last_name), object.getString(getString(R.string.last_name)));
            }

            if (object.has(getString(R.string.email))) {
                bundle.putString(getString(R.string.email), object.getString(getString(R.string.email)));
            }

            return bundle;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every reply must carry "message"; otherwise the JSONException ends handling with all flags
     * unchanged. The branches then run in a fixed order: account creation, points, barcode, and
     * last link or unlink.
     */
    @Override
    public void onServiceResponse(String response, String s) {
        loadingAnimation.setVisibility(View.INVISIBLE);
        String isAccountLinked = null;
        String isAccountUnLinked = null;
        String isSKIAccountCreated = null;

        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("message");

            // Each optional status field stays null when the reply lacks it.
            isAccountLinked = jsonObject.has("isAccountLinked") ? jsonObject.getString("isAccountLinked") : null;
            isAccountUnLinked = jsonObject.has("isAccountUnLinked") ? jsonObject.getString("isAccountUnLinked") : null;
            isSKIAccountCreated = jsonObject.has("isSKIAccountCreated") ? jsonObject.getString("isSKIAccountCreated") : null;

            // Only the text "true", in any case, counts as created. Anything else, including a
            // missing field, shows the error dialog, whose OK closes the screen.
            if (callSkiCreateAccount) {
                if (isSKIAccountCreated != null && isSKIAccountCreated.equalsIgnoreCase("true")) {
                    saveSkiDataAndUpdateViews(jsonObject);
                } else {
                    displayErrorAlertDialog(msg);
                    loadingAnimation.setVisibility(View.INVISIBLE);
                }
                callSkiCreateAccount = false;
            }

            if (getSkiPoints) {
                // Any message other than "success" leaves the old balance shown. The progress bar
                // is hidden either way.
                String points;
                //Code to save points in shared preference.
                if (msg.equalsIgnoreCase("success")) {
                    points = jsonObject.getString("points");
                    tvPoints.setText(points);
                    SSOPreference.getInstance().saveRewardsInPreference(points);
                }
                pbPoints.setVisibility(View.GONE);
                getSkiPoints = false;
            }

            if (getBarcodeFlag) {
                // A barcode reply must contain isSkiDataAccountExists, and when that is "true" it
                // must also contain barcode. The code is then drawn, saved, the request button
                // hidden and the card made clickable again.
                String allowSkiDataAccountCreation = jsonObject.getString("isSkiDataAccountExists");

                if (allowSkiDataAccountCreation.equalsIgnoreCase("true")) {
                    String barcode = jsonObject.getString("barcode");
                    initBarcode(barcode);
                    SSOPreference.getInstance().saveBarcodeInPreference(barcode);

                    btnGetBarcode.setVisibility(View.INVISIBLE);
                    ivLoyaltyCard.setOnClickListener(this);
                }
                getBarcodeFlag = false;
                loadingAnimation.setVisibility(View.INVISIBLE);
            }

            // A toast is shown when either status field is present and not "true". For example,
            // {"message":"Already linked","isAccountLinked":"false"} shows "Already linked" and
            // leaves the link flags set. Replies with neither field, such as points or barcode
            // replies, fall to the flag checks below, which do nothing when those flags are clear.
            if ((isAccountLinked != null && (!isAccountLinked.equalsIgnoreCase("true"))) || ((isAccountUnLinked != null && (!isAccountUnLinked.equalsIgnoreCase("true"))))) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } else {
                if (linkFbAccount) {
                    Log.d("Link FB Account", "LinkFBAccount");
                    // Shows the name gathered during login. setFocusable(false) stops the keyboard
                    // from opening when the field is tapped.
                    etFbUsername.setText(fbDisplayName);
                    etFbUsername.setFocusable(false);
                    etFbUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_link_ac, 0, R.drawable.close, 0);
                    linkFbAccount = false;

                    //Save linked account data to preference
                    SSOPreference.getInstance().saveProfileData(jsonObject);
                    // Storing the reply as the profile means the stored linked accounts now
                    // include the new link.
                    reportEvent(getString(R.string.ANALYTICS_VIEW_REWARDS), getString(R.string.ANALYTICS_TAP_LINK_FB));
                } else if (linkTwitterAccount) {
                    Toast.makeText(RewardActivity.this, "Twitter Account Linked", Toast.LENGTH_SHORT).show();
                    etTwitterUsername.setText(twitterHandle);
                    etTwitterUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_link_acc, 0, R.drawable.close, 0);
                    unLinkTwitterAccount = false;

                    //Save linked account data to preference
                    SSOPreference.getInstance().saveProfileData(jsonObject);
                    reportEvent(getString(R.string.ANALYTICS_VIEW_REWARDS), getString(R.string.ANALYTICS_TAP_LINK_TW));
                } else if (unLinkFbAccount) {
                    Toast.makeText(RewardActivity.this, getString(R.string.Facebook_Account_unlinked), Toast.LENGTH_SHORT).show();
                    // Clearing the text sends the next tap on this field back to the login path in
                    // linkUnlinkCall.
                    etFbUsername.setText("");

                    etFbUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_link_ac, 0, R.drawable.plus, 0);
                    unLinkFbAccount = false;

                    //Remove linked account data from preference
                    SSOPreference.getInstance().unlinkAccount("facebook");
                    // The Facebook entry has just been dropped from the stored profile, so the
                    // next launch shows the field empty.
                    reportEvent(getString(R.string.ANALYTICS_VIEW_REWARDS), getString(R.string.ANALYTICS_TAP_UNLINK_FB));
                } else if (unLinkTwitterAccount) {
                    Toast.makeText(RewardActivity.this, getString(R.string.Twitter_unlinked), Toast.LENGTH_SHORT).show();
                    etTwitterUsername.setText("");
                    etTwitterUsername.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_link_acc, 0, R.drawable.plus, 0);
                    unLinkTwitterAccount = false;

                    //Remove linked account data from preference
                    SSOPreference.getInstance().unlinkAccount("twitter");
                    reportEvent(getString(R.string.ANALYTICS_VIEW_REWARDS), getString(R.string.ANALYTICS_TAP_UNLINK_TW));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message is replaced by a default text. The dialog cannot be cancelled and OK
     * finishes the activity, so the screen closes once it is dismissed. It is not shown while the
     * activity is already finishing.
     */
    private void displayErrorAlertDialog(String msg) {
        String message = msg;
        if(msg.isEmpty()){
            message = "Something went wrong. Please try again later";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alertDialog.setCancelable(false);
        if(!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Stores the creation reply as the profile and reloads it, so dataList reflects the new
     * account. Then refills name, points and date from it.
     */
    private void saveSkiDataAndUpdateViews(JSONObject jsonObject) {
        //Save linked account data to preference
        SSOPreference.getInstance().saveProfileData(jsonObject);
        dataList = SSOPreference.getInstance().getProfileObject();
        fillViews();
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    private void initializeTwitter() {
    }

    /**
     * Hands every result to both the Twitter client and the Facebook callbackManager. The latter
     * delivers the login outcome to the callback registered in initFBCallbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears only getBarcodeFlag; the other flags stay set until the next resetAllFlags. Only a
     * failed account creation is reported, through the closing dialog and a toast.
     */
    @Override
    public void onServiceError(String s) {
        loadingAnimation.setVisibility(View.INVISIBLE);
        pbPoints.setVisibility(View.INVISIBLE);
        getBarcodeFlag = false;
        if(callSkiCreateAccount){
            displayErrorAlertDialog("Something went wrong. Please try again later");
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * MavsTagManager receives the name before the type, the reverse of this method's parameters.
     * For example, initTagManager(link_mam_account text, "LINK_MAM_ACCOUNT") passes
     * "LINK_MAM_ACCOUNT" second.
     */
    public String initTagManager(String urlType, String urlName){
        return  new MavsTagManager(this, urlName,
                urlType).initTagManager();
    }

    //Add Google Analytic Tag
    public void addAnalyticTag(String screenName) {

        // The view goes both to TixAnalytics and to the Google Analytics tracker. The application
        // object must be an AnalyticsSampleApp, or the cast throws.
        TixAnalytics.sharedInstance().reportViewEvent(screenName);

        Tracker appTracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        appTracker.setScreenName(screenName);
        appTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void addAnalyticTapTag(String category, String screenName) {

        // Reports the tap to TixAnalytics, then sends a Google screen view named after the
        // category rather than an event.
        TixAnalytics.sharedInstance().reportTapEvent(category, screenName);
        Tracker appTracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        appTracker.setScreenName(category);
        appTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * False when the stored barcode is null or empty. The stored profile must exist.
     */
    public boolean isBarcodeAvailable() {
        return dataList.getData().getBarcode() != null && !dataList.getData().getBarcode().isEmpty();
    }

    public void reportEvent(String screen, String category){
        // Sends a Google event with category set to screen, action "TAP", label set to the
        // category argument and value 1. The TixAnalytics call below takes the category first.
        Tracker appTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screen)
                .setAction("TAP")
                .setLabel(category)
                .setValue(1)
                .build());

        TixAnalytics.sharedInstance().reportTapEvent(category, screen);

    }

}
