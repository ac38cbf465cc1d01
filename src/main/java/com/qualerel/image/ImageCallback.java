package com.qualerel.image;

/**
 * loading image callback
 */
public interface ImageCallback {

    /**
     * called when loading image successfully
     */
    void onSuccess();

    /**
     * called when loading image failed
     */
    void onError();
}
