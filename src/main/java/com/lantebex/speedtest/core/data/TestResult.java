/*
 * Serializable record of one test's speeds, ping, location and connection type, sent by
 * postResult.
 */
package com.lantebex.speedtest.core.data;

import java.io.Serializable;

public class TestResult implements Serializable {

    public float down;

    public float up;

    public float ping;

    public double latitude;

    public double longitude;

    public String connection_type;
}
