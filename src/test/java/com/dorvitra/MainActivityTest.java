/*
 * Checks that a code typed on the start screen reaches WorkoutListActivity unchanged, under the
 * WORKOUT_CODE key, when open is pressed. The started intent is captured, not run.
 */
package com.dorvitra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void typedCodeOpensTheWorkoutList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.workout_code)).setText("1001");
        activity.findViewById(R.id.open_workout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("com.dorvitra.WORKOUT_CODE"));
    }
}
