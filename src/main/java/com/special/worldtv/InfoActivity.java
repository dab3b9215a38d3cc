/*
 * About screen: forces day mode, reads an optional "email" extra, and builds an AboutPage with a
 * description, the launcher icon, a version element, that email and a Play Store entry, which it
 * then sets as the content view.
 */
package com.special.worldtv;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class InfoActivity extends AppCompatActivity {

    /**
     * Null when there are no extras or no "email" key, and passed to addEmail as it is.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the page is built, so the night-mode setting is applied first.
        simulateDayNight(0);

        View aboutPage;

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            email = extras.getString("email");
        }

        aboutPage = new AboutPage(this)
                .isRTL(false)
                .setDescription(getString(R.string.aciklama))
                .setImage(R.mipmap.ic_launcher)
                .addItem(new Element().setTitle("Version 1.0"))
                .addEmail(email)
                .addPlayStore("com.special.worldtv")
                .create();

        setContentView(aboutPage);
    }

    /**
     * Changes the default night mode only when the request differs from the night bits of the
     * current uiMode, or when it is 3. For example, 0 while the device is in night mode sets
     * MODE_NIGHT_NO; 0 during the day does nothing; 2 never matches any branch.
     */
    void simulateDayNight(int currentSetting) {
        final int DAY = 0;
        final int NIGHT = 1;
        final int FOLLOW_SYSTEM = 3;
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        if(currentSetting == DAY && currentNightMode != Configuration.UI_MODE_NIGHT_NO){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (currentSetting == NIGHT && currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if(currentSetting == FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
