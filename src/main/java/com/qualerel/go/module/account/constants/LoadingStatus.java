package com.qualerel.go.module.account.constants;

/**
 * INITIAL shows the login message with cancel handling; LOADING_DATA switches to the data message.
 */
public enum LoadingStatus {
    INITIAL,
    LOADING_DATA
}
