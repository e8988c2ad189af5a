/*
 * Callback that receives the playback rate the user picked from the speed buttons.
 */
package io.vov.vitamio.caidao;

public interface MediaController$OnPlaySpeedChangeListener {
    void onPlaySpeedChange(float speed);
}
