package com.mivaro.maa;

/**
 * Global state of the network optimizer ("maa"), shared with the statistics SDK.
 */
public class GlobalContext {
    private static volatile boolean sPaused;

    /**
     * Called by the statistics SDK when the app has gone to the background: the optimizer keeps
     * its network probes paused from then on.
     */
    public static void Pause() {
        sPaused = true;
    }
}
