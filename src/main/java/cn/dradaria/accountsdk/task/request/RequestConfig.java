/*
 * Holds the API base URL and retry count, fixed at construction, plus a connect timeout and user
 * agent that only code in the same package can change.
 */
package cn.dradaria.accountsdk.task.request;

/**
 * Where the account API is and how requests go: base URL, retries, timeout and user agent.
 */
public class RequestConfig {
    private final String baseUrl;
    private final int retryTimes;
    private int connectTimeout = 10000;
    private String userAgent;

    public RequestConfig(String baseUrl, int retryTimes) {
        this.baseUrl = baseUrl;
        this.retryTimes = retryTimes;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    void setConnectTimeout(int connectTimeout) {
        // Zero or negative values are ignored and keep the previous timeout, which is 10 seconds
        // by default.
        if (connectTimeout > 0)
            this.connectTimeout = connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
