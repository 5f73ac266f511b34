/*
 * Stand-in for android.arch.lifecycle 1.1.1 (not served): only what support library 28 calls.
 */
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
