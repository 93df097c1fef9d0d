/*
 * Test screen for picking an environment. Each of seven buttons passes its own code, "1" through
 * "7", to EnvironmentUtil.setEnvironment, then opens the home screen and closes this screen. The
 * binding class wires the buttons to onViewClicked, and onCreate builds the Intent shared by all
 * of them.
 */
package com.gs.xinmaliu.ui.test;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.utils.EnvironmentUtil;

/**
 * 功 能：测试使用 ，修改环境变量
 */

public class ChooseEnvironmentActivity extends BaseActivity {


    @BindView(R.id.environment_dev)
    Button environmentDev;
    @BindView(R.id.environment_stg1)
    Button environmentStg1;
    @BindView(R.id.environment_stg2)
    Button environmentStg2;
    @BindView(R.id.environment_stg3)
    Button environmentStg3;
    @BindView(R.id.environment_stg4)
    Button environmentStg4;
    @BindView(R.id.environment_yufabu)
    Button environmentYufabu;
    @BindView(R.id.environment_prod)
    Button environmentProd;
    /**
     * One Intent shared by every button; it is null until onCreate runs, and every click branch
     * uses it.
     */
    Intent intent;

    @Override
    protected void onCreate() {
        intent = new Intent(mContext, HomeActivity.class);

    }

    @Override
    public int getLayoutId() {
        return R.layout.test_activity_choose_environment;
    }

    /**
     * Each branch sets the environment before starting HomeActivity, so the home screen opens
     * after the choice is stored. An id outside the listed cases matches no branch and does
     * nothing.
     */
    @OnClick({R.id.environment_dev, R.id.environment_stg1, R.id.environment_stg2, R.id.environment_stg3, R.id.environment_stg4, R.id.environment_yufabu, R.id.environment_prod})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.environment_dev:
                EnvironmentUtil.setEnvironment("1");
                startActivity(intent);
                finish();
                break;
            case R.id.environment_stg1:
                EnvironmentUtil.setEnvironment("2");
                startActivity(intent);
                finish();
                break;
            case R.id.environment_stg2:
                EnvironmentUtil.setEnvironment("3");
                startActivity(intent);
                finish();
                break;
            case R.id.environment_stg3:
                EnvironmentUtil.setEnvironment("4");
                startActivity(intent);
                finish();
                break;
            case R.id.environment_stg4:
                EnvironmentUtil.setEnvironment("5");
                startActivity(intent);
                finish();
                break;
            case R.id.environment_yufabu:
                EnvironmentUtil.setEnvironment("6");
                startActivity(intent);
                finish();
                break;
            case R.id.environment_prod:
                EnvironmentUtil.setEnvironment("7");
                startActivity(intent);
                finish();
                break;
        }
    }
}
