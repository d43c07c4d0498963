// Stand-in for Firebase Storage (no Google server here): a transfer task over the local folder that
// FirebaseStorage serves. The transfer is done when the task is made; listeners run on the main
// thread afterwards, as with any completed Task.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Wraps one completed Task and forwards its listeners and getters to it; unlike Firebase's
 * StorageTask it offers no cancel, pause, resume or getSnapshot, so isCanceled stays false.
 */
public abstract class StorageTask<R> extends Task<R> {
    private final TaskCompletionSource<R> source = new TaskCompletionSource<>();
    private final Task<R> task = source.getTask();

    /** Completes this task: the transfer's result, or its failure. */
    void finish(R result, Exception failure) {
        if (failure != null) source.setException(failure);
        else source.setResult(result);
    }

    public StorageTask<R> addOnProgressListener(OnProgressListener<? super R> listener) {
        // Progress is reported once, after a successful transfer, with the final snapshot, and
        // never for a failed one; Firebase reports it repeatedly as bytes arrive.
        if (task.isSuccessful()) {
            R snapshot = task.getResult();
            new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(snapshot));
        }
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Activity activity, OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Executor executor, OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> listener) {
        task.addOnCompleteListener(done -> listener.onComplete(this));
        return this;
    }

    @Override
    public StorageTask<R> addOnCompleteListener(Activity activity, OnCompleteListener<R> listener) {
        task.addOnCompleteListener(activity, done -> listener.onComplete(this));
        return this;
    }

    @Override
    public StorageTask<R> addOnCompleteListener(Executor executor, OnCompleteListener<R> listener) {
        task.addOnCompleteListener(executor, done -> listener.onComplete(this));
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public R getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> R getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
