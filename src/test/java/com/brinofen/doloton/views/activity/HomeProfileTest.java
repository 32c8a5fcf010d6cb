/*
 * Checks Home and the Mine tab on the simulated device with native graphics, so bitmaps can be
 * read pixel by pixel. The tests log in, move between tabs and screens by view name, and compare
 * what is shown with the back end's own record, fetched through api with the current session.
 * Profile edits are followed through the Mine tab and a restart, and the avatar tests wait on the
 * centre colour of the shown bitmap. The helpers count toasts in the host log and identify tab
 * icons by the resource they were created from.
 */
package com.brinofen.doloton.views.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.views.activity.upload.UploadBaseInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home with its tabs and banners, the Mine tab, edit profile and change avatar. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeProfileTest extends HostTest {
    /**
     * The toast shown each time a profile change is saved.
     */
    private static final String SAVED = "您的信息修改已保存";

    @Test
    public void homeTabsBannersAndMine() throws Exception {
        logIn();
        ViewPager pages = host.view("viewpager");
        ViewGroup banner = host.view("banner");
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());  // several banners: no back image
        // The banner's pager holds three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(1)).getAdapter().getCount());

        host.tap("nav_faq");
        assertEquals(1, pages.getCurrentItem());
        // The selected tab shows its plain icon while the others show the _pre one, so Home now
        // shows tab_home_pre.
        assertEquals(R.mipmap.tab_appraisal, icon(R.id.nav_faq));
        assertEquals(R.mipmap.tab_home_pre, icon(R.id.nav_home));
        host.tap("nav_cs");
        assertEquals(2, pages.getCurrentItem());
        assertEquals(R.mipmap.tab_mine, icon(R.id.nav_cs));
        assertEquals(PHONE, mineName());
        // The ID shown must be the userId the back end holds for this session.
        String userId = api("getUserInfo", apiSession()).getAsJsonObject("body").get("userId").getAsString();
        assertEquals("ID:" + userId, host.text("tv_id"));

        openFromMine("ll_common_problem", HelpQuestionListActivity.class);
        openFromMine("ll_browse_record", WatchBrowserList2Activity.class);
        openFromMine("ll_mine_my_upload", MyUploadActivity.class);
        openFromMine("ll_mine_upload", UploadBaseInfoActivity.class);
        host.tap("nav_home");
        assertEquals(0, pages.getCurrentItem());
        assertEquals(R.mipmap.tab_home, icon(R.id.nav_home));
    }

    @Test
    public void editedProfileShowsOnMineAndSurvivesANewStart() {
        logIn();
        host.tap("nav_cs").tap("tv_settings").activity(MyInformationActivity.class);
        host.type("edt_user_name", "Alice").leave("edt_user_name");
        assertEquals(SAVED, host.lastToast());
        host.tap("rel_sex").tap("btn_confirm");
        assertEquals("女", host.text("edt_sex"));
        // Touching the upper part of the sex picker moves it up one row before confirming.
        host.tap("rel_sex").touch("loop_view", 0.5f, 0.2f).tap("btn_confirm");
        assertEquals("男", host.text("edt_sex"));
        // The same touch on the year wheel moves one year back, so the expected date is today a
        // year ago.
        host.tap("rel_birthday").touch("wv_year", 0.5f, 0.2f).tap("btn_confirm");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -1);
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
        assertEquals(birthday, host.text("edt_birthday"));

        // The back end holds all three edits, not just the screen.
        JsonObject kept = api("getUserInfo", apiSession()).getAsJsonObject("body");
        assertEquals("Alice", kept.get("name").getAsString());
        assertEquals("男", kept.get("sex").getAsString());
        assertEquals(birthday, kept.get("birthday").getAsString());
        host.back();
        assertEquals("Alice", mineName());

        // A restart must show the saved values again, not only the ones kept in memory.
        host.restart().activity(HomeActivity.class);
        host.tap("nav_cs");
        assertEquals("Alice", mineName());
        host.tap("tv_settings");
        assertEquals("男", host.text("edt_sex"));
        assertEquals(birthday, host.text("edt_birthday"));
    }

    @Test
    public void pickersShownWhenTheScreenTurnsCloseOnConfirm() {
        logIn();
        host.tap("nav_cs").tap("tv_settings");
        for (String row : new String[]{"rel_birthday", "rel_sex"}) {
            // Recreates the activity as turning the screen does, with the picker open.
            host.tap(row).activity().recreate();
            host.settle().tap("btn_confirm");
            // Confirm must still close the picker shown after recreation, leaving no dialog open.
            assertTrue(host.dialogs().isEmpty());
            host.activity(MyInformationActivity.class);
        }
    }

    @Test
    public void avatarFromCameraOrAlbumIsCroppedUploadedAndShown() throws Exception {
        logIn();
        host.tap("nav_cs").tap("tv_settings");
        // cvPhoto takes the camera path into the crop screen.
        host.tap("ll_avatar").tap("cvPhoto").activity(CropImageActivity.class);
        host.tap("btnConfirm").activity(MyInformationActivity.class);
        assertEquals(SAVED, host.lastToast());
        assertAvatar(Color.rgb(70, 110, 150));  // the camera stand-in's photo
        // Kept to check that the album upload replaces the stored path.
        String cameraPath = api("getUserInfo", apiSession()).getAsJsonObject("body").get("avatarPath").getAsString();

        host.tap("ll_avatar").tap("cvAbl").activity(CropImageActivity.class);
        host.tap("btnConfirm").activity(MyInformationActivity.class);
        assertAvatar(Color.rgb(90, 120, 160));  // the host's first picked image
        host.back();
        // Back on the Mine tab, its avatar shows the same album image.
        assertAvatar(Color.rgb(90, 120, 160));
        String albumPath = api("getUserInfo", apiSession()).getAsJsonObject("body").get("avatarPath").getAsString();
        assertNotEquals(cameraPath, albumPath);
    }

    @Test
    public void aCropThatFailsEndsItsProgress() {
        // The loading dialog's show and hide each pass through the io scheduler: run them in the
        // order made, as the time a real crop takes orders them.
        inOrder(() -> host.start("CropImageActivity", Collections.singletonMap("url", "file:///no/such/image.png"))
                .tap("btnConfirm"));
        // No loading dialog is left open after the failed crop.
        assertTrue(host.dialogs().isEmpty());
    }

    @Test
    public void profileRules() {
        logIn();
        host.tap("nav_cs").tap("tv_settings");
        host.type("edt_user_name", "Alice").leave("edt_user_name");
        // Toasts counted after the first save, as a base for the checks below.
        int toasts = toasts();

        // an empty nickname is refused on the device: the old one comes back, nothing is sent
        host.type("edt_user_name", "").leave("edt_user_name");
        assertEquals("昵称不能为空", host.lastToast());
        // Only the refusal toast was added.
        assertEquals(toasts + 1, toasts());
        assertEquals("Alice", host.text("edt_user_name"));
        // the same nickname again sends nothing
        host.type("edt_user_name", "Alice").leave("edt_user_name");
        assertEquals(toasts + 1, toasts());
        // a crop cancelled uploads nothing
        host.tap("ll_avatar").tap("cvAbl").tap("btnCancel").activity(MyInformationActivity.class);
        // Still no save toast, so nothing was uploaded.
        assertEquals(toasts + 1, toasts());

        // the profile fetched at a new start reaches the Mine tab
        String session = apiSession();
        // The name is changed on the back end alone, without going through the app.
        api("setUserInfo", session, "name", "Bob");
        host.restart().tap("nav_cs");
        assertEquals("Bob", mineName());
    }

    /** Opens an entry of the Mine tab and goes back, at a person's pace (the tab takes a tap a second). */
    private void openFromMine(String entry, Class<? extends Activity> screen) throws InterruptedException {
        Thread.sleep(1000);
        host.tap(entry).activity(screen);
        host.back();
    }

    private int toasts() {
        // Counts the log lines that record a toast.
        int count = 0;
        for (String line : host.log) {
            count += line.startsWith("toast: ") ? 1 : 0;
        }
        return count;
    }

    /** The name on the Mine tab (the Brands tab beside it has tv_name views too). */
    private String mineName() {
        // Goes from tv_id up to its parent and finds tv_name there.
        return ((TextView) ((View) host.view("tv_id").getParent()).findViewById(R.id.tv_name)).getText().toString();
    }

    private int icon(int itemId) {
        Drawable icon = ((BottomNavigationView) host.view("navigation")).getMenu().findItem(itemId).getIcon();
        // The icon is identified by the resource id it was created from, as Robolectric's shadow
        // records it.
        return shadowOf(icon).getCreatedFromResId();
    }

    /** Waits until the iv_avatar on top shows an image of about that colour. */
    private void assertAvatar(int expected) throws InterruptedException {
        int shown = 0;
        // Tries up to 100 times, 50 ms apart with the device settled between, so about five
        // seconds.
        for (int i = 0; i < 100; i++) {
            Drawable drawable = ((ImageView) host.view("iv_avatar")).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Samples the centre pixel and accepts it when each channel is within 7 of the
                // expected one.
                shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                if (Math.abs(Color.red(shown) - Color.red(expected)) < 8 && Math.abs(Color.green(shown) - Color.green(expected)) < 8
                        && Math.abs(Color.blue(shown) - Color.blue(expected)) < 8) {
                    return;
                }
            }
            Thread.sleep(50);
            host.settle();
        }
        // Reports the last centre colour seen, in hex, beside the expected one.
        throw new AssertionError("avatar shows " + Integer.toHexString(shown) + ", not " + Integer.toHexString(expected));
    }
}
