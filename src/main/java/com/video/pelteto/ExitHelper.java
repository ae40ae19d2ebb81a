package com.video.pelteto;

import app.video.state.VideoStore;

/**
 * Called as the creations list is left.
 */
public class ExitHelper {

    /**
     * Lets go of the rows that the creations list loaded into VideoStore.
     */
    public static void onExit() {
        VideoStore.videos.clear();
    }
}
