// Stand-in for the YouTube Player API's YouTubeBaseActivity (the YouTube app that hosts the real
// player is not on this host): the activity a YouTubePlayerView lives in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
