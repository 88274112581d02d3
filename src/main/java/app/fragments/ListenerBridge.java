package app.fragments;

import app.ui.callbacks.TagMarker;

/**
 * Holds a SuccessStoriesFragment2 for TagMarker; it adds no methods of its own.
 */
public class ListenerBridge implements TagMarker { public final SuccessStoriesFragment2 target;

    public ListenerBridge(SuccessStoriesFragment2 target){ this.target = target;}
}
