package com.calritix.commons;

import com.calritix.commons.ads.log.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Run by GameApplication.download on its executor: fetches one image into its file. A failed
 * fetch leaves no file, so a later download tries again.
 */
final class ImageDownloadTask implements Runnable {

	private final String url;
	private final File file;

	ImageDownloadTask(String url, File file) {
		this.url = url;
		this.file = file;
	}

	@Override
	public final void run() {
		try {
			InputStream in = new URL(url).openStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				if (out != null)
					out.close();
				in.close();
			}
		} catch (Exception e) {
			DebugLog.log(url + ": " + e, "download failed:");
			file.delete();
		}
	}
}
