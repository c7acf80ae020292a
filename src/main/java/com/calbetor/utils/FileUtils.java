package com.calbetor.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under external storage; paths are relative to its root.
 */
public class FileUtils {

	private final String root = Environment.getExternalStorageDirectory() + File.separator;

	public boolean isFileExist(String fileName) {
		return new File(root + fileName).exists();
	}

	/**
	 * Creates the folder and the file and copies the stream into it; null on failure.
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		File file = new File(root + path, fileName);
		OutputStream output = null;
		try {
			file.getParentFile().mkdirs();
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1) {
				output.write(buffer, 0, n);
			}
			return file;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (output != null)
					output.close();
			} catch (Exception e) {
			}
		}
	}
}
