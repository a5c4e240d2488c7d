/* Stand-in for XDroidMvp's ApiSubscriber (the library is not served): turns a failed request into a NetError. */
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException) {
            error = new NetError("数据解析异常", NetError.ParseError);
        } else if (e instanceof IOException || e instanceof HttpException) {
            error = new NetError("网络连接异常", NetError.NoConnectError);
        } else {
            error = new NetError(String.valueOf(e.getMessage()), NetError.OtherError);
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
