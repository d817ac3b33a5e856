/*
 * Gives workout tests control of background work. Before each test, AsyncTasks go to a paused
 * executor and WorkoutListActivity's static list and code are reset, so one test's workout cannot
 * leak into the next. Subclasses call open or finishWork after any step that starts downloads.
 */
package com.dorvitra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Base of the tests that load workouts from the mobile API stand-in of stubs/ on 127.0.0.1:8089. */
public abstract class StubApiTestBase {

    protected final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void runAsyncTasksOnDemand() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // These statics outlive a single activity and would keep the previous test's exercises
        // without this reset.
        WorkoutListActivity.woItems.clear();
        WorkoutListActivity.workoutCode = "";
    }

    /** Opens the workout list for a code as MainActivity does, and lets its downloads finish. */
    protected WorkoutListActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutListActivity.class)
                .putExtra("com.dorvitra.WORKOUT_CODE", code);
        WorkoutListActivity activity = Robolectric.buildActivity(WorkoutListActivity.class, intent).setup().get();
        finishWork();
        return activity;
    }

    /** Runs the queued background work and what it posts to the main thread, until none is left. */
    protected void finishWork() {
        // Work posted to the main thread may queue further tasks, such as downloads started once a
        // list arrives, so the loop repeats until the executor is empty.
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }
}
