/*
 * Shows one notice with its attachment list, and opens an attachment when it is tapped. initData
 * first requests the server config to learn the file base URL. When that reply arrives, it posts
 * the notice-by-id request, because each attachment URL is built from that base. The notice reply
 * fills a header view above the ListView and adds one NoticeXqBean per attachment to mList, which
 * the adapter shares. On a tap, images open in an image viewer, known document types are
 * downloaded to the cache and shown in-app, and anything else opens in a web page; the progress
 * dialog shown before a download is dismissed on success, failure or onStop.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.AppNoticeBean;
import com.jallerio.yongche.bean.NoticeXqBean;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.ConfigResult;
import com.jallerio.yongche.bean.result.NoticeBeanResult;
import com.jallerio.yongche.enums.DocumentType;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.http.file.FilePathUtil;
import com.jallerio.yongche.utils.FileUtils;
import com.jallerio.yongche.utils.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoticeXqFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyOkHttpUtils.OnDownloadListener {

    /**
     * Header view holding the notice fields; it is added to the ListView, so list positions are
     * shifted by one against mList.
     */
    View view;
    TextView title,point,content,time,type,tipText;
    AVLoadingIndicatorView tipAvi;
    ListView fileList;
    GsdtFileListAdapter mAdapter;
    String noticeId="";
    private String upFilesUrl;
    /**
     * Shared with the adapter by reference, so items added here appear after a
     * notifyDataSetChanged or the first setAdapter.
     */
    List<NoticeXqBean> mList=new ArrayList<>();

    public static void startNoticeXqFileListActivity(Activity activity, final String id)
    {
        Intent intent = new Intent(activity, NoticeXqFileListActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_notfiy_filelist);

    }

    @Override
    protected void initView() {
        initTitle("公告详情");
        // Inflated with no parent because the ListView adopts it as a header view a few lines
        // below.
        view= LayoutInflater.from(this).inflate(R.layout.activity_notfiyxq,null);
        title=(TextView)view.findViewById(R.id.title);
        point=(TextView)view.findViewById(R.id.point);
        content=(TextView)view.findViewById(R.id.content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        time=(TextView)view.findViewById(R.id.time);
        type=(TextView)view.findViewById(R.id.type);
        tipText=(TextView)view.findViewById(R.id.tip_text);
        tipAvi=(AVLoadingIndicatorView)view.findViewById(R.id.tip_avi);
        fileList=(ListView)findViewById(R.id.file_list);
        fileList.addHeaderView(view);

        mList.clear();

        // The loading tip stays visible until the notice reply or an HTTP error hides or replaces
        // it.
        tipAvi.setVisibility(View.VISIBLE);
        tipText.setText("加载中...");


    }

    @Override
    public void onRightTopClick(int type) {
        // Only type 4 from the title bar opens the notice management screen; other values do
        // nothing.
        if (type==4)
        {
            AfficheAdministerActivity.startAfficheAdministerActivity(this);
        }
    }

    @Override
    protected void initData() {
        // The id is kept for the notice request that runs only after the config reply arrives.
        noticeId=getIntent().getStringExtra("id");
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this,BaseConfig.RequestUrl2+"api/getConfig",new ConfigResult(),new CommonParams(),mUserCallBack,myProgressDialog);

    }

    @Override
    protected void initListener() {
        fileList.setOnItemClickListener(this);

    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);

        if (object instanceof NoticeBeanResult)
        {
            NoticeBeanResult result=(NoticeBeanResult)object;
            // This endpoint reports success as "200"; any other code shows the server message and
            // the empty-data tip.
            if (result.result.equals("200"))
            {
                AppNoticeBean data=result.data;
                title.setText(data.getTitle());
                time.setText("发布时间："+data.getCreateDate());
                content.setText(data.getContent());
                point.setText("");
                tipAvi.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);

                if (data.fileList != null) {
                    for (int i = 0; i < data.fileList.size(); i++) {
                        AppNoticeBean.FileBean po = data.fileList.get(i);
                        NoticeXqBean listBean = new NoticeXqBean();
                        listBean.setFilename(po.getAttachName());
                        listBean.setFileurl(upFilesUrl +File.separator+"downloadFile?attachId="+po.id);
                        mList.add(listBean);
                    }
                }

                showListView(mList);
            }
            else
            {
                ToastUtil.showShort(this,result.message);
                tipAvi.setVisibility(View.GONE);
                tipText.setText("暂无数据");

            }
        }
        else if (object instanceof ConfigResult)
        {
            ConfigResult result=(ConfigResult)object;

            // An empty or null config map leaves upFilesUrl as it was, which is null on a first
            // load.
            if (result.data != null && result.data.size() > 0) {
                upFilesUrl = result.data.get("file.upload.url");
            }
            // Posted to the handler so it runs on a later message-loop pass; it runs whether or
            // not the config held a base URL. finish removes it if it is still pending.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    CommonParams params=new CommonParams();
                    params.oaNotifyId=noticeId;
                    MyOkHttpUtils.getInstances().requestUrl_FormPost(NoticeXqFileListActivity.this,BaseConfig.RequestUrl2+BaseConfig.GETOANOTIFYBYID,new NoticeBeanResult(),params,mUserCallBack,myProgressDialog);
                }
            });

        }

    }

    @Override
    public void onHttpError(Exception exception, Object tag) {
        tipAvi.setVisibility(View.GONE);
        tipText.setText("暂无数据");
    }

    /**
     * Opens the URL through a chooser only if some installed activity handles ACTION_VIEW for it;
     * otherwise it shows a toast asking the user to install a browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    private void showListView(List<NoticeXqBean> list) {
        // The first call creates the adapter on the shared list; later calls swap the list and
        // refresh.
        if (mAdapter == null) {
            mAdapter = new GsdtFileListAdapter(this, list);
            fileList.setAdapter(mAdapter);
        } else {
            mAdapter.setFileList(list);
        }
    }

    @Override
    public void finish() {


        super.finish();

        // Runs after super.finish and drops any posted notice request so it cannot start after the
        // screen is leaving.
        getHandler().removeCallbacksAndMessages(null);

        mList=null;

        if(fileList!=null)
        {
            fileList.setOnItemClickListener(null);
            // The adapter is detached before destroy() clears its list, so the ListView cannot
            // call getCount on a null list.
            fileList.setAdapter(null);
        }

        if(mAdapter!=null)
        {
            mAdapter.destroy();
            mAdapter=null;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position 0 is the header view, not a file
        if (position < 1) {
            return;
        }

        // The header takes position 0, so position 1 maps to mList index 0.
        NoticeXqBean listBean = mList.get(position - 1);

        String mExt = FileUtils.getFileType_common(listBean.getFilename());

        // Matches the extension anywhere in the name and only in all-lower or all-upper case; for
        // example, "a.Jpg" falls through to the document check.
        if (listBean.getFilename().contains(".jpg") || listBean.getFilename().contains(".png") || listBean.getFilename().contains(".JPG") ||
                listBean.getFilename().contains(".PNG")) {
            Intent intent = new Intent(this, ImageLookActivity.class);
            intent.putExtra("url", listBean.getFileurl());
            startActivity(intent);
        } else {
            DocumentType documentType = DocumentType.getBySuffix(mExt);
            // getBySuffix gives null for extensions it does not know, and those files open in the
            // web page instead.
            if (documentType != null) {

                if(myProgressDialog!=null)
                {
                    myProgressDialog.showAll();
                }

                // Only the last name component is kept under the app cache folder, so two
                // attachments with the same name are written to the same path.
                String path=FilePathUtil.getAppCachePath()+File.separator+new File(listBean.getFilename()).getName();

                // This activity is the download listener; the dialog shown above is dismissed in
                // onDownloadSuccess or onDownloadFailed.
                MyOkHttpUtils.getInstances().downLoadFileWithSavePath(listBean.getFileurl(),path,mUserCallBack,this);

            } else {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", listBean.getFileurl());
                startActivity(intent);
            }

        }

    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {

        // A missing or zero-length file opens nothing; the dialog is dismissed either way.
        if (file!=null&&file.exists()&&file.length()>0)
        {
            // Opens the downloaded copy from its absolute path with the detail title and flag 1.
            FileDisplayActivity.startFileDisplayActivity(this,file.getAbsolutePath(),"附件详情",1);
        }
        if (myProgressDialog != null) {
            myProgressDialog.dissmissAll();
            // The animation type is reset to 0 after each dismissal, here and in the failure and
            // stop paths.
            myProgressDialog.setAnimType(0);
        }

    }

    @Override
    public void onDownloadFailed() {

        if (myProgressDialog != null) {
            myProgressDialog.dissmissAll();
            myProgressDialog.setAnimType(0);

        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a dialog that is still showing for a download when the screen leaves the
        // foreground.
        if (myProgressDialog != null) {
            myProgressDialog.dissmissAll();
            myProgressDialog.setAnimType(0);
        }
    }

    /**
     * Shows one attachment name per row and reuses rows through a ViewHolder stored in each row's
     * tag.
     */
    static class GsdtFileListAdapter extends BaseAdapter {

        List<NoticeXqBean> mFileList;
        LayoutInflater mLayoutInflater;

        GsdtFileListAdapter(Context context, List<NoticeXqBean> fileList) {
            mFileList = fileList;
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the list reference instead of copying it, then asks the ListView to redraw.
         */
        void setFileList(List<NoticeXqBean> mFileList) {
            this.mFileList = mFileList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFileList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Inflates a new row only when no recycled view is offered; otherwise it reads the
            // holder back from the tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_gsdtfilelist, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.file);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            NoticeXqBean listBean = mFileList.get(position);
            viewHolder.tvName.setText(listBean.getFilename());

            return convertView;
        }

        /**
         * Clears both references; after this the adapter must not be attached, as finish ensures.
         */
        void destroy() {
            mFileList = null;
            mLayoutInflater = null;
        }
    }

    static class ViewHolder {
        TextView tvName;
    }

}
