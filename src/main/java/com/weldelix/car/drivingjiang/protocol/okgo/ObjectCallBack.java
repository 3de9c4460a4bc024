/*
 * Callback that receives either a typed result or an exception.
 */
package com.weldelix.car.drivingjiang.protocol.okgo;

public interface ObjectCallBack<T> {
   void onSuccess(T data);

   void onFail(Exception e);
}
