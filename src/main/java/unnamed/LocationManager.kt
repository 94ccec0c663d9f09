/*
 * Each subscribe creates its own client, so concurrent calls each deliver one location
 * independently.
 */
package unnamed

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient

/**
 * Locates the device once through the Baidu LocationClient and hands the location to the callback.
 */
object LocationManager {

    fun subscribe(onLocated: (BDLocation) -> Unit) {
        // The application context keeps the client from holding an activity.
        val client = LocationClient(AppContext.getContext())
        client.registerLocationListener(object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation) {
                // One fix is enough: the client stops after the first location.
                client.unRegisterLocationListener(this)
                client.stop()
                onLocated(location)
            }
        })
        // Locating begins only here, after the listener is in place.
        client.start()
    }
}
