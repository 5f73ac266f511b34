package com.cydanix.library;

/**
 * A screen part that loads its data and tells its parent once it has settled.
 */
public interface Loadable {

    void onFragmentLoaded(OnLoadedCallback onLoadedCallback);

    /**
     * Lets a parent tell whether it still has to wait for this part.
     */
    boolean isLoaded();
}
