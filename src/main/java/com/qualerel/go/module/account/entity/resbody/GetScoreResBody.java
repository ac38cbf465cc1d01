package com.qualerel.go.module.account.entity.resbody;

/**
 * Response body with no fields.
 */
public class GetScoreResBody {
}
