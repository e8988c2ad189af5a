/*
 * Presenter for the hot-recommend book list. It holds a view and two server APIs, all received
 * through its constructor. Right after construction, its factory calls bindView, which passes the
 * presenter to the view. Data is fetched only when a caller asks for it.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import android.support.annotation.NonNull;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.response.BookHotRecommendListRes;

import javax.inject.Inject;

import rx.Observable;

/**
 * 电子书分类
 */

public class EBookHotRecommendPresenter implements EBookHotRecommendProtocolContract$Presenter {
    @NonNull
    private final EBookHotRecommendProtocolContract$EBookListView view;
    @NonNull
    private final IServerApi serverApi;
    @NonNull
    private final IUserApi userApi;

    @Inject
    public EBookHotRecommendPresenter(EBookHotRecommendProtocolContract$EBookListView view, IServerApi serverApi,
                                      IUserApi userApi) {
        this.view = view;
        this.serverApi = serverApi;
        this.userApi = userApi;
    }

    /**
     * Forwards all four arguments unchanged and in the same order to the server API; nothing is
     * range-checked. For example, (3, 7, 1, 20) becomes getBookHotRecommendList(3, 7, 1, 20).
     */
    public Observable<BookHotRecommendListRes> fetchHotRecommendList(int cateId, int cId, int pageNo, int pageSize) {
        return serverApi.getBookHotRecommendList(cateId, cId, pageNo, pageSize);
    }

    /**
     * Runs as a member-injection step after the constructor, so the view already has a fully built
     * presenter when showData receives it.
     */
    @Inject
    void bindView() {
        view.showData(this);
    }
}
