/*
 * Converts a finished SpeedTestInfo into the TestResult sent to the server API. Ping and
 * coordinates are copied as they are, both speeds go through Utils.bytesToMegaBits, and the
 * connection type is turned into its string form.
 */
package com.lantebex.speedtest.domain.mapper;

import com.lantebex.speedtest.core.data.TestResult;
import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.SpeedTestInfo;

/**
 * Mapper para pasar los Modelos de Lógica/Test a los Modelos de API de Servidor
 */
public class Logic2ServerMapper {

    /**
     * Expects a non-null speedTestInfo with a non-null connection type, and builds a new
     * TestResult on every call.
     */
    public static TestResult toTestResult(SpeedTestInfo speedTestInfo) {

        TestResult testResult = new TestResult();

        testResult.up   = Utils.bytesToMegaBits(speedTestInfo.getUploadSpeed());
        testResult.down = Utils.bytesToMegaBits(speedTestInfo.getDownloadSpeed());
        testResult.ping = speedTestInfo.getPing();
        testResult.latitude   = speedTestInfo.getLatitude();
        testResult.longitude  = speedTestInfo.getLongitude();
        testResult.connection_type = speedTestInfo.getConnectionType().toString();

        return testResult;
    }

}
