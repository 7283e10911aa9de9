/*
 * Reads the device's current network state through Android's ConnectivityManager and WifiManager
 * and through the Java network interface list. Each check asks getNetworkInfo for the active
 * network afresh, so results reflect the moment of the call and nothing is cached.
 * getConnectionType and isConnectionFast share the same mobile subtype list: the first maps each
 * subtype to a ConnectionType, and the second sorts it into fast or slow.
 */
package com.lantebex.speedtest.domain.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.lantebex.speedtest.core.data.server.ConnectionType;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class Connectivity {

    /**
     * getActiveNetworkInfo returns null when there is no default network, so every caller below
     * checks for null before using the result.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // An active network can exist without being connected, for example while it is still
        // connecting, so both conditions are required.
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return (networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return (networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Passes the speed decision to isConnectionFast with the active network's type and subtype,
     * and returns false when offline.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return (networkInfo != null && networkInfo.isConnected() && isConnectionFast(networkInfo.getType(),networkInfo.getSubtype()));
    }

    /**
     * Starts from MOBILE, which is kept when there is no active network, when the type is neither
     * Wi-Fi nor mobile, or when the mobile subtype is not listed below. For example, an Ethernet
     * connection comes back as MOBILE.
     */
    public static ConnectionType getConnectionType(Context context) {

        ConnectionType connectionType = ConnectionType.MOBILE;

        NetworkInfo info = getNetworkInfo(context);
        if (info != null) {
            int type = info.getType();
            int subType = info.getSubtype();
            // Wi-Fi is decided without looking at the subtype, because subtypes only tell mobile
            // radio technologies apart.
            if (type == ConnectivityManager.TYPE_WIFI) {
                connectionType = ConnectionType.WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        connectionType = ConnectionType.RTT;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        connectionType = ConnectionType.CDMA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        connectionType = ConnectionType.EDGE;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        connectionType = ConnectionType.EVDO_0;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        connectionType = ConnectionType.EVDO_A;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        connectionType = ConnectionType.GPRS;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        connectionType = ConnectionType.HSDPA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        connectionType = ConnectionType.HSPA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        connectionType = ConnectionType.HSUPA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        connectionType = ConnectionType.UMTS;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        connectionType = ConnectionType.EHRPD;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        connectionType = ConnectionType.EVDO_B;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        connectionType = ConnectionType.IDEN;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        connectionType = ConnectionType.LTE;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        connectionType = ConnectionType.HSPAP;
                        break;

                    default:
                        connectionType = ConnectionType.MOBILE;
                        break;
                }
            }
        }
        return connectionType;
    }

    /**
     * Wi-Fi is always fast. A mobile connection is fast only for the subtypes set to true below,
     * and every other type is slow. For example, TYPE_MOBILE with NETWORK_TYPE_EDGE returns false,
     * and with NETWORK_TYPE_LTE returns true.
     */
    public static boolean isConnectionFast(int type, int subType){
        boolean isConnectionFast = false;
        if(type == ConnectivityManager.TYPE_WIFI){
            isConnectionFast = true;
        }else if(type == ConnectivityManager.TYPE_MOBILE){
            switch(subType){
                // 1xRTT, CDMA, EDGE, GPRS and iDEN are the slow cases. The case list matches
                // getConnectionType, so both methods cover the same subtypes.
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    isConnectionFast = true;
                    break;

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    isConnectionFast = true;
                    break;
                // Subtypes not listed here count as slow.
                default:
                    isConnectionFast = false;
                    break;
            }
        } else {
            isConnectionFast = false;
        }
        return isConnectionFast;
    }


    /**
     * Walks every network interface and its addresses in the order the system reports them, and
     * returns the first IPv4 address that is not loopback. IPv6 addresses are skipped. Returns
     * null when no such address is found or when listing the interfaces throws SocketException.
     */
    public static String getInternalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Loopback is skipped because it is the same on every device and says nothing
                    // about the network in use.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reports the SSID of the Wi-Fi network WifiManager is connected to. Android wraps readable
     * SSIDs in double quotes, which are stripped here, so "HomeNet" in quotes becomes HomeNet.
     */
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID().replace("\"", "");
    }
}
