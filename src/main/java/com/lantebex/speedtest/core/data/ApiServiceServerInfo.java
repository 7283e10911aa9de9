/*
 * Holds the getNodes answer as read from JSON: the caller's IP, a list of nodes each with a name
 * and URL, a latitude and longitude pair, and two ad identifiers. The fields have no setters, so
 * the deserializer fills them, and Server2LogicMapper turns the whole object into a ServerInfo.
 */
package com.lantebex.speedtest.core.data;

import java.util.List;

/**
 * Response body of getNodes. Field names are the JSON keys.
 */
public class ApiServiceServerInfo {

    String ip;

    List<Node> nodes;

    Geo geo;

    Dfp dfp;

    public String getIp() {
        return ip;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public Geo getGeo() {
        return geo;
    }

    public Dfp getDfp() {
        return dfp;
    }

    public static class Node {

        String name;

        String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Geo {

        double latitude;

        double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static class Dfp {

        String ad_unit_id;

        String pub_id;

        public String getAd_unit_id() {
            return ad_unit_id;
        }

        public String getPub_id() {
            return pub_id;
        }
    }
}
