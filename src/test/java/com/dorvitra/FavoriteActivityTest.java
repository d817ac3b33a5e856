/*
 * Checks the favorites screen against a real FavoriteReaderDbHelper database. setUp stores two
 * favorites and writes a cached PNG thumbnail for the first only. Each test builds
 * FavoriteActivity and drains the main looper so the rows exist, then reads the rows, intents,
 * dialogs and database. A delete must ask first and change nothing unless confirmed, and deleting
 * an unknown code must remove no row.
 */
package com.dorvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private FavoriteReaderDbHelper db;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        db = new FavoriteReaderDbHelper(context);
        db.addFavorite(favorite("1001", "Morning Mobility", "3", "treadmill.png"));
        db.addFavorite(favorite("1002", "Strength Basics", "2", "squat.png"));
        // Only treadmill.png is written, so the second row keeps the layout's default icon. The
        // file goes in the private directory where WorkoutListActivity caches thumbnails.
        File thumb = new File(context.getDir(WorkoutListActivity.THUMB_PATH, Context.MODE_PRIVATE), "treadmill.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            // An 8-pixel width lets the row test tell this bitmap apart from the default drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static FavoriteItemData favorite(String code, String name, String count, String icon) {
        FavoriteItemData fdata = new FavoriteItemData();
        fdata.setCode(code);
        fdata.setName(name);
        fdata.setExcerciseNum(count);
        fdata.setIcon(icon);
        return fdata;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFavouritesAndOpensOne() {
        FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Rows are attached only after the main looper runs layout, so children are read after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Morning Mobility", text(row, R.id.workoutname));
        // Row texts carry labels: code 1001 shows as "Code: 1001" and count 3 as "Exercises: 3".
        assertEquals("Code: 1001", text(row, R.id.workoutcode));
        assertEquals("Exercises: 3", text(row, R.id.exercisenum));
        // The 8-pixel cached thumbnail, not the layout's default one.
        assertEquals(8, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable()).getBitmap().getWidth());

        // Tapping row 1 must open the workout list for that row's code, 1002, under the same extra
        // key MainActivity sets.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("com.dorvitra.WORKOUT_CODE"));

        // The close item only has to finish the activity; no intent is expected.
        shadowOf(activity).clickMenuItem(R.id.action_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksAndRemovesOnlyWhenConfirmed() {
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).findViewById(R.id.icondelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete?", shadowOf(confirm).getMessage().toString());
        // Choosing the negative button must leave the row stored.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(db.getFavorite("1001"));

        list.getChildAt(0).findViewById(R.id.icondelete).performClick();
        // Confirming removes the row from both the database and the adapter, leaving Strength
        // Basics as the only row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(db.getFavorite("1001"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Strength Basics", text(list.getChildAt(0), R.id.workoutname));

        // Reopened, the deleted favourite stays gone.
        FavoriteActivity reopened = Robolectric.setupActivity(FavoriteActivity.class);
        // A fresh activity reads the database again, so a count of 1 shows the delete was saved,
        // not just dropped from the adapter.
        assertEquals(1, ((ListView) reopened.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void deletingAnUnstoredCodeRemovesNoRow() {
        // deleteFavorite returns the number of rows removed: 0 for an unknown code, with both
        // setUp rows kept.
        assertEquals(0, db.deleteFavorite("9999"));
        assertEquals(2, db.getFavorites().size());
    }
}
