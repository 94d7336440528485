/*
 * Tests the notice screens end to end against the test server: the home ticker and the paged,
 * searchable list, a notice's detail with its attachments and the viewer each attachment opens,
 * the publish form and its checks, and the other web and file viewers. Helpers start the list,
 * open the notice with three attachments, tap an attachment, swipe the list and fill the form. The
 * tests compare what is shown with the oa_notify and oa_notify_file rows, which start at three
 * notices.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.activity.AddAfficheAdministerActivity;
import com.jallerio.yongche.activity.AfficheAdministerActivity;
import com.jallerio.yongche.activity.FileDisplayActivity;
import com.jallerio.yongche.activity.ImageLookActivity;
import com.jallerio.yongche.activity.NoticeWebActivity;
import com.jallerio.yongche.activity.NoticeXqFileListActivity;
import com.jallerio.yongche.activity.PdfLookActivity;
import com.jallerio.yongche.activity.TxtWebActivity;
import com.jallerio.yongche.activity.WebActivity;
import com.jallerio.yongche.activity.X5WebActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.base.BaseConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.time.Duration;

public class NoticeTest extends AppTestBase {

    /**
     * Starts the list and waits up to 5 s for its first rows; the wait's outcome is left for the
     * caller's own checks.
     */
    private AfficheAdministerActivity openList() {
        AfficheAdministerActivity list = app.start(new Intent(AppDriver.app(), AfficheAdministerActivity.class));
        app.waitFor(() -> rows(list).getAdapter().getItemCount() > 0, 5000);
        return list;
    }

    private static RecyclerView rows(AfficheAdministerActivity list) {
        return list.findViewById(R.id.rec_affiche);
    }

    private static String title(AfficheAdministerActivity list, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the position must
        // be on screen.
        RecyclerView rec = rows(list);
        return ((TextView) rec.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** A person drags the list up by most of its height and lets go. */
    private void swipeUp(View view) {
        // All four events share one timestamp. The finger goes down near the bottom, moves twice
        // and lifts 10 px from the top; in the paging test this takes the list from 10 rows to 14.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = {view.getHeight() - 10, view.getHeight() - 40, 10};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, ys[2], 0));
        app.step();
    }

    @Test
    public void theHomeTickerOpensThePagedNoticeListAndTheSearchFiltersByTitle() throws Exception {
        // Adds 11 notices t1 to t11, dated 9:00 on the 1st to the 11th of April, so that t11 is
        // the newest.
        try (PreparedStatement st = server.db().prepareStatement("INSERT INTO oa_notify (id, title, create_date) VALUES (?, ?, ?)")) {
            for (int i = 1; i <= 11; i++) {
                st.setString(1, "t" + i);
                st.setString(2, "例会通知第" + i + "期");
                // %02d pads the day, giving for example 2025-04-03 09:00:00.
                st.setString(3, String.format("2025-04-%02d 09:00:00", i));
                st.executeUpdate();
            }
        }
        openLogin();
        login("usecar", "123456");
        MainTabAppActivity home = app.waitForScreen(MainTabAppActivity.class);
        assertTrue(app.waitFor(() -> ((TextView) home.findViewById(R.id.notice_content_old)).getText().length() > 0, 5000));
        app.click(R.id.lin_old);
        AfficheAdministerActivity list = app.waitForScreen(AfficheAdministerActivity.class);
        RecyclerView rec = rows(list);
        // The first page holds 10 rows, with the newest notice at the top.
        assertTrue(app.waitFor(() -> rec.getAdapter().getItemCount() == 10, 5000));
        assertEquals("例会通知第11期", title(list, 0));
        swipeUp(rec);
        // The 11 added notices plus the 3 already stored give 14 once the next page is loaded.
        assertTrue(app.waitFor(() -> rec.getAdapter().getItemCount() == 14, 5000));

        app.type(R.id.edt_search, "年检");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen waits 500 ms for more typing
        // Only one notice's title matches "年检".
        assertTrue(app.waitFor(() -> rec.getAdapter().getItemCount() == 1, 5000));
        assertEquals("车辆年检安排", title(list, 0));
    }

    /** The list (newest first: n03, n02, n01) → the notice n02 with its three attachments. */
    private NoticeXqFileListActivity openNotice() {
        AfficheAdministerActivity list = openList();
        rows(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        app.step();
        NoticeXqFileListActivity detail = app.waitForScreen(NoticeXqFileListActivity.class);
        ListView files = detail.findViewById(R.id.file_list);
        // The list holds one item more than the three attachments, which is the same offset
        // tapFile adds.
        assertTrue(app.waitFor(() -> files.getCount() == 4, 5000));
        return detail;
    }

    private void tapFile(NoticeXqFileListActivity detail, int index) {
        ListView files = detail.findViewById(R.id.file_list);
        // Position index + 1 skips the first list item, so index 0 means the first attachment;
        // getChildAt needs that item to be laid out.
        files.performItemClick(files.getChildAt(index + 1), index + 1, index + 1);
        app.step();
    }

    @Test
    public void aRowOpensTheNoticeWithItsDateContentAndAttachments() {
        NoticeXqFileListActivity detail = openNotice();
        String texts = AppDriver.texts(detail);
        // AppDriver.texts joins the visible texts with " | ", so the start and the end of the
        // string pin down the header and the attachment list.
        assertTrue(texts, texts.startsWith("公告详情 | 关于规范公务用车申请流程的通知 | 发布时间：2025-03-01 09:00:00 | 即日起公务用车"));
        assertTrue(texts, texts.endsWith("附件 | 用车申请流程.png | 公务用车管理办法.txt | 各单位用车联系人.csv |"));
        assertFalse(texts.contains("加载中"));
        // Once loading has finished, the progress indicator tip_avi is gone and the text 加载中 is no
        // longer shown.
        assertEquals(View.GONE, detail.findViewById(R.id.tip_avi).getVisibility());
    }

    @Test
    public void attachmentsOpenAsPictureDocumentOrWebPreview() throws Exception {
        NoticeXqFileListActivity detail = openNotice();
        String files = BaseConfig.RequestUrl + "file/downloadFile?attachId=";
        tapFile(detail, 0);
        ImageLookActivity image = app.waitForScreen(ImageLookActivity.class);
        assertEquals(files + "f0201", image.getIntent().getStringExtra("url"));
        // the 8x6 picture from the server, fitted to the screen (the error picture is square)
        assertTrue(app.waitFor(() -> picture(image) != null && picture(image).getWidth() * 6 == picture(image).getHeight() * 8, 5000));
        image.finish();
        app.waitForScreen(NoticeXqFileListActivity.class);

        tapFile(detail, 1);
        FileDisplayActivity document = app.waitForScreen(FileDisplayActivity.class);
        File saved = new File(document.getIntent().getStringExtra("file_name"));
        assertEquals("附件详情 | 公务用车管理办法.txt |", AppDriver.texts(document));
        // The bytes of the saved file must equal the data column of attachment f0202.
        assertArrayEquals(stored("SELECT data FROM oa_notify_file WHERE id = ?", "f0202"), Files.readAllBytes(saved.toPath()));
        document.finish();
        app.waitForScreen(NoticeXqFileListActivity.class);

        tapFile(detail, 2);
        WebActivity web = app.waitForScreen(WebActivity.class);
        String preview = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        // The preview address is the server root with the attachment's download address
        // URL-encoded as its url parameter.
        assertEquals(BaseConfig.RequestUrl + "?url=" + Uri.encode(files + "f0203"), preview);
        // a browser that loads the preview address gets the file
        try (InputStream shown = new URL(preview).openStream()) {
            assertArrayEquals(stored("SELECT data FROM oa_notify_file WHERE id = ?", "f0203"), shown.readAllBytes());
        }
    }

    @Test
    public void anAttachmentGoneFromTheServerOpensNothing() throws Exception {
        NoticeXqFileListActivity detail = openNotice();
        server.db().createStatement().executeUpdate("DELETE FROM oa_notify_file WHERE id = 'f0202'");
        tapFile(detail, 1);
        assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        app.settle(300);
        assertTrue(AppDriver.describe(app.top()), app.top() instanceof NoticeXqFileListActivity);
    }

    private AddAfficheAdministerActivity openForm() {
        // Type 0 opens the form for a new notice; the date dialog's positive button accepts the
        // date it shows, and the text fields are filled afterwards.
        AddAfficheAdministerActivity form = app.start(new Intent(AppDriver.app(), AddAfficheAdministerActivity.class).putExtra("type", 0));
        app.click(R.id.tv_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.step();
        app.type(R.id.edt_title, "五一假期公务用车安排");
        app.type(R.id.edt_content, "假期内用车须提前一天申请。");
        app.type(R.id.edt_link, "http://oa.example/notice/51");
        app.type(R.id.edt_sort, "1");
        return form;
    }

    @Test
    public void aPublishedNoticeIsStoredWithItsLinkAndListedFirst() throws Exception {
        AddAfficheAdministerActivity form = openForm();
        // The date the form shows is read back so that it can be compared with end_date stored as
        // yyyy-MM-dd.
        String today = ((TextView) form.findViewById(R.id.tv_date)).getText().toString();
        app.click(R.id.tv_sure);
        assertTrue(app.waitFor(form::isFinishing, 5000));
        // The form closes with result code 99, and a freshly opened list shows the new notice
        // first.
        assertEquals(99, shadowOf(form).getResultCode());
        assertEquals("假期内用车须提前一天申请。|http://oa.example/notice/51|1|" + today, stored("SELECT content || '|' || link || '|' || sort"
                + " || '|' || FORMATDATETIME(end_date, 'yyyy-MM-dd') FROM oa_notify WHERE title = ?", "五一假期公务用车安排"));
        assertEquals("五一假期公务用车安排", title(openList(), 0));
    }

    @Test
    public void theFormRefusesAnEmptyField() throws Exception {
        app.start(new Intent(AppDriver.app(), AddAfficheAdministerActivity.class).putExtra("type", 0));
        app.click(R.id.tv_sure);
        assertEquals("请选择日期", AppDriver.latestToast());
        openForm();
        app.type(R.id.edt_link, "");
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的评分项", AppDriver.latestToast());
        app.settle(300);
        assertFalse(app.top().isFinishing());
        assertEquals("3", stored("SELECT COUNT(*) FROM oa_notify"));
    }

    @Test
    public void theViewersShowWhatTheirExtrasName() throws Exception {
        String file = BaseConfig.RequestUrl + "file/downloadFile?attachId=f0202";
        TxtWebActivity txt = app.start(new Intent(AppDriver.app(), TxtWebActivity.class).putExtra("url", file));
        assertEquals(BaseConfig.RequestUrl + "?url=" + Uri.encode(file), shadowOf((WebView) txt.findViewById(R.id.web)).getLastLoadedUrl());

        String pdf = BaseConfig.RequestUrl + "orderApi/outPdf?orderId=ord01";
        PdfLookActivity pdfLook = app.start(new Intent(AppDriver.app(), PdfLookActivity.class).putExtra("url", pdf));
        assertTrue(app.waitFor(() -> pdfLook.findViewById(R.id.jsWebView).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, pdfLook.findViewById(R.id.tip).getVisibility());

        X5WebActivity x5 = app.start(new Intent(AppDriver.app(), X5WebActivity.class).putExtra("file_path", "yszc.docx").putExtra("title", "隐私政策"));
        assertEquals("隐私政策 | yszc.docx |", AppDriver.texts(x5));
        assertEquals(x5.getAssets().open("yszc.docx").available(), new File(x5.getCacheDir(), "yszc.docx").length());

        NoticeWebActivity.startWebViewActivity(x5, BaseConfig.RequestUrl + "notice.html");
        app.step();
        NoticeWebActivity page = app.waitForScreen(NoticeWebActivity.class);
        assertEquals(BaseConfig.RequestUrl + "notice.html", shadowOf((WebView) page.findViewById(R.id.wv_notice_web)).getLastLoadedUrl());
        app.click(R.id.tv_title_right_one);
        app.waitForScreen(AfficheAdministerActivity.class);
    }

    /**
     * Returns null while the ImageView holds no BitmapDrawable, so the caller's wait keeps polling
     * until the picture has arrived.
     */
    private static Bitmap picture(ImageLookActivity image) {
        Drawable drawable = ((ImageView) image.findViewById(R.id.img)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
