/*
 * Drives an over-the-air image update to a Bluetooth LE device. process() checks the state, runs
 * the update loop, then finishes the connection. Each pass of the loop either builds the OTA
 * service through initOtaService or reuses the prepared one. It then sends the next image piece
 * through updateConnectionParameters and uses the image info and the device's upgrade mode to
 * decide whether to stop, restart or keep going. The inherited fields ready, environmentReady,
 * imagePath, totalSent, connection and functionInfo carry state between passes.
 */
package app.ota2;

import android.text.TextUtils;

import bleexception.BleException;
import bleexception.OtaServiceException;
import model.DeviceState;
import log.AppLog;
import otaexception.OtaStepException;
import logutil.TextLog;

public final class OtaProcessor extends BaseOtaProcessor {
    /**
     * Loads the service code and throws with the loader's return code if it is nonzero. It reports
     * 4097 when there is no connection and 280 when config verification fails, returning false in
     * both cases. On success it selects the image, applies the config and sets ready.
     */
    public final boolean initOtaService() throws BleException, OtaServiceException {
        loadServiceCode(imagePath);
        int ret = loadOtaService();
        if (ret != 0) {
            throw new OtaServiceException("load ota service failed", ret);
        }
        // The first call builds the whole environment; later calls only reset it, because
        // environmentReady stays true once prepareEnvironment completes.
        if (!environmentReady) {
            prepareEnvironment();
        } else {
            resetEnvironment();
        }
        if (connection == null) {
            reportError(4097);
            return false;
        }
        if (!verifyConfig(OtaConfig.SERVICE_CONFIG)) {
            reportError(280);
            return false;
        }
        loadImagePath();
        selectImage(imagePath);
        applyConfig();
        ready = true;
        return true;
    }

    /**
     * Runs the ota update loop until every image has been sent or an error stops it.
     *
     * @return whether ota is successful.
     */
    public final boolean runUpdateLoop() {
        // ready starts false, so the first pass goes through initOtaService and loads the service.
        setState(0x202);
        imagePath = defaultImagePath;
        ready = false;
        boolean success = false;
        do {
            // The stop flag is only checked at the top of a pass, so a stop requested mid-pass
            // takes effect after that pass and its one-second pause.
            if (stopRequested) {
                finish(0x1020, true);
                return false;
            }
            try {
                boolean prepared;
                // With ready set, the service is already loaded and only the image and environment
                // are redone. A null imagePath, set by the advertiser branch, makes it reload the
                // image path.
                if (ready) {
                    if (TextUtils.isEmpty(imagePath)) {
                        loadImagePath();
                    }
                    selectImage(imagePath);
                    if (!environmentReady) {
                        prepareEnvironment();
                    } else {
                        resetEnvironment();
                    }
                    if (null == connection) {
                        reportError(4097);
                        prepared = false;
                    } else {
                        applyConfig();
                        ready = true;
                        prepared = true;
                    }
                } else {
                    prepared = initOtaService();
                }
                if (!prepared) {
                    return false;
                }

                if (!updateConnectionParameters()) {
                    return false;
                }

                // totalSent adds up across passes; two passes that each send 4096 give 8192 until
                // a branch below resets it.
                totalSent += imageInfo().sentSize;
                if (imageInfo().hasPending()) {
                    AppLog.info("no pending image file to upload.");
                    imageInfo().offset = totalSent;
                    if (!resumable) {
                        setState(0x20b);
                    } else {
                        clearTransfer();
                        resetCounters();
                        setState(0x102);
                    }
                    success = true;
                } else {
                    AppLog.info("has pending image file to upload");
                    // Mode 1 restarts from the default image with ready false, so the next pass
                    // reloads the service. Mode 3 keeps ready true and clears imagePath. In any
                    // other mode, or if advertising fails, nothing is reset and the next pass
                    // retries.
                    if (deviceState().upgradeMode == 1) {
                        imagePath = defaultImagePath;
                        ready = false;
                        totalSent = 0;
                        clearTransfer();
                        resetCounters();
                        notifyCompleted();
                    } else if (deviceState().upgradeMode == 3) {
                        // The size argument is blockSize times 4096; a blockSize of 2 gives 8192.
                        if (advertiser != null && startAdvertising(advertiser, totalSent, deviceState().blockSize * 4096)) {
                            AppLog.debug("make device to enter the ota advertiser mode, and let the app continue update image");
                            imagePath = null;
                            ready = true;
                            totalSent = 0;
                            clearTransfer();
                            setAdvertiseMode((byte) 0x01);
                            notifyCompleted();
                        }
                    }
                }
            } catch (OtaStepException e) {
                AppLog.error(stateName(state) + ", " + e.toString());
                int code = e.errorCode;
                // Every caught step error ends the loop. 0x1020 finishes with the same flag as a
                // stop request, 4097 and 0x109 finish without disconnecting, and any other code
                // disconnects first if connected.
                if (code == 0x1020) {
                    success = false;
                    finish(code, true);
                    break;
                } else if (code == 4097 || code == 0x109) {
                    success = false;
                    finish(code, false);
                    break;
                }
                if (isConnected()) {
                    disconnect();
                }
                success = false;
                finish(code, false);
                break;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {
            }
        } while (!success);
        return success;
    }

    /**
     * environmentReady is cleared first, so if a step below throws, the next preparation builds
     * again instead of resetting. A fresh DeviceState replaces the previous one.
     */
    public final void prepareEnvironment() throws BleException, OtaServiceException {
        environmentReady = false;
        setState(0x205);
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException ignored) {
        }
        deviceState = new DeviceState(context);
        setupBle();
        if (remoteMacCharacteristic != null) {
            if (verbose) {
                AppLog.info("start to read remote dev Mac Addr info");
            }
            byte[] value = readCharacteristic(remoteMacCharacteristic);
            deviceState().setMacAddress(value);
        }
        readDeviceInfo();
        if (debug) {
            AppLog.debug(deviceState().toString());
        }
        initDevice();
        environmentReady = true;
        AppLog.debug("Ota Environment prepared.");
    }

    /**
     * The device version picks the protocol. Version 3 or lower reads the function info directly,
     * while newer devices read it only when supported and otherwise use 0. A value of 0x01 selects
     * the fast write paths below.
     */
    public final boolean updateConnectionParameters() throws BleException, OtaServiceException {
        if (!checkConnection()) {
            return false;
        }
        if (deviceState().version <= 3) {
            functionInfo = readFunctionInfo();
            if (verbose) {
                TextLog.log(new StringBuilder("mRemoteOtaFunctionInfo="), functionInfo);
            }
            if (functionInfo == 0x01) {
                enterFunctionMode();
            }
        } else {
            if (!deviceState().supportsFunctionInfo) {
                functionInfo = 0x00;
            } else {
                functionInfo = readFunctionInfoV2();
            }
            if (verbose) {
                TextLog.log(new StringBuilder("mRemoteOtaFunctionInfo="), functionInfo);
            }
        }
        AppLog.debug("<< OPCODE_DFU_CONNECTION_PARAMETER_UPDATE(0x07)");
        lastOpcode = 7;
        sendOpcode((byte) 7);
        // -1 marks that no opcode is in flight
        lastOpcode = -1;
        imageInfo().prepare();

        prepareIndex(imageInfo().index);
        checkPending();
        if (0 == pendingPackets) {
            resetPacketCount();
        }
        // Sending is skipped once pendingPackets minus 12 reaches total. With total 100,
        // pendingPackets 112 skips, while 111 sends.
        if (pendingPackets - 12 >= imageInfo().total) {
            AppLog.debug("Last send reach the bottom");
        } else {
            if (deviceState().version <= 3) {
                sendBlock(imageInfo().index);
                if (functionInfo == 0x01) {
                    writeBlockFast(payload, payloadOffset, connection);
                } else {
                    writeBlockSafe(payload, payloadOffset, connection);
                }
            } else {
                sendChunk(imageInfo().index);
                if (functionInfo == 0x01) {
                    writeChunkFast(payload, payloadOffset);
                } else {
                    writeChunkSafe(payload, payloadOffset, connection);
                }
            }
        }
        // The index advances and is written back even when sending was skipped.
        imageInfo().advance();
        writeIndex(imageInfo().index);
        return true;
    }

    @Override
    public final void process() {
        super.process();
        int r = checkState();
        if (r != 0) {
            reportError(r);
            return;
        }
        try {
            runUpdateLoop();
            finishConnection(connection);
        } catch (Exception e) {
            AppLog.error(e.toString());
            reportError(0);
        }
        if (debug) {
            AppLog.debug("ProcessorXG0000N stopped");
        }
        if (state == 0x20d) {
            setState(0x103);
        }
    }
}
