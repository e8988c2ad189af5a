/*
 * Process-wide singleton that drives the lifecycle of the business models held by a
 * BizModelManager. start makes sure ProxyService is running and starts each model in dependency
 * order; stop stops the models in reverse order on a dedicated service thread. The login and
 * logout sync methods forward those events to each model. Atomic flags make each transition happen
 * once until it is reversed. Static helpers run tasks on a cached thread pool or on a lazily
 * created HandlerThread.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.mobile.LoadLibraryHelper;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.FP;
import com.duowan.mobile.utils.StringUtils;
import com.duowan.mobile.utils.ThreadPoolFactory;
import com.duowan.mobile.utils.YLog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class YService {
    private static final YService sInstance = new YService();
    private static final ExecutorService EXECUTOR = ThreadPoolFactory.getCachedThreadPool();

    private static AtomicReference<Handler> sServiceHandler = new AtomicReference<>();
    private final BizModelManager mBizMgr = new BizModelManager();
    /**
     * Set only after mStartTask has started each model; doStop acts only while it is true.
     */
    AtomicBoolean mStartModels = new AtomicBoolean(false);
    /**
     * Guards start and stop so that repeated calls do nothing until the opposite call.
     */
    AtomicBoolean mStart = new AtomicBoolean(false);
    private AtomicBoolean mLogin = new AtomicBoolean(false);
    private static HandlerThread sServiceThread;

    /**
     * Models start in getModelList order, so based models start before the models that depend on
     * them.
     */
    private Runnable mStartTask = new Runnable() {
        @Override
        public void run() {
            List<IBizModel> bizModels = getBizModels();

            for (IBizModel model : bizModels) {
                startBizModel(model);
            }

            mStartModels.set(true);
        }
    };

    private YService() {}

    public static void asyncDelayRun(Runnable command, long delay, TimeUnit unit) {
    }

    /**
     * A null command is ignored; any other command runs on the cached pool, wrapped by wrapTask.
     */
    public static void asyncRun(Runnable command) {
        if (command != null) {
            EXECUTOR.execute(wrapTask(command));
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one thread
     * and one handler.
     */
    private static void createServiceThread() {
        if (sServiceHandler.get() == null) {
            synchronized(YService.class) {
                if (sServiceHandler.get() == null) {
                    sServiceThread = new HandlerThread("ServiceThread");
                    sServiceThread.start();

                    Handler handler = new Handler(sServiceThread.getLooper());
                    sServiceHandler.set(handler);
                }
            }
        }
    }

    private void doStart(IBizModel model) {
        try {
            YLog.debug("devtrace", "YService.doStart, model = " + model);
            model.start();
            YLog.debug(this, "succ to start " + model);
        } catch (Throwable ex) {
            YLog.error(this, "start model %s failed, %s", model, ex);
        }
    }

    /**
     * Walks the list from the last index down, so each model stops before the based models it was
     * started after; with [C, B, A] the order is A, B, C.
     */
    final void doStop() {
        if (mStartModels.compareAndSet(true, false)) {
            reset();

            List<IBizModel> bizModels = getBizModels();
            if (!FP.empty(bizModels)) {
                for (int index = FP.lastIndex(bizModels); index >= 0; index--) {
                    stopBizModel(bizModels.get(index));
                }
            }
        }
    }

    public static YService getInstance() {
        return sInstance;
    }

    public static void loadLibrary(String libname) {
        try {
            if (!StringUtils.isNullOrEmpty(libname)) { 
                LoadLibraryHelper.loadLibrary(libname);
            }
        } catch (Throwable e) {
            YLog.error("YService", "fail to load library %s, %s", libname, e);
        }
    }

    private void onLoginForModel(IBizModel model) {
        try {
            model.onLogin();
        } catch (Throwable e) {
            YLog.error(this, "onLogin of %s fail, %s", model, e);
        }
    }

    private void onLogoutForModel(IBizModel model) {
        try {
            model.onLogout();
        } catch (Throwable e) {
            YLog.error(this, "onLogout of %s fail, %s", model, e);
        }
    }

    public static void removeServiceTask(Runnable task) {
        Handler handler = sServiceHandler.get();
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    final void reset() {
    }

    /**
     * Creates the service thread on first use; tasks run in posting order on that one thread.
     */
    public static void runInServiceThread(Runnable task) {
        createServiceThread();
        sServiceHandler.get().post(wrapTask(task));
    }

    public static void runInServiceThread(Runnable task, long delay, TimeUnit unit) {
        createServiceThread();
        // The delay is converted to milliseconds, so 2 SECONDS becomes 2000.
        sServiceHandler.get().postDelayed(wrapTask(task), unit.toMillis(delay));
    }

    private void setProtoHandlerForModel(IBizModel model) {
    }

    final void startBizModel(IBizModel model) {
        setProtoHandlerForModel(model);
        doStart(model);
    }

    /**
     * Afterwards the handler reference is null, so the next runInServiceThread call builds a new
     * thread.
     */
    static void stopServiceThread() {
        synchronized(YService.class) {
            sServiceHandler.set(null);
            sServiceThread.quit();
        }
    }

    /**
     * Errors are rethrown as they are; any other Throwable is wrapped in a new RuntimeException,
     * so the failure still escapes run on the executing thread.
     */
    private static Runnable wrapTask(final Runnable command) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } catch(Throwable e) {
                    if(e instanceof Error) {
                        throw(Error)e;
                    }

                    throw new RuntimeException(e);
                }
            }
        };
    }

    public boolean addBizModel(Class<?> clazz) {
        return mBizMgr.addBizModel(clazz);
    }

    public void clearBizModel() {
        mBizMgr.clear();
    }

    /**
     * The returned model's class equals clazz, or the model was created from clazz, so the cast
     * holds; the result is null when creation fails.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBizModel(Class<T> clazz) {
        return (T) mBizMgr.getBizModel(clazz);
    }

    public List<IBizModel> getBizModels() {
        return mBizMgr.getModelList();
    }

    public boolean isStarted() {
        return mStart.get();
    }

    /**
     * mStart is set before the models start, so isStarted already reports true while an
     * asynchronous start is still queued.
     */
    public void start(boolean waitStarted) {
        YLog.info(this, "YService.start, mStart = %b", mStart.get());

        if (mStart.compareAndSet(false, true)) {
            Context context = YYApp.gContext;

            // start service for YService instance
			if (ProxyService.getService() == null) {
			// YYApp.gContext must already be set, since it supplies the context used to start the
			// service.
			context.startService(new Intent(context, ProxyService.class));
			}

            // When true, the models start on the caller's thread before this returns. When false,
            // the start task is posted to the service thread and this returns at once.
            if (!waitStarted) {
                runInServiceThread(mStartTask);
            } else {
                mStartTask.run();
            }
        }
    }

    public void stop() {
        YLog.info(this, "YService.stop, mStart = %b", mStart.get());

        if (mStart.compareAndSet(true, false)) {
            // doStop is posted to the same service thread as an asynchronous start, so it runs
            // after any start task already queued there.
            runInServiceThread(new Runnable() {
                @Override
                public void run() {
                    doStop();
                }
            });
        }
    }

    /**
     * A failure is logged with the model's class name so that one failing model does not stop the
     * rest.
     */
    public void stopBizModel(IBizModel model) {
        YLog.info(this, "YService.stopBizModel");

        try {
            model.stop();
        } catch (Throwable ex) {
            YLog.error(this, "YService.stop, stop %s fail, %s", model.getClass().getName(), ex);
        }
    }

    public void syncLoginForModels() {
        YLog.warn("devtrace", "YSerivce.syncLoginForModels, mLogin = " + mLogin.get());
        // Only the first call after a logout runs. Each model's onLogin is called in list order
        // and its failures are logged, so later models still get the call.
        if (mLogin.compareAndSet(false, true)) {
            YLog.info(this, "YSerivce.syncLoginForModels");
            YLog.warn("devtrace", "YSerivce.syncLoginForModels begin");
            for (IBizModel model : getBizModels()) {
                onLoginForModel(model);
            }
            YLog.warn("devtrace", "YSerivce.syncLoginForModels end");
        }
    }

    public void syncLogoutForModels() {
        YLog.warn("devtrace", "YSerivce.syncLogoutForModels, mLogin = " + mLogin.get());
        // Mirrors syncLoginForModels and runs only while logged in.
        if (mLogin.compareAndSet(true, false)) {
            YLog.info(this, "YSerivce.syncLogoutForModels");
            YLog.warn("devtrace", "YSerivce.syncLogoutForModels begin");
            for (IBizModel model : getBizModels()) {
                onLogoutForModel(model);
            }
            YLog.warn("devtrace", "YSerivce.syncLogoutForModels end");
        }
    }

    public void tryAutoStart(boolean waitStarted) {
    	start(waitStarted);
    }
}
