/*
 * Maps each share mode to its executor class; every listed class has an (IWXAPI, DataLoader)
 * constructor, so any of them can be built from the same two arguments.
 */
package com.qualerel.wxshare.executor;

public enum ShareExecutorEnums {
    THREE_GRID(ThreeGridExecutor.class),
    SHARE_TO_FRIEND(ShareToFriendExecutor.class),
    SHARE_TO_CIRCLE(ShareToCircleExecutor.class),
    ADD_TO_FAVOR(AddToFavorExecutor.class);

    private Class<? extends ShareExecutor> clazz;

    ShareExecutorEnums(Class<? extends ShareExecutor> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends ShareExecutor> getClazz() {
        return clazz;
    }
}
