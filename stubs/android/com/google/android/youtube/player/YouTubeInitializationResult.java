// Stand-in for the YouTube Player API's YouTubeInitializationResult: why a player could not start.
package com.google.android.youtube.player;

/**
 * Only three of the API's result values.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR
}
