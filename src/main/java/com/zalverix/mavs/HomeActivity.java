/*
 * Supplies R.layout.activity_home as this screen's layout through getLayoutRes and otherwise
 * relies on BaseNavigationActivity, since onCreate does nothing beyond calling the base
 * implementation.
 */
package com.zalverix.mavs;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

public class HomeActivity extends BaseNavigationActivity {

    LinearLayout homeLayout;
    Button btnOpenDrawer;
    FragmentTransaction fragmentTransaction;
    FrameLayout headerLayout;
    static DrawerLayout drawerLayout;
    NavigationView navigationView;
    Boolean displayHeader = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
