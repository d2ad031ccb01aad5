package com.dranotix.voltron;

/**
 * Why a call failed: the HTTP status of the response (code, message, URL), or the error that
 * stopped the request. Written for this build from its callers.
 */
public class NetworkFailure extends Exception {

    private String url;
    private int httpCode;
    private String serverMessage;

    public NetworkFailure(String message) {
        super(message);
    }

    public NetworkFailure(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
