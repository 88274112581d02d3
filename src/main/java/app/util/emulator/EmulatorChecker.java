/*
 * Only declares the nested listener; the class itself has no state or methods.
 */
package app.util.emulator;

/** Holds the second form of the emulator check's listener. */
public class EmulatorChecker {

    public interface EmulatorCheckListener {
        void onEmulatorCheck(boolean isEmulator);
    }
}
