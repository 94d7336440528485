package com.jallerio.yongche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.view.select.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

/** Each test gets a fresh backend replacement (seeded store) and a phone to drive the app on. */
@RunWith(AppRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected AppDriver app;
    /** Each screen the app reached, as "Activity: texts". */
    protected final List<String> screens = new ArrayList<>();
    private final List<HttpServer> gateways = new ArrayList<>();

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        AppDriver.pointAt(server.url());
        app = new AppDriver(screens::add);
    }

    /** A gateway whose server is down: every request gets 502 and an HTML error page. Its address ends with "/". */
    protected String downGateway() throws IOException {
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        gateways.add(gateway);
        return "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
    }

    /** Opens the login screen as the app does with no stored user, and agrees to the privacy policy. */
    protected LoginActivity openLogin() {
        app.start(new Intent(AppDriver.app(), MainTabAppActivity.class));
        LoginActivity login = app.waitForScreen(LoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        return login;
    }

    /** Types the name and password on the login screen and taps "log in". */
    protected void login(String name, String password) {
        app.type(R.id.edt_name, name);
        app.type(R.id.edt_pwd, password);
        app.click(R.id.tv_sure);
    }

    /** Starts a screen with the extras its own start method puts (name, value, ...), and waits for it. */
    protected <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(AppDriver.app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        app.start(intent);
        return app.waitForScreen(screen);
    }

    /** Lets time pass on the phone's clock (its timers and frames), then lets the app run. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        app.step();
    }

    /** The text of the view with this id on the top screen. */
    protected String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    protected boolean textSoon(int id, String expected) {
        return app.waitFor(() -> expected.equals(text(id)), 5000);
    }

    /** Whether the top screen comes to show all these texts. */
    protected boolean showsSoon(String... texts) {
        return app.waitFor(() -> {
            for (String wanted : texts) {
                if (!AppDriver.texts(app.top()).contains(wanted)) {
                    return false;
                }
            }
            return true;
        }, 5000);
    }

    /** A row of a list on the top screen, laid out. */
    protected View row(int listId, int position) {
        RecyclerView list = app.top().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the visible text views in the view, each followed by " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** On a picker screen: turns each wheel to its row, as a finger stopping there, and confirms. */
    protected void pick(int... rows) {
        int[] wheels = {R.id.select_pv, R.id.select_pv_second};
        for (int i = 0; i < rows.length; i++) {
            PickerView wheel = app.top().findViewById(wheels[i]);
            wheel.setSelected(rows[i]);
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        app.click(R.id.select_sure);
    }

    /**
     * The first column of the first row that the query, with these values for its parameters, gives on the
     * server's store (null when none): the bytes of a binary column, else its text.
     */
    @SuppressWarnings("unchecked")
    protected <T> T stored(String sql, Object... args) throws SQLException {
        try (PreparedStatement statement = server.db().prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            ResultSet rows = statement.executeQuery();
            if (!rows.next()) {
                return null;
            }
            Object value = rows.getObject(1);
            return (T) (value instanceof byte[] || value instanceof Blob ? rows.getBytes(1) : rows.getString(1));
        }
    }

    @After
    public void stopBackend() {
        app.close();
        server.stop();
        gateways.forEach(gateway -> gateway.stop(0));
    }
}
