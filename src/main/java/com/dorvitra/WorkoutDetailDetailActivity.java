package com.dorvitra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

/**
 * An activity representing a single WorkoutDetail detail screen. This
 * activity is only used on handset devices. On tablet-size devices,
 * item details are presented side-by-side with a list of items
 * in a {@link WorkoutDetailListActivity}.
 * <p>
 * This activity is mostly just a 'shell' activity containing nothing
 * more than a {@link WorkoutDetailDetailFragment}.
 */
public class WorkoutDetailDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workoutdetail_detail);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // The id is passed through unchanged. If the intent lacks it, the argument is null,
            // ITEM_MAP has no entry for it, and the fragment shows an empty detail view.
            arguments.putString(WorkoutDetailDetailFragment.ARG_ITEM_ID,
                    getIntent().getStringExtra(WorkoutDetailDetailFragment.ARG_ITEM_ID));
            WorkoutDetailDetailFragment fragment = new WorkoutDetailDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.workoutdetail_detail_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up intent carries no ITEM_DETAIL extra. The list activity is singleTop, so Up
        // returns to the one below with its state instead of creating one without its workout.
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button. Use NavUtils to
            // navigate up one level in the application structure.
            NavUtils.navigateUpTo(this, new Intent(this, WorkoutDetailListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
