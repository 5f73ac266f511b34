/*
 * loadImage and closeSplashObservable each read the image file on ioScheduler and deliver on
 * mainScheduler, and every subscription reads the file again. The view signals through
 * imageLoadedObserver once it has drawn the image, and others listen through
 * imageLoadedObservable.
 */
package com.cydanix.library.ui.splash;

import com.cydanix.singlewikia.ui.splash.ScreenDataProvider;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Drives the splash: the promo image to draw at screen size, the moment it is shown, and when
 * the splash closes: {@link #SPLASH_DURATION_MS} after start, or at once without an image.
 */
public class SplashPresenter {

    static final long SPLASH_DURATION_MS = 2000;

    private final ImageProvider imageProvider;
    private final ScreenDataProvider screenDataProvider;
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;
    /**
     * A PublishSubject keeps no past events: only subscribers present at onNext get the signal, so
     * listeners must subscribe before the view reports.
     */
    private final PublishSubject<Void> imageLoaded = PublishSubject.create();

    public SplashPresenter(ImageProvider imageProvider, ScreenDataProvider screenDataProvider,
            Scheduler ioScheduler, Scheduler mainScheduler) {
        this.imageProvider = imageProvider;
        this.screenDataProvider = screenDataProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Each subscription calls getImage anew on ioScheduler; when there is no image this emits a
     * single null, which RxJava 1 allows.
     */
    private Observable<File> image() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                return imageProvider.getImage();
            }
        }).subscribeOn(ioScheduler);
    }

    public Observable<ImageWithSize> loadImage() {
        return image().filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                // Drops the null that means no image, so without a file the stream completes with
                // no item.
                return file != null;
            }
        }).map(new Func1<File, ImageWithSize>() {
            @Override
            public ImageWithSize call(File file) {
                // The screen size is read when the item is emitted, on the io thread, before
                // switching to mainScheduler.
                return new ImageWithSize(file, screenDataProvider.getWidth(), screenDataProvider.getHeight());
            }
        }).observeOn(mainScheduler);
    }

    /**
     * Exposed as an Observer so the view can signal through it, while asObservable below hides the
     * subject so listeners cannot emit.
     */
    public Observer<Void> imageLoadedObserver() {
        return imageLoaded;
    }

    public Observable<Void> imageLoadedObservable() {
        return imageLoaded.asObservable();
    }

    public Observable<Void> closeSplashObservable() {
        return image().flatMap(new Func1<File, Observable<Void>>() {
            @Override
            public Observable<Void> call(File file) {
                // just(null) emits one null item and completes; subscribers only use it as a close
                // signal.
                Observable<Void> close = Observable.just(null);
                // With an image the close signal waits 2000 ms on ioScheduler, counted from when
                // the file check returns; without an image it fires at once.
                return file == null ? close : close.delay(SPLASH_DURATION_MS, TimeUnit.MILLISECONDS, ioScheduler);
            }
        }).observeOn(mainScheduler);
    }

    public static class ImageWithSize {

        private final File imageFile;
        private final int width;
        private final int height;

        ImageWithSize(File imageFile, int width, int height) {
            this.imageFile = imageFile;
            this.width = width;
            this.height = height;
        }

        public File getImageFile() {
            return imageFile;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
