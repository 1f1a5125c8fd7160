package com.google.android.gms.tasks;

/** Stand-in for Google's task listener (play-services-tasks is not on the registries served here). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
