package com.weldelix.car.drivingjiang.protocol.okgo;

public interface ObjectCallBack<T> {
   void onSuccess(T date);

   void onFail(Exception e);
}
