/*
 * Presenters attach one screen with attachV, build a Flowable for an endpoint and pass it to
 * request with a result code and an argument. request subscribes on the io scheduler and delivers
 * on the Android main thread, so the view callbacks run on the UI thread.
 */
package cn.melnonix.team.demo.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.melnonix.team.demo.model.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a request and hands its data to the screen's resultData(code, arg, data); a refused or
 * failed request goes to notifyClearUI and resultError.
 */
public abstract class BasePresent {
    /**
     * Page size of every paged list call.
     */
    public static final int LIMIT = 10;

    private IView v;

    public void attachV(IView v) {
        this.v = v;
    }

    protected IView getV() {
        return v;
    }

    protected <T extends BaseModel> void request(Flowable<T> flowable, final int code, final int arg) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    public void onNext(T model) {
                        // A reply flagged as a business error is rerouted through onFail as a
                        // BusinessError, so the screen gets one error path and never resultData.
                        if (model.isBizError()) {
                            onFail(new NetError(model.getErrorMsg(), NetError.BusinessError));
                            return;
                        }
                        getV().hideloadingPopup();
                        getV().resultData(code, arg, model.data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideloadingPopup();
                        getV().notifyClearUI();
                        getV().resultError(code, error);
                    }
                });
    }
}
