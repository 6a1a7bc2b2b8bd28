/*
 * Holds a request's retry settings: the initial timeout in milliseconds, the maximum retry count
 * and the timeout multiplier, all in public mutable fields.
 */
package com.ixdarix.knowchat.request;

/**
 * 请求重试策略：超时（毫秒）、最多重试次数、超时递增倍数
 */
public class RetryConfig {

    public int timeoutMs;
    public int maxRetries;
    public float backoffMultiplier;

    public RetryConfig(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
