/*
 * Declares OTA update control: startOta takes a machine id, an OTA id and an OtaListener, and
 * otaRelease takes no arguments. The nested Companion, reached through the interface's Companion
 * field, groups integer error codes and exposes each one through an instance getter. Eight codes
 * are static final constants. The four DFU state codes are plain static ints that setters can
 * overwrite, so any change is seen by every reader in the process.
 */
package com.obdevex.ringsdk.ota;

public interface IOtaManager {
    // Singleton holder of the error codes, as Kotlin's companion object field
    Companion Companion = new Companion();

    void startOta(String machineId, int otaId, OtaListener otaListener);

    void otaRelease();

    final class Companion {

        private Companion() {
        }

        public final int getNORMAL_ERROR_CODE() {
            return NORMAL_ERROR_CODE;
        }

        public static final int NORMAL_ERROR_CODE = 888;
        /**
         * The private codes, 800 to 803 here and 0x07 below, can be read from outside only through
         * their getters.
         */
        private static final int CHECK_SUM_SEND_ERROR = 800;
        private static final int PKG_ONE_TIME_OUT = 802;
        private static final int CHECK_SUM_ERROR = 801;
        private static final int PKG_ONE_ERROR = 803;

        public final int getCHECK_SUM_ERROR() {
            return CHECK_SUM_ERROR;
        }

        public final int getCHECK_SUM_SEND_ERROR() {
            return CHECK_SUM_SEND_ERROR;
        }

        public final int getPKG_ONE_ERROR() {
            return PKG_ONE_ERROR;
        }

        public final int getPKG_ONE_TIME_OUT() {
            return PKG_ONE_TIME_OUT;
        }

        //以下为文件读取错误码
        private static final int OTA_ERROR_FILE_EMPTY = 0x07;
        public static final int OTA_ERROR_SYSTEM_BLE_DISABLE = 0x08;
        //升级异常状态提醒
        public static final int DFU_OTA_ERROR_CONNECT_FAILED = 0x09;
        /**
         * These four are not final, so the setters below replace them for all readers; for
         * example, after setDFU_OTA_ERROR(20), getDFU_OTA_ERROR() returns 20 instead of 0x0D.
         */
        public static int DFU_OTA_ERROR_STATE_START_FAILED = 0x0A;
        public static int DFU_OTA_ERROR_STATE_CONNECT_FAILED = 0x0B;
        public static int DFU_OTA_ERROR_STATE_DISCONNECTED = 0x0C;
        public static int DFU_OTA_ERROR = 0x0D;

        public final int getOTA_ERROR_FILE_EMPTY() {
            return OTA_ERROR_FILE_EMPTY;
        }

        public final int getOTA_ERROR_SYSTEM_BLE_DISABLE() {
            return OTA_ERROR_SYSTEM_BLE_DISABLE;
        }

        public final int getDFU_OTA_ERROR_CONNECT_FAILED() {
            return DFU_OTA_ERROR_CONNECT_FAILED;
        }

        public final int getDFU_OTA_ERROR_STATE_START_FAILED() {
            return DFU_OTA_ERROR_STATE_START_FAILED;
        }

        public final void setDFU_OTA_ERROR_STATE_START_FAILED(int code) {
            DFU_OTA_ERROR_STATE_START_FAILED = code;
        }

        public final int getDFU_OTA_ERROR_STATE_CONNECT_FAILED() {
            return DFU_OTA_ERROR_STATE_CONNECT_FAILED;
        }

        public final void setDFU_OTA_ERROR_STATE_CONNECT_FAILED(int code) {
            DFU_OTA_ERROR_STATE_CONNECT_FAILED = code;
        }

        public final int getDFU_OTA_ERROR_STATE_DISCONNECTED() {
            return DFU_OTA_ERROR_STATE_DISCONNECTED;
        }

        public final void setDFU_OTA_ERROR_STATE_DISCONNECTED(int code) {
            DFU_OTA_ERROR_STATE_DISCONNECTED = code;
        }

        public final int getDFU_OTA_ERROR() {
            return DFU_OTA_ERROR;
        }

        public final void setDFU_OTA_ERROR(int code) {
            DFU_OTA_ERROR = code;
        }
    }
}
