/*
 * Pairs TRAIN and AIRPLANE with int codes 0 and 1, which value() reads and valueOf(int) maps back.
 */
package com.qualerel.go.launcher.main.model.type;

/**
 * MainActivity Type
 */
public enum MainType {
    TRAIN(0),
    AIRPLANE(1);

    private int value;

    MainType(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 yields TRAIN; for example, 7 returns TRAIN.
     */
    public static MainType valueOf(int value) {
        switch (value) {
            case 0:
                return TRAIN;
            case 1:
                return AIRPLANE;
        }
        return TRAIN;
    }

    public int value() {
        return value;
    }
}
