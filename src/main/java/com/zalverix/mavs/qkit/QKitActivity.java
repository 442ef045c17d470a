/*
 * Gates entry to TheQ trivia games, then signs the user into Firebase and TheQ and lists scheduled
 * games. onCreate first checks the agreement flag and then the SSO session, and opens the terms or
 * login screen and closes itself if either is missing. Otherwise it gets a Firebase ID token, from
 * the current user or from a new anonymous sign-in, and hands it with the user id to logIntoTheQ,
 * which retries with a numbered display name on validation errors and then calls fetchGames. Game
 * results come back through the GameResponseListener callbacks, which fill the adapter. The
 * progress dialog shown in init stays up until a result, a failure or onDestroy closes it.
 */
package com.zalverix.mavs.qkit;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.util.List;

import live.stream.theq.theqkit.TheQKit;
import live.stream.theq.theqkit.data.sdk.ApiError;
import live.stream.theq.theqkit.data.sdk.GameResponse;
import live.stream.theq.theqkit.listener.GameResponseListener;
import live.stream.theq.theqkit.listener.LoginResponseListener;

public class QKitActivity extends AppCompatActivity implements GameResponseListener,
                                                GameRecyclerAdapter.GameClickedListener{

    private Button cashoutButton;
    private Button logoutButton;
    private RecyclerView recyclerView;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser currentUser;
    private GameRecyclerAdapter gameRecyclerAdapter;
    /**
     * Suffix added to the display name on login retries; 0 means no suffix.
     */
    private int nameCounter = 0;
    /**
     * Token and id are both stored by the token callbacks just before logIntoTheQ is called.
     */
    String firebaseToken ;
    String firebaseUserId;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qkit);
        // A stored QKit version of 0 forces a TheQKit logout before any login, after which the
        // version is updated through Utils.
        if (Utils.getQKitVersion() == 0)
        {
            TheQKit.getInstance().logout();
            Utils.updateQKitVersion();
        }
        // init must run before onClickListener, because it assigns the buttons that
        // onClickListener uses. It also shows the progress dialog, even when the checks below end
        // up finishing the activity.
        init();
        onClickListener();
        TixAnalytics.sharedInstance().reportViewEvent("GAMEDAY_QKIT");

        // The agreement is checked before the session, so a user missing both sees the terms
        // first. finish() after each redirect takes this screen off the back stack.
        if (!GlobalUtils.getQKITAggrementStatus(AnalyticsSampleApp.Companion.getAppContext()))
        {
            startQKitAgreementActivity();
            finish();
        }
        else if (!SSOPreference.getInstance().isSessionActive()) {
            startLoginActivity();
            finish();
        }
        else {
            firebaseAuth = FirebaseAuth.getInstance();
            currentUser = firebaseAuth.getCurrentUser();
            // With no Firebase user, the anonymous sign-in path supplies the token. Otherwise the
            // existing user's token is fetched here.
            if (currentUser == null)
                signInAnonymously();
            else {
                try {
                    // Passing true forces a token refresh from the server instead of reusing a
                    // cached one.
                    currentUser.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult result) {
                            String idToken = result.getToken();
                            String firebaseId = currentUser.getUid();
                            firebaseToken = idToken;
                            firebaseUserId = firebaseId;
                            logIntoTheQ(firebaseToken, firebaseUserId);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(getApplicationContext(), "Something went wrong",Toast.LENGTH_LONG).show();
                            if (!isFinishing() && progressDialog != null)
                                progressDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Something went wrong",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }

    }

    private void startQKitAgreementActivity() {
        Intent qkitAgremmentIntent = new Intent(this, QKitTermsAndConditions.class);
        startActivity(qkitAgremmentIntent);
    }

    private void onClickListener() {
        cashoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheQKit.getInstance().launchCashoutDialog(QKitActivity.this);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheQKit.getInstance().logout();
                FirebaseAuth.getInstance().signOut();
                finish();
            }
        });
    }

    private void checkIfUserAcceptedAgreement() {
    }

    private void init() {
        cashoutButton = (Button) findViewById(R.id.cashoutButton);
        logoutButton = (Button) findViewById(R.id.logoutButton);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice, as context and as its GameClickedListener, so taps on a
        // game reach onGameClicked.
        gameRecyclerAdapter = new GameRecyclerAdapter(this, this);
        recyclerView.setAdapter(gameRecyclerAdapter);
        try {
            progressDialog = new ProgressDialog(this);
            if(!isFinishing() && progressDialog != null)
                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void startLoginActivity() {
        Intent login = new Intent(this, TMActivity.class);
        // The ROUTE_QKIT extra is set to true on the login intent.
        login.putExtra(GlobalConstants.ROUTE_QKIT, true);
        startActivity(login);
    }

    private void signInAnonymously() {
        //noinspection ConstantConditions
        firebaseAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Signed in; log the new user into TheQ
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            if(user != null) {
                                String firebaseId = user.getUid();
                                // Passing false reuses the cached token unless it has expired.
                                user.getIdToken(false).addOnCompleteListener(QKitActivity.this, new OnCompleteListener<GetTokenResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<GetTokenResult> tokenTask) {
                                        if (tokenTask.isSuccessful() && tokenTask.getResult() != null) {
                                            firebaseToken = tokenTask.getResult().getToken();
                                            firebaseUserId = firebaseId;
                                            logIntoTheQ(firebaseToken, firebaseUserId);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Something went wrong",Toast.LENGTH_LONG).show();
                                            if (!isFinishing() && progressDialog != null)
                                                progressDialog.dismiss();
                                        }
                                    }
                                });
                            }

                        } else {
                            Log.w("", "signInAnonymously:failure", task.getException());
                            Toast.makeText(getApplicationContext(), "Something went wrong",Toast.LENGTH_LONG).show();
                            if (!isFinishing() && progressDialog != null)
                                progressDialog.dismiss();

                        }
                    } });
    }

    private void logIntoTheQ(String token, String firebaseId){
        // A session TheQKit already holds skips login and goes straight to fetching games.
        if(TheQKit.getInstance().isAuthenticated()){
            fetchGames();
        }
        else {
            // Get first name from SSO
            String firstName = SSOPreference.getInstance().getProfileObject().getData().getFirstName();
            String displayName = "";
            // Whitespace is stripped from the SSO first name, and retries add the counter to it.
            // For example, "Mary Ann" becomes "MaryAnn" on the first try and "MaryAnn2" after two
            // validation failures. A null first name gives "" and then "1", "2" and so on.
            if (firstName != null)
                displayName = firstName.replaceAll("\\s+","");
            String fullName = nameCounter == 0 ? displayName :displayName + nameCounter;
            TheQKit.getInstance().loginWithFirebase(this, firebaseId, token, fullName, new LoginResponseListener() {
                @Override
                public void onSuccess() {
                    fetchGames();
                }

                @Override
                public void onFailure(@NonNull ApiError apiError) {
                    // Name already taken: retry with a numbered name
                    if(apiError.getErrorCode().equalsIgnoreCase("VALIDATION_ERROR")){
                        // The counter is never reset, so each VALIDATION_ERROR raises the suffix
                        // by one for the life of this activity. The retry passes firebaseUserId,
                        // which both token paths set to the same id before the first call.
                        ++nameCounter;
                       logIntoTheQ(token, firebaseUserId);
                    }
                    else {
                        // Other errors show the server's message on the UI thread. The progress
                        // dialog is not dismissed on this path.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), apiError.getErrorMessage(),Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * Sends the SSO email to TheQKit with updateUser, then requests games. Passing this routes the
     * results to onSuccess and onFailure below.
     */
    private void fetchGames() {
        // Get email address from SSO
        String email = SSOPreference.getInstance().getProfileObject().getData().getEmail();
        TheQKit.getInstance().updateUser(email, "");
        TheQKit.getInstance().fetchGames(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, including the switch to TheQKit's game activity, finishes this screen. Coming
        // back therefore runs the whole gate and login flow again.
        finish();
    }

    @Override
    public void onGameClicked(GameResponse gameResponse) {
        TheQKit.getInstance().launchGameActivity(this, gameResponse);
    }

    @Override
    public void onSuccess(List<GameResponse> results) {
        // A non-empty list fills the adapter. An empty list opens a blocking dialog whose OK
        // closes the activity. The progress dialog is dismissed in both cases.
        if (results.size() > 0) {
            gameRecyclerAdapter.setGames(results);
        }else{
                displayAlertDialog();
        }

        if (!isFinishing() && progressDialog != null)
                progressDialog.dismiss();
    }

    private void displayAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Mavs Q Trivia ");
        // setCancelable(false) on the builder means back and outside taps do not close the alert,
        // so OK, which finishes the activity, is the way out.
        builder.setMessage("No scheduled games available. Please come back later.").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish() ;
                                }
                            });
                AlertDialog alert = builder.create();
                builder.setCancelable(false);
                alert.show();
    }

    @Override
    public void onFailure(ApiError apiError) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If building or showing the alert throws, the exception is printed and the
                // progress dismiss on the next line is skipped, so the spinner stays until
                // onDestroy.
                try {
                    new AlertDialog.Builder(QKitActivity.this)
                            .setMessage("Please try again.")
                            .show();
                    progressDialog.dismiss();
                }
                catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The dialog is cancelled if it is still showing, so its window does not outlive the
        // destroyed activity.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }
}
