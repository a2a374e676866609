// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.model.ClientConfiguration):
// timeouts and limits, passed on to the 2.x client's configuration.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {

    public int connectTimeout = 15 * 1000;
    public int socketTimeout = 15 * 1000;
    public int maxConnections = 5;
    public int maxConcurrentTaskNum = 5;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setMaxConcurrentTaskNum(int maxConcurrentTaskNum) {
        this.maxConcurrentTaskNum = maxConcurrentTaskNum;
    }
}
