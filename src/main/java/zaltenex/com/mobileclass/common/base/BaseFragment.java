package zaltenex.com.mobileclass.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {
    protected Bundle mArguments;
    protected CompositeSubscription mCompositeSubscription;

    /**
     * 返回所在Activity的ApplicationContext
     *
     * @return 可能为null
     */
    public Context getContext() {
        // Gives the application context, not the activity. Null once the fragment is detached.
        Activity activity = getActivity();
        return activity != null ? activity.getApplicationContext() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArguments = getArguments();
        // Created only in onCreate and cleared in onDestroyView, so it stays usable when the
        // view is created again.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //关闭当前订阅的订阅
        mCompositeSubscription.clear();
    }

}
