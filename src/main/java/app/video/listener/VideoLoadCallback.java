/*
 * Callback contract with one method that receives an int index.
 */
package app.video.listener;

public interface VideoLoadCallback {
    void onPostVideoLoad(int index);
}
