/*
 * Keeps the set of registered business models and turns it, on demand, into a start-ordered list
 * in which each model's based models come before it. Adding or removing a model only raises a
 * change flag. The next getModelList call then rebuilds the list and caches one instance per class
 * in a map that createBizModel also reads. As a result, a based model and a registered model of
 * the same class share one instance. Lookups by class search the list first and otherwise create
 * and cache a new instance.
 */
package com.duowan.mobile.service;

import com.duowan.mobile.utils.FP;
import com.duowan.mobile.utils.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class BizModelManager {
    private AtomicReference<List<IBizModel>> mModelList = new AtomicReference<List<IBizModel>>();
    /**
     * Starts true so the first getModelList call builds the list.
     */
    private AtomicBoolean mChange = new AtomicBoolean(true);
    private CopyOnWriteArraySet<IBizModel> mModels = new CopyOnWriteArraySet<IBizModel>();
    private ConcurrentHashMap<Class<?>, IBizModel> mModelMap = new ConcurrentHashMap<Class<?>, IBizModel>();

    /**
     * Inserts depth-first: with A based on B and B based on C, adding A appends C, then B, then A,
     * giving [C, B, A]; a model already in the list is skipped.
     */
    private void addModelTreeToList(IBizModel model, List<IBizModel> modelList) {
        if (modelList.contains(model)) {
            return;
        }

        List<Class<?>> basedModels = model.basedModels();

        // add based model at first
        if (!FP.empty(basedModels)) {
            for (Class<?> basedModel : basedModels) {
                IBizModel bizModel = createBizModel(basedModel);
                if (bizModel != null) {
                    YLog.debug(this, "try to add based model %s for model %s", bizModel, model);
                    addModelTreeToList(bizModel, modelList);
                }
            }
        }

        // add this model
        if (!modelList.contains(model)) {
            YLog.debug(this, "succ to add biz model %s", model);
            modelList.add(model);
        }
    }

    private List<IBizModel> buildModelList() {
        List<IBizModel> modelList = new ArrayList<IBizModel>();
        if (mModels.size() > 0) {
            for (IBizModel model : mModels) {
                if (model == null) {
                    continue;
                }

                // save model mapping table
                mModelMap.put(model.getClass(), model);

                // add model tree
                addModelTreeToList(model, modelList);
            }
        }

        mModelList.set(modelList);

        return modelList;
    }

    /**
     * Double-checks the map under this lock, so concurrent callers get one instance per class. The
     * class needs an accessible no-argument constructor; otherwise the failure is logged and null
     * returned. Instances created here are cached but not registered.
     */
    private IBizModel createBizModel(Class<?> clazz) {
        IBizModel model = mModelMap.get(clazz);
        if (model == null) {
            synchronized(this) {
                model = mModelMap.get(clazz);
                if (model == null) {
                    try {
                        model = (IBizModel) clazz.newInstance();
                        mModelMap.put(clazz, model);
                    } catch (Exception e) {
                        model = null;
                        YLog.error(this, "can not create biz model %s", clazz.getName());
                    }
                }
            }
        }

        return model;
    }

    public boolean addBizModel(Class<?> clazz) {
        IBizModel model = getBizModel(clazz);
        if (model != null && mModels.add(model)) {
            mChange.compareAndSet(false, true);
            return true;
        }

        return false;
    }

    public void clear() {
        mModelMap.clear();
        mModels.clear();
        mChange.set(true);
    }

    /**
     * Matches the exact class only, so an instance of a subclass is not found; the lookup may
     * rebuild the list first.
     */
    public IBizModel getBizModel(Class<?> clazz) {
        IBizModel model = null;

        for (IBizModel item : getModelList()) {
            if (item.getClass().equals(clazz)) {
                model = item;
                break;
            }
        }

        if (model == null) {
            model = createBizModel(clazz);
        }

        return model;
    }

    public List<IBizModel> getModelList() {
        return mChange.compareAndSet(true, false) ? buildModelList() : FP.toList(mModelList.get());
    }

    public boolean removeBizModel(IBizModel model) {
        if (model != null && mModels.remove(model)) {
            mChange.compareAndSet(false, true);
            return true;
        }

        return false;
    }
}
