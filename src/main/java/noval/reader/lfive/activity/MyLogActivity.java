/*
 * Lists saved novel entries from LitePal in a three-column grid, newest id first, and opens
 * LogActivity to add or edit one. The add button and an item tap each only record a pending action
 * in clickPos (plus the tapped item) and then call showVideoAd. adCloseCallBack carries out that
 * action and resets the state. A long press asks for confirmation, then deletes the row and its
 * grid cell. The list reloads on every onResume, which picks up what LogActivity saved.
 */
package noval.reader.lfive.activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.LogAdapter;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.LogModel;

import org.litepal.LitePal;

public class MyLogActivity extends AdActivity {


    @BindView(R.id.list1)
    RecyclerView list1;

    private LogAdapter adapter1;
    private List<LogModel> models;
    /**
     * -1 means no pending action, 0 means add a new entry, and 1 means open clickItem;
     * adCloseCallBack reads this value and resets it.
     */
    private int clickPos = -1;
    private LogModel clickItem;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_log;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的小说");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        topBar.addRightTextButton("添加", R.id.topbar_right_btn).setOnClickListener(v -> {
            clickPos = 0;
            showVideoAd();
        });

        list1.setLayoutManager(new GridLayoutManager(activity, 3));

        // Three columns to match the layout manager; the two spacings are converted from dp to
        // pixels for the screen density.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 15), QMUIDisplayHelper.dp2px(activity, 26)));

        adapter1 = new LogAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {

            clickPos = 1;

            clickItem = adapter1.getItem(position);
            showVideoAd();

        });
        adapter1.setOnItemLongClickListener((adapter, view, position) -> {
            // Ask before deleting the novel

            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("提示：")
                    .setMessage("确定要删除改小说吗？")
                    .addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {

                        // Removes the database row first, then the cell at the same adapter
                        // position, so the grid and the table stay in step.
                        LitePal.delete(LogModel.class, adapter1.getItem(position).getId());
                        adapter1.removeAt(position);

                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    })
                    .show();

            // Returning true consumes the long press, so it does not also count as a tap.
            return true;

        });
        initView();

        adapter1.setEmptyView(R.layout.empty_view);

    }

    @BindView(com.cat.fan.reading.R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();

        // Posting to the list runs the navigation after the current callback returns. The pending
        // state is cleared after the switch, so each ad close starts at most one screen.
        list1.post(() -> {
            switch (clickPos) {
                case -1:

                    break;
                case 0:

                    startActivity(new Intent(mContext, LogActivity.class));

                    break;
                case 1:

                    LogActivity.showDetail(mContext, clickItem);

                    break;
            }

            clickItem = null;
            clickPos = -1;
        });
    }

    private void initView() {
        // Sorting by "id desc" puts the most recently inserted rows first, and this runs again on
        // every resume.
        models = LitePal.order("id desc").find(LogModel.class);

        adapter1.setNewInstance(models);
    }


    @Override
    public void onResume() {
        super.onResume();

        initView();
    }
}
