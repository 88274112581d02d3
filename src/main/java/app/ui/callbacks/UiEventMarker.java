/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.ui.callbacks;

public interface UiEventMarker {
}
