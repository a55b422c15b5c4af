/*
 * Declares three reset operations for configuration APIs; only resetClient declares no
 * R01MConfigLoadException.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MConfigAPIInterface {
	public void reset() throws R01MConfigLoadException;
	public void resetServer() throws R01MConfigLoadException;
	public void resetClient();
}
