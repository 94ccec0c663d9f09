/*
 * Stand-in for the Baidu location SDK's callback (com.baidu.location.BDLocationListener); the SDK
 * is served by no registry here. Receives each location a started LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
