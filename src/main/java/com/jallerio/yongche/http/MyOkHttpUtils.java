/*
 * Wraps OkHttp for the app: each request method checks connectivity, shows an optional
 * MyProgressDialog, builds a fresh OkHttpClient and sends a JSON, form, multipart or GET request
 * carrying the stored token header. Replies are parsed with Gson into the runtime class of a
 * caller-supplied template object and handed to HttpCallBack or FileHttpCallBack on OkHttp's
 * background threads, while downloads report through OnDownloadListener. Enqueued calls are
 * remembered per callback in two maps so cancelCurPostRequest and cancelCurFilesRequest can cancel
 * them later. One shared instance comes from getInstances, and the fields t and client are
 * overwritten by every request.
 */
package com.jallerio.yongche.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseParams;
import com.jallerio.yongche.http.file.FilePathUtil;
import com.jallerio.yongche.utils.FileUtils;
import com.jallerio.yongche.utils.MyTypeAdapterFactory;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.utils.Ulog;
import com.jallerio.yongche.view.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class MyOkHttpUtils<T> {

    /**
     * Media type for every JSON body, used by both request_okPost overloads and sync_post.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Lazily created shared instance returned by getInstances.
     */
    private static MyOkHttpUtils myOkHttpUtils;
    final okhttp3.Response[] response = {null};
    /**
     * Set to the template of the most recent request. The callbacks do not read this field; they
     * capture their own method parameter t, so overlapping requests each parse into their own
     * template's class.
     */
    public T t;
    /**
     * Replaced by a newly built client at the start of each request method, so it only holds the
     * client of the last request; calls already enqueued keep the client that created them.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Configured in the instance initializer below; every response parse in this class goes
     * through it.
     */
    private Gson gson;
    /**
     * Enqueued upload calls grouped by their FileHttpCallBack; a list grows with each upload and
     * is dropped only by cancelCurFilesRequest.
     */
    private Map<FileHttpCallBack, List<Call>> filesRequestMap = new HashMap<>();
    /**
     * Enqueued JSON, form and path-download calls grouped by HttpCallBack; entries are removed
     * only by cancelCurPostRequest, so a completed call stays in its list until then.
     */
    private Map<HttpCallBack, List<Call>> postRequestMap = new HashMap<>();

    {
        // Registers MyTypeAdapterFactory so that every fromJson call in this class applies its
        // adapters.
        gson = new GsonBuilder().registerTypeAdapterFactory(new MyTypeAdapterFactory()).create();
    }

    /**
     * Creates the instance on first call and returns the same one afterwards; the raw return type
     * leaves T unchecked, so the parse type comes from each call's template object rather than
     * from T.
     */
    public static MyOkHttpUtils getInstances() {
        if (myOkHttpUtils == null) {
            myOkHttpUtils = new MyOkHttpUtils();
        }
        return myOkHttpUtils;
    }

    /**
     *         基础网络请求POST类型请求
     */
    public void request_okPost(final Context context, String urls, T t, BaseParams params, final HttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            // Without an active network the request is abandoned here: a toast is shown, the
            // dialog is not opened and the callback is never called.
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request and dismissed in both OkHttp callbacks, so it
        // stays up for the whole round trip.
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }
        this.t = t;
        // Serializing with params.getClass() writes the subclass's fields, not only those declared
        // in BaseParams.
        String json = gson.toJson(params, params.getClass());
        // urls is a path appended to BaseConfig.RequestUrl, so callers pass only the endpoint
        // part.
        String url = BaseConfig.RequestUrl + urls;
        RequestBody body = RequestBody.create(JSON, json);
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + url + "\n" + json);
        // A new client with 20-second connect and read timeouts is built for each call.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // The token header is read from SharePreferenceUtils on every request, falling back to the
        // empty string given as default when none is stored.
        Request request = new Request.Builder()
                .url(url)
                .post(body).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        // The call is recorded under its callback before it is enqueued, so
        // cancelCurPostRequest(mHttpCallBack) can reach it; one callback may own several calls.
        Call newCall = client.newCall(request);
        List<Call> list = postRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        postRequestMap.put(mHttpCallBack, list);
        // Both callback methods run on an OkHttp dispatcher thread, not the main thread, so
        // HttpCallBack implementations must post UI work themselves.
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString().trim());
                // The template t is passed back on failure so the caller can tell which request
                // failed; a call cancelled through cancelCurPostRequest also ends here.
                mHttpCallBack.onError(e, t);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                // Any HTTP status reaches onResponse, and the body is read and parsed whatever the
                // status code, so a non-JSON error body ends up in onError through the catch
                // below.
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    // t is used only for its runtime class: Gson builds a fresh instance of that
                    // class from the body, and t itself is left unfilled.
                    T object = (T) gson.fromJson(json, t.getClass());
                    mHttpCallBack.onResponse(object);

                } catch (Exception e) {
                    // Parse failures and exceptions thrown by onResponse itself reach onError.
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t);
                }
            }
        });
    }

    /**
     * Same flow as the JSON POST above, except that the token argument is appended to the path
     * with a trailing slash and a parse failure also shows a toast naming the template class.
     */
    public void request_okPost(final Context context, String urls, T t, BaseParams params, final HttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog, String token) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }
        this.t = t;
        String json = gson.toJson(params, params.getClass());
        // Example: urls "order/" and token "42" give BaseConfig.RequestUrl + "order/42/"; the
        // header still carries the stored token, not this argument.
        String url = BaseConfig.RequestUrl + urls + token + "/";
        RequestBody body = RequestBody.create(JSON, json);
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + url + "\n" + json);
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        Call newCall = client.newCall(request);
        List<Call> list = postRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        postRequestMap.put(mHttpCallBack, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString().trim());
                mHttpCallBack.onError(e, t);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    T object = (T) gson.fromJson(json, t.getClass());
                    mHttpCallBack.onResponse(object);

                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t);
                    // This callback runs on an OkHttp worker thread, so the toast is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, t.getClass() + " ,服务端数据解析异常", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * POST请求（单文件）
     */
    public void request_multipart_okPost(final Context context, String urls, T t, BaseParams params, final FileHttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog, String path, String name, final int position, final int type) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }

        this.t = t;
        String url = BaseConfig.RequestUrl + urls;
        // The params JSON travels as a plain text form field named data, not as the request body
        // itself.
        String json = gson.toJson(params, params.getClass());
        // The file part is named by the name argument, and its file name is the current
        // millisecond time, a dot and whatever FileUtils.getFormatName returns for path.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", json)
                .addFormDataPart(name, System.currentTimeMillis() + "." + FileUtils.getFormatName(path), RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)))
                .build();
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + url + "\n");
        // Uploads get 60-second connect and read timeouts instead of the 20 seconds used for plain
        // requests.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url).post(multipartBody).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        // Upload calls are tracked in filesRequestMap, so only cancelCurFilesRequest cancels them.
        Call newCall = client.newCall(request);
        List<Call> list = filesRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        filesRequestMap.put(mHttpCallBack, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString());
                // position and type are echoed back unchanged so the caller can match the result
                // to the item that started the upload.
                mHttpCallBack.onError(e, t, position, type);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    T object = (T) gson.fromJson(json, t.getClass());
                    // On success the same position and type accompany the parsed object.
                    mHttpCallBack.onResponse(object, position, type);

                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t, position, type);
                    // This callback runs on an OkHttp worker thread that has no Looper, so the
                    // toast is posted to the main thread and the worker thread returns.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showLong(context, t.getClass() + " ,服务端数据解析异常"));
                }
            }
        });
    }

    /**
     * POST请求（多文件）
     */
    public void request_multipart_okPost_t(final Context context, String urls, T t, String partcode, final FileHttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog, List<String> mPathList, String name, int position, final int type) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }

        this.t = t;
        // The form starts with a text field code holding partcode, followed by one file part per
        // path.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("code", partcode);
        // Every path becomes its own part under the same form name, using the file's own name: two
        // paths with name "files" give two parts both called "files", and an empty list sends only
        // the code field.
        for (String path : mPathList) {
            File file = new File(path);
            builder.addPart(
                    MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MultipartBody.FORM, file)));
        }
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + urls + "\n");
        // urls is used as the full address here, without the BaseConfig.RequestUrl prefix, so
        // callers pass a complete URL.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(urls).post(builder.build()).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        Call newCall = client.newCall(request);
        // Multi-file uploads share filesRequestMap with the single-file upload, keyed by the same
        // callback object.
        List<Call> list = filesRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        filesRequestMap.put(mHttpCallBack, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString());
                mHttpCallBack.onError(e, t, position, type);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    T object = (T) gson.fromJson(json, t.getClass());
                    mHttpCallBack.onResponse(object, position, type);

                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t, position, type);
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showLong(context, t.getClass() + " ,服务端数据解析异常"));
                }
            }
        });
    }

    /**
     * POST请求（多文件）
     */
    public void uploadUserPhoto(final Context context, String urls, T t, String userId, final FileHttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog, List<String> mPathList, String name, final int position, final int type) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }

        this.t = t;
        // Same multipart layout as request_multipart_okPost_t, except the leading text field is
        // userId instead of code.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId", userId);
        for (String path : mPathList) {
            File file = new File(path);
            builder.addPart(
                    MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MultipartBody.FORM, file)));
        }
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + urls + "\n");
        client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Again the address is taken as given, with no BaseConfig.RequestUrl prefix.
        Request request = new Request.Builder()
                .url(urls).post(builder.build()).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        Call newCall = client.newCall(request);
        List<Call> list = filesRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        filesRequestMap.put(mHttpCallBack, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString());
                mHttpCallBack.onError(e, t, position, type);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    T object = (T) gson.fromJson(json, t.getClass());
                    mHttpCallBack.onResponse(object, position, type);

                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t, position, type);
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showLong(context, t.getClass() + " ,服务端数据解析异常"));
                }
            }
        });
    }

    /**
     * 同步方式调用,直接在调用现场获取到返回值
     */
    public String sync_post(String urls, BaseParams params) {
        // Blocks the calling thread on call.execute(), so it must run off the Android main thread,
        // where network calls are refused.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Serialized with params.getClass(), as the async methods do, and sent without the token
        // header.
        String json = gson.toJson(params, params.getClass());
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + urls + "\n" + json);
        RequestBody body = RequestBody.create(JSON, json);
        // urls is a complete URL here, not a path under BaseConfig.RequestUrl.
        Request request = new Request.Builder()
                .url(urls)
                .post(body)
                .build();
        Call call = client.newCall(request);
        try {
            // The body is returned for any status code; only an IOException from connecting,
            // timing out or reading the body makes the method fall through to return null.
            okhttp3.Response response = call.execute();
            Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
            String responseJson = response.body().string();
            Ulog.e("yongche", responseJson);
            return responseJson;

        } catch (IOException e) {
            e.printStackTrace();
        }

        // null means the transport failed, which callers must check before parsing.
        return null;
    }

    /**
     * 文件下载（成功会返回该文件的信息，失败只会调用方法）
     *
     * @param url          文件链接
     * @param saveDir      文件保存的目录（sd卡的根目录）
     */

    public void downLoadFile(String url, final String saveDir, final String fileFormat, final OnDownloadListener listener) {
        // This download is not recorded in either request map, so neither cancel method reaches
        // it.
        Request request = new Request.Builder().url(url).build();
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Listener methods are all called on the OkHttp worker thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // An error status (404, 500, ...) answers with an error page, not the file.
                if (!response.isSuccessful()) {
                    listener.onDownloadFailed();
                    return;
                }
                InputStream is = null;
                // Data is copied in 2048-byte chunks and onDownloading fires once per read, so a 1
                // MB body reports progress at least 512 times.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String s = isExistDir(saveDir);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file sits in the directory from isExistDir and is named by the current
                    // millisecond time plus fileFormat, so each download gets a fresh name.
                    File file = new File(s, System.currentTimeMillis() + "." + fileFormat);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percent: 1024 of 4096 bytes gives 0.25 * 100 = 25,
                        // truncated by the int cast.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中更新进度条
                        listener.onDownloading(progress);
                    }
                    // Flushed before onDownloadSuccess so the reported file holds every byte
                    // written; the stream itself is closed only in finally, after the listener
                    // returns.
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any read, write or listener exception ends as onDownloadFailed, possibly
                    // after onDownloading or onDownloadSuccess has already been called.
                    listener.onDownloadFailed();
                } finally {
                    // The two streams are closed in separate try blocks so a failing close of one
                    // still lets the other close; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 文件下载（成功会返回该文件的信息，失败只会调用方法）
     *
     * @param url      文件链接
     */

    public void downLoadFileWithSavePath(String url, final String filePath, final HttpCallBack back, final OnDownloadListener listener) {
        // Unlike downLoadFile, this call is stored under back in postRequestMap, so
        // cancelCurPostRequest(back) cancels it; back itself is never invoked, and results go only
        // to listener.
        Request request = new Request.Builder().url(url).build();
        // Read timeout is 60 seconds here, against 20 for downLoadFile.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Call newCall = client.newCall(request);
        List<Call> list = postRequestMap.get(back);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        postRequestMap.put(back, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // An error status (404, 500, ...) answers with an error page, not the file.
                if (!response.isSuccessful()) {
                    listener.onDownloadFailed();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // The string FilePathUtil.isExistDir returns for filePath is opened as the target
                // file itself, so an existing file at that path is truncated and overwritten.
                String s = FilePathUtil.isExistDir(filePath);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(s);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中更新进度条
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * @param saveDir
     * @return
     * @throws IOException 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // saveDir is resolved against the external storage root: "app/download" becomes that root
        // followed by /app/download.
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs() returns false both when the directory already exists and when it cannot be
        // created; createNewFile() then tries to make a plain file at that path and returns false
        // without effect if anything already exists there.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        // The absolute path is returned whether or not a directory now exists at it.
        return downloadFile.getAbsolutePath();
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        // Example: "a/b/c.apk" gives "c.apk"; with no slash lastIndexOf returns -1, so the whole
        // string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * * 判断网络是否有效
     * *
     * * @param context
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context counts as offline.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo() is null when no network is active, which also yields false;
            // otherwise isAvailable() decides.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Sends a GET to BaseConfig.RequestUrl + urls with params turned into a query string by
     * readClassAttr; the response is handled as in the JSON POST.
     */
    public void request_okGet(final Context context, String urls, T t, BaseParams params, final HttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog) {
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }
        this.t = t;
        String url = BaseConfig.RequestUrl + urls;
        // Null params sends the bare path; fields page=1 and city="x" append "?page=1&city=x", and
        // if every field is null or empty the URL ends in a lone "?".
        if (params != null) {
            try {
                url += "?" + readClassAttr(params);
            } catch (Exception e) {
                e.printStackTrace();
                // A reflection failure stops the request with this toast and no callback.
                Toast.makeText(context, "请求参数解析异常", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + url);
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .get()
                .build();
        // This GET is not added to postRequestMap, so neither cancel method can reach it.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString().trim());
                mHttpCallBack.onError(e, t);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    T object = (T) gson.fromJson(json, t.getClass());
                    mHttpCallBack.onResponse(object);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t);
                }
            }
        });
    }

    /**
     * 基础网络请求POST类型请求
     */
    public void request_FormPost(final Context context, String urls, T t, BaseParams params, final HttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }

        this.t = t;
        // Builds an application/x-www-form-urlencoded body from the fields declared directly on
        // the params class; fields inherited from BaseParams are not read.
        FormBody.Builder builder = new FormBody.Builder();
        Class<? extends BaseParams> paramsClass = params.getClass();
        Field[] declaredFields = paramsClass.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            Object o = null;
            try {
                o = field.get(params);
                // String.valueOf turns a null field into "null", so the check below skips null
                // fields, empty strings and any field whose text is literally "null"; id=5,
                // name=null, note="" sends only id=5.
                String value = String.valueOf(o);
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    builder.add(field.getName(), value);
                }

            } catch (IllegalAccessException e) {
                // An inaccessible field is logged and skipped, and the rest of the form is still
                // sent.
                e.printStackTrace();
            }
        }
        FormBody formBody = builder.build();
        // urls is again a path under BaseConfig.RequestUrl.
        String url = BaseConfig.RequestUrl + urls;
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + url + "\n" + formBody);
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        Call newCall = client.newCall(request);
        // Form posts share postRequestMap with the JSON posts, so one cancel stops both kinds
        // registered under the same callback.
        List<Call> list = postRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        postRequestMap.put(mHttpCallBack, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString().trim());
                mHttpCallBack.onError(e, t);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    // Every pair of adjacent double quotes becomes null before parsing:
                    // {"name":"","age":3} turns into {"name":null,"age":3}, so empty strings reach
                    // the bean as null fields.
                    json = json.replace("\"\"", "null");
                    T object = (T) gson.fromJson(json, t.getClass());
                    mHttpCallBack.onResponse(object);

                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t);
                }
            }
        });
    }

    /**
     * 基础网络请求POST类型请求
     */
    public void requestUrl_FormPost(final Context context, final String url, T t, BaseParams params, final HttpCallBack<T> mHttpCallBack, final MyProgressDialog myProgressDialog) {
        //判断网络是否有链接
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }

        this.t = t;
        // Same form body as request_FormPost, but url is used as the full address with no
        // BaseConfig.RequestUrl prefix.
        FormBody.Builder builder = new FormBody.Builder();
        Class<? extends BaseParams> paramsClass = params.getClass();
        Field[] declaredFields = paramsClass.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            Object o = null;
            try {
                o = field.get(params);
                String value = String.valueOf(o);
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    builder.add(field.getName(), value);
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        FormBody formBody = builder.build();
        Ulog.e("yongche", "*******MyOkHttpUtils 请求参数*******" + url + "\n" + formBody);
        client = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody).addHeader("token", SharePreferenceUtils.getString(context, "token", ""))
                .build();
        Call newCall = client.newCall(request);
        List<Call> list = postRequestMap.get(mHttpCallBack);
        if (list == null)
            list = new ArrayList<>();
        list.add(newCall);
        postRequestMap.put(mHttpCallBack, list);
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                e.printStackTrace();
                Ulog.e("yongche", "*******MyOkHttpUtils 请求失败*******" + e.toString().trim());
                mHttpCallBack.onError(e, t);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Ulog.e("yongche", "*******MyOkHttpUtils 请求成功*******");
                String json = response.body().string();
                Ulog.e("yongche", json);
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                try {
                    // A null template skips Gson and hands the raw body to onResponseJson. Every
                    // other request method calls t.getClass() here, so a null t there throws
                    // inside the try and reaches onError.
                    if (t == null) {
                        mHttpCallBack.onResponseJson(json);
                    } else {
                        json = json.replace("\"\"", "null");
                        T object = (T) gson.fromJson(json, t.getClass());
                        mHttpCallBack.onResponse(object);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mHttpCallBack.onError(e, t);
                }
            }
        });
    }

    // 使用String拼接，生成 name=value&name=value 格式的字符串，跳过空属性
    private String readClassAttr(Object object) throws Exception {
        // 得到类对象
        Class<?> userCla = object.getClass();
        // Pairs are appended in the order getDeclaredFields returns them, which the JDK does not
        // guarantee, and only fields declared on the object's own class are seen.
        StringBuffer sb = new StringBuffer();
        /*
         * 得到类中的所有属性集合
         */
        Field[] fs = userCla.getDeclaredFields();
        // Prints the field count to standard output on each call.
        System.out.println(fs.length);
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            // 设置些属性是可以访问的
            f.setAccessible(true);
            // Fields that are null or whose toString() is empty are skipped; the rest are written
            // as their toString() text.
            if (f.get(object) != null && !"".equals(f.get(object).toString())) {
                // 得到此属性的值
                //f.get(object)得到此对象的属性值
                sb.append(f.getName() + "=" + f.get(object).toString() + "&");

            }
        }
        // Drops the trailing ampersand: "page=1&city=x&" becomes "page=1&city=x"; with no pairs
        // the buffer is empty and stays so.
        if (sb.length() >= 1)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();

    }

    // 将非空属性及其值放入Map
    private Map<String, Object> readClassAttrPost(Object object) throws Exception {
        // 得到类对象
        Class<?> userCla = object.getClass();
        // Raw HashMap holding each non-null, non-empty field under its field name, with the
        // field's own object as the value rather than its text.
        Map map = new HashMap();
		/*
         * 得到类中的所有属性集合
		 */
        Field[] fs = userCla.getDeclaredFields();
        System.out.println(fs.length);
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            // 设置些属性是可以访问的
            f.setAccessible(true);
            if (f.get(object) != null && !"".equals(f.get(object).toString())) {
                // 得到此属性的值
                //f.get(object)得到此对象的属性值
                map.put(f.getName(), f.get(object));

            }
        }


        return map;

    }

    /**
     * 取消指定的post请求
     *
     * @param back
     */
    public void cancelCurPostRequest(HttpCallBack back) {
        // Lookup goes through the callback's equals and hashCode, so normally the same callback
        // object given to the request must be passed.
        if (postRequestMap.containsKey(back)) {
            // The whole list is removed first, then each call is cancelled; OkHttp reports a
            // cancelled enqueued call through onFailure, so onError, or onDownloadFailed for path
            // downloads, still fires, while cancelling an already finished call has no effect.
            List<Call> calls = postRequestMap.remove(back);
            if (calls != null) {
                for (Call call : calls) {
                    if (call != null)
                        call.cancel();
                }
            }
        }
    }

    /**
     * 取消指定的post请求(多文件)
     *
     * @param back
     */
    public void cancelCurFilesRequest(FileHttpCallBack back) {
        // Works like cancelCurPostRequest, for the upload calls kept in filesRequestMap.
        if (filesRequestMap.containsKey(back)) {
            List<Call> calls = filesRequestMap.remove(back);
            if (calls != null) {
                for (Call call : calls) {
                    if (call != null)
                        call.cancel();
                }
            }
        }
    }

    /**
     * Receives results from downLoadFile and downLoadFileWithSavePath on an OkHttp worker thread:
     * onDownloading with whole percentages during the copy, followed by onDownloadSuccess with the
     * written file or onDownloadFailed.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

}
