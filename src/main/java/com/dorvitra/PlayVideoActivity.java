/*
 * Reads the WorkoutItemData serialized into the intent, titles the screen with its name, and hands
 * the root content view and animation to the shared playback helper.
 */
package com.dorvitra;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Plays the animation of the exercise that WorkoutListActivity passes in ITEM_DETAIL, titled with
 * the exercise's name.
 */
public class PlayVideoActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_play_video);

        // The intent must carry this extra; without it the item is null.
        WorkoutItemData item = (WorkoutItemData) getIntent().getSerializableExtra(WorkoutListActivity.ITEM_DETAIL);
        setTitle(item.getWorkoutName());
        WorkoutDetailDetailFragment.playVideo(this, findViewById(android.R.id.content), item.getWorkoutAnimation());
    }
}
