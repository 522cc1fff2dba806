/*
 * Finds MyLogActivity's grid and top bar in a view tree and assigns them to its @BindView fields.
 * unbind sets both fields to null. It may run only once: a second call throws
 * IllegalStateException.
 */
package noval.reader.lfive.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class MyLogActivity_ViewBinding implements Unbinder {

    private MyLogActivity target;

    public MyLogActivity_ViewBinding(MyLogActivity target) {
        // Searches the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyLogActivity_ViewBinding(MyLogActivity target, View source) {
        this.target = target;

        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, com.cat.fan.reading.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        MyLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list1 = null;
        target.topBar = null;
    }
}
