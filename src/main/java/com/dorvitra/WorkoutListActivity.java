/*
 * Shows the exercises of one workout as a list, fetched as JSON from a web API by workout code;
 * tapping a row opens a video screen and a row's extra icon opens a detail screen. onCreate takes
 * the code from the launching intent or saved state, shows a centered spinner as the list's empty
 * view, and starts GetWorkoutTask when a network is connected. The task downloads text through
 * getWorkoutJSON, parses it with readWorkoutJSONData into the static woItems list, installs
 * WorkoutListAdapter and may offer to save the workout as a favorite. The static fields
 * workoutCode, workoutName and woItems are shared by every instance and by the save dialog, so a
 * relaunch without a code can reuse the last loaded list. Row thumbnails load through
 * DownloadImageTask with a private file cache.
 */
package com.dorvitra;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class WorkoutListActivity extends ActionBarActivity {

	/**
	 * Extra key under which a WorkoutItemData is passed to the video and detail screens.
	 */
	public final static String ITEM_DETAIL = "com.dorvitra.ITEM_DETAIL";
	public final static String ITEM_VIDEO_URL = "com.dorvitra.ITEM_VIDEO_URL";
	/**
	 * Name of the private app directory where downloaded thumbnails are cached under the last
	 * segment of their URL.
	 */
	public final static String THUMB_PATH = "appThumb";
	
	/**
	 * These static fields outlive any one activity instance, which is what lets onCreate rebuild
	 * the list without refetching; workoutName is only set by readWorkoutJSONData.
	 */
	static String workoutCode = "";
	static String workoutName = "";
	/**
	 * The single list the parser appends to and that the adapter, the save dialog and saveWorkout
	 * all read.
	 */
	static ArrayList<WorkoutItemData> woItems = new ArrayList<WorkoutItemData>();
	
	/** This screen's fetch; a recreated screen starts its own, so this one is cancelled at destroy. */
	private AsyncTask<String, Void, String> workoutTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workout_list);

		ListView lv = (ListView)findViewById(android.R.id.list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
				WorkoutItemData item = (WorkoutItemData)listView.getAdapter().getItem(position);
				
				// Pass the workout item to PlayVideoActivity
				Intent intent = new Intent(WorkoutListActivity.this, PlayVideoActivity.class);
				intent.putExtra(ITEM_DETAIL, item);
				startActivity(intent);
			}
		});

		// Restore the workout code after a configuration change
		if (savedInstanceState == null) {
			// Read workout code from the launching intent
			final Intent intent = getIntent();
			// The intent extra takes priority; if it is absent but an earlier load left a code and
			// items behind, the list is rebuilt from them and the method returns before woItems is
			// cleared and before any fetch starts.
			if (intent.hasExtra("com.dorvitra.WORKOUT_CODE")) {
				workoutCode = intent.getStringExtra("com.dorvitra.WORKOUT_CODE");
			}else if(!workoutCode.equals("") && woItems.size() > 0){
				WorkoutListAdapter adapter = new WorkoutListAdapter(WorkoutListActivity.this, woItems);
				lv.setAdapter(adapter);
				return;
			}
		}else{
			// After a configuration change the saved code is restored and the workout is fetched
			// again.
			workoutCode = savedInstanceState.getString("com.dorvitra.WORKOUT_CODE"); 
		}
		
		Log.v("WorkoutListActivity.onCreate", "Workout Code: " + workoutCode);
		
		// Needed because readWorkoutJSONData appends; without clearing, a second load would list
		// every exercise twice.
		woItems.clear();
		
		// The spinner container becomes the list's empty view, so it shows until the adapter has
		// items; it is also added to the content root so it is in the view hierarchy and can
		// actually be displayed. If the load yields no exercises, the spinner stays visible.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		relativeLayout.setLayoutParams(rlp);
		relativeLayout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
		progressBar.setIndeterminate(true);
		relativeLayout.addView(progressBar);
		
		lv.setEmptyView(relativeLayout);
		ViewGroup root = (ViewGroup) WorkoutListActivity.this.findViewById(android.R.id.content);
		root.addView(relativeLayout);
		
		// For example, code W12 gives the API base, then "?view=" with the workout view name, then
		// "&wc=W12".
		String woUrl = getString(R.string.dorvitra_mobile_api) + "?view=" + 
				getString(R.string.dorvitra_api_get_workout) + "&wc=" + workoutCode;
		
		// Call Asyn Task to get workout JSON
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // The task is kept so onDestroy can cancel it; without a connection nothing is fetched
            // and only a log line records it.
            workoutTask = new GetWorkoutTask(this).execute(woUrl);
        } else {
            Log.v("WorkoutList", "Connection not available");
        }
	}

	@Override
	protected void onDestroy() {
		// Otherwise its result would be appended to the list a second time and its dialog shown on
		// this destroyed screen.
		if (workoutTask != null) workoutTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.workout_list, menu);
		return true;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		// Storing the code is what lets a recreated screen refetch the same workout.
		outState.putString("com.dorvitra.WORKOUT_CODE", workoutCode);
		super.onSaveInstanceState(outState);
		Log.v("onSaveInstanceState", workoutCode);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.action_about) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}else if (id == R.id.action_share) {
			MainActivity.sharePFH(this);
		}else if (id == R.id.action_send_feedback) {
			Intent intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
		}else if (id == R.id.action_favorite) {
			Intent intent = new Intent(this, FavoriteActivity.class);
			startActivity(intent);
		}else if(id == R.id.action_home){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}else if(id == R.id.action_save_to_favorite){
			// saveWorkout returns false when nothing is loaded yet or the database call does not
			// report success.
			if(saveWorkout()){
				// show "workout saved" toast if the save operation success
				Toast.makeText(this, R.string.message_save_workout, Toast.LENGTH_LONG).show();
			}else{
				// show "unable to save workout" toast if the save operation fails
				Toast.makeText(this, R.string.message_unable_to_save, Toast.LENGTH_LONG).show();	
			}
		}
		// Every item, handled or not, still goes to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_workout_list, container, false);
			return rootView;
		}
	}
	
	/**
	 * Takes no arguments; it reads the static workout fields, so it saves whichever workout was
	 * loaded last.
	 */
	public static class SaveWorkoutDialogFragment extends DialogFragment {
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			// Set the dialog message attributes
			builder.setMessage(R.string.dialog_save_workout)
			       .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
			           // This always adds a new favorite. The dialog is shown only when no
			           // favorite exists for the current code and exercises were loaded.
			           public void onClick(DialogInterface dialog, int id) {
			        	   
			        	   // Create favorite data object
			        	   FavoriteItemData fdata = new FavoriteItemData();
			        	   fdata.setName(workoutName);
			        	   fdata.setCode(workoutCode);
			        	   fdata.setExcerciseNum(String.valueOf(woItems.size()));
			        	   // The icon name is the text after the last slash, e.g.
			        	   // ".../img/abc.jpg" gives "abc.jpg", the same name DownloadImageTask
			        	   // caches the thumbnail under; with no slash the whole string is kept.
			        	   String iconUrl = woItems.get(0).getWorkoutThumbnail();
			        	   String iconName = iconUrl.substring( iconUrl.lastIndexOf("/") + 1 );
			        	   fdata.setIcon(iconName);
			        	   
			        	   // Save favorite to database
							FavoriteReaderDbHelper favorDb = new FavoriteReaderDbHelper(getActivity());
							favorDb.addFavorite(fdata);
							favorDb.close();
			           }
			       })
			       .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {}
			       });

			return builder.create();
		}
	}

	/**
	 * Each getView call inflates a new row rather than reusing convertView, and starts its own
	 * thumbnail download.
	 */
	private class WorkoutListAdapter extends ArrayAdapter<WorkoutItemData> {
		private final Context context;
		private final ArrayList<WorkoutItemData> values;

		public WorkoutListAdapter(Context context, ArrayList<WorkoutItemData> values) {
			super(context, R.layout.workout_list_item, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.workout_list_item, parent,	false);
			
			WorkoutItemData item = values.get(position);
			
			TextView textView = (TextView) rowView.findViewById(R.id.wo_name);
			ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
			textView.setText(item.getWorkoutName());
			new DownloadImageTask(imageView).execute(item.getWorkoutThumbnail());

			// Insert workout parameters to table layout
			TableRow trView1 = (TableRow) rowView.findViewById(R.id.wo_params_row1);
			TableRow trView2 = (TableRow) rowView.findViewById(R.id.wo_params_row2);
			Map<String,String> paramMap = item.getWorkoutParameter();
			if(paramMap != null){
				// The exercise's category type selects the ordered parameter keys to show; an
				// unknown category, like a missing parameter map, adds no cells.
				WorkoutParameters.CategoryInfo catInfo = WorkoutParameters.WOCategory.get(item.getWorkoutCatType());
				if(catInfo != null){
					String[] woParams = catInfo.getParams();
					for(int i = 0; i < woParams.length; i++){
						// Add parameter name
						TextView tv = new TextView(context);
						tv.setGravity(Gravity.CENTER);
						tv.setText(WorkoutParameters.WOParamName.get(woParams[i]));
						trView1.addView(tv);

						// Add parameter value
						TextView tv1 = new TextView(context);
						tv1.setGravity(Gravity.CENTER);
						// Key 3 is joined with key 4 as minutes:seconds, e.g. 1 and 30 give
						// "1:30"; key 8 gets ":00" appended, so 20 shows as "20:00".
						if(woParams[i].equals("3")){
							// Format Rep Duration parameter value (key 3) with key 4 - minute:seconds
							tv1.setText(paramMap.get(woParams[i]) + ":" + paramMap.get("4"));
						}else if(woParams[i].equals("8")){
							tv1.setText(paramMap.get(woParams[i]) + ":00" );
						}else{
							tv1.setText(paramMap.get(woParams[i]));
						}
						trView2.addView(tv1);
					}
						
				}
			}
			
			// Ensures both table rows have at least one cell, e.g. for category 90, whose key list
			// is empty.
			if(trView1.getChildCount() == 0){
				TextView tv = new TextView(context);
				tv.setText("");
				trView1.addView(tv);
			}
			if(trView2.getChildCount() == 0){
				TextView tv = new TextView(context);
				tv.setText("");
				trView2.addView(tv);
			}
			
			ImageView image = (ImageView) rowView.findViewById(R.id.iconmore);
			// The listener keeps only the position and resolves the item when clicked.
			image.setOnClickListener(new MoreOnClickListener(position));
			return rowView;
		}
	}
	
	/**
	 * Looks the item up through the list's current adapter at click time rather than holding a
	 * reference to it.
	 */
	class MoreOnClickListener implements View.OnClickListener{
		int pos;
		
		public MoreOnClickListener(int pos){
			this.pos = pos;
		}
		
		@Override
		public void onClick(View v) {
			ListView lv = (ListView)findViewById(android.R.id.list);
			WorkoutItemData item = (WorkoutItemData)lv.getAdapter().getItem(pos);
			
			// Pass the workout item to WorkoutDetailListActivity
			Intent intent = new Intent(WorkoutListActivity.this, WorkoutDetailListActivity.class);
			intent.putExtra(ITEM_DETAIL, item);
			startActivity(intent);
		}
	}
	
	/**
	 * The cache is keyed on file name only, so two URLs ending in the same name share one cached
	 * file.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	    ImageView bmImage;

	    public DownloadImageTask(ImageView bmImage) {
	        this.bmImage = bmImage;
	    }

	    protected Bitmap doInBackground(String... urls) {
	    	String url = urls[0];
	        Bitmap img = null;
	        try {
	        	// A null or empty URL yields a null bitmap, leaving the ImageView unchanged.
	        	if(url != null && !url.equals("")){
	        		String fileName = url.substring( url.lastIndexOf("/") + 1 );

	        		ContextWrapper cw = new ContextWrapper(getApplicationContext());
	        		// Get the directory
	        		File directory = cw.getDir(THUMB_PATH, Context.MODE_PRIVATE);
	        		File f=new File(directory, fileName);
	        		// A cached file is read first, so the network is only used the first time a
	        		// name is seen.
	        		if(f.exists()){ // check if image file is exist in application home, return cache image 
	        			Log.v("DownloadImageTask", "use image from cache...");
	        			FileInputStream fis = new FileInputStream(f);
	        			img = BitmapFactory.decodeStream(fis);
	        			fis.close();
	        		}else{
		        		// download image from server, if not in application directory(first download) 
		        		Log.v("DownloadImageTask", "download image...");
		        		InputStream in = new URL(url).openStream();
		        		img = BitmapFactory.decodeStream(in);
		        		in.close();
		        		// Only a decoded image is cached, so one that fails is downloaded again
		        		// next time.
		        		if(img != null){
		        			FileOutputStream fos = new FileOutputStream(f);
		        			// Stored as JPEG at quality 90 whatever the source format was, under
		        			// the original file name.
		        			img.compress(Bitmap.CompressFormat.JPEG, 90, fos); 
		        			fos.close();
		        		}
	        		}
	        	}
	        } catch (Exception e) {
        		// Any failure ends with a null bitmap, which onPostExecute ignores.
        		Log.e("Error", String.valueOf(e.getMessage()));
	            e.printStackTrace();
	        }
	        return img;
	    }

	    protected void onPostExecute(Bitmap result) {
	    	if(result != null)
	    		bmImage.setImageBitmap(result);
	    }
	}

    // Uses AsyncTask to get workout Json.
    private class GetWorkoutTask extends AsyncTask<String, Void, String> {
    	
    	/**
    	 * Kept to build the error dialog, find the list view and reach the fragment manager.
    	 */
    	Activity activity;
    	
    	public GetWorkoutTask(Activity activity){
    		this.activity = activity;
    	}
    	
        @Override
        protected String doInBackground(String... urls) {
            // urls comes from the execute() call: urls[0] is the url.
            return getWorkoutJSON(urls[0]);
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
        	// getWorkoutJSON returns an empty string on any failure and never null, so empty means
        	// the request failed; the dialog's OK button goes back to MainActivity.
        	if(result.equals("")){
        		new AlertDialog.Builder(activity)
        	    .setTitle(getString(R.string.title_load_workout))
        	    .setMessage(getString(R.string.message_load_workout_invalid))
        	    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        	        public void onClick(DialogInterface dialog, int which) { 
        				Intent intent = new Intent(activity, MainActivity.class);
        				startActivity(intent);
        	        }
        	     })
        	    .setIcon(android.R.drawable.ic_dialog_alert)
        	     .show();
        	}else{
        		// If parsing stops partway, the exercises read so far stay in woItems and
        		// workoutName keeps its earlier value.
        		readWorkoutJSONData(woItems, result);
        		Log.d("onPostExecute", "List size: " + woItems.size());

        		WorkoutListAdapter adapter = new WorkoutListAdapter(WorkoutListActivity.this, woItems);
        		ListView lv = (ListView)activity.findViewById(android.R.id.list);
        		lv.setAdapter(adapter);
        		
        		Log.v("onPostExecute", "Workout code" + workoutCode);
				FavoriteReaderDbHelper favorDb = new FavoriteReaderDbHelper(WorkoutListActivity.this);
				// The save prompt appears only when no favorite is stored for this code and at
				// least one exercise was read.
				FavoriteItemData fdata = favorDb.getFavorite(workoutCode);
				favorDb.close();
        		
        		// popup "Do you want to save your workout to favorite" question dialog if the workout is not save before
        		// and has exercises to save
        		if(fdata == null && !woItems.isEmpty()){
        			DialogFragment newFragment = new SaveWorkoutDialogFragment();
        			newFragment.show(activity.getFragmentManager(), "SaveWorkoutDialogFragment");
        		}
        	}
        }
    }

    // Given a URL string, initialize a HttpPost to attempt to download the JSON workout data.
    public static String getWorkoutJSON(String woUrl) {
    	
    	// Create a new HttpClient and Post Header
    	DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
    	// Sends a POST with no body; the response is read line by line and rejoined with "\n", so
    	// any non-empty result ends in a newline, while errors are only logged and give "".
    	HttpPost httppost = new HttpPost(woUrl);
    	httppost.setHeader("Content-type", "application/json");

    	InputStream inputStream = null;
    	String result = "";
    	try {
    	    HttpResponse response = httpclient.execute(httppost);           
    	    HttpEntity entity = response.getEntity();

    	    inputStream = entity.getContent();
    	    
    	    // json is UTF-8 by default
    	    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
    	    StringBuilder sb = new StringBuilder();

    	    String line = null;
    	    while ((line = reader.readLine()) != null){
    	        sb.append(line + "\n");
    	    }
    	    result = sb.toString();
    	} catch (Exception e) { 
    		Log.v("getWorkoutJSON", String.valueOf(e.getMessage()));
    	} finally {
    		// A failure while closing the stream is ignored, so it cannot replace the result.
    		try{if (inputStream != null) inputStream.close();}catch(Exception squish){}
    	}
    	
    	return result;
    }
    
	/**
	 * Expects a top-level object with an "exercises" array and a "workout_info" object holding
	 * "workout_name". Every listed exercise field except parameters is required: one missing field
	 * throws, ends the whole parse, keeps the items already appended and skips the name.
	 */
	private void readWorkoutJSONData(ArrayList<WorkoutItemData> woItems, String woJson){
		try{
			JSONObject jWo = new JSONObject(woJson);
			JSONArray jExcers = jWo.getJSONArray("exercises");
			
			for (int i = 0; i < jExcers.length(); i++) {
				JSONObject jExcer = jExcers.getJSONObject(i);
				
				WorkoutItemData woItem = new WorkoutItemData();
				woItem.setWorkoutId(jExcer.getInt("asset"));
				woItem.setWorkoutName(jExcer.getString("name"));
				woItem.setWorkoutOrder(jExcer.getInt("order"));
				woItem.setWorkoutCatType(jExcer.getString("category_type"));
				woItem.setWorkoutThumbnail(jExcer.getString("thumbnail"));
				woItem.setWorkoutAnimation(jExcer.getString("animation"));

				Map<String,String> paramMap = new HashMap<String,String>();
				try{
					// A missing "parameters" throws here and is caught below; a value that is not
					// an object, such as an array, leaves the item without a parameter map.
					Object paraObj = jExcer.get("parameters");
					
					// Parameters are only read when they come as a JSON object of key/value pairs
					if (paraObj instanceof JSONObject){
						JSONObject params = (JSONObject)paraObj;
						Iterator<String> it = params.keys();
						while(it.hasNext()){
							String key = it.next();
							// Each value must be a JSON string; a numeric value fails the cast,
							// the inner catch runs, and the whole map is dropped, e.g.
							// {"1":"3","2":10} gives no parameters.
							paramMap.put(key, (String) params.get(key));
						}
						woItem.setWorkoutParameter(paramMap);
					}
				}catch(Exception ex){
					Log.v("readWorkoutJSONData", "Error reading parameters: " + ex.getStackTrace());
				}

				// Add workout content to the item
				WorkoutItemData.WorkoutContent wc = new WorkoutItemData.WorkoutContent();
				wc.setPrimaryPurpose(jExcer.getString("primary_purpose"));
				wc.setCorrectProcedure(jExcer.getString("correct_procedure"));
				wc.setIncorrectProcedure(jExcer.getString("incorrect_procedure"));
				wc.setTechniqueReminders(jExcer.getString("technique_reminders"));
				wc.setSpecialInstructions(jExcer.getString("special_instructions"));
				wc.setSpottingProcedure(jExcer.getString("spotting_procedure"));
				wc.setSafetyWarning(jExcer.getString("safety_warning"));
				wc.setExerciseProgression(jExcer.getString("exercise_progression"));
				wc.setExerciseRegression(jExcer.getString("exercise_regression"));
				
				woItem.setWorkoutContent(wc);
				woItems.add(woItem);
			}
			
			// Read workout name from JSON
			final JSONObject jWoInfo = jWo.getJSONObject("workout_info");
			// Read only after every exercise parsed, so a failure in any exercise leaves the name
			// unchanged.
			workoutName = jWoInfo.getString("workout_name");
			
		} catch (Exception e) {
            Log.e("readWorkoutJSONData", e.getMessage());
        }
	}

	/**
	 * Save workout(work out code, workout name, exercise number and icon) to database
	 * @return true if save workout success, false if fail to save workout 
	 */
	private boolean saveWorkout(){
		// Nothing loaded yet, so there is nothing to save
		if(woItems.isEmpty())
			return false;

		// Open database connection
		FavoriteReaderDbHelper favorDb = new FavoriteReaderDbHelper(WorkoutListActivity.this);
		
		// Create favorite data object
		String iconUrl = woItems.get(0).getWorkoutThumbnail();
		// Same icon naming as the save dialog: the thumbnail URL of the first exercise after its
		// last slash.
		String iconName = iconUrl.substring( iconUrl.lastIndexOf("/") + 1 );
		// An existing favorite for this code is updated in place; otherwise a new one is added,
		// and both paths write the same four fields.
		FavoriteItemData fdata = favorDb.getFavorite(workoutCode);
		long retVal = -1;
		if(fdata != null){
			// If workout already exist, update it icon, name and excercise number
			fdata.setName(workoutName);
			fdata.setCode(workoutCode);
			fdata.setExcerciseNum(String.valueOf(woItems.size()));
			fdata.setIcon(iconName);
			retVal = favorDb.updateFavorite(fdata);
		}else{
			// Save new workout to database
			FavoriteItemData fdata1 = new FavoriteItemData();
			fdata1.setName(workoutName);
			fdata1.setCode(workoutCode);
			fdata1.setExcerciseNum(String.valueOf(woItems.size()));
			fdata1.setIcon(iconName);
			retVal = favorDb.addFavorite(fdata1);
		}
		
		favorDb.close();
		// Any value above zero counts as success; zero or below, including the initial -1, counts
		// as failure.
		return (retVal > 0);
	}
}
