/*
 * Lists saved favorite workouts from FavoriteReaderDbHelper, opens WorkoutListActivity for a
 * tapped row and deletes a row after the user confirms. onCreate reads every favorite into
 * favorItems, closes the helper and hands that list to FavoriteAdapter. The adapter builds each
 * row from the list and loads its thumbnail from the app-private "appThumb" directory. A row's
 * delete icon opens a dialog; on confirm the database delete runs first. The adapter's list and
 * the screen change only if the delete reports at least one removed row.
 */
package com.dorvitra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class FavoriteActivity extends ActionBarActivity {

    /**
     * Static, and replaced on every onCreate. Each adapter keeps the list it was built on, and its
     * delete handler removes rows from that list.
     */
    private static ArrayList<FavoriteItemData> favorItems = new ArrayList<FavoriteItemData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // getFavorites returns a filled ArrayList rather than a cursor, so the helper can be
        // closed as soon as the read is done.
        FavoriteReaderDbHelper favorDb = new FavoriteReaderDbHelper(this);
        favorItems = favorDb.getFavorites();
        favorDb.close();

        // Add all items for listview display
        final FavoriteAdapter adapter = new FavoriteAdapter(this, favorItems);
        // The layout must contain a ListView with the platform id android.R.id.list, or the cast
        // and calls below fail.
        final ListView favoriteList = (ListView) findViewById(android.R.id.list);
        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
                // Get FavoriteItemData for selected item
                FavoriteItemData item = (FavoriteItemData) favoriteList.getAdapter().getItem(position);
                // Call WorkoutListActivity with code to retrieve all items
                Intent intent = new Intent(FavoriteActivity.this, WorkoutListActivity.class);
                // Only the workout code is passed on, under this extra key.
                intent.putExtra("com.dorvitra.WORKOUT_CODE", item.getCode());
                startActivity(intent);
            }

        });
        favoriteList.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Close finishes the activity, and the item is still passed to super so that its default
        // handling and return value apply.
        if (id == R.id.action_close) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A favorite item fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
            return rootView;
        }
    }


    /**
     * Non-static inner class, so it can call getString, getApplicationContext and
     * FavoriteActivity.this for the dialog.
     */
    private class FavoriteAdapter  extends  ArrayAdapter<FavoriteItemData> {
        private final Context context;
        private final ArrayList<FavoriteItemData> values;
        /**
         * These initializers run while the adapter is built, so the thumbnail directory is
         * resolved once per adapter; getDir creates it if it is absent.
         */
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("appThumb", Context.MODE_PRIVATE);     // path


        public FavoriteAdapter(Context context, ArrayList<FavoriteItemData> values) {
            // Passing values to super makes getItem and getCount read the very list that values
            // names.
            super(context, R.layout.favorite_list_item, values);
            this.context = context;
            this.values = values;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row gets a
            // fresh delete listener bound to its current position.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.favorite_list_item, parent, false);
            ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
            TextView woName = (TextView) rowView.findViewById(R.id.workoutname);
            TextView woCode = (TextView) rowView.findViewById(R.id.workoutcode);
            TextView woExerciseNum = (TextView) rowView.findViewById(R.id.exercisenum);

            FavoriteItemData fdata = values.get(position);
            woName.setText(fdata.getName());
            // The label text is joined directly to the value, e.g. label + "A12".
            woCode.setText(getString(R.string.label_code) + fdata.getCode());
            woExerciseNum.setText(getString(R.string.label_excercises) + fdata.getExcerciseNum());

            // Try to get thumbnail
            try {
                // The icon is a file name inside appThumb. A missing file or a null name throws,
                // the catch below handles it, and the layout's default image stays.
                File f = new File(directory, fdata.getIcon());
                FileInputStream in = new FileInputStream(f);
                Bitmap img = BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream returns null for data it cannot decode; the default image is kept
                // in that case.
                if (img != null) {
                    icon.setImageBitmap(img);
                }

            } catch (Exception e) {
                // The failure is only logged, and the row is still returned without a thumbnail.
                Log.v("FavoriteAdapter.getView", "Error loading thumbnail: " + e.getStackTrace());
            }

            ImageView image = (ImageView) rowView.findViewById(R.id.icondelete);

            // Holds the row position captured when the row was bound, for use in the dialog
            // callback.
            class DeleteOnClickListener implements View.OnClickListener {
                int pos = 0;
                public DeleteOnClickListener(int pos) {
                    this.pos = pos;
                }
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            FavoriteActivity.this);

                    builder.setMessage("Delete?");
                    builder.setTitle("Confirm Action");

                    builder.setPositiveButton("Delete",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The item is read from the list when Delete is confirmed, at
                                    // the captured position.
                                    FavoriteItemData item = FavoriteAdapter.this.getItem(pos);
                                    FavoriteReaderDbHelper favorDb = new FavoriteReaderDbHelper(FavoriteActivity.this);
                                    // deleteFavorite returns the number of rows removed. Every row
                                    // with this code goes, while the list drops only the row at
                                    // pos.
                                    if(favorDb.deleteFavorite(item.getCode()) > 0) {
                                        // values is the list this adapter was built on, so
                                        // removing from it and then notifying redraws the list
                                        // without the row.
                                        values.remove(pos);
                                        FavoriteAdapter.this.notifyDataSetChanged();
                                    }
                                    // The helper is closed whether or not anything was deleted.
                                    favorDb.close();
                                }
                            });
                    // A null listener means Cancel only dismisses the dialog.
                    builder.setNegativeButton("Cancel", null);

                    builder.create();
                    builder.show();
                }
            }
            // Each row's delete icon gets its own listener holding this row's position.
            image.setOnClickListener(new DeleteOnClickListener(position));

            return rowView;
        }
    }
}
