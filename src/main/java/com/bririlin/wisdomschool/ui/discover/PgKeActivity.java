/*
 * Hosts three tab buttons over one content area and swaps fragments into it. onClick maps a button
 * to a tab index, and setTabSelection restyles the buttons, hides every fragment already held, and
 * shows or adds the one for that index in a single transaction. Each fragment is created on its
 * first selection and added under a fixed tag, which onCreate uses to find it again after the
 * activity is recreated. The left view closes the screen.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bririlin.api.auto.bean.ClassBean;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.PgKeListAdapter;
import com.bririlin.wisdomschool.base.BaseFragementActivity;

import java.util.ArrayList;

public class PgKeActivity extends BaseFragementActivity {
    @InjectView(R.id.left)
    LinearLayout left;
    @InjectView(R.id.one_bt)
    Button oneBt;
    @InjectView(R.id.two_bt)
    Button twoBt;
    @InjectView(R.id.three_bt)
    Button threeBt;

    /**
     * current is the selected tab index, 0 to 2, and precurrent is the index before the latest
     * click. Neither is saved, so a recreated activity starts on tab 0.
     */
    private int current = 0, precurrent = 0;

    PgKeListAdapter adapter;
    ArrayList<ClassBean> datas;

    public static PgKeActivity instance;
    private FragmentManager fragmentManager;
    private HobbyFragment hobbyFragment;
    private HealthFragment healthFragment;
    private GrowthFragment growthFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        out = false;
        // The fragment manager must be fetched before the restore lookup and before
        // setTabSelection, because both use it.
        fragmentManager = getSupportFragmentManager();
         /* 判断状态 */
        if (savedInstanceState != null) {
            // After recreation the fragments have already been restored, so they are recovered by
            // tag. If these fields stayed null, setTabSelection would add a second copy on top.
            hobbyFragment = (HobbyFragment) fragmentManager.findFragmentByTag("hobbyFragment");
            healthFragment = (HealthFragment) fragmentManager.findFragmentByTag("healthFragment");
            growthFragment = (GrowthFragment) fragmentManager.findFragmentByTag("growthFragment");

        }
        setContentView(R.layout.activity_pgke);
        // Views must be bound before setTabSelection, which restyles the buttons.
        ButterKnife.inject(this);
        setTabSelection(current);


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.left,  R.id.one_bt, R.id.two_bt, R.id.three_bt})
    public void onClick(View view) {
        precurrent = current;
        // Every click, left included, first records the old index in precurrent. The tab cases
        // then update current and show that tab.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.one_bt:
                current = 0;
                setTabSelection(0);
                break;
            case R.id.two_bt:
                current = 1;
                setTabSelection(1);
                break;
            case R.id.three_bt:
                current = 2;
                setTabSelection(2);
                break;
        }
    }

    /**
     * 按下选项页面时调用
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearState();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 将所有的Fragment隐藏，防止重叠
        hideFragments(transaction);
        // Index 0 shows hobbyFragment, 1 shows growthFragment and 2 shows healthFragment. For
        // example, the first tap on two_bt finds growthFragment null, so it creates the fragment
        // and adds it to the content area. A later tap finds it set and only shows it again, after
        // hideFragments has hidden it with the others. Any other index leaves all buttons
        // unselected and all fragments hidden.
        switch (index) {
            case 0:
                oneBt.setBackground(ContextCompat.getDrawable(this,R.drawable.tab_4));
                oneBt.setTextColor(ContextCompat.getColor(this,R.color.white));
                // 如果hobbyFragment为null，则重新创建，并添加到事务
                if (hobbyFragment == null) {
                    hobbyFragment = new HobbyFragment();
                    transaction.add(R.id.content, hobbyFragment,"hobbyFragment");
                } else { // 如果hobbyFragment不为null，则显示出来
                    transaction.show(hobbyFragment);
                }
                break;
            case 1:
                twoBt.setBackground(ContextCompat.getDrawable(this,R.drawable.tab_6));
                twoBt.setTextColor(ContextCompat.getColor(this,R.color.white));
                if (growthFragment == null) {
                    growthFragment = new GrowthFragment();
                    transaction.add(R.id.content, growthFragment, "growthFragment");
                } else {
                    transaction.show(growthFragment);
                }
                break;
            case 2:
                threeBt.setBackground(ContextCompat.getDrawable(this,R.drawable.tab_2));
                threeBt.setTextColor(ContextCompat.getColor(this,R.color.white));
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                    transaction.add(R.id.content, healthFragment,
                            "healthFragment");
                } else {
                    transaction.show(healthFragment);
                }
                break;
            default:
                break;

        }
        // Committing applies the hide calls together with the show or add, so only the chosen
        // fragment ends up visible.
        transaction.commit();
    }
    /**
     * 清除掉所有的选中状态。
     */
    private void clearState() {

        // 将三个按钮恢复为未选中的样式
        oneBt.setBackground(getResources().getDrawable(R.drawable.tab_1));
        // Each button gets its unselected drawable and black text. setTabSelection then gives only
        // the chosen button white text and its selected drawable.
        oneBt.setTextColor(getResources().getColor(R.color.black));
        twoBt.setBackground(getResources().getDrawable(R.drawable.tab_5));
        twoBt.setTextColor(getResources().getColor(R.color.black));
        threeBt.setBackground(getResources().getDrawable(R.drawable.tab_3));
        threeBt.setTextColor(getResources().getColor(R.color.black));

    }

    /**
     * 将所有的Fragment隐藏
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks let this run before any fragment exists, as on the first call from
        // onCreate.
        if (hobbyFragment != null) {
            transaction.hide(hobbyFragment);
        }
        if (healthFragment != null) {
            transaction.hide(healthFragment);
        }

        if (growthFragment != null) {
            transaction.hide(growthFragment);
        }
    }

    /**
     * These are public static flags shared through the class; onCreate resets out to false each
     * time the activity is created.
     */
    public static  boolean isForeground = false;
    public static boolean out = false;

}
