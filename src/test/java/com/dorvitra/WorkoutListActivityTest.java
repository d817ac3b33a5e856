/*
 * Checks WorkoutListActivity against the local mobile API. Each held code must give the expected
 * rows, parameter tables and cached thumbnails. An unknown code must show an alert whose OK
 * returns to MainActivity, and with no network nothing is requested. A workout with exercises is
 * offered for saving once, and the save menu keeps one row per code. Favorites are read back
 * through a fresh FavoriteReaderDbHelper.
 */
package com.dorvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkoutListActivityTest extends StubApiTestBase {

    private static List<String> texts(View row, int id) {
        // The cast fails the test if a parameter row stops being a TableRow; each child is one
        // cell's TextView.
        ViewGroup group = (TableRow) row.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static FavoriteItemData favorite(String code) {
        FavoriteReaderDbHelper db = new FavoriteReaderDbHelper(RuntimeEnvironment.getApplication());
        try {
            // A new helper for each lookup, closed in finally, reads whatever the activity wrote
            // and leaves no database open.
            return db.getFavorite(code);
        } finally {
            db.close();
        }
    }

    @Test
    public void heldCodeListsItsExercisesWithParametersAndCachedThumbnails() {
        ListView list = (ListView) open("1001").findViewById(android.R.id.list);

        // Workout 1001 holds three exercises, all on screen, so the child count equals the item
        // count.
        assertEquals(3, list.getChildCount());
        View walk = list.getChildAt(0);
        assertEquals("Treadmill Walk", ((TextView) walk.findViewById(R.id.wo_name)).getText().toString());
        // Row 1 holds parameter names and row 2 their values in the same column order: Time pairs
        // with 20:00 and Incline with 1.
        assertEquals(List.of("Time", "Level", "Speed", "RPM", "Distance", "Incline"), texts(walk, R.id.wo_params_row1));
        assertEquals(List.of("20:00", "3", "5.5", "60", "2", "1"), texts(walk, R.id.wo_params_row2));
        View stretch = list.getChildAt(1);
        assertEquals(List.of("Sets", "Reps", "Rep Duration", "Frequency"), texts(stretch, R.id.wo_params_row1));
        assertEquals(List.of("2", "3", "0:30", "Daily"), texts(stretch, R.id.wo_params_row2));
        assertEquals("Plank", ((TextView) list.getChildAt(2).findViewById(R.id.wo_name)).getText().toString());

        File thumbs = RuntimeEnvironment.getApplication().getDir(WorkoutListActivity.THUMB_PATH, Context.MODE_PRIVATE);
        // A nonzero file length shows each thumbnail was downloaded and written into THUMB_PATH,
        // not just drawn.
        assertTrue(new File(thumbs, "treadmill.png").length() > 0);
        assertTrue(new File(thumbs, "plank.png").length() > 0);
    }

    @Test
    public void categoryWithoutParametersGetsBlankCells() {
        ListView list = (ListView) open("1002").findViewById(android.R.id.list);

        // Workout 1002's first exercise belongs to another category with five values.
        assertEquals(List.of("3", "12", "0:45", "20 kg", "Red"), texts(list.getChildAt(0), R.id.wo_params_row2));
        // An exercise whose category has no parameters still gets one empty cell in each row
        // rather than empty rows.
        assertEquals(List.of(""), texts(list.getChildAt(1), R.id.wo_params_row1));
        assertEquals(List.of(""), texts(list.getChildAt(1), R.id.wo_params_row2));
    }

    @Test
    public void unknownCodeShowsTheInvalidAlertWhoseOkGoesHome() {
        WorkoutListActivity activity = open("0000");

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.message_load_workout_invalid),
                shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK must start MainActivity, seen as the next started intent once posted work has run.
        finishWork();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkNothingIsRequested() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must queue nothing and show no alert, so it neither
        // fetches nor reports a failure.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutListActivity.class)
                .putExtra("com.dorvitra.WORKOUT_CODE", "1001");
        Robolectric.buildActivity(WorkoutListActivity.class, intent).setup();

        assertFalse(executor.hasQueuedTasks());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loadOffersToSaveOnceAndYesStoresTheWorkout() {
        open("1001");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first dialog after loading is the save offer; accepting it stores the name, the
        // exercise count as text and the icon file name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finishWork();

        FavoriteItemData saved = favorite("1001");
        assertEquals("Morning Mobility", saved.getName());
        assertEquals("3", saved.getExcerciseNum());
        assertEquals("treadmill.png", saved.getIcon());

        // Clearing the dialog record gives the second open's null check its meaning: a code
        // already stored must not be offered again.
        ShadowAlertDialog.reset();
        open("1001");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void workoutWithoutExercisesIsNotOfferedForSaving() {
        // Workout 1003 has no exercises, so no save offer may appear.
        open("1003");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void recreatingDuringTheFetchListsTheExercisesOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutListActivity.class)
                .putExtra("com.dorvitra.WORKOUT_CODE", "1001");
        ActivityController<WorkoutListActivity> controller =
                Robolectric.buildActivity(WorkoutListActivity.class, intent).setup();
        // Recreating before the fetch ends must still give three items, not six, although both
        // instances share the static woItems list.
        controller.recreate();
        finishWork();

        assertEquals(3, ((ListView) controller.get().findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void saveMenuStoresOrUpdatesTheLoadedWorkout() {
        // Without a code nothing is loaded, so saving must refuse with the unable-to-save toast.
        WorkoutListActivity empty = Robolectric.buildActivity(WorkoutListActivity.class).setup().get();
        shadowOf(empty).clickMenuItem(R.id.action_save_to_favorite);
        assertEquals(empty.getString(R.string.message_unable_to_save), ShadowToast.getTextOfLatestToast());

        WorkoutListActivity first = open("1001");
        shadowOf(first).clickMenuItem(R.id.action_save_to_favorite);
        assertEquals(first.getString(R.string.message_save_workout), ShadowToast.getTextOfLatestToast());
        assertEquals("3", favorite("1001").getExcerciseNum());

        // Saving the same code again updates its row rather than adding a second one.
        WorkoutListActivity.workoutName = "Renamed";
        shadowOf(first).clickMenuItem(R.id.action_save_to_favorite);
        FavoriteReaderDbHelper db = new FavoriteReaderDbHelper(RuntimeEnvironment.getApplication());
        // A single row for 1001 shows that the second save updated the row rather than inserting
        // one.
        assertEquals(1, db.getFavorites().size());
        db.close();
        assertEquals("Renamed", favorite("1001").getName());
    }
}
