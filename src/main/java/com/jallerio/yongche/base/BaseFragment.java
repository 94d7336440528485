/*
 * Builds the fragment's view through a fixed sequence of subclass hooks and supplies shared
 * plumbing: an HTTP callback that routes replies into onMsgResponse, a progress dialog, a lazily
 * created Handler and EventBus registration. Subclasses give the layout id and view setup and
 * override the empty hooks they need. The bus subscription lasts from the first onStart until
 * onDestroy. Server replies set serverException, which subclasses can check after calling the base
 * onMsgResponse.
 */
package com.jallerio.yongche.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.event.EventMessage;
import com.jallerio.yongche.http.HttpCallBack;
import com.jallerio.yongche.view.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment{
    /**
     * Filled on first use by getEventBus, always with the default bus.
     */
    EventBus eventBus;
    public Handler baseHandler;
    public HttpCallBack<Object> mUserCallBack;
    public MyProgressDialog myProgressDialog;
    /**
     * Reset by every onMsgResponse(Object) call. It is true when the reply was null or carried
     * result 100001.
     */
    public boolean serverException;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's parameters are not applied against the
        // container. initHttpCallBack runs last, so mUserCallBack and myProgressDialog are still
        // null in initView through initListener. A hook that needs them must call initHttpCallBack
        // itself; the null checks then make the later call do nothing.
        View view = inflater.inflate(initLayout(),null);
        initView(view);
        initData();
        initAdapter();
        initListener();
        initHttpCallBack();
        return view;
    }
    public void initHttpCallBack() {
        if(mUserCallBack ==null) {
            mUserCallBack = new HttpCallBack<Object>() {
                //本地操作 在主线程中
                @Override
                public void onResponse(Object msgResponse) {
                    // null once the fragment has left its activity: the reply is then dropped
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(()->{
                            onMsgResponse(msgResponse);
                        });
                    }
                }

                @Override

                public void onError(Exception error, Object msg) {
                    // Errors are forwarded on the calling thread, not posted to the UI thread as
                    // responses are.
                    onHttpError(error, msg);
                }

                @Override
                public void onResponseJson(String json) {
                    try {
                        // Raw JSON is also handled on the calling thread. Exceptions from the
                        // subclass handler are caught and printed.
                        onMsgResponse(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        if(myProgressDialog==null) {
            // Built from getActivity, so the fragment must be attached, which holds during
            // onCreateView.
            myProgressDialog = new MyProgressDialog(getActivity(), R.style.progressDialog);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment returns to the foreground. The check avoids a
        // second registration, which EventBus rejects with an exception.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    protected EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
        return eventBus;
    }

    /**
     * Sticky, so the most recent posted EventMessage is delivered on registration. It runs on the
     * main thread and does nothing unless overridden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage info) {

    }

    protected abstract int initLayout();
    protected abstract void initView(View view);
    protected void initData() {

    }
    protected void initAdapter() {
    }
    protected void initListener() {
    }

    @Override
    public void onDestroy() {
       // Unregistered only here, not in onStop, so a stopped fragment still receives events.
       getEventBus().unregister(this);
        super.onDestroy();
    }
    public void onMsgResponse(String json) {

    }
    @SuppressLint("HandlerLeak")
    @NonNull
    public Handler getHandler() {
        if(baseHandler ==null) {
           // The no-argument Handler binds to the looper of the thread that first calls
           // getHandler.
           baseHandler =new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    onHandlerMessage(msg);
                }
            };
        }
        return baseHandler;
    }
    public void onHttpError(Exception error, Object msg){
    };
    public void onMsgResponse(Object msgResponse) {
        serverException=false;
        // Expects a BaseResult; any other type throws ClassCastException. A null reply sets
        // serverException and shows a toast.
        BaseResult obj = (BaseResult)msgResponse;
        if(obj==null){
            serverException=true;
            Toast.makeText(getActivity(),"服务端返回数据为空",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (obj.result){
            // Result 100001 only sets the flag and shows no toast. Any other result leaves
            // serverException false.
            case "100001":
                serverException=true;
                break;
        }
    }
    public void onHandlerMessage(Message msg) {

    }
}
