package app.ui.callbacks;

/**
 * Declares no methods. VideoDeleteListenerHolder implements it as a type only.
 */
public interface VideoDeleteListener {

}
