// Stand-in for the Baidu map SDK's transit route: only its step type, whose text instruction is read.
package com.baidu.mapapi.search.route;

public class TransitRouteLine {

    public static class TransitStep {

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
