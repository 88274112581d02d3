/*
 * One callback, called with true when the check finds an emulator and false otherwise.
 */
package app.util;

/** Receives the outcome of an emulator check. */
public interface EmulatorCheckListener {
    void onEmulatorDetected(boolean emulator);
}
