/* Stand-in for EasyHttp's IRequestServer (library not served): the host every api path is appended to. */
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();
}
