/*
 * Immutable request data: train, seat type and a ticket count, all non-null.
 */
package com.qualerel.go.project.train.entity.req

data class CheckIfCanPickSeatOnlineReqBody(
    val trainNo: String,
    val seatType: String,
    val leftTickets: Int
)
