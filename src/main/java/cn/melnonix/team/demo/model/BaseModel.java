/*
 * Generic reply envelope: code and msg describe the outcome, and data holds the payload of type T.
 */
package cn.melnonix.team.demo.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class BaseModel<T> implements IModel {

    public Integer code;
    public String msg;
    public T data;

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        // Only a non-null, non-zero code is an error, reported with msg. A code of 0 or a missing
        // code counts as success.
        return code != null && code != 0;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
