/* Stand-in for the XPopup library (not served): base popup, shown as the content of its own full-screen Dialog. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * The popup itself is the shadow layer filling the dialog window; the implementation content sits
 * in a container placed by the gravity of the subclass (TOP means drop down under popupInfo.atView).
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private final int contentGravity;
    private final FrameLayout implContainer;
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    protected BasePopupView(Context context, int contentGravity) {
        super(context);
        this.contentGravity = contentGravity;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        implContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = BasePopupView.this.getMaxHeight();
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max)) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(max,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        implContainer.setClickable(true);
        int width = contentGravity == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        addView(implContainer, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the popup content; by default inflates getImplLayoutId(). */
    protected View createImplView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, implContainer, false);
    }

    /** Called once, after the content exists and before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Maximum content height in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            View impl = createImplView();
            if (impl != null) {
                implContainer.addView(impl);
            }
            created = true;
            onCreate();
            if (popupInfo.callback != null) {
                popupInfo.callback.onCreated();
            }
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    if (popupInfo.callback == null || !popupInfo.callback.onBackPressed()) {
                        BasePopupView.this.dismiss();
                    }
                }
            };
            dialog.setContentView(this);
            dialog.setOnCancelListener(d -> dismiss());
        }
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        placeWindow(dialog.getWindow());
        showing = true;
        dialog.show();
        if (popupInfo.autoOpenSoftInput) {
            EditText input = findFirstInput(implContainer);
            if (input != null) {
                input.requestFocus();
            }
        }
        // onShow and the callback run as soon as the dialog is shown, whereas XPopup calls them
        // only after its show animation ends.
        onShow();
        if (popupInfo.callback != null) {
            popupInfo.callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        dialog.dismiss();
        // onDismiss and the callback run at once, whereas XPopup calls them only after its dismiss
        // animation ends.
        onDismiss();
        if (popupInfo.callback != null) {
            popupInfo.callback.onDismiss();
        }
    }

    private void placeWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int adjust = popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        int state = popupInfo.autoOpenSoftInput
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        window.setSoftInputMode(adjust | state);
        // Only ScaleAlphaFromCenter and bottom popups get a window animation here, so other popups
        // appear with none, while XPopup animates each popup type.
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        } else if (contentGravity == Gravity.BOTTOM) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        if (contentGravity == Gravity.TOP && popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationOnScreen(location);
            int top = location[1] + popupInfo.atView.getHeight();
            int height = XPopupUtils.getWindowHeight(getContext()) - top;
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.y = top;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            window.setAttributes(params);
        }
    }

    private static EditText findFirstInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
