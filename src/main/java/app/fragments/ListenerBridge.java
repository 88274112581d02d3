package app.fragments;

import app.ui.callbacks.TagMarker;

/**
 * Holds a TestListFragment for TagMarker; it adds no methods of its own.
 */
public class ListenerBridge implements TagMarker { public final TestListFragment target;

    public ListenerBridge(TestListFragment target){ this.target = target;}
}
