package noval.reader.lfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

import noval.reader.lfive.activity.*;
import noval.reader.lfive.adapter.LogAdapter;
import noval.reader.lfive.entity.*;
import noval.reader.lfive.util.ThisUtils;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.PolicyServer;

/** Each job through its screens as the app opens them, with the policy server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Temp folder of page copies that the local server serves; every test shares it and one test
     * renames a page in it.
     */
    private static Path pages;
    /**
     * Counted by onNoteSaved while this test instance is registered on EventBus.
     */
    private int noteSaves;

    @BeforeClass
    public static void startServer() throws Exception {
        pages = Files.createTempDirectory("pages");
        // Copies the two bundled asset pages, so the server serves the same files the app ships.
        for (String page : List.of("privacy_policy.html", "user_agreement.html")) Files.copy(Path.of("src/main/assets", page), pages.resolve(page));
        // Port 0 lets the server choose a free port; that port goes into the app.server property,
        // which App.onCreate reads for each test's application.
        System.setProperty("app.server", "http://127.0.0.1:" + PolicyServer.start(0, pages).getAddress().getPort() + "/");
    }

    @Before
    public void grantStorage() {
        // Grants storage writes before each test, so permission checks pass without a system
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launcherShowsItsScreen() throws Exception {
        // Finds the launcher activity through the package's launch intent instead of naming a
        // class.
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cat.fan.reading");
        var activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("The launcher shows: " + texts(activity));
        // The list holds every visible non-empty text in view order, so a change in wording or
        // order fails here.
        assertEquals(List.of("猫番阅读", "选择一张图片", "选择多张图片", "选择视频", "选择音频", "我的小说", "写笔记", "隐私政策", "用户协议"), texts(activity));
    }

    @Test
    public void pickerTipsTellWhatWasPicked() {
        var activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.btn_picker2);
        // The second button asks for several images, so its intent must allow multiple picks.
        assertTrue(pick(activity, "content://media/1", "content://media/2").getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertTrue(dialog().contains("选择了2张图片"));
        tap(activity, R.id.btn_picker3);
        // The third button asks for videos, and three picked items must be reported.
        assertEquals("video/*", pick(activity, "content://media/3", "content://media/4", "content://media/5").getType());
        assertTrue(dialog().contains("选择了3个视频"));
        tap(activity, R.id.btn_picker1);
        // A file uri comes back as its bare path, which the single-image tip shows.
        pick(activity, "file:///sdcard/a.jpg");
        assertTrue(dialog().contains("/sdcard/a.jpg"));
    }

    @Test
    public void cancelledPickShowsNoTip() {
        var activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.btn_picker4);
        // Answering with no items cancels the pick.
        assertEquals("audio/*", pick(activity).getType());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyPageComesFromTheServer() throws Exception {
        assertEquals(System.getProperty("app.server") + "m/privacy_policy.html", openPage(R.id.policy, "隐私政策"));
    }

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        assertEquals(System.getProperty("app.server") + "m/user_agreement.html", openPage(R.id.agreement, "用户协议"));
    }

    @Test
    public void bundledPageLoadsWhenTheServerSaysNoOrIsDown() throws Exception {
        // Renaming the agreement page leaves the server unable to serve it, so the app must load
        // its bundled asset.
        Files.move(pages.resolve("user_agreement.html"), pages.resolve("gone.html"));
        var server = System.getProperty("app.server");
        try {
            assertEquals("file:///android_asset/user_agreement.html", openPage(R.id.agreement, "用户协议"));
            // Points the app at a port expected to be down, then reruns onCreate so RxHttp takes
            // the new base URL.
            System.setProperty("app.server", "http://127.0.0.1:1/");
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals("file:///android_asset/privacy_policy.html", openPage(R.id.policy, "隐私政策"));
        } finally {
            // Restores the page and the property, since later tests share both.
            Files.move(pages.resolve("gone.html"), pages.resolve("user_agreement.html"));
            System.setProperty("app.server", server);
        }
    }

    @Test
    public void novelsAreWrittenListedNewestFirstEditedAndDeleted() {
        var novels = Robolectric.setupActivity(MyLogActivity.class);
        assertTrue(texts(novels).contains("还没有小说"));
        // The right top-bar button starts the editor, and that recorded intent is reused for the
        // first save.
        tap(novels, R.id.topbar_right_btn);
        assertTrue(saveNovel(shadowOf(novels).getNextStartedActivity(), "第一本", "file:///sdcard/1.jpg").isFinishing());
        assertTrue(saveNovel(new Intent(), "第二本", "file:///sdcard/2.jpg").isFinishing());

        // A fresh list activity reads the rows again, and the newer novel must come first.
        novels = Robolectric.setupActivity(MyLogActivity.class);
        var grid = (LogAdapter) ((RecyclerView) novels.findViewById(R.id.list1)).getAdapter();
        assertEquals("第二本", grid.getItem(0).getTitle());
        // Position 1 is the older novel; clicking it opens the editor, and idling records the
        // start.
        grid.getOnItemClickListener().onItemClick(grid, null, 1);
        ShadowLooper.idleMainLooper();
        // A null cover skips the pick, so the saved cover must stay the old path.
        var edit = saveNovel(shadowOf(novels).getNextStartedActivity(), "第一本(修订)", null);
        assertTrue(edit.isFinishing() && texts(edit).contains("小说修改"));
        var saved = LitePal.where("id = ?", "" + grid.getItem(1).getId()).find(LogModel.class).get(0);
        // The title changes and the cover, given as a file uri, is kept as its bare path.
        assertEquals("第一本(修订) /sdcard/1.jpg", saved.getTitle() + " " + saved.getImg());

        // A long press on position 0, the newer novel, asks to confirm deletion.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0);
        assertTrue(dialog().contains("确定要删除改小说吗？"));
        var delete = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        // Several views may carry the delete text, and the last match in view order is tapped.
        delete.get(delete.size() - 1).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the edited older novel may remain, both in the grid and in the table.
        assertEquals(1, grid.getData().size());
        assertEquals(saved.getId(), LitePal.order("id").find(LogModel.class).get(0).getId());
    }

    @Test
    public void novelSaveRefusesSensitiveWordsThenNoTitleThenNoCover() {
        // The save checks run in order, one per tap: sensitive words in the content, then a
        // missing title, then a missing cover.
        var activity = Robolectric.setupActivity(LogActivity.class);
        type(activity, R.id.content, "赌博");
        assertTrue(dialog().contains("输入有误,敏感词汇"));
        // Clearing the content gets past the word check to the title check.
        type(activity, R.id.content, "");
        assertEquals("小说未取名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.title, "书名");
        assertEquals("未选择小说封面", ShadowToast.getTextOfLatestToast());
        // The sensitive-word refusal is a dialog, so only two toasts appear.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(!activity.isFinishing() && LitePal.order("id").find(LogModel.class).isEmpty());
    }

    @Subscribe
    public void onNoteSaved(NoteSaveEvent event) {
        noteSaves++;
    }

    @Test
    public void newNoteIsSavedWithItsImage() {
        EventBus.getDefault().register(this);
        var activity = Robolectric.setupActivity(NoteActivity.class);
        // Today's date in the app's display format, expected on the new note screen and in the
        // saved time field.
        var today = ThisUtils.changePerfiYMDtoEn(new Date());
        assertTrue(texts(activity).containsAll(List.of("笔记", today)));
        tap(activity, R.id.addimg);
        pick(activity, "file:///sdcard/a.jpg");
        type(activity, R.id.content, "今天写了一章");
        EventBus.getDefault().unregister(this);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving must post exactly one NoteSaveEvent and finish the screen.
        assertTrue(noteSaves == 1 && activity.isFinishing());
        var note = LitePal.where("content = ?", "今天写了一章").find(Tab2Model.class).get(0);
        // The stored image is the bare path, time is the display date, and perfectTime is the date
        // as yyyyMMdd.
        assertEquals("/sdcard/a.jpg " + today + " " + new SimpleDateFormat("yyyyMMdd").format(new Date()),
                note.getImg() + " " + note.getTime() + " " + note.getPerfectTime());
    }

    @Test
    public void emptyNoteIsRefused() {
        var activity = Robolectric.setupActivity(NoteActivity.class);
        // A title of only spaces with empty content must be refused with a dialog asking for
        // content.
        type(activity, R.id.title, "  ");
        assertTrue(dialog().contains("请输入内容"));
        assertTrue(!activity.isFinishing() && LitePal.order("id").find(Tab2Model.class).isEmpty());
    }

    @Test
    public void editedNoteReplacesItsRow() {
        var old = new Tab2Model();
        old.setTitle("旧标题");
        old.save();
        // The pos and id extras open the editor on the existing row.
        var activity = Robolectric.buildActivity(NoteActivity.class, new Intent().putExtra("pos", 1).putExtra("id", old.getId())).setup().get();
        assertTrue(texts(activity).contains("旧标题"));
        type(activity, R.id.content, "新内容");
        var notes = LitePal.order("id").find(Tab2Model.class);
        // Editing must update the single row in place, keeping the old title and taking the new
        // content.
        assertEquals(1, notes.size());
        assertEquals("旧标题 新内容", notes.get(0).getTitle() + " " + notes.get(0).getContent());
    }

    /**
     * Opens a rule page from the home button, waits up to about five seconds for the loading
     * dialog to close, checks the page script call and the back button, and returns the URL the
     * web view loaded.
     */
    private static String openPage(int button, String title) throws Exception {
        var main = Robolectric.setupActivity(MainActivity.class);
        tap(main, button);
        var activity = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(texts(activity).contains(title));
        // The sleeps let the server reply arrive on another thread, and idling the looper delivers
        // it on the main thread.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        var webView = shadowOf((WebView) activity.findViewById(R.id.webView));
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand to run the
        // app's JavaScript step.
        webView.getWebViewClient().onPageFinished(null, webView.getLastLoadedUrl());
        assertEquals("textModify('猫番阅读')", webView.getLastEvaluatedJavascript());
        tap(activity, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertTrue(activity.isFinishing());
        return webView.getLastLoadedUrl();
    }

    /**
     * Opens the novel editor with the intent, picks a cover when one is given, types the title and
     * taps save, then returns the editor so callers can check that it finished.
     */
    private static LogActivity saveNovel(Intent intent, String title, String cover) {
        var activity = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        if (cover != null) {
            tap(activity, R.id.add);
            pick(activity, cover);
        }
        type(activity, R.id.title, title);
        return activity;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs posted work, such as activity starts and dialogs, before any
        // assert.
        ShadowLooper.idleMainLooper();
    }

    /** Types the text into the field and taps 保存. */
    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        tap(activity, R.id.topbar_right_btn);
    }

    /** Answers the last picker opened with these items (none cancels it); returns its intent. */
    private static Intent pick(Activity activity, String... uris) {
        // The shadow hands out recorded starts one by one, so each pick answers one earlier tap.
        var picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        var data = new Intent();
        for (String uri : uris) {
            // The first uri creates the ClipData and later ones are added to it, so several items
            // come back in one clip, as from a multi-pick.
            if (data.getClipData() == null) data.setClipData(ClipData.newRawUri(null, Uri.parse(uri)));
            else data.getClipData().addItem(new ClipData.Item(Uri.parse(uri)));
        }
        // No uris means a cancel, which the contract turns into an empty result.
        shadowOf(activity).receiveResult(picker, uris.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        return picker;
    }

    private static List<String> texts(View view) {
        var texts = new ArrayList<String>();
        // QMUI face views are read separately because they are not TextViews.
        var text = view instanceof TextView ? ((TextView) view).getText() : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (view.isShown() && text != null && text.length() > 0) texts.add(text.toString());
        // Walks children depth-first, so texts come out in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> dialog() {
        // Throws if no dialog has been shown yet.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
