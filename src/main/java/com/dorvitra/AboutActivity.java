/*
 * Shows the about screen; on creation it only inflates the activity_about layout, with no state or
 * input handling.
 */
package com.dorvitra;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * A plain screen with the app's name and what it does.
 */
public class AboutActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
