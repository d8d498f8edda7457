/*
 * Manages the serial link to the pinpad. Setup opens a port at 38400 baud, asks the pinpad to
 * change speed, switches the local port to match, and then powers the pinpad on.
 * initSerialComPinpad must run first, because checkConnectionWithTryingToRecconectIfNeed, isEmpty,
 * closeInternal and stop all act on the port it records. Progress is held in one static State
 * shared by every instance, so a later client sees the port as initiated and only reopens it. The
 * pinpad port at 115200 is tried first, then RS232 at 921600.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.real.PinpadApiProxy;
import ru.fenvavo.aisino_a90lib.helper.pinpad.ExSerialComm;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;

public class PinpadDriverClient {

    private static final String TAG = "AisinoLibrary: " + PinpadDriverClient.class.getSimpleName();

    /**
     * Static, so the initiated and stopped flags are shared by all instances in the process and
     * outlive any one client.
     */
    private static final State state = new State();

    private ExSerialComm exSerialComm;
    private PinpadApiInterface pinpadApi;
    private ReaderDisplayHelper readerDisplayHelper;
    /**
     * Starts as the pinpad port at 115200. It changes only when initPort succeeds, for example to
     * the RS232 config after the fallback.
     */
    private PortConfig portConfig;

    public PinpadDriverClient() {
        exSerialComm = new ExSerialComm();
        pinpadApi = new PinpadApiProxy();
        portConfig = createPinpadComPortConfig();
        readerDisplayHelper = new ReaderDisplayHelper();
    }

    /**
     * Any throwable is logged and swallowed; if it comes before state.stop(), the state stays not
     * stopped. The initiated flag is left set, so the next initSerialComPinpad reopens through
     * reset instead of negotiating again.
     */
    public void stop() {
        log("Stopping");
        try {
            Thread.sleep(150);
            pinpadApi.PPPowerOff_Api();
            log("Closing port");
            exSerialComm.closePort(portConfig.getPort().getPortNumber());
            state.stop();
            log("Stopped");
        } catch (Throwable throwable) {
            log("Stop failed");
            throwable.printStackTrace();
        }
    }
    private boolean initPort(PortConfig portConfig) {
        // Starts at -1 so that an exception in initSerial or changeBaud counts as failure; only a
        // result of 0 records the port.
        int baudChangeResultCode = -1;
        log("Init port" + portConfig);
        try {
            initSerial(portConfig);
            baudChangeResultCode = changeBaud(portConfig.getBaudRate().getBaudRate(), portConfig);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (baudChangeResultCode == 0) {
            state.initiatePort();
            this.portConfig = portConfig;
            log("Set pinpad port to: " + portConfig);
            return true;
        }
        return false;
    }

    public void initSerialComPinpad() {
        // Once any client has initiated a port, this path only reopens it at the stored speed and
        // does not power the pinpad on again.
        if (state.isPortInitiated()) {
            reset();
            return;
        }

        // This config is the pinpad port at 115200; every attempt starts at
        // 38400 and then switches.
        boolean portInitialised = initPort(portConfig);

        if (!portInitialised) {
            portInitialised = initPort(createRs232ComPortConfig());
        }

        if (portInitialised) {
            // If both attempts fail, nothing is powered on and the state stays uninitiated, so the
            // next call tries both ports again.
            pinpadApi.PPPowerOn_Api();
        }
    }

    private void initSerial(PortConfig portConfig) {
        int port = portConfig.getPort().getPortNumber();
        // The local side always starts at 38400; changeBaud moves it to the target speed only
        // after the pinpad accepts the change.
        exSerialComm.initSerial(port, 500);
        exSerialComm.setBaudRate(port, BaudRate.BAUD_RATE_38400.getBaudRate());
    }

    private int changeBaud(int baud, PortConfig portConfig) {
        log("Change baud");
        int port = portConfig.getPort().getPortNumber();
        // The pinpad is asked first. A nonzero code is returned as is and the local port stays at
        // 38400, so a refused 115200 makes initPort return false and the RS232 fallback runs.
        int errcode = pinpadApi.PPSetBaude_Api(baud);
        if (errcode != 0) {
            return errcode;
        }

        return exSerialComm.setBaudRate(port, baud);
    }

    public void closeInternal() {
        log("CloseInternal");
        exSerialComm.closePort(portConfig.getPort().getPortNumber());
    }

    /**
     * Clears the stopped flag, reopens the stored port and sets it straight to the stored speed,
     * with no new negotiation.
     */
    private void reset() {
        log("Reset");
        state.start();
        exSerialComm.openPort(portConfig.getPort().getPortNumber());
        exSerialComm.setBaudRate(portConfig.getPort().getPortNumber(), portConfig.getBaudRate().getBaudRate());
    }

    public int isEmpty() {
        return exSerialComm.isEmpty(portConfig.getPort().getPortNumber());
    }

    /**
     * Reopens the port if stop was called. A serial number read that returns 0 counts as a live
     * connection; any other code or throwable gives false, and the buffer is discarded.
     */
    public boolean checkConnectionWithTryingToRecconectIfNeed() {
        log("Checking pinpad connection");
        if (state.isStopped()) {
            reset();
        }

        try {
            byte[] sn = new byte[256];
            int errcode = pinpadApi.PPReadPinPadSn_Api(sn);
            return errcode == 0;
        } catch (Throwable ex) {
            log("PinpadConnected: Exception: " + ex.toString());
            return false;
        }
    }

    private PortConfig createPinpadComPortConfig() {
        return new PortConfig(Port.PINPAD , BaudRate.BAUD_RATE_115200);
    }

    private PortConfig createRs232ComPortConfig() {
        return new PortConfig(Port.RS232, BaudRate.BAUD_RATE_8x115200);
    }

    private void log(String s) {
        AisinoController.log("d", TAG, s);
    }

    private class PortConfig {

        private final Port port;
        private final BaudRate baudRate;

        public PortConfig(Port port, BaudRate baudRate) {
            this.port = port;
            this.baudRate = baudRate;
        }

        public Port getPort() {
            return port;
        }

        public BaudRate getBaudRate() {
            return baudRate;
        }

        @Override
        public String toString() {
            return "PortConfig{" +
                    "port=" + port +
                    ", baudRate=" + baudRate +
                    '}';
        }
    }

    private enum BaudRate {
        BAUD_RATE_38400(38400),
        BAUD_RATE_115200(115200),
        BAUD_RATE_2x115200(230400),
        BAUD_RATE_8x115200(921600);

        private final int baudRate;

        BaudRate(int baudRate) {
            this.baudRate = baudRate;
        }

        public int getBaudRate() {
            return baudRate;
        }

    }

    private enum Port {
        PINPAD(3),
        RS232(2);

        private final int portNumber;

        Port(int portNumber) {
            this.portNumber = portNumber;
        }

        public int getPortNumber() {
            return portNumber;
        }

    }

    /**
     * Only initiatePort sets portInitiated, and nothing here clears it; stop and start change only
     * the stopped flag.
     */
    private static class State {

        private boolean portInitiated;
        private boolean stopped;

        public void initiatePort() {
            portInitiated = true;
            stopped = false;
        }

        public void stop() {
            stopped = true;
        }

        public void start() {
            stopped = false;
        }

        public boolean isPortInitiated() {
            return portInitiated;
        }

        public boolean isStopped() {
            return stopped;
        }
    }
}
