/* Stand-in for Baidu location's BDAbstractLocationListener (not served by any registry): receives each fix. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
