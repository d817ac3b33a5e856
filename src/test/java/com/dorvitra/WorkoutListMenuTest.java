/*
 * Checks each WorkoutListActivity menu item by loading workout 1002, clicking the item and
 * inspecting the next started intent. About, Home and Favorites must target their activities, and
 * Share must wrap a plain-text send of the app's share text in a chooser. Feedback must open
 * FeedbackActivity, whose send button builds an e-mail intent from the typed message.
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutListMenuTest extends StubApiTestBase {

    private Intent choose(int menuItem) {
        // Loading a real workout first tests the menu in its normal state, after downloads have
        // finished.
        WorkoutListActivity workout = open("1002");
        shadowOf(workout).clickMenuItem(menuItem);
        return shadowOf(workout).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aboutOpensItsScreen() {
        Intent intent = choose(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), target(intent));
        // Building the activity from the captured intent checks that the About screen itself
        // starts without error.
        Robolectric.buildActivity(AboutActivity.class, intent).setup();
    }

    @Test
    public void shareOffersAChooserWithTheAppMessage() {
        Intent chooser = choose(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as EXTRA_INTENT, so the assertions unwrap it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_text),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackHandsTheTypedTextToAnEmailApp() {
        Intent intent = choose(R.id.action_send_feedback);
        assertEquals(FeedbackActivity.class.getName(), target(intent));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_message)).setText("More stretches, please");
        feedback.findViewById(R.id.feedback_send).performClick();

        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(feedback.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More stretches, please", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeAndFavouritesOpenTheirScreens() {
        // Each call to choose opens its own workout screen, so one item's intent cannot be
        // mistaken for another's.
        assertEquals(MainActivity.class.getName(), target(choose(R.id.action_home)));
        assertEquals(FavoriteActivity.class.getName(), target(choose(R.id.action_favorite)));
    }
}
