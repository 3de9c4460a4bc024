/*
 * Hands callers a new VersionModel on each call, typed as IVersionModel.
 */
package com.weldelix.car.drivingjiang.model.me.factory;

import com.weldelix.car.drivingjiang.model.me.impl.VersionModel;
import com.weldelix.car.drivingjiang.model.me.interf.IVersionModel;

public class VersionFactory {
    public static IVersionModel newInstance(){
        return new VersionModel();
    }
}
