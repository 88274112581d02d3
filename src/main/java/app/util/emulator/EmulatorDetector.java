/*
 * Every instance starts fresh, as both factories just construct one, and its settings are plain
 * public fields set before checking. isEmulator runs the build test first and short-circuits, so
 * it scans installed packages only when the build looks like a real device and checkForPackages is
 * on. The listener forms differ: detect always checks, while addDetectionListener checks only if
 * checkBeforeStart was set and otherwise never calls the listener.
 */
package app.util.emulator;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import app.util.EmulatorCheckListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the app runs on an emulator, from the device's build properties and from the
 * installed packages whose names start with a listed prefix. Two call forms are in use:
 * getInstance(..) with addDetectionListener(..), and with(..) with detect(..).
 */
public class EmulatorDetector {

    public static final String TAG = EmulatorDetector.class.getSimpleName();

    public final Context context;
    public boolean failOnDetection;
    public boolean checkBeforeStart;
    public boolean checkForPackages = true;
    public boolean debug;
    /** Package name prefixes of known emulators; packageNames is the same list. */
    public List<String> blackListedPackages = new ArrayList<>();
    /**
     * Both names point to one list object, so adding through either changes what checkPackages
     * scans.
     */
    public List<String> packageNames = blackListedPackages;

    public EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector getInstance(Context context) {
        return new EmulatorDetector(context);
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    /** With checkBeforeStart set, the check runs now and the listener gets its outcome. */
    public void addDetectionListener(EmulatorCheckListener listener) {
        // With checkBeforeStart left false, its default, the listener is never called.
        if (checkBeforeStart) {
            listener.onEmulatorDetected(isEmulator());
        }
    }

    public void addDetectionListener(EmulatorChecker.EmulatorCheckListener listener) {
        if (checkBeforeStart) {
            listener.onEmulatorCheck(isEmulator());
        }
    }

    public void detect(EmulatorCheckListener listener) {
        listener.onEmulatorDetected(isEmulator());
    }

    public boolean isEmulator() {
        boolean emulator = checkBuild() || (checkForPackages && checkPackages());
        if (debug) {
            Log.e(TAG, "emulator: " + emulator + " (" + Build.FINGERPRINT + ", " + Build.MODEL + ", " + Build.HARDWARE + ")");
        }
        return emulator;
    }

    /**
     * Fixed string tests on android.os.Build, where one match is enough. For example, a device
     * whose HARDWARE is ranchu counts as an emulator whatever its model.
     */
    public boolean checkBuild() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk_x86")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    public boolean checkPackages() {
        // Flags 0 asks for every installed application with no extra metadata. With an empty
        // prefix list the inner loop never matches, and the method returns false.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            for (String prefix : blackListedPackages) {
                if (app.packageName.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
