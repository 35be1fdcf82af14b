/*
 * The "links" extra key is where MainWeb reads its address from, and the tests start MainWeb the
 * same way. AppRater keeps one shared instance, AppRater.instance, which the tests clear before
 * each run. onResume reuses the manager created in onCreate, which always runs first, and request
 * code 100 is the code passed to the update flow.
 */
package com.norvivan.pscresultonline;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import apprate.dialog.core.AppRater;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import updater.inapp.core.flow.support.UpdateType;

/**
 * Launcher screen: its button opens MainWeb on the start address. At start it counts the launch
 * for the rate dialog and checks for an app update.
 */
public class MainActivity extends AppCompatActivity {
    public InAppUpdateManager inAppUpdateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnOpen).setOnClickListener(view -> startActivity(
                new Intent(this, MainWeb.class).putExtra("links", getString(R.string.start_url))));

        AppRater appRater = AppRater.with(this);
        appRater.monitor();
        appRater.showRateDialogIfMeetsConditions(this);

        inAppUpdateManager = new InAppUpdateManager(this, 100, UpdateType.FLEXIBLE);
        inAppUpdateManager.checkForAppUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        inAppUpdateManager.checkNewAppVersionState();
    }
}
