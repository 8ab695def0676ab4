/*
 * Entry point that the activity's component implements to fill a ScannerActivity's fields.
 */
package de.elvetra.ui.scanner;

public interface ScannerActivity_GeneratedInjector {
    void injectScannerActivity(ScannerActivity scannerActivity);
}
