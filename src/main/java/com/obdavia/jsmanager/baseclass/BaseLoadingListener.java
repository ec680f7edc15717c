/*
 * Callbacks for one load: start, a typed success result, finish, and a failure message.
 */
package com.obdavia.jsmanager.baseclass;

public interface BaseLoadingListener<T> {
     void onStart();
     void onSuccess(T json);
     void onFinish() ;
     void onFailed(String msg);
}
