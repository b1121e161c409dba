/*
 * A request body that streams an InputStream to OkHttp in reads of up to 2048 bytes and reports
 * the running byte count to a listener after each read. The count starts at startPos, so a body
 * built with an offset reports absolute positions rather than bytes sent in this call.
 */
package com.iflytek.hydra.framework.http;

import com.iflytek.logger.UnicLog;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {

	private static final String TAG = "ProgressRequestBody";

	/**
	 * The MediaType
	 */
	private final MediaType mediaType;

	/**
	 * The InputStream
	 */
	private final InputStream inputStream;
	
	/**
	 *  The ProgressListener
	 */
	private final ProgressListener listener;
	
	private long bytesWritten;

	/**
	 * @param mediaType    Mime-Type
	 * @param inputStream: 一般为ByteArrayInputStream、FileInputStream
	 */
	public ProgressRequestBody(InputStream inputStream, MediaType mediaType, long startPos, ProgressListener listener) {
		this.inputStream = inputStream;
		this.mediaType = mediaType;
		this.bytesWritten = startPos;
		this.listener = listener;
	}
	
	@Override
	public long contentLength() {
		try {
			// available() is the number of bytes readable without blocking; for a FileInputStream
			// that is normally the remaining file length. If it throws, the length is reported as
			// 0.
			return inputStream.available();
		} catch (Exception e) {
            UnicLog.e(TAG, e.getMessage());
        }
		return 0;
	}

	@Override
	public MediaType contentType() {
		return mediaType;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		Source source = null;
		try {
			source = Okio.source(inputStream);
			long readBytes = 0;
			// The loop ends when read returns -1. Each chunk is flushed before the listener fires.
			// Example: a 5000-byte stream starting at 0, with full reads, reports 2048, 4096 and
			// 5000.
			while ((readBytes = source.read(sink.buffer(), 2048)) != -1) {
			    bytesWritten += readBytes;
				sink.flush();
				if (listener != null) {
					listener.transferred(bytesWritten);
				}
			}
		} finally {
			// Closing the Okio source also closes inputStream, so this body can be written only
			// once.
			Util.closeQuietly(source);
		}
	}

	/**
	 * 进度监听接口
	 */
	public interface ProgressListener {
		public void transferred(long num);
	}
}
