/*
 * Launches MainActivity under Robolectric and prints its visible view tree. If the code system
 * property is set, it enters that code and follows the started intent into WorkoutListActivity. It
 * then drains the downloads and prints that screen and any dialog still showing. It runs as a
 * JUnit test but asserts nothing.
 */
package com.dorvitra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host, at MainActivity and prints what the screen shows.
 * With -Dcode=CODE it also types that code, presses the button and prints the workout list that
 * the mobile API (the stand-in of stubs/) gives. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StubApiTestBase {

    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        print(main);
        String code = System.getProperty("code");
        if (code != null) {
            ((EditText) main.findViewById(R.id.workout_code)).setText(code);
            main.findViewById(R.id.open_workout).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            WorkoutListActivity workout = Robolectric.buildActivity(WorkoutListActivity.class, intent).setup().get();
            // Downloads sit on the paused executor, so the list stays empty until this runs them
            // and the UI updates they post.
            finishWork();
            print(workout);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog, such as the invalid-code alert or the save offer, lives in its own window
            // and not in the decor view tree, so it is printed here by its message.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("=== Dialog: " + shadowOf(dialog).getMessage());
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped along with their children, so only what a user would
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so they print here with their text.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint in parentheses; a field with no hint
            // prints its text even when it is empty.
            String shown = text.getText().length() > 0 || text.getHint() == null
                    ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + " " + shown);
        } else if (view instanceof ImageView) {
            System.out.println(indent + "image");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Indentation grows only under groups with several children, so chains of
                // single-child wrappers do not push the output right.
                print(group.getChildAt(i), group.getChildCount() > 1 ? indent + "  " : indent);
            }
        }
    }
}
