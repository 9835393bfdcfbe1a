package com.gx.trade.mvp.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scanner screen handed to IntentIntegrator.setCaptureActivity for withdraw addresses; the
 * library's capture screen does the scanning and returns the result to the caller.
 */
public class QrCodeActivity extends CaptureActivity {
}
