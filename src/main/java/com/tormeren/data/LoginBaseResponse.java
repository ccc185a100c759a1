/*
 * Wraps a JSON reply whose "err", "msg" and "result" keys Gson maps onto state, msg and a payload
 * of type T, with value equality over all three fields.
 */
package com.tormeren.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBaseResponse<T> implements Serializable {
    @SerializedName("err")
    public int state;
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public T data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain response even
        // when every field matches.
        if (o == null || LoginBaseResponse.class != o.getClass()) return false;
        LoginBaseResponse<?> that = (LoginBaseResponse<?>) o;
        return state == that.state &&
                (msg != null ? msg.equals(that.msg) : that.msg == null) &&
                (data != null ? data.equals(that.data) : that.data == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, counting a null msg or data as 0, so
        // equal responses hash alike.
        int result = state;
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
