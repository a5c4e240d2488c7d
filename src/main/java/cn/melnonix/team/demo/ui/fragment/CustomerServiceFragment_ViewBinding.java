/*
 * Connects a CustomerServiceFragment to its layout. The constructor finds the list, the name box
 * and the button, stores them in the fragment's fields and routes button clicks to the fragment's
 * onClick(). unbind undoes all of it, and it may run only once.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomerServiceFragment_ViewBinding<T extends CustomerServiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the button's click listener.
   */
  private View view2131296391;

  @UiThread
  public CustomerServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and the given text names the field
    // in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.name = null;
    target.btn = null;

    // Detaches the listener so it no longer refers to the fragment.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
