/*
 * Implements VideoDeleteListener for a VideosFragment, keeping that fragment as owner; it declares
 * no methods of its own.
 */
package app.fragments;

import app.ui.callbacks.VideoDeleteListener;

public class VideoDeleteListenerHolder implements VideoDeleteListener {
    public final VideosFragment owner;

    public VideoDeleteListenerHolder(VideosFragment owner) {
        this.owner = owner;
    }
}
