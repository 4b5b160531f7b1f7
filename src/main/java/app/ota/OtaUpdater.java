/*
 * Drives a firmware update that may span several images. runUpdateLoop repeats prepareUpdate,
 * which connects and loads the next image, then sendImageData, which streams that image, until the
 * image loader reports the last image. targetAddress, otaModeEntered and transferredBytes carry
 * over between passes and are reset according to config.multiImageMode. When otaWorkMode is 0 the
 * updater itself switches the device into OTA mode and reconnects; otherwise it connects straight
 * to the given address. OtaStepException is mapped to stopWithError, sometimes after aborting the
 * transfer and disconnecting.
 */
package app.ota;

import android.text.TextUtils;

import advertising.Advertiser;
import bleexception.BleException;
import bleexception.OtaServiceException;
import log.AppLog;
import logutil.TextLog;
import otaexception.OtaStepException;

public final class OtaUpdater extends OtaTask {

    /**
     * Returns true only after the last image is handled; every failure path returns false, and
     * passes are separated by a one-second pause.
     */
    @Override
    public final boolean runUpdateLoop() {
        notifyStateChanged(514);
        targetAddress = deviceAddress;

        // In work mode 0 this starts false, so the first prepareUpdate call takes the branch that
        // switches the device into OTA mode.
        otaModeEntered = otaWorkMode != 0;
        boolean finished = false;
        do {
            // Checked at the start of each pass, so an abort requested during one image takes
            // effect before the next.
            if (aborted) {
                stopWithError(4128, true);
                return false;
            }

            try {
                if (!prepareUpdate()) {
                    return false;
                }
                if (!sendImageData()) {
                    return false;
                }

                int imageSize = getImageLoader().imageSize;
                // Sums bytes across images; the total is stored in the loader after the last image
                // and is the offset passed to enterOtaAdvertiserMode in mode 3.
                transferredBytes += imageSize;

                if (getImageLoader().isLastImage()) {
                    AppLog.debug("no pending image file to upload.");
                    getImageLoader().totalTransferred = transferredBytes;
                    // Only with activeImageEnabled set is a reset command carrying byte 4 sent
                    // before the final state is reported.
                    if (!activeImageEnabled) {
                        notifyStateChanged(523);
                    } else {
                        byte[] cmdOtaEn = new byte[]{4};
                        sendResetCommand(cmdOtaEn);
                        notifyStateChanged(258);
                    }
                    finished = true;
                } else {
                    AppLog.info("has pending image file to upload");
                    // Mode 1 resets the device and restarts from the original address with a zero
                    // byte count, and mode 3 tries the advertiser mode; in any other mode, or when
                    // mode 3 does not switch, the loop runs again with the session unchanged.
                    if (getConfig().multiImageMode == 1) {

                        targetAddress = deviceAddress;

                        otaModeEntered = otaWorkMode != 0;
                        transferredBytes = 0;

                        byte[] cmdOtaEn = new byte[]{4};
                        sendResetCommand(cmdOtaEn);

                        resetSession();
                    } else if (getConfig().multiImageMode == 3) {
                        Advertiser advertiser = this.advertiser;
                        if (advertiser != null
                                && enterOtaAdvertiserMode(advertiser, transferredBytes, getConfig().blockCount * 4096)) {
                            AppLog.debug("make device to enter the ota advertiser mode, and let the app continue update image");

                            // In work mode 0 a null address makes the next prepareUpdate call scan
                            // before connecting.
                            if (otaWorkMode == 0) {
                                targetAddress = null;
                            }
                            otaModeEntered = true;
                            transferredBytes = 0;

                            sendResetCommand(new byte[0]);
                            resetSession();
                        }
                    }
                }
            } catch (OtaStepException e) {
                AppLog.error(stateName(currentState) + ", " + e.toString());

                // Code 4128 stops with the flag set, and 4097 and 265 stop with it cleared; any
                // other code first aborts the transfer and, in work mode 0, disconnects.
                switch (e.errorCode) {
                    case 4128:
                        stopWithError(e.errorCode, true);
                        break;

                    case 4097:
                    case 265:
                        stopWithError(e.errorCode, false);
                        break;

                    default:
                        abortTransfer();

                        if (otaWorkMode == 0) {
                            disconnect();
                        }
                        stopWithError(e.errorCode, false);
                        break;
                }
                return false;
            }

            try {
                // An interrupt only ends the pause early; its status is cleared and the loop goes
                // on.
                Thread.sleep(1000L);
            } catch (InterruptedException e2) {
                // ignored
            }
        } while (!finished);

        return finished;
    }

    /**
     * Connects and loads the next image into currentImage, returning false after reportError(4097)
     * when none is loaded. In work mode 0 the first call connects normally, loads the OTA service,
     * sends the enable payload, then scans and reconnects to the OTA device; later calls go
     * straight to the OTA device.
     */
    public final boolean prepareUpdate() throws BleException, OtaServiceException {
        if (otaWorkMode == 0) {
            if (otaModeEntered) {
                // TextUtils.isEmpty treats null as empty, so the null set in mode 3 also leads to
                // a scan.
                if (TextUtils.isEmpty(targetAddress)) {
                    scanOtaDevice();
                }

                connectOtaDevice(targetAddress);

                if (!useSecondaryLoader) {
                    loadNextImage();
                } else {
                    loadNextImageSecondary();
                }
                if (currentImage == null) {
                    reportError(4097);
                    return false;
                }
            } else {
                connectDevice(targetAddress);

                int errorCode = loadOtaService();
                if (errorCode != 0) {
                    throw new OtaServiceException("load ota service failed", errorCode);
                }

                if (!useSecondaryLoader) {
                    loadNextImage();
                } else {
                    loadNextImageSecondary();
                }
                if (currentImage == null) {
                    reportError(4097);
                    return false;
                }

                // The image is checked first, so a missing image returns before the device is
                // asked to enter OTA mode.
                if (!enterOtaMode(OtaConstants.OTA_ENABLE_PAYLOAD)) {
                    reportError(280);
                    return false;
                }

                scanOtaDevice();
                connectOtaDevice(targetAddress);
            }
            initOtaService();

            // Later passes in work mode 0 then take the branch that connects directly to the OTA
            // device.
            otaModeEntered = true;
        } else {
            connectDevice(targetAddress);

            initOtaService();

            if (!useSecondaryLoader) {
                loadNextImage();
            } else {
                loadNextImageSecondary();
            }

            if (currentImage == null) {
                reportError(4097);
                return false;
            }
        }

        return true;
    }

    /**
     * Runs one image's transfer in a fixed order: target info, optional MTU update, buffer-check
     * choice, image start, a header for spec versions 2 and 4, DFU start, resume offset, packets,
     * wait and validation. Returns false only when readTargetInfo fails.
     */
    public final boolean sendImageData() throws BleException, OtaServiceException {
        if (!readTargetInfo()) {
            return false;
        }

        if (getConfig().mtuUpdateEnabled) {
            updateMtu();
        }

        if (verbose){
            AppLog.debug("isBufferCheckEnabled=" + getConfig().bufferCheckEnabled);
        }
        // A value of 1 later selects the buffer-checked packet sender; with the check disabled it
        // is forced to 0.
        if (!getConfig().bufferCheckEnabled) {
            remoteOtaFunctionInfo = 0;
        } else{
            remoteOtaFunctionInfo = readRemoteOtaFunctionInfo();
        }
        if (verbose){
            TextLog.logValue(new StringBuilder("mRemoteOtaFunctionInfo="), remoteOtaFunctionInfo);
        }
        if (otaWorkMode == 0) {
            sendOtaCommand((byte) 7);
        }

        getImageLoader().beginImage();

        boolean uint32Required = (getConfig().specVersion == 2 || getConfig().specVersion == 4);
        if (uint32Required) {
            sendImageHeader(getImageLoader().currentImageIndex);
        }

        sendStartDfu(getImageLoader().currentImageIndex);

        readImageOffset();


        // Only when the reported offset is 0 is the version type sent: 4 for a compressed image on
        // spec version 5 or later, otherwise 0.
        if (imageOffset == 0) {
            AppLog.infoIfEnabled(String.format("specVersion=0x%04X, compressed=%b", getConfig().specVersion, currentImage.compressed), verbose);
            if (getConfig().specVersion >= 5) {
                if (currentImage.compressed) {
                    sendFirmwareVersionType((byte) 4);
                } else {
                    sendFirmwareVersionType((byte) 0);
                }
            } else {
                sendFirmwareVersionType((byte) 0);
            }
        }

        // The offset is reduced by 12 before the comparison; for example, an offset of 1012 with
        // an imageLength of 1000 skips streaming, but endImage, the wait and validation still run.
        if (imageOffset - 12 >= getImageLoader().imageLength) {
            AppLog.errorIfEnabled("Last send reach the bottom", verbose);
        } else {
            prepareDataTransfer(getImageLoader().currentImageIndex);

            if (remoteOtaFunctionInfo == 1) {
                sendImagePacketsWithBufferCheck(dataCharacteristic, controlCharacteristic, currentImage);
            } else {
                sendImagePackets(dataCharacteristic, controlCharacteristic, currentImage);
            }
        }

        getImageLoader().endImage();
        waitTransferComplete();
        validateImage(getImageLoader().currentImageIndex);
        return true;
    }
}
