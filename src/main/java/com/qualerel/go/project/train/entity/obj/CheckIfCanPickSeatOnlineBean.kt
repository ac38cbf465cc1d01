/*
 * Carries one mutable, nullable String flag on whether a seat can be picked online.
 */
package com.qualerel.go.project.train.entity.obj

/**
 * The flag is text, not Boolean, so callers must handle null.
 */
data class CheckIfCanPickSeatOnlineBean(var canChoose: String?)
