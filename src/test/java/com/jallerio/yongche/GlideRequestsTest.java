/*
 * Builds a GlideRequests by hand for a running activity and checks that it loads a picture from
 * the test server into an ImageView added to that activity.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.jallerio.yongche.activity.my.AboutActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.sunfusheng.progress.GlideRequests;

import org.junit.Test;

import java.util.Collections;

/** The README's example: a GlideRequests for an activity loads a picture into an ImageView. */
public class GlideRequestsTest extends AppTestBase {

    @Test
    public void theReadmeExampleLoadsAPictureIntoAnImageView() {
        Activity activity = app.start(new Intent(AppDriver.app(), AboutActivity.class));
        ImageView imageView = new ImageView(activity);
        // The view is given a fixed 80 by 60 size in the activity's content.
        activity.addContentView(imageView, new ViewGroup.LayoutParams(80, 60));
        String url = BaseConfig.RequestUrl + "file/downloadFile?attachId=f0201";

        // Starts each listener as soon as it is added, so the requests run at once; removal does
        // nothing.
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(@NonNull LifecycleListener listener) {
                listener.onStart();
            }

            @Override
            public void removeListener(@NonNull LifecycleListener listener) {
            }
        };
        // Collections::emptySet serves as the request-manager tree node, so there are no
        // descendant request managers.
        GlideRequests requests = new GlideRequests(Glide.get(activity), lifecycle, Collections::emptySet, activity);
        requests.load(url).into(imageView);

        // width × 6 == height × 8 holds only for a 4:3 bitmap; an 8 by 6 picture from the server,
        // for example, gives 48 == 48. The check is polled for up to 5 s.
        assertTrue(app.waitFor(() -> imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth() * 6
                == ((BitmapDrawable) imageView.getDrawable()).getBitmap().getHeight() * 8, 5000));
    }
}
