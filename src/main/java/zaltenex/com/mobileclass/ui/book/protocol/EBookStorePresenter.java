/*
 * Presenter for the e-book store list. It takes its view and APIs through the constructor. Its
 * factory then calls bindView, which hands the presenter to the view. fetchBookList returns the
 * server's book-list call.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import android.support.annotation.NonNull;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.response.BookListRes;

import javax.inject.Inject;

import rx.Observable;

/**
 * 电子书商店
 */

public class EBookStorePresenter implements EBookStoreContract$Presenter {
    @NonNull
    private final EBookStoreContract$EBookListView view;
    @NonNull
    private final IServerApi serverApi;
    @NonNull
    private final IUserApi userApi;

    @Inject
    public EBookStorePresenter(EBookStoreContract$EBookListView view, IServerApi serverApi, IUserApi userApi) {
        this.view = view;
        this.serverApi = serverApi;
        this.userApi = userApi;
    }

    /**
     * Called by member injection after the constructor, so view is already set when showData runs.
     */
    @Inject
    void bindView() {
        view.showData(this);
    }

    /**
     * Takes no arguments and returns the server API's observable directly.
     */
    public Observable<BookListRes> fetchBookList() {
        return serverApi.getBookList();
    }
}
