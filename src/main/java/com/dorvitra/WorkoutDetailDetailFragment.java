package com.dorvitra;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

/**
 * A fragment representing a single WorkoutDetail detail screen.
 * This fragment is either contained in a {@link WorkoutDetailListActivity}
 * in two-pane mode (on tablets) or a {@link WorkoutDetailDetailActivity}
 * on handsets.
 */
public class WorkoutDetailDetailFragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";

    /**
     * The content this fragment is presenting.
     */
    private WorkoutDetailContent.WorkoutDetailItem mItem;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public WorkoutDetailDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both hosts set arguments before adding this fragment. Creating it without them would
        // make getArguments() null here.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // Load the content specified by the fragment arguments.
            mItem = WorkoutDetailContent.ITEM_MAP.get(getArguments().getString(ARG_ITEM_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;

        // The video layout is chosen by the id "animation", not by the item's type field.
        if (mItem != null && mItem.id.equals("animation")) {
            // Inflate the animation layout
            rootView = inflater.inflate(R.layout.fragment_play_video, container, false);
            playVideo(getActivity(), rootView, mItem.content);
        } else {
            // Inflate the workoutdetail layout
            rootView = inflater.inflate(R.layout.fragment_workoutdetail_detail, container, false);

            // Show the content as HTML in a WebView.
            if (mItem != null) {
                ((WebView) rootView.findViewById(R.id.workoutdetail_detail)).loadData("<div style='margin:15px 10px'>" + mItem.content + "</div>", "text/html", "utf-8");
            }
        }

        return rootView;
    }

    /**
     * Plays the video at this URI in the VideoView of a fragment_play_video layout, with media
     * controls. PlayVideoActivity shares it. For the animation item, content holds the URI.
     */
    static void playVideo(Activity activity, View rootView, String uri) {
        final VideoView vidView = (VideoView)rootView.findViewById(R.id.theVideo);
        Uri vidUri = Uri.parse(uri);
        vidView.setVideoURI(vidUri);
        MediaController vidControl = new MediaController(activity);
        vidControl.setAnchorView(vidView);
        vidView.setMediaController(vidControl);
        final ProgressBar progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // Playback starts only once the media is prepared. The progress bar stays visible
        // until then.
        vidView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.INVISIBLE);
                vidView.start();
            }
        });
    }
}
