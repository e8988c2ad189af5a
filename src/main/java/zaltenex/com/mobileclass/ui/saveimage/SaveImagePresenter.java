/*
 * Presenter for saving an image: injection gives it the view and Context, attachView hands the
 * presenter to the view, and saveImage writes the file off the main thread.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveImagePresenter implements SaveImageContract$Presenter {
    Context context;

    SaveImageContract$View view;

    @Inject
    public SaveImagePresenter(SaveImageContract$View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
    }

    @Inject
    void attachView() {
        view.showData(this);
    }

    public void saveImage(final String fileName, final Bitmap bitmap) {
        // subscribeOn(io) moves the write to an IO thread and observeOn returns results to the
        // main thread; doOnSubscribe, with no subscribeOn after it, runs on the caller's thread.
        Observable.create(new SaveImagePresenter$3(this, bitmap, fileName)).subscribeOn(Schedulers.io())
            .doOnSubscribe(new SaveImagePresenter$2(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SaveImagePresenter$1(this));
    }
}
