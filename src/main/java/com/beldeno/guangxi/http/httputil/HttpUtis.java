/*
 * Downloads a URL into this app's external Downloads directory and opens the result in the Tencent
 * file reader. The file name comes from the URL's last path segment. The EasyHttp request is tied
 * to the given lifecycle owner. The annotations declare a network check and the two storage
 * permissions. The listener callbacks run in a set order: onComplete or onError, then onEnd. onEnd
 * relies on onError having already deleted a failed file, so only a file that still exists is
 * opened.
 */
package com.beldeno.guangxi.http.httputil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.toast.ToastUtils;
import com.beldeno.guangxi.aop.CheckNet;
import com.beldeno.guangxi.aop.Permissions;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class HttpUtis {

    @CheckNet
    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public static void downLoad(Activity context, LifecycleOwner lifecycleOwner, String url) {

        String fileName;
        // The file name is the text after the last "/" before the first "?", so
        // "…/docs/a.pdf?t=1" and "…/docs/a.pdf?d=x/y" give "a.pdf".
        if (url.contains("?")){
          // If no "/" comes before the "?", lastIndexOf returns -1, so the name starts at index 0,
          // as in "a.pdf?t=1" giving "a.pdf".
          fileName = url.substring(url.lastIndexOf("/", url.indexOf("?")) + 1, url.indexOf("?"));
        }else {
             fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        File parentFile = context.getExternalFilesDir(null);
        do {
            Objects.requireNonNull(parentFile);
            parentFile = parentFile.getParentFile();
            Objects.requireNonNull(parentFile);
        } while (parentFile.getAbsolutePath().contains("/Android"));
        Objects.requireNonNull(parentFile);
        String rootPath = parentFile.getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM;
        // The target file is fileName inside the app-specific external Downloads directory.
        EasyHttp.download(lifecycleOwner).method(HttpMethod.GET)
                .file(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName))
                .url(url).listener(new OnDownloadListener() {
            @Override
            public void onStart(File file) {
                //开始下载

            }

            @Override
            public void onProgress(File file, int progress) {

            }

            @Override
            public void onComplete(File file) {
                ToastUtils.show("下载完成：" + file.getPath());
                // 通知图库更新
                context.sendBroadcast(
                        new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + file)
                        )
                );
            }

            @Override
            public void onError(File file, Exception e) {
                ToastUtils.show("下载出错：" + e.getMessage());
                // Removing the partial file makes onEnd's existence check skip the reader.
                file.delete();
            }

            @Override
            public void onEnd(File file) {
                // A failed download was deleted in onError, so there is nothing to open.
                if (!file.exists()) {
                    return;
                }
                // These options are passed unchanged to the reader.
                HashMap<String, String> params = new HashMap<>();
                params.put("style", "1");
                params.put("local", "true");
                String filePath = file.getAbsolutePath();
                // The reader's callback result is ignored.
                QbSdk.openFileReader(context, filePath, params, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        }).start();
    }
}
