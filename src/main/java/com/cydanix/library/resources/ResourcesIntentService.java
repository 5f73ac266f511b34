/*
 * Downloads the promo image on the IntentService worker thread into a .part file, then renames
 * that file over the saved image and records the fetch time in ResourcesPreferences. ImageProvider
 * reads the same file through getPromoImageFile.
 */
package com.cydanix.library.resources;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydanix.api.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches the app's resources, the splash promo image, from the API and saves them.
 */
public class ResourcesIntentService extends IntentService {

    public ResourcesIntentService() {
        super("ResourcesIntentService");
    }

    public static File getPromoImageFile(Context context) {
        return new File(context.getFilesDir(), "promo_image");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File target = getPromoImageFile(this);
        // Writing to a side file keeps a failed or partial download from replacing the image that
        // readers see.
        File download = new File(target.getPath() + ".part");
        try (InputStream in = BaseRequest.open("resources/promo-image");
             OutputStream out = new FileOutputStream(download)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy loop.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.w("ResourcesIntentService", "Resources not fetched", e);
            return;
        }
        // The fetch time is recorded only when the rename succeeds.
        if (download.renameTo(target)) {
            new ResourcesPreferences(this).setCacheValid();
        }
    }
}
