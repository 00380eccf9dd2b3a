/*
 * Wraps the system WifiManager. The constructor reads the current connection info, and scan
 * requests a scan, then stores the scan results and configured networks the manager holds at that
 * moment.
 */
package com.valsano.smartbus.core;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiScanner {

    private List<ScanResult> scanResults;
    private WifiManager wifiManager;
    private List<WifiConfiguration> configuredNetworks;
    private WifiInfo connectionInfo;

    public WifiScanner(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
    }

    /**
     * startScan only asks for a scan, so the list read right after it may come from an earlier
     * scan.
     */
    public void scan() {
        wifiManager.startScan();
        scanResults = wifiManager.getScanResults();
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    /**
     * Returns null until scan has run at least once.
     */
    public List<ScanResult> getScanResults() {
        return scanResults;
    }

}
