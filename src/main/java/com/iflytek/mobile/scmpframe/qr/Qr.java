package com.iflytek.mobile.scmpframe.qr;

/**
 * Shared types and settings of the QR scanner.
 */
public final class Qr {

    private Qr() {
    }

    /**
     * One decoded code.
     */
    public static class ScanResult {
        /**
         * The decoded text.
         */
        public String content;
        /**
         * The ZXing format name of the code, e.g. "QR_CODE" or "EAN_13".
         */
        public String format;

        public ScanResult() {
        }

        public ScanResult(String content, String format) {
            this.content = content;
            this.format = format;
        }

        public String getContent() {
            return content;
        }

        public String getFormat() {
            return format;
        }
    }

    /**
     * Scanner settings, read by CameraPreview while it decodes.
     */
    public static class Symbol {
        /**
         * Only QR codes (and other 2D codes).
         */
        public static final int TYPE_QRCODE = 1;
        /**
         * Only 1D bar codes.
         */
        public static final int TYPE_BARCODE = 2;
        /**
         * Every supported format.
         */
        public static final int TYPE_ALL = 3;

        /**
         * What to decode: TYPE_QRCODE, TYPE_BARCODE or TYPE_ALL.
         */
        public static int scanType = TYPE_QRCODE;
        /**
         * When true the scanner keeps decoding after a result; when false it stops at the first.
         */
        public static boolean looperScan = false;
        /**
         * Pause in milliseconds after a result before the next decode, when looperScan is on.
         */
        public static int looperWaitTime = 1000;
        /**
         * Whether the camera zooms in by itself on small codes. This scanner never auto-zooms;
         * the flag is kept for callers that set it.
         */
        public static boolean is_auto_zoom = false;
    }
}
