/*
 * Screen that adds nothing to BaseNavigationActivity beyond naming activity_test as its layout.
 */
package com.zalverix.mavs;

import android.os.Bundle;

public class TestActivity extends BaseNavigationActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_test;
    }
}
