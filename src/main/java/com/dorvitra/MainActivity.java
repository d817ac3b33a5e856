/*
 * Starts the app: the typed workout code goes, as the WORKOUT_CODE extra, to WorkoutListActivity,
 * which does the loading. A static share helper can be called by other screens with their own
 * activity, since it needs only that activity's strings and startActivity.
 */
package com.dorvitra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;

/**
 * The start screen: a workout code is typed and opened in WorkoutListActivity.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final EditText code = (EditText) findViewById(R.id.workout_code);
        findViewById(R.id.open_workout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WorkoutListActivity.class);
                // The code is passed as typed, untrimmed and possibly empty. The tests build this
                // exact key by hand, so renaming it means changing them too.
                intent.putExtra("com.dorvitra.WORKOUT_CODE", code.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Offers a chooser to share a message about the app.
     */
    public static void sharePFH(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // Wrapping the intent in a chooser shows the app picker every time instead of a remembered
        // default.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_share)));
    }
}
