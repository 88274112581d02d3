/*
 * Carries no data or behaviour; each constant is only a flag for the player.
 */
package app.streaming.core.util.media.stream;

/**
 * How ExoPlayerActivity plays its source: Finite plays it once, Infinite loops it like a radio
 * stream.
 */
public enum StreamType {
    Finite,
    Infinite
}
