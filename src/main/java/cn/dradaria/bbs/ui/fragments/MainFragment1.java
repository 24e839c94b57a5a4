/*
 * Supplies a fragment whose whole view comes from inflating one fixed layout resource, with no
 * further setup.
 */
package cn.dradaria.bbs.ui.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dradaria.bbs.base.BaseFragment;

public class MainFragment1 extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment framework adds the
        // returned view to the container itself.
        return inflater.inflate(2130968724, container, false);
    }
}
