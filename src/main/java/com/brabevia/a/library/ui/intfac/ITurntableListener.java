package com.brabevia.a.library.ui.intfac;

/**
 * Told when a wheel starts (the angle the pointer turns to) and when it stops on a sector.
 */
public interface ITurntableListener {
    void onStart(Float degree);

    void onEnd(int index, String name, Float degree);
}
