/*
 * Empty API interface for the asset module; it declares no endpoints.
 */
package com.gx.asset.app.api;

public interface AssetService {
}
