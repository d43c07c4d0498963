/*
 * Callbacks reporting a task's start, percentage progress, completion, or cancellation.
 */
package app.art;

public interface ActionListener {
    void onStart();
    void onProgress(int percent);
    void onFinish();
    void onCancel();
}
