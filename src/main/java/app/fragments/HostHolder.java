/*
 * Keeps a fixed HomeFragment reference behind the UiEventMarker type.
 */
package app.fragments;

import app.ui.callbacks.UiEventMarker;

public class HostHolder implements UiEventMarker {
    public final HomeFragment host;

    public HostHolder(HomeFragment tmp) {
        host = tmp;
    }
}
