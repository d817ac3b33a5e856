/*
 * Drives the exercise screens against the local mobile API that StubApiTestBase prepares. Workout
 * 1001 is opened, then either its first exercise is tapped or that exercise's "more" icon is
 * clicked. The started intent is then replayed into a fresh Robolectric activity. Phone tests
 * follow intents from the list to a section, and the sw600dp test checks that the same taps fill
 * the side pane and start nothing. Views are read only after finishWork has run the queued
 * downloads.
 */
package com.dorvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailTest extends StubApiTestBase {

    /**
     * This is the animation URI the first exercise of workout 1001 carries; both the phone player
     * and the tablet pane must hand exactly this to their VideoView.
     */
    private static final String ANIMATION = "http://127.0.0.1:8089/animations/treadmill.mp4";

    /** Loads workout 1001 and taps the "more" icon of its first exercise. */
    private ActivityController<WorkoutDetailListActivity> openDetails() {
        WorkoutListActivity workout = open("1001");
        ListView exercises = (ListView) workout.findViewById(android.R.id.list);
        // Clicking the row's iconmore view opens the section list, while tapping the row itself
        // plays the video, as the first test shows.
        exercises.getChildAt(0).findViewById(R.id.iconmore).performClick();
        Intent intent = shadowOf(workout).getNextStartedActivity();
        assertEquals(WorkoutDetailListActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the fragment's adapter is bound by the time it
        // returns.
        return Robolectric.buildActivity(WorkoutDetailListActivity.class, intent).setup();
    }

    private static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title is the item's toString, which is what the fragment's ArrayAdapter draws.
            titles.add(adapter.getItem(i).toString());
        }
        return titles;
    }

    @Test
    public void tappingAnExercisePlaysItsAnimation() {
        WorkoutListActivity workout = open("1001");
        shadowOf((ListView) workout.findViewById(android.R.id.list)).performItemClick(0);
        Intent intent = shadowOf(workout).getNextStartedActivity();
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        assertEquals("Treadmill Walk", player.getTitle().toString());
        assertEquals(ANIMATION, shadowOf((VideoView) player.findViewById(R.id.theVideo)).getVideoURIString());
        // Right after setup, before any playback event, the progress indicator is still shown.
        assertEquals(View.VISIBLE, player.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void phoneListsTheSectionsAndOpensOneWithItsText() throws Exception {
        ActivityController<WorkoutDetailListActivity> controller = openDetails();
        WorkoutDetailListActivity details = controller.get();
        ListView sections = (ListView) details.findViewById(android.R.id.list);

        assertEquals("Treadmill Walk", details.getTitle().toString());
        assertEquals(List.of("Animation", "Primary Purpose", "Correct Procedure", "Incorrect Procedure",
                "Technique Reminders", "Special Instruction", "Spotting Procedure", "Safely Warning",
                "Exercise Progression", "Excercise Regression"), titles(sections));

        // Position 1 is Primary Purpose, so its section's WebView must hold that section's text.
        shadowOf(sections).performItemClick(1);
        Intent intent = shadowOf(details).getNextStartedActivity();
        WorkoutDetailDetailActivity section =
                Robolectric.buildActivity(WorkoutDetailDetailActivity.class, intent).setup().get();
        WebView web = (WebView) section.findViewById(R.id.workoutdetail_detail);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Raises the heart rate."));

        // Up shows and leads back to the list.
        assertTrue((section.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The home click must be consumed, and the declared parent must be the section list.
        assertTrue(shadowOf(section).clickMenuItem(android.R.id.home));
        assertEquals(WorkoutDetailListActivity.class.getName(),
                NavUtils.getParentActivityIntent(section).getComponent().getClassName());
        // Up returns to that list with its state; a new one would lack its workout in a new process.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                details.getPackageManager().getActivityInfo(details.getComponentName(), 0).launchMode);

        // The list survives recreation.
        controller.recreate();
        // After recreate the title and all ten sections must return, so the list cannot rely on
        // anything held only by the old instance.
        assertEquals("Treadmill Walk", controller.get().getTitle().toString());
        assertEquals(10, titles((ListView) controller.get().findViewById(android.R.id.list)).size());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsTheSectionBesideTheList() {
        WorkoutDetailListActivity details = openDetails().get();
        ListView sections = (ListView) details.findViewById(android.R.id.list);

        // Position 2 is Correct Procedure; on a tablet it loads into the detail container instead
        // of a new screen.
        shadowOf(sections).performItemClick(2);
        // The pane's content may arrive through posted or queued work, so that work is drained
        // before the views are read.
        finishWork();
        View pane = details.findViewById(R.id.workoutdetail_detail_container);
        WebView web = (WebView) pane.findViewById(R.id.workoutdetail_detail);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Move slowly and keep good form."));
        assertEquals(ListView.CHOICE_MODE_SINGLE, sections.getChoiceMode());

        // Position 0, Animation, must swap the pane to a VideoView with the same URI the phone
        // player gets.
        shadowOf(sections).performItemClick(0);
        finishWork();
        VideoView video = (VideoView) pane.findViewById(R.id.theVideo);
        assertEquals(ANIMATION, shadowOf(video).getVideoURIString());
        // Neither tap started an activity, so both sections stayed inside the two-pane screen.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
