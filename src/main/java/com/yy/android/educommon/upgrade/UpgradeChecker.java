/*
 * Asks the server whether an upgrade exists by serializing the request with Gson and passing the
 * JSON to the server API. check does this on the calling thread and returns the result directly.
 * checkAsync runs the same request on the given executor or on a new thread and reports to a
 * listener. The listener is cleared after it is called, so each stored listener hears at most one
 * outcome.
 */
package com.yy.android.educommon.upgrade;

import com.google.gson.Gson;
import com.yy.android.educommon.app.CommonApp;

import java.util.concurrent.ExecutorService;

public class UpgradeChecker {
    public UpgradeChecker(int platform,int versionId, String versionName, String appId,String deviceId) {
        mUpgradeReq = new UpgradeReq(platform, versionId, versionName, appId, deviceId);

    }

    public UpgradeChecker(UpgradeReq req) {
        mUpgradeReq = req;

    }

    UpgradeCheckerListener mListener;
    UpgradeReq mUpgradeReq;

    public UpgradeRes check() {
        //同步方法返回null或抛出异常

        Gson gson = new Gson();
        return CommonApp.getServerApi().requestUpgrade(gson.toJson(mUpgradeReq));

    }

    /**
     * Stores the listener on the checker itself, so a second call before the first finishes
     * replaces the listener that both runs will read.
     */
    public void checkAsync(UpgradeCheckerListener listener, ExecutorService executorService) {
        mListener = listener;
        if (executorService != null) {
            executorService.submit(new CheckRunnable(this));
        } else {
            new Thread(new CheckRunnable(this)).start();
        }
    }

    static class CheckRunnable implements Runnable {
        final UpgradeChecker checker;

        CheckRunnable(UpgradeChecker checker) {
            this.checker = checker;
        }

        @Override
        public void run() {
            try {
                Gson gson = new Gson();
                final UpgradeRes result = CommonApp.getServerApi().requestUpgrade(gson.toJson(checker.mUpgradeReq));

                // A null result counts as failure, the same as a thrown exception.
                if (result!=null) {
                    if (checker.mListener != null) {
                        // The listener is taken and the field cleared before onSuccess runs, so if
                        // onSuccess throws, the catch below finds no listener and onError is not
                        // called as well.
                        UpgradeCheckerListener listener = checker.mListener;
                        checker.mListener = null;
                        listener.onSuccess(result);
                    }
                }else {
                    if (checker.mListener != null) {
                        checker.mListener.onError();
                        checker.mListener = null;
                    }
                }


            } catch (Exception e) {
                if (checker.mListener != null) {
                    checker.mListener.onError();
                    checker.mListener = null;
                }
            }


        }


    }

    public interface UpgradeCheckerListener {
        public void onSuccess(UpgradeRes result);

        public void onError();
    }

}
