/*
 * Declares an empty public interface with no methods or constants.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

public interface IMyConnect {
}
