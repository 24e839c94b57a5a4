/*
 * Bottom-sheet fragment that lets a logged-in user pick a coin amount from a horizontal list and
 * report it, together with a praise flag, through CoinsInsertListener. initView binds the views,
 * attaches a CommonPresenter that loads the current energy into the counter, and builds the list
 * from the RespCoinsBean passed to the constructor. initListener wires the close, commit and
 * question actions. When the bean's energy is empty or below 2, the list shrinks to a single 0
 * entry and commit opens the energy planet web page instead of calling back. show skips displaying
 * for logged-out users and starts the login flow instead.
 */
package com.dorlenia.common.dialog.bottomsheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.DateFormatter;
import com.dorlenia.basebean.resp.RespCoinsBean;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.service.ILoginService;

import com.dorlenia.common.adapter.CoinsAdapter;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.common.decoration.SpaceItemDecoration;

import com.dorlenia.common.callback.EnergyCallback;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.ResourceUtils;

public class InsertCoinsBottomSheetDialog extends BaseBottomSheetDialogFragment implements CommonContracts.IView {
    public TextView questionView, coinsNumView, descView;
    public RecyclerView coinsRecycler;
    public Button commitButton;
    public ImageView closeView;
    public CheckBox praiseCheckBox;
    public CoinsAdapter adapter;
    /**
     * Set only by the constructor. With the no-argument constructor it stays null, so no adapter
     * is built and commit returns early.
     */
    public RespCoinsBean coinsBean;
    public CommonPresenter presenter;
    public CoinsInsertListener callback;
    /**
     * Read once in initView, so it must be assigned before the view is created to be shown.
     */
    public String description;

    /**
     * The framework re-creates fragments through this constructor, and that path has no coin bean.
     */
    public InsertCoinsBottomSheetDialog() {

    }

    public InsertCoinsBottomSheetDialog(RespCoinsBean inputCoinsBean) {
        coinsBean = inputCoinsBean;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_insert_coins;
    }

    @Override
    public int getHeight() {
        return ResourceUtils.getDimension(R.dimen.dp_360);
    }

    @Override
    public void initView(View view) {
        questionView = view.findViewById(R.id.tv_question_what);
        coinsRecycler = view.findViewById(R.id.rv_insert_coins);
        coinsNumView = view.findViewById(R.id.tv_coins_num);
        commitButton = view.findViewById(R.id.btn_commit);
        closeView = view.findViewById(R.id.img_close);
        praiseCheckBox = view.findViewById(R.id.rb_praise);
        descView = view.findViewById(R.id.tv_decs);
        if (!TextUtils.isEmpty(description)) {
            descView.setText(description);
        }
        presenter = new CommonPresenter();
        attachPresenter(presenter, this);
        // The counter shows the energy loaded by the presenter, separate from the bean's energy
        // that decides the list contents and the commit path.
        presenter.loadEnergy(new EnergyCallback() {
            @Override
            public void onEnergy(String energy) {
                coinsNumView.setText(energy);
            }
        });
        if (coinsBean != null) {
            // Example: energy "1.5" or empty replaces the bean's coin list with [0], while "2"
            // keeps the configured list. This changes the bean that was passed in.
            if (TextUtils.isEmpty(coinsBean.getEnergy()) || Float.parseFloat(coinsBean.getEnergy()) < 2) {
                List<Integer> numList = new ArrayList<>();
                numList.add(0);
                coinsBean.setCoin_conf(numList);
            }
            adapter = new CoinsAdapter(coinsBean.getCoin_conf());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            coinsRecycler.setLayoutManager(layoutManager);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext());
            itemDecoration.setSpace(ResourceUtils.getDimension(R.dimen.dp_16));
            coinsRecycler.addItemDecoration(itemDecoration);
            coinsRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateHidden();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener or no list there is nothing to report, so the click is ignored.
                if (null == callback || null == adapter) return;
                // Uses the same threshold as initView, so this branch matches the single-0 list.
                if (coinsBean == null || TextUtils.isEmpty(coinsBean.getEnergy()) || Float.parseFloat(coinsBean.getEnergy()) < 2) {
                    if (UserManager.getInstance().getUserInfo() == null) return;
                    String energyPlanetUrl = UserManager.getInstance().getUserInfo().getEnergyPlanetUrl();
                    if (!TextUtils.isEmpty(energyPlanetUrl)) {
                        // Appends the token and the current timestamp as query parameters. Nothing
                        // opens when the user info has no URL.
                        ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                                .withString("common_web_url", String.format("%s?" + "token=" + "%s&" + "time=%s", energyPlanetUrl, UserManager.getInstance().getToken(), DateFormatter.getTimestamp()))
                                .navigation();
                    }
                } else {
                    // The listener receives the selected amount and praise flag before the sheet
                    // hides.
                    callback.onCoinsInserted(adapter.getSelectedCoins(), praiseCheckBox.isChecked());
                    stateHidden();
                }
            }
        });
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info or an introduce URL the tap does nothing.
                if (UserManager.getInstance().getUserInfo() == null) return;
                String energyIntroduceUrl = UserManager.getInstance().getUserInfo().getEnergyIntroduceUrl();
                if (!TextUtils.isEmpty(energyIntroduceUrl)) {
                    ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                            .withString("common_web_url", energyIntroduceUrl)
                            .navigation();
                }

            }
        });
    }

    //通知上一层当前选择的数额
    public interface CoinsInsertListener {
        void onCoinsInserted(int coins, boolean isPraise);
    }

    /**
     * Must be set before the user commits, since a null callback makes commit do nothing.
     */
    public void setCallBack(CoinsInsertListener CoinsCallback) {
        this.callback = CoinsCallback;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // When not logged in, the sheet is not shown, and the login service obtained from the
        // router opens login with this fragment's activity.
        if (UserManager.getInstance().isLogin()) {
            super.show(manager, tag);
        } else {
            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(getActivity());
        }
    }


    @Override
    public void dismiss() {
        // Allowing state loss avoids the exception a fragment transaction throws when it is
        // committed after onSaveInstanceState.
        super.dismissAllowingStateLoss();
    }
}
