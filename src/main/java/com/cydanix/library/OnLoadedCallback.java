/*
 * Callback handed to a Loadable; it receives that same Loadable once loading is done.
 */
package com.cydanix.library;

public interface OnLoadedCallback {

    void onLoaded(Loadable loadable);
}
