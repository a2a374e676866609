package com.brivono;

/**
 * Receives each location result the service produces, whether freshly located or loaded from the
 * saved copy.
 */
public interface OnLocationResultListener {
	void OnLocationResult(LocationResultBeen locationResult);
}
