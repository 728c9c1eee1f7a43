// Part of the stand-in for Firebase Storage (not served here; not the vendor's code): a storage
// operation as a com.google.android.gms.tasks.Task. The work is done when the task is made; the
// result is held by a real Task from TaskCompletionSource, so listeners run as with any Task
// (on the main thread unless an executor is given).
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Only the overloads below reach the held task; others inherited from Task, such as
 * addOnCompleteListener with an Activity or an Executor, keep Task's defaults, which throw
 * UnsupportedOperationException, while the Firebase StorageTask supports them.
 */
public abstract class StorageTask<R> extends Task<R> {
    private final Task<R> result;

    StorageTask(Task<R> result) {
        this.result = result;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        result.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Activity activity, OnSuccessListener<? super R> listener) {
        result.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Executor executor, OnSuccessListener<? super R> listener) {
        result.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        result.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Activity activity, OnFailureListener listener) {
        result.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Executor executor, OnFailureListener listener) {
        result.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> listener) {
        result.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public <C> Task<C> continueWithTask(Continuation<R, Task<C>> continuation) {
        return result.continueWithTask(continuation);
    }

    @Override
    public <C> Task<C> continueWith(Continuation<R, C> continuation) {
        return result.continueWith(continuation);
    }

    @Override
    public Exception getException() {
        return result.getException();
    }

    @Override
    public R getResult() {
        return result.getResult();
    }

    @Override
    public <X extends Throwable> R getResult(Class<X> exceptionType) throws X {
        return result.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return result.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return result.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return result.isSuccessful();
    }
}
