/*
 * Chooses proxies for OkHttp: when the flag is set it defers to the system's default
 * ProxySelector, otherwise every connection goes direct; failed connects are ignored.
 */
package com.garbelix.network.okhttp.okhttp;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public class ProxySelectorManager extends ProxySelector {

    private final boolean mIsUserAgency;

    public ProxySelectorManager(boolean isUserAgency) {
        this.mIsUserAgency = isUserAgency;
    }

    @Override
    public List<Proxy> select(URI uri) {
        ProxySelector system = mIsUserAgency ? ProxySelector.getDefault() : null;
        // The identity check keeps this selector from calling itself if it has been installed as
        // the default; a missing default also means NO_PROXY.
        return system != null && system != this ? system.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }


    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

    }


}
