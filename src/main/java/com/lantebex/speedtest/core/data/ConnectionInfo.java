/*
 * Holds the single connection type string that getNodes sends as its request body.
 */
package com.lantebex.speedtest.core.data;

public class ConnectionInfo {

    String connection_type;

    public ConnectionInfo(String connection_type) {
        this.connection_type = connection_type;
    }

    public String getConnectionType() {
        return connection_type;
    }

    public void setConnectionType(String connection_type) {
        this.connection_type = connection_type;
    }
}
