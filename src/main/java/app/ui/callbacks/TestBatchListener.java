package app.ui.callbacks;

/**
 * Declares no methods. TestSeriesFragment implements it as a type only.
 */
public interface TestBatchListener {

}
