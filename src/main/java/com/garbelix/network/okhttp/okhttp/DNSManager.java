/*
 * Resolves host names for OkHttp: when enabled it resolves through InetAddress and returns that
 * result if a host address came back, otherwise it falls back to the system resolver; the debug
 * flag only controls logging.
 */
package com.garbelix.network.okhttp.okhttp;

import android.text.TextUtils;

import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

@SuppressWarnings("ALL")
public class DNSManager  implements Dns {

    private final boolean mIsUseDns;
    private final boolean mIsDebug;
    private String mIpString;

    public DNSManager(boolean isUseDns, boolean isDebug) {
        this.mIsUseDns = isUseDns;
        this.mIsDebug = isDebug;
    }

    @Override
    public List<InetAddress> lookup(String s) throws UnknownHostException {
        OkHttpUtils.logOkhttp("DNSManager", mIsDebug,"DNSManager s：" + s);
        //此处还可以校验一下请求的是不是我们中包含的IP与URL，再决定是否走自己实现的DNS
        if (mIsUseDns && !TextUtils.isEmpty(s) && s != null) {
            InetAddress[] inetAddress = InetAddress.getAllByName(s);
            //解析到的IP
            String ipString = null;
            // The loop only logs each address; ipString ends as the last one's address and is used
            // below only to test that something resolved.
            for (InetAddress address : inetAddress) {
                ipString = address.getHostAddress();
                OkHttpUtils.logOkhttp("DNSManager", mIsDebug,"DNSManager mIpString----:" + ipString);
            }

            if (ipString != null && !TextUtils.isEmpty(ipString)) {
                // Every resolved address is returned, in resolution order.
                return Arrays.asList(inetAddress);
            } else {
                return Dns.SYSTEM.lookup(s);
            }

        } else {
            return Dns.SYSTEM.lookup(s);
        }
    }
}
