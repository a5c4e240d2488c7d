/* Stand-in for XDroidMvp's IModel (the library is not served): what a server answer tells ApiSubscriber. */
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
