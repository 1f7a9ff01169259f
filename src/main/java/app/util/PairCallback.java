/*
 * Receives one of two actions, each through its own method.
 */
package app.util;

public interface PairCallback {
    void onFirstAction();

    void onSecondAction();
}
