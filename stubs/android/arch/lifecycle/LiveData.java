/*
 * Stand-in for android.arch.lifecycle 1.1.1 (not served): only what support library 28 calls.
 */
package android.arch.lifecycle;

public abstract class LiveData<T> {

    private T value;

    /**
     * Stores only; LiveData also notifies its observers.
     */
    protected void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void removeObserver(Observer<? super T> observer) {
    }
}
