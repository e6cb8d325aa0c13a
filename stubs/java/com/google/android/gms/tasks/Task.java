// Stand-in for Google services' Task: a finished task. Here every task holds the failure it ended
// with (no Google services), which getResult throws when it is of the asked type.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final Exception failure;

    public Task(Exception failure) {
        this.failure = failure;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(failure)) {
            throw exceptionType.cast(failure);
        }
        throw new IllegalStateException(failure);
    }
}
