// Stand-in for the Baidu map SDK's driving route: only its step type, whose text instruction is read.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {

    public static class DrivingStep {

        private String instructions;

        /**
         * The instructions field is never assigned in this stub, so this always returns null; the
         * Baidu SDK's step returns its text instruction.
         */
        public String getInstructions() {
            return instructions;
        }
    }
}
