/* Stand-in for EasyHttp's HttpMethod (library not served). */
package com.hjq.http.model;

public enum HttpMethod {
    GET
}
