/*
 * Carries an int loading message and a cancelable flag for a request's loading display, with a
 * builder whose setters return the builder for chaining.
 */
package com.qualerel.go.module.webapp.core.request;

public final class LoadingOptions {
    private volatile int loadingMessage;
    private volatile boolean cancelable;

    @Override
    public String toString() {
        return "RequestInfo{" +
                "loadingMessage=" + loadingMessage +
                ", cancelable=" + cancelable +
                '}';
    }


    public static class LoadingOptionsBuilder {
        /**
         * Builder defaults: message 0, meaning unset, and cancelable true.
         */
        private int loadingMessage = 0;
        private boolean cancelable = true;

        public LoadingOptionsBuilder setLoadingMessage(int loadingMessage) {
            // Zero is the unset value, so setting it explicitly is an error.
            if (loadingMessage == 0) {
                throw new IllegalArgumentException("loadingMessage must have value");
            }
            this.loadingMessage = loadingMessage;
            return this;
        }

        public LoadingOptionsBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

    }
}
