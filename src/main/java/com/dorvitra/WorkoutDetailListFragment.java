/*
 * Lists the sections of one exercise from the static WorkoutDetailContent.ITEMS and reports a
 * tapped section's id to the host. The host must implement Callbacks, which is captured in
 * onAttach. The host must also fill ITEMS before onActivityCreated binds the adapter. The adapter
 * wraps that same list, so a click position is looked up in ITEMS directly.
 */
package com.dorvitra;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list fragment representing the detail sections of one exercise, held in
 * {@link WorkoutDetailContent#ITEMS}. Activities containing this fragment must implement the
 * {@link Callbacks} interface.
 */
public class WorkoutDetailListFragment extends ListFragment {

    /**
     * A callback interface that all activities containing this fragment must implement. This
     * mechanism allows activities to be notified of item selections.
     */
    public interface Callbacks {
        /**
         * Callback for when an item has been selected.
         */
        void onItemSelected(String id);
    }

    private Callbacks mCallbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the host lacks Callbacks, so the
        // failure comes early rather than on the first tap.
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity fills WorkoutDetailContent in its onCreate, after this fragment is
        // inflated, so the adapter is set only once that is done.
        setListAdapter(new ArrayAdapter<WorkoutDetailContent.WorkoutDetailItem>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1,
                WorkoutDetailContent.ITEMS));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // Indexing ITEMS by position is right only while the adapter still shows that same list in
        // the same order.
        mCallbacks.onItemSelected(WorkoutDetailContent.ITEMS.get(position).id);
    }

    /**
     * Turns on activate-on-click mode. When this mode is on, list items will be given the
     * 'activated' state when touched.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // Single choice keeps the tapped row activated to mark the section shown beside the list;
        // the tablet test expects CHOICE_MODE_SINGLE.
        getListView().setChoiceMode(activateOnItemClick
                ? ListView.CHOICE_MODE_SINGLE
                : ListView.CHOICE_MODE_NONE);
    }
}
