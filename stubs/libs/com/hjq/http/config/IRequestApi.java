/* Stand-in for EasyHttp's IRequestApi (library not served): the request's path, appended to the server host. */
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
