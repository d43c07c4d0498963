// Stand-in for Firebase Storage (no Google server here): the progress callback of a transfer task.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
