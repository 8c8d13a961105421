/* Stand-in for EasyHttp's IRequestHandler (library not served): turns a reply into the callback's type, or an error. */
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Runs on a background thread; a thrown exception goes to requestFail and then onFail. */
    Object requestSucceed(Response response, Type type) throws Exception;

    Exception requestFail(Exception e);
}
