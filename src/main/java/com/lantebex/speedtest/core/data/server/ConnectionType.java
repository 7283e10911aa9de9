/*
 * Enumerates the connection kinds a test result can carry: Wi-Fi and mobile network types.
 */
package com.lantebex.speedtest.core.data.server;

public enum ConnectionType {
    WIFI,

    RTT,

    CDMA,

    EDGE,

    EVDO_0,

    EVDO_A,

    GPRS,

    HSDPA,

    HSPA,

    HSUPA,

    UMTS,

    EHRPD,

    EVDO_B,

    HSPAP,

    IDEN,

    LTE,

    MOBILE
}
