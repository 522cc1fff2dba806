/*
 * Creates or edits a note stored as a Tab2Model row, holding an image path, title, content and the
 * date and time texts shown on screen. The "pos" extra selects the mode: 0 starts a new note
 * stamped with the current time, and any other value loads the row whose id arrives in the "id"
 * extra. save stores the note only when the title or the content has non-blank text. It then posts
 * a NoteSaveEvent on the default EventBus so subscribers can refresh, and closes the screen.
 */
package noval.reader.lfive.activity;

import android.Manifest;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.NoteSaveEvent;
import noval.reader.lfive.entity.Tab2Model;
import noval.reader.lfive.util.ThisUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class NoteActivity extends AdActivity {

    private static final String TAG = "TAG";

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;

    @BindView(R.id.title)
    EditText title;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.content)
    EditText content;

    /**
     * 0 for a new note and anything else for editing; save deletes the old row only when this is
     * exactly 1.
     */
    private int mPos;
    private long id;

    private String path;
    private String mPerfectTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_note;
    }

    ActivityResultLauncher<MediaPickerParameter> mLauncher;
    @Override
    protected void init() {

        topbar.setTitle("笔记");
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> {
            save();
        });

        initData();


        mLauncher =
                registerForActivityResult(
                        new MediaPickerContract(),
                        mediaPickerResult -> {
                            if (mediaPickerResult.isPicker()) {
                                // Request code 0, the code addimg launches with, replaces path
                                // with the first picked image and shows it.
                                switch (mediaPickerResult.getRequestCode()) {
                                    case 0:

                                        path = mediaPickerResult.getData().get(0).getPath();

                                        Glide.with(activity).load(path).into(img);
                                        break;
                                    case 1:
                                        break;
                                }
                            }
                        });
        addimg.setOnClickListener(v -> {
            MyPermissionsUtils.requestPermissionsTurn(activity, "添加本地图片", new MyPermissionsUtils.HavePermissionListener() {
                @Override
                public void havePermission() {
                    mLauncher.launch(
                            new MediaPickerParameter()
                                    .image()
                                    .requestCode(0)
                    );
                }

                @Override
                public void noPermission() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });


        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

    }

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    //处理数据
    private void initData() {


        mPos = getIntent().getIntExtra("pos", 0);
        if (mPos == 0) {   //新增

            // New notes fill only the time text; the date view keeps its initial text, which save
            // stores as it is.
            time.setText(ThisUtils.changePerfiYMDtoEn(new Date()));

        } else {           //编辑
            id = getIntent().getLongExtra("id", -1);

            // A row with this id must exist, because get(0) throws on an empty result list.
            List<Tab2Model> modelList = LitePal.where("id=?", id + "").find(Tab2Model.class);

            Tab2Model bean1 = modelList.get(0);


            time.setText(bean1.getTime());
            date.setText(bean1.getDate());

            title.setText(bean1.getTitle());
            content.setText(bean1.getContent());

            path = bean1.getImg();
            Glide.with(activity).load(path).into(img);
        }

    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void save() {

        //标题为空，内容也为空，代表不保存，否则保存
        if (!content.getText().toString().trim().isEmpty() || !title.getText().toString().trim().isEmpty()) {

            // An edit is done as a delete followed by an insert, so the saved note gets a new id
            // instead of keeping the old one.
            if (mPos == 1) {
                //如果是修改状态，则先删除原数据
                LitePal.deleteAll(Tab2Model.class, "id=?", id + "");
            }

            //保存时间戳，时间 ，内容
            long currentTime = System.currentTimeMillis();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            // perfectTime holds the save day as eight digits (year, month, day) with no
            // separators; longTime holds the epoch milliseconds as a decimal string.
            mPerfectTime = simpleDateFormat.format(currentTime);
            String longtime = String.valueOf(currentTime);//时间戳
            Tab2Model bean = new Tab2Model();

            bean.setImg(path);
            // Date and time are copied from the on-screen text, so an edited note keeps its
            // original date and time texts, while perfectTime and longTime reflect the moment of
            // saving.
            bean.setDate(date.getText().toString());
            bean.setTime(time.getText().toString());
            bean.setContent(content.getText().toString());
            bean.setTitle(title.getText().toString());
            bean.setPerfectTime(mPerfectTime);//简单日期
            bean.setLongTime(longtime);

            bean.save();

            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            // Posted only after bean.save(), so subscribers that reload from the database see the
            // new row.
            EventBus.getDefault().post(new NoteSaveEvent());
            finish();

        } else {
            showErrorTip(topbar, "请输入内容");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();


    }

}
