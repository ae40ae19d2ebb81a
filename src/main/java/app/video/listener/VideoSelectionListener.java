/*
 * Listener contract with one method that receives an int index.
 */
package app.video.listener;

public interface VideoSelectionListener {
    void onItemSelected(int index);
}
