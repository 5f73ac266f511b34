package com.cydanix.library.ui.splash;

import android.content.Context;

import com.cydanix.library.resources.ResourcesIntentService;

import java.io.File;

import javax.inject.Inject;

/**
 * The splash promo image that ResourcesIntentService saved, or null when there is none.
 */
public class ImageProvider {

    private final Context context;

    @Inject
    public ImageProvider(Context context) {
        this.context = context;
    }

    public File getImage() {
        File image = ResourcesIntentService.getPromoImageFile(context);
        // Null until the first fetch has finished; a leftover ".part" download is never returned.
        return image.exists() ? image : null;
    }
}
