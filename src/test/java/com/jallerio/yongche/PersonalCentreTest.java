/*
 * Exercises the personal centre screens through Robolectric. It covers the profile, changing the
 * avatar, the privacy and terms pages, about, the instructions, the version check, the hotline and
 * feedback. The picture picker activity is answered with prepared results through `app.answer`.
 * The picked files are real PNGs made in the cache directory by `picture` and wrapped by `pick`.
 * Results are checked against what the screens show and against rows in the server database, with
 * `pause` spacing the taps.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerio.yongche.activity.FeedBackActivity;
import com.jallerio.yongche.activity.ImageLookActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.activity.main.MainTabMyActivity;
import com.jallerio.yongche.activity.my.AboutActivity;
import com.jallerio.yongche.activity.my.CompanyYszcActivity;
import com.jallerio.yongche.activity.my.OperationInstructionActivity;
import com.jallerio.yongche.activity.my.UserInfoActivity;
import com.jallerio.yongche.activity.my.VerInfoActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The personal centre: profile and avatar, the information pages, version, hotline, feedback. */
public class PersonalCentreTest extends AppTestBase {

    /**
     * The picker's activity class name, as a string, is what `app.answer` uses to recognise the
     * launch it should answer.
     */
    private static final String PICKER = "com.luck.picture.lib.PictureSelectorActivity";

    @Test
    public void profileShowsTheUserAndANewAvatarIsUploadedStoredAndShown() throws Exception {
        openCentre();
        app.click(R.id.lin_user_info);
        UserInfoActivity info = app.waitForScreen(UserInfoActivity.class);
        // `shown` and `ids` are parallel arrays: each label is compared with the text view at the
        // same index.
        String[] shown = {"赵用车", "第一机构机关", "13800000004", "用车人", "usecar"};
        int[] ids = {R.id.tv_name, R.id.tv_org, R.id.tv_phone, R.id.tv_role, R.id.tv_user_name};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) info.findViewById(ids[i])).getText().toString());
        }

        File picture = picture("avatar.png");
        // The answer is registered before the tap that starts the picker.
        app.answer(PICKER, intent -> pick(picture));
        app.click(R.id.iv_user_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_modify_photo).performClick();
        assertTrue(app.waitFor(() -> "头像修改成功".equals(AppDriver.latestToast()), 5000));
        // The stored path must match the in-memory user's photo. The bytes stored under that path
        // must equal the PNG that was picked.
        String photo = stored("SELECT photo FROM sys_user WHERE id = 'u04'");
        assertEquals(photo, BaseApplication.userInfo.getUser().getPhoto());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), stored("SELECT content FROM sys_file WHERE path = ? AND name = 'avatar.png'", photo));
        assertTrue(app.waitFor(() -> shows((ImageView) info.findViewById(R.id.iv_user_photo)), 5000));

        app.click(R.id.iv_user_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_big_photo).performClick();
        ImageLookActivity look = app.waitForScreen(ImageLookActivity.class);
        // The large view is opened with the photo path appended to `BaseConfig.RequestUrl3`.
        assertEquals(BaseConfig.RequestUrl3 + photo, look.getIntent().getStringExtra("url"));
        assertTrue(app.waitFor(() -> shows((ImageView) look.findViewById(R.id.img)), 5000));
    }

    @Test
    public void policyTermsAboutInstructionsVersionAndHotline() {
        app.start(new Intent(AppDriver.app(), MainTabAppActivity.class));
        app.waitForScreen(LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.tv_yszc_content);
        // The two clickable spans are taken in their order in the text: index 0 must open the
        // privacy page and index 1 the terms.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"隐私政策", "服务协议"};
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(text);
            CompanyYszcActivity page = app.waitForScreen(CompanyYszcActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_content_title)).getText().toString());
            // A length above 100 is only a check that real text was loaded, not an empty page.
            assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().length() > 100);
            back();
        }
        consent.findViewById(R.id.btn_sure).performClick();
        login("usecar", "123456");
        app.waitForScreen(MainTabAppActivity.class);
        app.click(R.id.iv_mine);
        app.waitForScreen(MainTabMyActivity.class);

        app.click(R.id.lin_about);
        assertTrue(AppDriver.texts(app.waitForScreen(AboutActivity.class)).contains("关于我们"));
        back();
        app.click(R.id.lin_operate);
        assertTrue(AppDriver.texts(app.waitForScreen(OperationInstructionActivity.class)).contains("一、登录与注册"));
        back();

        // This property makes the version screen's check report version 2, so it raises an upgrade
        // dialog. The finally block clears the property so the second visit below finds nothing
        // newer.
        System.setProperty("bugly.upgrade.versionCode", "2");
        try {
            app.click(R.id.lin_bankcard);
            app.waitForScreen(VerInfoActivity.class);
            AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(upgrade.isShowing());
            assertEquals("新版本号：2", shadowOf(upgrade).getMessage().toString());
            upgrade.dismiss();
            back();
        } finally {
            System.clearProperty("bugly.upgrade.versionCode");
        }
        app.click(R.id.lin_bankcard);
        app.waitForScreen(VerInfoActivity.class);
        assertEquals("已经是最新版本", AppDriver.latestToast());
        back();

        app.click(R.id.lin_tell);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0000-0000000", shadowOf(call).getMessage().toString());
        // `step` lets the click's work run. The launched dial intent is then read from
        // `app.outside`.
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.step();
        assertEquals(Intent.ACTION_DIAL, app.outside.get(0).getAction());
        assertEquals("tel:0000-0000000", app.outside.get(0).getDataString());
    }

    @Test
    public void feedbackWithPicturesIsStored() throws Exception {
        openCentre();
        app.click(R.id.lin_idea);
        FeedBackActivity feedback = app.waitForScreen(FeedBackActivity.class);
        // the loading overlay is gone: the config has come
        assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));

        // The picker is answered with two pictures. `pause` keeps the tap that follows from coming
        // too soon after the previous one.
        app.answer(PICKER, intent -> pick(picture("one.png"), picture("two.png")));
        pause();
        app.click(R.id.ll_add_pic);
        // Two picked pictures bring the picture grid to three children.
        assertTrue(app.waitFor(() -> ((ViewGroup) feedback.findViewById(R.id.rv_image_view)).getChildCount() == 3, 5000));
        app.click(R.id.tv_type_question);
        app.type(R.id.et_feed_content, "希望增加行程提醒");
        app.click(R.id.tv_sure);
        app.waitForScreen(MainTabMyActivity.class);
        assertEquals("提交成功，感谢您的反馈", AppDriver.latestToast());
        // The question row is read back as one string joined by '|': user id, type, content and
        // file names.
        assertEquals("u04|2|希望增加行程提醒|one.png,two.png", stored("SELECT q.user_id || '|' || q.type || '|' || q.content || '|' || q.files"
                + " FROM t_question q"));
        // Both files are stored in `sys_file` and linked to the question.
        assertEquals("2", stored("SELECT COUNT(*) FROM sys_file f JOIN t_question q ON q.id = f.question_id"));
    }

    @Test
    public void feedbackWhoseUploadGetsAnErrorPageSaysSoAndFreesTheWorker() throws Exception {
        // The upload URL setting is pointed at the address from `downGateway`, minus its last
        // character, so the feedback's picture upload goes there.
        String gateway = downGateway();
        server.db().createStatement().executeUpdate("UPDATE sys_config SET config_value = '" + gateway.substring(0, gateway.length() - 1)
                + "' WHERE config_key = 'file.upload.url'");
        openCentre();
        app.click(R.id.lin_idea);
        app.waitForScreen(FeedBackActivity.class);
        assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        app.type(R.id.et_feed_content, "希望增加行程提醒");
        app.click(R.id.tv_sure);
        assertTrue(app.waitFor(() -> ShadowToast.showedToast("图片上传失败，请检查网络"), 5000));
        // the upload's worker thread is not left waiting in a message loop of its own
        assertTrue(app.waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.toString().startsWith("android.os.Looper.loop"))), 3000));
        // The failed upload must leave no question row, so the query finds nothing and returns
        // null.
        assertEquals(null, stored("SELECT id FROM t_question"));
    }

    /** Logs in as usecar and opens the personal centre. */
    private void openCentre() {
        openLogin();
        login("usecar", "123456");
        app.waitForScreen(MainTabAppActivity.class);
        app.click(R.id.iv_mine);
        app.waitForScreen(MainTabMyActivity.class);
    }

    /** A picture in the phone's storage. */
    private static File picture(String name) {
        // A blank 40×30 ARGB bitmap is compressed to PNG at quality 100. An I/O failure is
        // rethrown unchecked, so the test stops there.
        File file = new File(AppDriver.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** What the picker answers when the person picks these pictures (compressed, as the app asks). */
    private static Intent pick(File... pictures) {
        // Each file becomes a `LocalMedia` marked compressed, with both its path and its
        // compressed path set to the file itself and its type set to image/png.
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setCompressed(true);
            media.setCompressPath(picture.getPath());
            media.setMimeType("image/png");
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }

    /** The view shows a loaded picture: drawn to its size (the loading and error pictures are small icons). */
    private static boolean shows(ImageView view) {
        pause();
        // Anything that is not a `BitmapDrawable` counts as not loaded. A loaded picture must
        // match the view's width or its height, since the placeholders are small.
        Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
        return shown != null && (shown.getWidth() == view.getWidth() || shown.getHeight() == view.getHeight());
    }

    /** The person presses Back, after a moment. */
    private void back() {
        pause();
        // Back is sent straight to the top activity, and `step` then lets the finish take effect.
        app.top().onBackPressed();
        app.step();
    }

    /** A moment between taps (the screens ignore taps that follow each other too fast). */
    private static void pause() {
        // Idling the main looper for 600 ms moves the clock past the screens' fast-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
