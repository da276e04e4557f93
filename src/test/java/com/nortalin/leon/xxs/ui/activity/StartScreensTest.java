package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.launcher;
import static com.nortalin.leon.xxs.Ui.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.common.session.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The first run's refusals, the permission screen's requests and the web deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    private static void answerDialog(int title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(title), ((TextView) dialog.findViewById(R.id.dialog_g_title)).getText().toString());
        dialog.findViewById(R.id.dialog_g_ok).performClick();
    }

    @Test
    public void refusedAgreementOrPermissionsAskAgain() throws Exception {
        // With the privacy agreement not yet accepted, the launcher opens the agreement screen
        // first.
        SharedPrefs.putBoolean("has_agree_privacy", false);
        Activity splash = launcher();
        Activity agreement = Ui.start(Ui.nextStarted());
        // Backing out of the agreement and returning its result brings up the not-agreed dialog,
        // and pressing OK opens the agreement again.
        agreement.onBackPressed();
        returnResult(splash, agreement);
        answerDialog(R.string.splash_dialog_title_not_agree);

        agreement = Ui.start(Ui.nextStarted());
        agreement.findViewById(R.id.agree_btn).performClick();
        returnResult(splash, agreement);
        // After agreeing, the permission screen follows. Backing out of it brings up the quit
        // dialog, and pressing OK starts ApplyPermissionActivity again.
        Activity permission = Ui.start(Ui.nextStarted());
        permission.onBackPressed();
        returnResult(splash, permission);
        answerDialog(R.string.splash_dialog_title_quit);
        assertStarted(ApplyPermissionActivity.class);
    }

    @Test
    public void permissionScreenRequestsOneOrAllAndClosesWhenGranted() throws Exception {
        // With the agreement already accepted, the launcher goes straight to the permission
        // screen.
        SharedPrefs.putBoolean("has_agree_privacy", true);
        launcher();
        Activity screen = Ui.start(Ui.nextStarted());
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView camera = rows.getChildAt(1).findViewById(R.id.info);
        assertEquals("使用相机拍摄照片", camera.getText().toString());

        // Tapping the camera row requests the camera permission alone. After it is granted, only
        // that row is selected and the screen stays open.
        rows.getChildAt(1).findViewById(R.id.granted_view).performClick();
        allow(android.Manifest.permission.CAMERA);
        assertTrue(rows.getChildAt(1).findViewById(R.id.granted_view).isSelected());
        assertFalse(rows.getChildAt(0).findViewById(R.id.granted_view).isSelected());
        assertFalse(screen.isFinishing());

        // The OK button then requests the two storage permissions, and once they are granted the
        // screen finishes with RESULT_TYPE_2.
        screen.findViewById(R.id.apply_permission_right_ok_button).performClick();
        allow(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(screen.isFinishing());
        assertEquals((int) ApplyPermissionActivity.RESULT_TYPE_2, shadowOf(screen).getResultCode());
    }

    private static void allow(String... permissions) throws Exception {
        Activity system = Ui.start(Ui.nextStarted());
        // Comparing the requested permissions as lists also checks their order.
        String[] asked = shadowOf(system).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(permissions), Arrays.asList(asked));
        // Granting on the application shadow makes later permission checks pass. Calling
        // onRequestPermissionsResult with the same request code and all-granted results delivers
        // the answer the way the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        system.onRequestPermissionsResult(shadowOf(system).getLastRequestedPermission().requestCode, asked, results);
        Ui.idle();
    }

    @Test
    public void webPagesLoadOnlyWebUrls() throws Exception {
        Ui.server();
        assertEquals("https://example.com/a?b=1", web("https://example.com/a?b=1"));
        // A javascript: URL and a file: URL both end with about:blank loaded, while an https URL
        // loads unchanged.
        assertEquals("about:blank", web("javascript:alert(1)"));
        WebActivity.launch(RuntimeEnvironment.getApplication(), "本地", "file:///sdcard/a.html");
        WebActivity local = (WebActivity) Ui.start(Ui.nextStarted());
        assertEquals("about:blank", shadowOf((WebView) local.mWebViewContainer.getChildAt(0)).getLastLoadedUrl());
    }

    private static String web(String url) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xxs://web?url=" + Uri.encode(url)));
        link.setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        WebActivity web = (WebActivity) Ui.start(link);
        // The WebView is taken as the container's first child, and its last loaded URL is what the
        // page was given.
        return shadowOf((WebView) web.mWebViewContainer.getChildAt(0)).getLastLoadedUrl();
    }
}
