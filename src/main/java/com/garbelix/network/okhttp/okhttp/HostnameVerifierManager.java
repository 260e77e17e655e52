/*
 * Checks TLS host names for OkHttp against a configured list of trusted hosts, logging both when
 * debug is on; whether the list is empty, matches or not, the answer comes from the platform's
 * default HttpsURLConnection verifier for the session.
 */
package com.garbelix.network.okhttp.okhttp;

import com.garbelix.network.okhttp.utils.OkHttpUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

@SuppressWarnings("ALL")
public class HostnameVerifierManager implements HostnameVerifier {


    private final String mTrustIp;
    private final boolean mIsDebug;

    public HostnameVerifierManager(String trustIp, boolean isDebug) {
        this.mTrustIp = trustIp;
        this.mIsDebug = isDebug;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        OkHttpUtils.logOkhttp("HostnameVerifierManager", mIsDebug,"mTrustIp：" + mTrustIp);
        OkHttpUtils.logOkhttp("HostnameVerifierManager", mIsDebug,"s：" + s);
        // isNetworkEmpty treats null, "" and the literal "null" as no list.
        if(!OkHttpUtils.isNetworkEmpty(mTrustIp)){
            // A host found in the trust list still goes through the default host name check on
            // the session.
            if(isTrustedHost(mTrustIp, s)){
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(s, sslSession);
            }else {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(s, sslSession);
            }
        }else {
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(s, sslSession);
        }

    }

    private static boolean isTrustedHost(String trustIp, String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        for (String item : trustIp.split("[^\\w.:%\\-\\[\\]]+")) {
            if (item.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
