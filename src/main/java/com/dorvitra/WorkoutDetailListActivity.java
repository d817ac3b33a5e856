package com.dorvitra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

/**
 * An activity representing a list of WorkoutDetails. This activity
 * has different presentations for handset and tablet-size devices. On
 * handsets, the activity presents a list of items, which when touched,
 * lead to a {@link WorkoutDetailDetailActivity} representing
 * item details. On tablets, the activity presents the list of items and
 * item details side-by-side using two vertical panes.
 * <p>
 * The list of items is a
 * {@link WorkoutDetailListFragment} and the item details
 * (if present) is a {@link WorkoutDetailDetailFragment}.
 * <p>
 * This activity also implements the required
 * {@link WorkoutDetailListFragment.Callbacks} interface
 * to listen for item selections.
 */
public class WorkoutDetailListActivity extends ActionBarActivity
        implements WorkoutDetailListFragment.Callbacks {

    /**
     * Whether or not the activity is in two-pane mode, i.e. running on a tablet
     * device.
     */
    private boolean mTwoPane;

    /**
     * Static, so it outlives this activity instance. It is also written to the instance state so
     * it survives recreation.
     */
    private static WorkoutItemData itemDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workoutdetail_list);

        // Check if activity is created
        if (savedInstanceState == null) {
            // Initialize WorkoutItemData to get data from intent
            Intent intent = getIntent();
            // Only a fresh start reads the intent. Without the extra, itemDetail keeps the workout
            // from an earlier launch.
            if (intent.hasExtra("com.dorvitra.ITEM_DETAIL")) {
                itemDetail = (WorkoutItemData) intent.getSerializableExtra("com.dorvitra.ITEM_DETAIL");
            }
        } else {
            // Set WorkoutItemData from savedInstance
            Bundle savedData = savedInstanceState.getBundle("com.dorvitra.ITEM_DETAIL");
            // Reads the nested bundle written by onSaveInstanceState. Both the outer and inner
            // keys must match the ones used there.
            itemDetail = (WorkoutItemData) savedData.getSerializable("com.dorvitra.ITEM_DETAIL");
        }

        // Set title of work out
        this.setTitle(itemDetail.getWorkoutName());

        // Add all items for listview display
        WorkoutDetailContent.clearItems();
        // "animation" is the id WorkoutDetailDetailFragment checks to show a VideoView. The
        // content here is the animation URI.
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("animation",
                "Animation", itemDetail.getWorkoutAnimation(), "video"));

        // Add all items for listview display
        WorkoutItemData.WorkoutContent wc = itemDetail.getWorkoutContent();
        // These items keep the default type "text" and are shown as HTML. The list order follows
        // the order of these addItem calls.
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("primary_purpose",
                "Primary Purpose", wc.getPrimaryPurpose()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("correct_procedure",
                "Correct Procedure", wc.getCorrectProcedure()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("incorrect_procedure",
                "Incorrect Procedure", wc.getIncorrectProcedure()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("technique_reminders",
                "Technique Reminders", wc.getTechniqueReminders()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("special_instructions",
                "Special Instruction", wc.getSpecialInstructions()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("spotting_procedure",
                "Spotting Procedure", wc.getSpottingProcedure()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("safety_warning",
                "Safely Warning", wc.getSafetyWarning()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("exercise_progression",
                "Exercise Progression", wc.getExerciseProgression()));
        WorkoutDetailContent.addItem(new WorkoutDetailContent.WorkoutDetailItem("exercise_regression",
                "Excercise Regression", wc.getExerciseRegression()));

        if (findViewById(R.id.workoutdetail_detail_container) != null) {
            // The detail container view is present only in the
            // large-screen layouts. If this view is present, then the
            // activity should be in two-pane mode.
            mTwoPane = true;

            // In two-pane mode, list items should be given the
            // 'activated' state when touched.
            ((WorkoutDetailListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.workoutdetail_list))
                    .setActivateOnItemClick(true);

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // itemDetail is wrapped in its own Bundle under the same key that onCreate reads back.
        Bundle itemBundle = new Bundle();
        itemBundle.putSerializable("com.dorvitra.ITEM_DETAIL", itemDetail);
        outState.putBundle("com.dorvitra.ITEM_DETAIL", itemBundle);
        super.onSaveInstanceState(outState);
        Log.v("onSaveInstanceState", itemDetail.toString());
    }

    /**
     * Callback method from {@link WorkoutDetailListFragment.Callbacks}
     * indicating that the item with the given ID was selected.
     */
    @Override
    public void onItemSelected(String id) {
        // mTwoPane is set only in onCreate, and only when the detail container exists in the
        // layout.
        if (mTwoPane) {
            // In two-pane mode, show the detail view in this activity by
            // replacing the detail fragment using a
            // fragment transaction.
            Bundle arguments = new Bundle();
            // id is one of the ids added in onCreate. The detail fragment looks it up in
            // WorkoutDetailContent.ITEM_MAP.
            arguments.putString(WorkoutDetailDetailFragment.ARG_ITEM_ID, id);
            WorkoutDetailDetailFragment fragment = new WorkoutDetailDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.workoutdetail_detail_container, fragment)
                    .commit();

        } else {
            // In single-pane mode, simply start the detail activity
            // for the selected item ID.
            Intent detailIntent = new Intent(this, WorkoutDetailDetailActivity.class);
            detailIntent.putExtra(WorkoutDetailDetailFragment.ARG_ITEM_ID, id);
            startActivity(detailIntent);
        }
    }

}
