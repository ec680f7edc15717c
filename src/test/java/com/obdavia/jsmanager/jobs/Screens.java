package com.obdavia.jsmanager.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdavia.jsmanager.AppHost;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import gateway.Gateway;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** View and stand-in helpers shared by the job tests. */
final class Screens {

    private Screens() {
    }

    /** Grants what the splash asks for. */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The text of a TextView of a screen. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView under a view. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shop name that the database holds for the user, read past greenDAO's cached entity. */
    static String storedShopName() {
        GreenDaoConfig.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getBasicUserEntityDao().detachAll();
        return GreenDao.getBasicUser().queryBasicUserEntity().getShopname();
    }

    /** The text of the latest toast, plain or with the app's centred view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_content_custom);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks each view under root that reads as the label. */
    static void clickButton(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickButton(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /** The first view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list on a pager's page (the page's fragment's view). */
    static RecyclerView list(Activity activity, int pagerId, int page, int id) {
        ViewPager pager = activity.findViewById(pagerId);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        AppHost.waitFor("page " + page, 5000, () -> fragment.getView() != null);
        return fragment.getView().findViewById(id);
    }

    /** A finger's tap at the centre of a list's row, as the list's item touch listener sees it. */
    static void touch(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Turns a wheel to a row as a finger would, so its listener hears of it. */
    static void turn(NumberPicker picker, int value) {
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity to, ShadowActivity.IntentForResult started, Activity finished) {
        AppHost.waitFor(finished.getClass().getSimpleName() + " to finish", 5000, finished::isFinishing);
        shadowOf(to).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A picture of one colour in the app's cache, as the gallery hands one over. */
    static File png(Context context, String name, int width, int height, int color) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A fresh token of a user of the stand-in. */
    static String token(String phone) {
        synchronized (Gateway.shared().store) {
            return (String) Gateway.shared().store.issueToken(phone).get("access_token");
        }
    }

    /** Posts JSON to a path of the stand-in with a user's token; returns the body. */
    static String post(String token, String path, String json) {
        Request request = new Request.Builder().url(Gateway.shared().origin() + path).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts as {@link #post} and asserts the answer's code is 0; returns the answer. */
    static JsonObject postOk(String token, String path, String json) {
        JsonObject answer = JsonParser.parseString(post(token, path, json)).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }
}
