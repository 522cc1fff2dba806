/*
 * Edits one novel entry (a cover image, a title and body text) stored as a LogModel row through
 * LitePal. init sets up the top bar. When the launching Intent carries a "model" extra from
 * showDetail, init fills the fields from it so that save updates that row; without the extra, save
 * inserts a new row. The cover path is shared state, set either from the passed model or from the
 * media picker result, and save will not store an entry while it is empty.
 */
package noval.reader.lfive.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.LogModel;
import noval.reader.lfive.util.Util;

import org.litepal.LitePal;

public class LogActivity extends AdActivity {


    @BindView(R.id.add)
    ImageView add;

    ActivityResultLauncher<MediaPickerParameter> pickerMedia;
    private String path;
    private long id;
    private int mType;
    private String title;
    private String content;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log;
    }
    /**
     * init reads the entry back with getSerializableExtra under the same "model" key, so the key
     * and the extra type must change together.
     */
    public static void showDetail(Context ct, LogModel detail) {
        Intent intent = new Intent(ct, LogActivity.class);
        intent.putExtra("model", detail);
        ct.startActivity(intent);
    }

    /**
     * Null when the screen was opened without the "model" extra; save uses this to choose between
     * an update and an insert.
     */
    private LogModel clickModel;

    @BindView(R.id.title)
    EditText et_title;

    @BindView(R.id.content)
    EditText et_content;

    @Override
    protected void init() {

        topBar.setTitle("小说编辑");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> {
            save();
        });

        Intent intent = getIntent();

        clickModel = (LogModel) intent.getSerializableExtra("model");

        if (clickModel != null) {
            topBar.setTitle("小说修改");
            et_title.setText(clickModel.getTitle());
            et_content.setText(clickModel.getContent());
            path = clickModel.getImg();
            // Shows the stored cover right away. path keeps this value, so saving without picking
            // a new image keeps the old cover.
            Glide.with(activity).load(path).into(add);

        }

        pickerMedia =
                registerForActivityResult(
                        new MediaPickerContract(),
                        mediaPickerResult -> {
                            // Only a successful pick replaces path, and only the first picked item
                            // is used; cancelling leaves the previous cover in place.
                            if (mediaPickerResult.isPicker()) {
                                path = mediaPickerResult.getData().get(0).getPath();
                                Glide.with(activity).load(path).into(add);
                            }
                        });
        add.setOnClickListener(v -> {
            // The picker opens only after the storage permission is granted; a refusal does
            // nothing.
            MyPermissionsUtils.requestPermissionsTurn(activity, "添加本地图片", new MyPermissionsUtils.HavePermissionListener() {
                @Override
                public void havePermission() {
                    pickerMedia.launch(
                            new MediaPickerParameter()
                                    .image()
                    );
                }

                @Override
                public void noPermission() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });

        // The shown timestamp is for display only: save stores a fresh Date for new rows and
        // writes no date on update.
        DateFormat date = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        time.setText(date.format(System.currentTimeMillis()));

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void save() {

        title = et_title.getText().toString();
        content = et_content.getText().toString();
        // Checks run in order: blocked words, then a title that is empty or whitespace only, then
        // a missing cover. The first failure shows a message and nothing is stored; the body is
        // never checked for emptiness.
        if (Util.isHidden(title) || Util.isHidden(content)) {

            showErrorTip(topBar, "输入有误,敏感词汇");

            return;
        }
        if (title.trim().isEmpty()) {
            showToast("小说未取名");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            showToast("未选择小说封面");
            return;
        }
        Date date = new Date();

        if (clickModel != null) {

            // The update writes only content, title and img to the row with clickModel's id, so
            // that row's original date is kept.
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("title", title);
            values.put("img", path);

            LitePal.update(LogModel.class, values, clickModel.getId());

        } else {
            LogModel model = new LogModel();
            model.setImg(path);
            model.setDate(date);
            model.setTitle(title);
            model.setContent(content);
            model.save();
        }


        // The screen closes after either branch. The list screen reloads from the database in its
        // onResume, so it shows the change.
        finish();
    }

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(com.cat.fan.reading.R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.time)
    TextView time;
}
