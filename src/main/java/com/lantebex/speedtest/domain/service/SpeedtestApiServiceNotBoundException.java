/*
 * A checked exception, thrown when a service command arrives before binding completes.
 */
package com.lantebex.speedtest.domain.service;

public class SpeedtestApiServiceNotBoundException extends Exception {

    public SpeedtestApiServiceNotBoundException() {
        super("SpeedtestApiService is not bound");
    }
}
