/*
 * Shows the user's grade from the reply to the presenter's loadGrade, which arrives in
 * showUserLevel. showUserLevel animates the progress view and sets the level icon, score text and
 * nickname. It splits the level list into two lists and builds a list of score events, each list
 * starting with an entry of type 1 and given to its own adapter. initView creates the three
 * RecyclerViews and adapters, which must exist before showUserLevel fills them.
 */
package com.dorlenia.user.activity;

import android.animation.ObjectAnimator;
import android.content.pm.ApplicationInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.entity.UserGradeExEntity;
import com.dorlenia.basebean.entity.UserLevelEntity;
import com.dorlenia.basebean.resp.RespUserLevel;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.GetExAdapter;
import com.dorlenia.user.adapter.LevelAdapter;
import com.dorlenia.user.adapter.LevelMoreAdapter;
import com.dorlenia.user.contract.MyGradeContract;
import com.dorlenia.user.presenter.MyGradePresenter;

import com.dorlenia.user.databinding.MyGradeBinding;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.ResourceUtils;

/**
 * 用户等级
 */
@Route(path = "/user/MyGradeActivity")
public class MyGradeActivity extends BaseBindingActivity<MyGradeBinding, MyGradeContract.IView, MyGradePresenter> implements MyGradeContract.IView {

    public LevelAdapter levelAdapter;
    public LevelMoreAdapter levelMoreAdapter;
    public GetExAdapter getExAdapter;
    /**
     * These lists are filled in showUserLevel and handed to their adapters with setList.
     */
    public final List<UserLevelEntity> levelList = new ArrayList<>();
    public final List<UserLevelEntity> levelMoreList = new ArrayList<>();
    public final List<UserGradeExEntity> gradeExList = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadGrade();
    }

    @Override
    public void showUserLevel(RespUserLevel data) {
        //进度动画
        animatePercentage(Integer.parseInt(data.getNext_level_score()), Float.parseFloat(data.getUser_score()));
        // The scores arrive as strings and are parsed here. A non-numeric value throws
        // NumberFormatException.
        viewBinding.progressView.setPercentage(Float.parseFloat(data.getUser_score()));
        //升级需要经验
        viewBinding.tvUpgradeScore.setText(data.getUp_to_next_level_score());
        ApplicationInfo info = getContext().getApplicationInfo();
        String resName = "ic_user_level" + data.getLevel();
        // The drawable is looked up by name in the app package, so level 3 gives ic_user_level3.
        // getIdentifier returns 0 when no drawable has that name.
        int levelIcon = getContext().getResources().getIdentifier(resName, "drawable", info.packageName);
        //等级icon
        viewBinding.ivLevel.setImageResource(levelIcon);
        //用户昵称
        viewBinding.tvNickname.setText(SpHelper.getInstance().getString("user_nike_name", ""));
        //经验
        viewBinding.tvScore.setText(data.getUser_score() + "/" + data.getNext_level_score());
        //等级背景
        ImageLoaderHelper.squareImage(data.getLevel_src(), viewBinding.ivLevelBg, null, false);

        //等级体系
        int levelHalf = 0;
        // levelHalf is the level count rounded up to even. For example, 5 levels give 6 and 4
        // levels give 4.
        if (data.getLevel_info().size() % 2 > 0) {
            levelHalf = data.getLevel_info().size() + 1;
        } else {
            levelHalf = data.getLevel_info().size();
        }
        // The first list holds a type-1 entry followed by the first levelHalf/2 levels. For
        // example, with 5 levels i runs 0..3 and adds the entry plus levels [0], [1] and [2]. With
        // 0 levels it holds only the type-1 entry.
        for (int i = 0; i < (levelHalf / 2 + 1); i++) {
            UserLevelEntity userLevelEntity;
            if (i == 0) {
                userLevelEntity = new UserLevelEntity(1);
            } else {
                userLevelEntity = new UserLevelEntity(2, data.getLevel_info().get(i - 1));
            }
            levelList.add(userLevelEntity);
        }
        levelAdapter.setList(levelList);

        //更多等级体系
        for (int i = levelHalf / 2; i < data.getLevel_info().size() + 1; i++) {
            UserLevelEntity userLevelEntity;
            // The second list starts at i = levelHalf/2 with a type-1 entry, followed by the
            // remaining levels. For example, with 5 levels i runs 3..5 and adds the entry plus [3]
            // and [4], so every level appears in exactly one list.
            if (i == levelHalf / 2) {
                userLevelEntity = new UserLevelEntity(1);
            } else {
                userLevelEntity = new UserLevelEntity(2, data.getLevel_info().get(i - 1));
            }
            levelMoreList.add(userLevelEntity);
        }
        levelMoreAdapter.setList(levelMoreList);

        //如何获得经验
        for (int i = 0; i < data.getScore_event().size() + 1; i++) {
            UserGradeExEntity userGradeExEntity;
            // Index 0 is a type-1 entry with no data, and each later index i holds
            // score_event[i−1], so n events give n+1 entries.
            if (i == 0) {
                userGradeExEntity = new UserGradeExEntity(1);
            } else {
                userGradeExEntity = new UserGradeExEntity(2, data.getScore_event().get(i - 1));
            }
            gradeExList.add(userGradeExEntity);
        }
        getExAdapter.setList(gradeExList);
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.grade_center));
        viewBinding.rvLevel.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvLevelMore.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvGetEx.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new LevelAdapter();
        levelMoreAdapter = new LevelMoreAdapter();
        getExAdapter = new GetExAdapter();

        viewBinding.rvLevel.setAdapter(levelAdapter);
        viewBinding.rvLevelMore.setAdapter(levelMoreAdapter);
        viewBinding.rvGetEx.setAdapter(getExAdapter);

    }

    @Override
    public MyGradePresenter createPresenter() {
        return new MyGradePresenter();
    }

    @Override
    public MyGradeContract.IView createView() {
        return this;
    }

    @Override
    public MyGradeBinding getViewBinding() {
        return MyGradeBinding.inflate(getLayoutInflater());
    }

    public final void animatePercentage(int nextScore, float userScore) {
        //目标进度
        float p = (userScore * 100) / nextScore;
        // ObjectAnimator drives the view's setPercentage(float) from 0 to p over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.progressView, "percentage", 0, p);
        animator.setDuration(1000);
        animator.start();
    }
}
