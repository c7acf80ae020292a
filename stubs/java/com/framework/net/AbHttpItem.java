/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: one task for AbHttpQueue.
 */
package com.framework.net;

public class AbHttpItem {

	public AbHttpCallback callback;
}
