/*
 * Lists shape kinds, each paired with a fixed int value that getTypeValue returns.
 */
package com.qualerel.go.project.train.utils;

public class ShapeUtils {
    public enum ShapeType {
        RECTANGLE(0),
        OVAL(1),
        LINE(2);
        
        private int typeValue;

        private ShapeType(int typeValue) {
            this.typeValue = typeValue;
        }

        public int getTypeValue() {
            return this.typeValue;
        }
    }
}
