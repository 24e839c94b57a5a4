package cn.dradaria.bbs.host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host part for ViewAnimator: Robolectric's own shadow counts the shown child in a field of its own, so the
 * framework's ViewSwitcher.getNextView, which reads ViewAnimator's, always hands out the same child, and a
 * TextSwitcher (the older home tab's notice ticker) writes every new line into the hidden one. This shadow
 * implements nothing of its own: ViewAnimator runs as on a device.
 */
@Implements(ViewAnimator.class)
public class ShadowFrameworkViewAnimator extends ShadowViewGroup {
}
