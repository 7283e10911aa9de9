/*
 * Converts server API responses into the app's test models. toSpeedTestInfo copies a test progress
 * snapshot into a SpeedTestInfo, and toServerInfo rebuilds the server description with its node
 * list, geolocation and ad block. Both return null when given null. Each nested part is copied
 * only when it is present, so absent parts stay unset on the result.
 */
package com.lantebex.speedtest.domain.mapper;

import com.lantebex.speedtest.core.data.ApiServiceServerInfo;
import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.data.SpeedTestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper para pasar los Modelos de Servidor de API a los Modelos de Lógica/Test
 */
public class Server2LogicMapper {

    /**
     * Fixed name stamped on every mapped SpeedTestInfo, whatever the API response contains.
     */
    private static final String SERVER_NAME = "speedserver.example";

    /**
     * When speedTestInfo is given, it is updated in place and returned, so callers holding it see
     * the new values. Fields not copied below, such as latitude and longitude, keep what they had.
     * If speedTestApiServiceInfo is null, the result is null even when speedTestInfo was non-null.
     */
    public static SpeedTestInfo toSpeedTestInfo(SpeedtestApiServiceInfo speedTestApiServiceInfo,
                                           SpeedTestInfo speedTestInfo) {

        SpeedTestInfo speedTestInfoAux = null;

        if (speedTestApiServiceInfo != null) {
            if (speedTestInfo == null) {
                speedTestInfoAux = new SpeedTestInfo();
            } else {
                speedTestInfoAux = speedTestInfo;
            }

            speedTestInfoAux.setAction(speedTestApiServiceInfo.getAction());
            speedTestInfoAux.setPing(speedTestApiServiceInfo.getPing());
            speedTestInfoAux.setDownloadSpeed(speedTestApiServiceInfo.getDownloadSpeed());
            speedTestInfoAux.setDownloadLog(speedTestApiServiceInfo.getDownloadLog());
            speedTestInfoAux.setDownloadPercent(speedTestApiServiceInfo.getDownloadPercent());
            speedTestInfoAux.setUploadSpeed(speedTestApiServiceInfo.getUploadSpeed());
            speedTestInfoAux.setUploadLog(speedTestApiServiceInfo.getUploadLog());
            speedTestInfoAux.setUploadPercent(speedTestApiServiceInfo.getUploadPercent());
            speedTestInfoAux.setConnectionType(speedTestApiServiceInfo.getConnectionType());
            speedTestInfoAux.setExternalIP(speedTestApiServiceInfo.getExternalIP());
            speedTestInfoAux.setInternalIP(speedTestApiServiceInfo.getInternalIP());
            speedTestInfoAux.setConnectionDetail(speedTestApiServiceInfo.getConnectionDetail());
            speedTestInfoAux.setServerName(SERVER_NAME);
        }

        return speedTestInfoAux;
    }

    /**
     * Returns null for null input. Otherwise the IP is always copied, while nodes, geo and dfp are
     * copied only when they are non-null in the source.
     */
    public static ServerInfo toServerInfo(ApiServiceServerInfo apiServiceServerInfo) {

        ServerInfo serverInfo = null;

        if (apiServiceServerInfo != null) {

            serverInfo = new ServerInfo();

            serverInfo.setIp(apiServiceServerInfo.getIp());

            if (apiServiceServerInfo.getNodes() != null) {
                // A new list is built so the result holds ServerInfo.Node objects instead of the
                // API's node type. An empty source list yields an empty list, not null.
                List<ServerInfo.Node> nodeList = new ArrayList<>();
                ServerInfo.Node node;
                for (ApiServiceServerInfo.Node apiServiceServerNode : apiServiceServerInfo.getNodes()) {
                    node = new ServerInfo.Node();
                    node.setName(apiServiceServerNode.getName());
                    node.setUrl(apiServiceServerNode.getUrl());
                    nodeList.add(node);
                }
                serverInfo.setNodes(nodeList);
            }

            if (apiServiceServerInfo.getGeo() != null) {
                ServerInfo.Geo geo = new ServerInfo.Geo();
                geo.setLatitude(apiServiceServerInfo.getGeo().getLatitude());
                geo.setLongitude(apiServiceServerInfo.getGeo().getLongitude());
                serverInfo.setGeo(geo);
            }

            if (apiServiceServerInfo.getDfp() != null) {
                ServerInfo.Dfp dfp = new ServerInfo.Dfp();
                dfp.setAd_unit_id(apiServiceServerInfo.getDfp().getAd_unit_id());
                dfp.setPub_id(apiServiceServerInfo.getDfp().getPub_id());
                serverInfo.setDfp(dfp);
            }

        }

        return serverInfo;
    }
}
