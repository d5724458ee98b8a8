/*
 * Robolectric tests for AlertInfoDialog with its DefaultButtonGroup, for LoadingDialog, and for
 * CommonUtil's overlay helpers. They check default texts and styles, which container each added
 * view lands in, button visibility, click behaviour, and the mask or overlay placed on the
 * activity's content view.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldavik.gmp.zhxy.R;
import com.eldavik.gmp.zhxy.faceliveness.AlertInfoDialog.DefaultButtonGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * A fully set-up Activity, so its android.R.id.content view exists for masks and overlays.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void tipsDialogWithDefaultsShowsMaskAndConfirmDismisses() {
        // Counted before showing, so the test can see exactly one view added and later removed.
        int childrenBefore = content().getChildCount();
        AlertInfoDialog tips = new AlertInfoDialog(activity)
                .addMidText("请先完成人脸识别")
                .setButtonGroup(new DefaultButtonGroup(activity).showBothButtons());
        tips.show();
        // A second show must not add a second mask, so the child count rises by only one.
        tips.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals(childrenBefore + 1, content().getChildCount());
        // Pins the defaults: the title "温馨提示", black mid text with a 15-pixel left margin, and a
        // visible cancel button after showBothButtons.
        assertEquals("温馨提示", tips.titleView.getText().toString());
        // addMidText places its TextView as the first child of mid_content_container.
        TextView mid = (TextView) ((ViewGroup) shown.findViewById(R.id.mid_content_container)).getChildAt(0);
        assertEquals("请先完成人脸识别", mid.getText().toString());
        assertEquals(Color.BLACK, mid.getCurrentTextColor());
        assertEquals(15, ((FrameLayout.LayoutParams) mid.getLayoutParams()).leftMargin);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.cancel_btn).getVisibility());

        shown.findViewById(R.id.confirm_btn).performClick();
        // Idling lets posted dismissal work finish before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.isShowing());
        // Confirm on the default group both dismisses the dialog and removes the mask.
        assertEquals(childrenBefore, content().getChildCount());
    }

    @Test
    public void customTitleViewsAndListenersAreKept() {
        boolean[] confirmed = {false};
        DefaultButtonGroup confirmOnly = new DefaultButtonGroup(activity).showConfirmOnly();
        confirmOnly.setOnConfirm(() -> confirmed[0] = true);
        View custom = new View(activity);
        View footer = new View(activity);
        AlertInfoDialog tips = new AlertInfoDialog(activity, "注意")
                .addMidText("红色", Color.RED).addContentView(custom).addFooterView(footer)
                .setButtonGroup(confirmOnly).setTitleColor(Color.BLUE).setDividerVisible(false).setTitleVisible(false);
        // The constructor's title text is kept even while hidden; setTitleVisible and
        // setTitleVisibility both control the same view.
        assertEquals("注意", tips.titleView.getText().toString());
        assertEquals(Color.BLUE, tips.titleView.getCurrentTextColor());
        assertEquals(View.GONE, tips.titleView.getVisibility());
        assertEquals(View.GONE, tips.divider.getVisibility());
        tips.setTitleVisibility(true);
        assertEquals(View.VISIBLE, tips.titleView.getVisibility());

        tips.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Custom content goes into mid_content_container, and the footer view goes into
        // footer_button_container.
        assertSame(shown.findViewById(R.id.mid_content_container), custom.getParent());
        assertSame(shown.findViewById(R.id.footer_button_container), footer.getParent());
        assertEquals(View.GONE, shown.findViewById(R.id.cancel_btn).getVisibility());
        shown.findViewById(R.id.confirm_btn).performClick();
        // A custom onConfirm replaces the default dismissal: it runs, but the dialog stays up
        // until dismiss is called.
        assertTrue(confirmed[0]);
        assertTrue(tips.isShowing());
        tips.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.isShowing());
    }

    @Test
    public void cancelOnlyAndNoButtons() {
        DefaultButtonGroup cancelOnly = new DefaultButtonGroup(activity).showCancelOnly();
        // showCancelOnly hides confirm and keeps cancel.
        assertEquals(View.GONE, cancelOnly.findViewById(R.id.confirm_btn).getVisibility());
        assertFalse(cancelOnly.isCancelHidden());
        DefaultButtonGroup none = new DefaultButtonGroup(activity).hideButtons();
        // After the swap, the first group still has a cancel action. The group with hidden buttons
        // reports its cancel as hidden and has no action.
        new AlertInfoDialog(activity).setButtonGroup(cancelOnly).setButtonGroup(none);
        assertNotNull(cancelOnly.getOnCancel());
        assertTrue(none.isCancelHidden());
        assertNull(none.getOnCancel());
        assertEquals(View.GONE, none.findViewById(R.id.confirm_btn).getVisibility());
    }

    @Test
    public void loadingDialogShowsItsProgressLayout() {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        assertTrue(loading.isShowing());
        // The loading dialog's first content child is a ProgressBar.
        assertTrue(((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
    }

    @Test
    public void overlayTakesEveryTouchUntilRemoved() {
        View overlay = new View(activity);
        CommonUtil.showOverlay(activity, overlay);
        // showOverlay attaches the view directly to the activity's content view.
        assertSame(content(), overlay.getParent());
        // A DOWN event at (5, 5) must be consumed, so touches do not reach the views underneath.
        assertTrue(overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        CommonUtil.removeFromParent(overlay);
        assertNull(overlay.getParent());
    }
}
