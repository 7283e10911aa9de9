/*
 * Plain JUnit tests of ServerUtilityImpl's download, upload, availability check and ping, each run
 * against a loopback peer made by peer(). Each peer listens on a free port and serves connections
 * from a daemon thread. Closing the peer in the try-with-resources ends its accept loop.
 */
package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantebex.speedtest.core.domain.server.ServerUtilityImpl;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The measurements against a peer on this machine.
 */
public class ServerUtilityImplTest {

    private final ServerUtilityImpl mUtility = new ServerUtilityImpl();

    @Test
    public void downloadMeasuresBytesPerSecond() throws Exception {
        // The peer sends 10 KiB every 100 ms: about 100 KiB/s.
        try (ServerSocket peer = peer(true, 10240, 100)) {
            mUtility.downloadTest("127.0.0.1", peer.getLocalPort(), 1000);
        }
        assertTrue(mUtility.isDownloadFinished());
        // 10240 bytes every 100 ms is 102400 bytes/s. The wide band absorbs sleep and scheduling
        // jitter.
        assertTrue(mUtility.getDownloadSpeed() > 60000 && mUtility.getDownloadSpeed() < 160000);
    }

    @Test
    public void uploadMeasuresTheBytesSent() throws Exception {
        // This peer only reads, so any bytes sent count, and the speed just has to be positive.
        try (ServerSocket peer = peer(false, 0, 0)) {
            mUtility.uploadTest("127.0.0.1", peer.getLocalPort(), 500);
        }
        assertTrue(mUtility.isUploadFinished());
        assertTrue(mUtility.getUploadSpeed() > 0);
    }

    @Test
    public void serverIsAvailableOnlyWhenItSendsInTime() throws Exception {
        // The silent peer accepts and reads but never writes, so it passes the write check and
        // fails the read check.
        try (ServerSocket sending = peer(true, 1024, 100); ServerSocket silent = peer(false, 0, 0)) {
            assertTrue(mUtility.isServerAvailable("127.0.0.1", sending.getLocalPort(), ServerUtilityImpl.SOCKET_READ));
            assertFalse(mUtility.isServerAvailable("127.0.0.1", silent.getLocalPort(), ServerUtilityImpl.SOCKET_READ));
            assertTrue(mUtility.isServerAvailable("127.0.0.1", silent.getLocalPort(), ServerUtilityImpl.SOCKET_WRITE));
        }
        // The port comes from a server that is closed at once, so nothing listens there.
        int closedPort;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = closed.getLocalPort();
        }
        assertFalse(mUtility.isServerAvailable("127.0.0.1", closedPort, ServerUtilityImpl.SOCKET_READ));
    }

    @Test
    public void pingReadsTheRoundTripOrGivesMinusOne() {
        String ping = System.getProperty("lantebex.ping");
        // The default ping command must report a positive round trip to loopback.
        assertTrue(mUtility.ping("127.0.0.1") > 0);
        try {
            // echo prints its arguments: no "time=" to read.
            System.setProperty("lantebex.ping", "echo");
            assertEquals(-1f, mUtility.ping("127.0.0.1"), 0f);
        } finally {
            System.setProperty("lantebex.ping", ping);
        }
    }

    /**
     * A local peer that sends chunks at a pace, or reads everything, for each connection.
     */
    private static ServerSocket peer(final boolean send, final int chunk, final long pauseMillis) throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getLocalPort. The
        // backlog is 5 and the socket binds to loopback only.
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    if (send) {
                        OutputStream out = socket.getOutputStream();
                        // Writes until the client closes and a write throws. That ends this
                        // connection and the loop goes back to accept.
                        while (true) {
                            out.write(new byte[chunk]);
                            Thread.sleep(pauseMillis);
                        }
                    }
                    InputStream in = socket.getInputStream();
                    // Drains until end of stream, so the client can keep writing.
                    while (in.read(new byte[8192]) != -1) {
                    }
                } catch (Exception e) {
                    // The client went away.
                }
            }
        });
        // A daemon thread, so a peer never keeps the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        return server;
    }
}
