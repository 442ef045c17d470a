/*
 * Base for screens that need HomeActivityV2's ticket data. With none loaded, it restarts
 * HomeActivityV2 and finishes, so the subclass setup never runs. Otherwise it sets the subclass
 * layout before calling onCreateFromParent, so the views already exist there.
 */
package com.zalverix.mavs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;

public abstract class TixBaseActivity extends AppCompatActivity {

    protected boolean isContextPresent = false;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);

        if(HomeActivityV2.Companion.getTicket() == null){
            Intent i = new Intent(this, HomeActivityV2.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return;

        }else {
            setContentView(getLayoutRes());
            onCreateFromParent(inState);
        }
    }
    protected abstract int getLayoutRes();

    protected abstract void onCreateFromParent(Bundle inState);
}
