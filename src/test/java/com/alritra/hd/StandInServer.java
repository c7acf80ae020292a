package com.alritra.hd;

import java.net.BindException;

/** Starts the content server stand-in (stubs/server, a test source root) once for the test run. */
public final class StandInServer {

	private StandInServer() {
	}

	public static synchronized void start() throws Exception {
		try {
			// Named by string, since an unnamed-package class cannot be imported.
			Class.forName("ContentServer").getMethod("start", int.class).invoke(null, 18080);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// A bound port means it is already running.
			if (!(e.getCause() instanceof BindException)) {
				throw e;
			}
		}
	}
}
