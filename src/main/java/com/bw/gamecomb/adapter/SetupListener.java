/*
 * Declares one no-argument action that a RedEntry can carry and a caller can run.
 */
package com.bw.gamecomb.adapter;

public interface SetupListener {
	
	void performAction();
}
