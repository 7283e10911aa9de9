/*
 * Mutable model the app uses for server info: an IP string, a list of nodes, a position and two ad
 * identifiers. Each is set and read through plain accessors with no checks, so any of them may be
 * null until it is set. Only Node is Parcelable. It writes its name and then its URL, and its
 * private Parcel constructor, called through CREATOR, reads them back in that same order. Geo and
 * Dfp are plain holders.
 */
package com.lantebex.speedtest.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Server info the app works with, mapped from the API's answer by Server2LogicMapper: our external
 * IP, the speed server nodes, the servers' position and the ad configuration.
 */
public class ServerInfo {

    private String mIp;
    private List<Node> mNodes;
    private Geo mGeo;
    private Dfp mDfp;

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public List<Node> getNodes() {
        return mNodes;
    }

    public void setNodes(List<Node> nodes) {
        mNodes = nodes;
    }

    public Geo getGeo() {
        return mGeo;
    }

    public void setGeo(Geo geo) {
        mGeo = geo;
    }

    public Dfp getDfp() {
        return mDfp;
    }

    public void setDfp(Dfp dfp) {
        mDfp = dfp;
    }

    /**
     * A speed server: its name and the host the tests connect to. Parcelable, so the speed test
     * can keep it in its saved state.
     */
    public static class Node implements Parcelable {

        private String mName;
        private String mUrl;

        public Node() {
        }

        /**
         * Must read in the order writeToParcel writes, name then URL; swapping either side would
         * put the URL into the name.
         */
        private Node(Parcel in) {
            mName = in.readString();
            mUrl = in.readString();
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mName);
            dest.writeString(mUrl);
        }

        /**
         * Android rebuilds a Node from a Parcel through this static field, and newArray sizes the
         * array when several Nodes are unparcelled.
         */
        public static final Creator<Node> CREATOR = new Creator<Node>() {
            @Override
            public Node createFromParcel(Parcel in) {
                return new Node(in);
            }

            @Override
            public Node[] newArray(int size) {
                return new Node[size];
            }
        };
    }

    public static class Geo {

        /**
         * Unset coordinates stay at 0.0, which cannot be told apart from a real position at zero.
         */
        private double mLatitude;
        private double mLongitude;

        public double getLatitude() {
            return mLatitude;
        }

        public void setLatitude(double latitude) {
            mLatitude = latitude;
        }

        public double getLongitude() {
            return mLongitude;
        }

        public void setLongitude(double longitude) {
            mLongitude = longitude;
        }
    }

    public static class Dfp {

        private String mAdUnitId;
        private String mPubId;

        /**
         * The accessors keep the underscored names of ApiServiceServerInfo.Dfp, while the fields
         * are camel case.
         */
        public String getAd_unit_id() {
            return mAdUnitId;
        }

        public void setAd_unit_id(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public String getPub_id() {
            return mPubId;
        }

        public void setPub_id(String pubId) {
            mPubId = pubId;
        }
    }
}
