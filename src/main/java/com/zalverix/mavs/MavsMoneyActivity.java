/*
 * Shows a list of cards fetched by TixCardManager in a RecyclerView. onCreate shows the loading
 * indicator, binds the list and reads the card and image URLs from the tag manager. It then asks
 * the card manager to load, with this activity as the OnCardDataLoaded callback. A 401 failure
 * triggers a token renewal, and a successful renewal repeats the load. Any other failure, or a
 * failed renewal, shows a dialog that returns to HomeActivityV2.
 */
package com.zalverix.mavs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.tokenrenewutility.ITokenRenew;
import com.zalverix.mavs.Util.tokenrenewutility.TokenRenewUtility;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.tixcardmodule.TixCardManager;
import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter;
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter;
import com.zalverix.tixcardmodule.interfaces.ICardManager;
import com.zalverix.tixcardmodule.interfaces.OnCardDataLoaded;

public class MavsMoneyActivity extends BaseNavigationActivity implements OnCardDataLoaded, ITokenRenew {

    ICardManager iCardManager;
    private String CARD_URL, IMAGE_BASE_URL;
    private String SCREEN_LIST_URL;
    RecyclerView rvMavsMoney;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mavs_money;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingAnimation.setVisibility(View.VISIBLE);
        init();
        loadACM();
        callCardManager();
    }


    private void loadACM() {
        // Tag-manager values with resource defaults. They must be set before callCardManager
        // passes them on, hence the order in onCreate.
        CARD_URL = new MavsTagManager(this, "CardNav", getResources().getString(R.string.card_mavs_money_url)).initTagManager();
        IMAGE_BASE_URL = new MavsTagManager(this, "BaseCardImageURL", getResources().getString(R.string.card_image_url)).initTagManager();
        SCREEN_LIST_URL = getResources().getString(R.string.mavs_money_screen_list_url);
    }

    private void init() {
        rvMavsMoney = findViewById(R.id.rvMavsMoney);
    }

    @Override
    public void onCardImageLoaded(int cardCount, int totalCardCount) {

    }

    private void callCardManager() {
        // A fresh manager is made on every call, including the retry after token renewal, and the
        // JWT token is read anew each time.
        iCardManager = new TixCardManager();
        iCardManager.LoadCardModule(this, this, 1, 60000, RegisterUser.getJWTToken(), SCREEN_LIST_URL, CARD_URL, IMAGE_BASE_URL, "MavsMoneyPref_", 1, "", "");
    }


    @Override
    public void getCardAdapter(CardsRecyclerAdapter adapter) {
        // The adapter arrives through this callback; the list is shown and the loading indicator
        // hidden only here.
        rvMavsMoney.setLayoutManager(new LinearLayoutManager(this));
        rvMavsMoney.setAdapter(adapter);
        loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public void getLabelAdapter(LabelsRecyclerAdapter adapter) {

    }

    @Override
    public void cardServiceFailure(int statusCode) {
        // 401 is the HTTP unauthorized status, so the token is renewed and onTokenRenew retries
        // the load; any other code goes straight to the alert.
        if (statusCode == 401) {
            TokenRenewUtility tokenRenewUtility = new TokenRenewUtility(MavsMoneyActivity.this, this);
            tokenRenewUtility.rewNewToken();
        } else {
            displayAlert();
        }

    }

    @Override
    public void onTokenRenew() {
        callCardManager();
    }

    @Override
    public void onTokenRenewFailure() {
        displayAlert();
    }

    private void displayAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MavsMoneyActivity.this);
        // The dialog is not cancelable, so OK is the only way out, and it always leaves for
        // HomeActivityV2.
        builder.setMessage("Something went wrong.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        launchMainActivity();
                    }
                });
        AlertDialog alert = builder.create();
        builder.setCancelable(false);
        alert.show();
    }

    private void launchMainActivity() {
        Intent i = new Intent(this, HomeActivityV2.class);
        startActivity(i);
        // finish removes this screen, so back does not return to the failed list.
        finish();
    }
}
