/*
 * Measures network performance with raw TCP sockets and the system ping command. downloadTest and
 * uploadTest each run a timed loop on the calling thread. They update a running bytes-per-second
 * figure and a finished flag, which another thread can poll through the synchronized getters.
 * isServerAvailable does a one-shot read or write probe, and ping runs an external process and
 * parses its output. The socket methods log and swallow I/O failures, so callers see them only as
 * a false result, an unchanged speed or an early finish.
 */
package com.lantebex.speedtest.core.domain.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class ServerUtilityImpl implements ServerUtility {

    /**
     * Mode values for isServerAvailable; any mode other than SOCKET_READ is treated as a write.
     */
    public final static int SOCKET_READ = 1;
    public final static int SOCKET_WRITE = 2;
    private static final int BUFFER_SIZE = 1024;
    /**
     * Milliseconds used both for the connect timeout and for each blocking read, so a silent
     * server ends a read with an exception after half a second.
     */
    private static final int SOCKET_TIMEOUT = 500;
    /**
     * Speeds are in bytes per second and are not reset when a test starts, so a new run reports
     * the previous value until its first 100 ms have passed.
     */
    private float downloadSpeed = 0;
    private float uploadSpeed = 0;
    /**
     * Each flag is cleared when its test starts and set in finally, so it becomes true even when
     * the test fails.
     */
    private volatile boolean isDownloadFinished;
    private volatile boolean isUploadFinished;

    public synchronized float getDownloadSpeed() {
        return this.downloadSpeed;
    }

    public synchronized float getUploadSpeed() {
        return this.uploadSpeed;
    }

    public synchronized void setDownloadSpeed(float speed) {
        this.downloadSpeed = speed;
    }

    public synchronized void setUploadSpeed(float speed) {
        this.uploadSpeed = speed;
    }

    public synchronized boolean isDownloadFinished() {
        return isDownloadFinished;
    }

    public synchronized boolean isUploadFinished() {
        return isUploadFinished;
    }

    public boolean isServerAvailable(String host, int port, int mode) {
        // Raises the calling thread's priority and leaves it raised after returning.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        Socket socket = null;
        boolean isSuccess = false;
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            socket = new Socket();
            socket.setSoTimeout(SOCKET_TIMEOUT);
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            socket.connect(socketAddress, SOCKET_TIMEOUT);
            byte[] readBuffer = new byte[BUFFER_SIZE];

            // In read mode the server counts as available only if it sends at least one byte
            // before the read timeout. A closed stream (-1) or a timeout gives false.
            if (mode == SOCKET_READ) {
                inStream = socket.getInputStream();
                int bytesRead = inStream.read(readBuffer);
                if (bytesRead > 0) {
                    isSuccess = true;
                } else
                    isSuccess = false;
            } else {
                // In write mode, success means one zero-filled buffer was handed to the socket
                // without an exception, not that the server read it.
                outStream = socket.getOutputStream();
                outStream.write(readBuffer);
                isSuccess = true;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams are closed before the socket. A failure closing a stream is logged, and the
            // socket is still closed in its own try.
            if (socket != null) {
                try {
                    if (inStream != null)
                        inStream.close();
                    if (outStream != null)
                        outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    public void downloadTest(String host, int port, long timeout) throws IOException {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        Socket socket = null;
        InputStream inStream = null;
        isDownloadFinished = false;

        try {
            socket = new Socket();
            socket.setSoTimeout(SOCKET_TIMEOUT);
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            socket.connect(socketAddress, SOCKET_TIMEOUT);

            byte[] readBuffer = new byte[BUFFER_SIZE];
            inStream = socket.getInputStream();
            int bytesRead = 0;
            float totalBytes = 0;
            long startTime = System.currentTimeMillis();
            long endTime = 0;
            // Reads until the server closes the stream or the timeout passes. A read that blocks
            // past SOCKET_TIMEOUT throws and ends the test through the catch.
            while ((bytesRead = inStream.read(readBuffer)) != -1) {
                endTime = System.currentTimeMillis();
                // The time check comes before counting, so the bytes of the read that crosses the
                // timeout are discarded.
                if (endTime - startTime >= timeout)
                    break;

                totalBytes += bytesRead;
                // For example, 51200 bytes after 200 ms gives 51200 / 0.2 = 256000 bytes per
                // second.
                float elapsedMillis = System.currentTimeMillis() - startTime;
                // Speed is updated only after 100 ms so that very short intervals do not give
                // inflated rates. For example, 1024 bytes after 2 ms would read as 1024 / 0.002 =
                // 512000 bytes per second.
                if (elapsedMillis > 100)
                    setDownloadSpeed(totalBytes / (elapsedMillis / 1000));
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Set before closing, so pollers may see the test finished while the socket is still
            // being closed.
            isDownloadFinished = true;
            if (socket != null) {
                try {
                    if (inStream != null)
                        inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes zero-filled buffers back to back and ends only on timeout or an exception. Unlike
     * downloadTest, it counts every write and never waits on the server.
     */
    public void uploadTest(String host, int port, long timeout) throws IOException {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        Socket socket = null;
        OutputStream outStream = null;
        isUploadFinished = false;

        try {
            socket = new Socket();
            socket.setSoTimeout(SOCKET_TIMEOUT);
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            socket.connect(socketAddress, SOCKET_TIMEOUT);

            byte[] writeBuffer = new byte[BUFFER_SIZE];
            outStream = socket.getOutputStream();
            float totalBytes = 0;
            long startTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - startTime < timeout) {
                outStream.write(writeBuffer);
                // Each completed write adds BUFFER_SIZE. For example, 300 writes in 500 ms give
                // 307200 / 0.5 = 614400 bytes per second.
                totalBytes += BUFFER_SIZE;
                float elapsedMillis = System.currentTimeMillis() - startTime;
                if (elapsedMillis > 100)
                    setUploadSpeed(totalBytes / (elapsedMillis / 1000));
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            isUploadFinished = true;
            if (socket != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the round trip in ms, parsed from the output of one ping. Returns -1 when there is
     * no reply or the output cannot be parsed. The ping command is a setting (system property
     * lantebex.ping), the phone's /system/bin/ping by default.
     */
    public float ping(String host) {
        long starttime = System.currentTimeMillis();

        /*
         * -c 1 ==> only 1 ping will be sent
         * -w 1 ==> only 1 second will be waited till process is released
         * -W 1 ==> seconds to wait for a response
         */
        Process processPing = null;
        try {
            // Passing an argument array runs the command without a shell, so the host reaches ping
            // as one argument.
            processPing = Runtime.getRuntime().exec(new String[] {
                    System.getProperty("lantebex.ping", "/system/bin/ping"), "-c", "1", "-w", "1", "-W", "1", host });

            BufferedReader in = new BufferedReader(new InputStreamReader(processPing.getInputStream()));
            int c;
            char[] buff = new char[4096];
            StringBuffer sb = new StringBuffer();
            // All standard output is read to end of stream before waitFor, so the process cannot
            // stall on a full output pipe.
            while ((c = in.read(buff)) > 0) {
                sb.append(buff, 0, c);
            }
            in.close();
            processPing.waitFor();
            final String stringPingInfo = sb.toString();

            // Takes the text between the first "time=" and the first " ms", so "time=23.4 ms"
            // parses as 23.4. If " ms" comes first, or the text is not a number, the catch below
            // logs it and the method falls through to -1.
            final int indexStartPoint = stringPingInfo.indexOf("time=");
            final int whereIsms = stringPingInfo.indexOf(" ms");
            if (indexStartPoint > -1 && whereIsms > -1) {
                try {
                    return Float.parseFloat(stringPingInfo.substring(indexStartPoint + "time=".length(), whereIsms).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return -1;
            }

        } catch (IOException e) {
            // Failures to start or read the process, and interruption while waiting, are rethrown
            // unchecked, unlike the socket methods, which swallow errors.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            // Ends the process and closes its streams.
            if (processPing != null) {
                processPing.destroy();
            }
        }
        // Reached only after parsing threw.
        return -1;
    }
}
