/*
 * Empty interface in the network protocol package.
 */
package com.weldelix.car.drivingjiang.protocol.okgo;

public interface NewsMethods {
}
